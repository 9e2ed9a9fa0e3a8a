/*
 * Plain record of one tag as the server returns it, with its id, name, remark and timestamps.
 */
package cn.evmerix.data.data.bean.tag;

public class TagBean {

    public int id;
    public String name;
    public String remark;
    public String createTime;
    public String updateTime;

}
