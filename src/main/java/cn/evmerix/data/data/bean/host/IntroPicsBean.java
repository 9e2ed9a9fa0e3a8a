/*
 * One intro picture of a host: image and imageFull paths, its own id and the hostId.
 */
package cn.evmerix.data.data.bean.host;

public class IntroPicsBean {

    public String image;
    public String imageFull;
    public int id;
    public int hostId;
}
