package cn.evmerix.data.base;

import java.util.List;

/**
 * 列表将返回泛型数据
 */

public interface BaseVLayoutInterface<T> {

    /**
     * set new data
     *
     * @param list
     */
    void setData(List<T> list);

    /**
     * add Data
     *
     * @param list
     */

    void addData(List<T> list);
}
