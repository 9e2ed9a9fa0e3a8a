package cn.evmerix.data.data.bean.socialProfile;

/**
 * 标签 (hot tags and score tags)
 */
public class TabsBean {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
