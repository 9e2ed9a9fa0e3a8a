/*
 * One selectable price, held as a whole number in feePerMinute.
 */
package cn.evmerix.data.data.bean.socialProfile;

/**
 * 主播可选的通话价格(钻石/分钟)
 */
public class ConfigsBean {
    public int feePerMinute;
}
