package cn.evmerix.data.data.bean.socialProfile;

/**
 * 实名认证: idCardP1 and idCardP2 are the uploaded paths of the ID card's two sides.
 */
public class PostRealNameIdentification {
    public String realName;
    public String idCardNo;
    public String idCardP1;
    public String idCardP2;
}
