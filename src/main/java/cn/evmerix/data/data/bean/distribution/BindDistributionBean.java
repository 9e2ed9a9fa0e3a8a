/*
 * Yields a single parent code from two optional private fields; neither field has a setter in this
 * class.
 */
package cn.evmerix.data.data.bean.distribution;

public class BindDistributionBean {
    private String inviteCode;
    private String parentCode;

    /**
     * inviteCode wins over parentCode: with inviteCode "A" and parentCode "B" the result is "A",
     * with only parentCode "B" it is "B", and with both null it is null.
     */
    public String getParentCode() {
        if (inviteCode != null){
            return inviteCode;
        }else if (parentCode != null){
            return parentCode;
        }else {
            return null;
        }
    }
}
