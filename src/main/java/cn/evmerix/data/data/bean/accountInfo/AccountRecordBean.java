/*
 * Holds one account flow entry: string type fields, a business order number, and int stamps and
 * trade amounts split into base and collective groups. Each private field has a plain getter and
 * setter with no checks, so values leave exactly as they were stored, and unset ints read as 0
 * while unset strings read as null.
 */
package cn.evmerix.data.data.bean.accountInfo;

public class AccountRecordBean {

    /**
     * A free-form String; no enum in this class restricts the values of accountType, flowType or
     * tradeType.
     */
    private String accountType;
    /**
     * The base group has both an available and a frozen stamp, while the collective group has only
     * an available stamp.
     */
    private int baseAvailableStamp;
    private int baseFrozenStamp;
    /**
     * Amounts are int here, whereas AccountIncomeBean keeps its sums as double, so a value with a
     * fractional part cannot be held in this class.
     */
    private int baseTradeAmount;
    private String bizOrderNo;
    private int collectiveAvailableStamp;
    private int collectiveTradeAmount;
    private String flowType;
    private int id;
    private String title;
    private String tradeType;


    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getBaseAvailableStamp() {
        return baseAvailableStamp;
    }

    public void setBaseAvailableStamp(int baseAvailableStamp) {
        this.baseAvailableStamp = baseAvailableStamp;
    }

    public int getBaseFrozenStamp() {
        return baseFrozenStamp;
    }

    public void setBaseFrozenStamp(int baseFrozenStamp) {
        this.baseFrozenStamp = baseFrozenStamp;
    }

    public int getBaseTradeAmount() {
        return baseTradeAmount;
    }

    public void setBaseTradeAmount(int baseTradeAmount) {
        this.baseTradeAmount = baseTradeAmount;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public int getCollectiveAvailableStamp() {
        return collectiveAvailableStamp;
    }

    public void setCollectiveAvailableStamp(int collectiveAvailableStamp) {
        this.collectiveAvailableStamp = collectiveAvailableStamp;
    }

    public int getCollectiveTradeAmount() {
        return collectiveTradeAmount;
    }

    public void setCollectiveTradeAmount(int collectiveTradeAmount) {
        this.collectiveTradeAmount = collectiveTradeAmount;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
