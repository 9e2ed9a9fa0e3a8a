/*
 * Carries the fields of an application form sent to the server: contact details, profile text,
 * codes, lists of photo and video references, and a nested pair holding the verification code.
 * Every field is private and is reached only through its getter and setter, which store and return
 * the given reference as is. A list passed in therefore stays shared with the caller. Nothing here
 * checks or fills in values, and any field never set stays null.
 */
package cn.evmerix.data.data.bean.socialProfile;

import java.util.List;

public class ApplyAnchorPostBean {

    /**
     * Nested holder for the SMS code check; it stays null until setVerifyCode is called.
     */
    private ApplyVerifyCodeBean verifyCode;
    private String bgImage;
    private String intro;
    private String inviteCode;
    private String mobile;
    private String nickName;
    private String unionCode;
    private String wechatNo;
    /**
     * Three separate string lists; nothing here ties an entry in one list to an entry in another.
     */
    private List<String> applyPhotos;
    private List<String> applyVideoPreviews;
    private List<String> applyVideos;

    public List<String> getApplyVideoPreviews() {
        return applyVideoPreviews;
    }

    public void setApplyVideoPreviews(List<String> applyVideoPreviews) {
        this.applyVideoPreviews = applyVideoPreviews;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public ApplyVerifyCodeBean getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(ApplyVerifyCodeBean verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public List<String> getApplyPhotos() {
        return applyPhotos;
    }

    public void setApplyPhotos(List<String> applyPhotos) {
        this.applyPhotos = applyPhotos;
    }

    public List<String> getApplyVideos() {
        return applyVideos;
    }

    public void setApplyVideos(List<String> applyVideos) {
        this.applyVideos = applyVideos;
    }

    /**
     * The sent SMS code's id with the code the user typed.
     */
    public static class ApplyVerifyCodeBean {
        /**
         * These two fields have only setters, so once set their values leave this class through
         * the fields themselves, not through getters.
         */
        private String code;
        /**
         * Stays 0 when setId is never called.
         */
        private int id;

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
