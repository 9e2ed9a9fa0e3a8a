/*
 * A tag with only a public name field.
 */
package cn.evmerix.data.data.bean.socialProfile;

/**
 * 评价中的标签
 */
public class TagsBean {
    public String name;
}
