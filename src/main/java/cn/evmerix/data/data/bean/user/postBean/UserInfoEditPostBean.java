/*
 * Request body for editing a profile; gender and birthday are boxed, so they can stay null instead
 * of defaulting to 0.
 */
package cn.evmerix.data.data.bean.user.postBean;

public class UserInfoEditPostBean {
    public String nickName;
    public String realName;
    public String intro;
    public String email;
    public Integer gender;
    public Long birthday;
    public String avatar;
}
