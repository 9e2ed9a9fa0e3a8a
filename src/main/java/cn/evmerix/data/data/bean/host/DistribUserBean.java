/*
 * Plain holder for a user's names, gender, avatar paths and intro text, with no behaviour of its
 * own.
 */
package cn.evmerix.data.data.bean.host;

public class DistribUserBean {
    public int id;
    public String userName;
    public String nickName;
    public String realName;
    public int gender;
    //用户头像
    public String avatar;
    public String avatarFull;
    public String intro;
}
