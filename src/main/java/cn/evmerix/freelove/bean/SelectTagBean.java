/*
 * Holds a mutable list of TagBean entries, empty and non-null at construction.
 */
package cn.evmerix.freelove.bean;

import cn.evmerix.data.data.bean.tag.TagBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTagBean {

    public List<TagBean> mTagBeanList = new ArrayList<>();

}
