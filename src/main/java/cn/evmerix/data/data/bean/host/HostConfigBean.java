/*
 * Holds two double fees, matchFee and vipFee, under one config id.
 */
package cn.evmerix.data.data.bean.host;

public class HostConfigBean {

    public double matchFee;
    public double vipFee;
    public int id;
}
