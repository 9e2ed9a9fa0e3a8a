/*
 * Settings for one payment channel: code, name, rank, appId, status flags and times.
 */
package cn.evmerix.data.data.bean.pay;

public class PayConfigBean {


    public String appId;
    public String code;
    public long createTime;
    public int id;
    public String name;
    public int rank;
    public boolean status;
    public boolean thirdParty;
    public long updateTime;

    /**
     * code must be non-null, since contains is called on it directly; any code containing "alipay"
     * matches.
     */
    public boolean isAlipay() {
        return code.contains("alipay");
    }
}
