package cn.evmerix.data.data.bean.protocol;

/**
 * 协议: HTML content for one position (register_proto, about_us, ...).
 */
public class ProtocolBean {
    public String content;
}
