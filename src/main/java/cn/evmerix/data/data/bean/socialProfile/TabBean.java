/*
 * Holds one tag name, readable only through its getter.
 */
package cn.evmerix.data.data.bean.socialProfile;

/**
 * 主播的印象标签
 */
public class TabBean {
    private String name;

    public String getName() {
        return name;
    }
}
