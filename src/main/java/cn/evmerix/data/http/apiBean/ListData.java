package cn.evmerix.data.http.apiBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: list, hasNext and size (the number of items in list).
 */
public class ListData<T> {
    @SerializedName("list")
    private List<T> list;
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("size")
    private int size;

    /**
     * Element class of a page read as raw JSON (GeneralApi); getList turns those items into it.
     */
    private transient Class clazz;

    public List<T> getList() {
        if (clazz != null && list != null) {
            Gson gson = new Gson();
            List<T> beans = new ArrayList<>();
            for (T item : list) {
                beans.add(item instanceof JsonElement ? (T) gson.fromJson((JsonElement) item, clazz) : item);
            }
            list = beans;
            clazz = null;
        }
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public int getSize() {
        return size;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
