/*
 * Base for vlayout sub-adapters that keeps its items in one private list and forwards each
 * RecyclerView callback to an abstract onMy* or getMy* hook. Subclasses create and bind rows by
 * position, while the base owns the item count and the list updates.
 */
package cn.evmerix.data.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout子adapter基类: holds the list (entities) and hands the RecyclerView calls to the onMy* methods.
 */
public abstract class BaseVLayoutAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> implements BaseVLayoutInterface<T> {

    /**
     * Never null and never replaced; setData and addData change this same list.
     */
    private List<T> entities = new ArrayList<>();

    /**
     * Replaces the list; null empties it.
     */
    @Override
    public void setData(List<T> list) {
        entities.clear();
        if (list != null) {
            entities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<T> list) {
        if (list != null) {
            entities.addAll(list);
        }
        // Runs even when list is null, so the views are rebound anyway.
        notifyDataSetChanged();
    }

    public List<T> getEntities() {
        // Returns the live list, not a copy; edits made through it show only after the caller
        // notifies the adapter.
        return entities;
    }

    public abstract VH onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(VH holder, int position);

    public abstract int getMyItemViewType(int position);

    /**
     * A plain vertical list unless a subclass lays its items out otherwise.
     */
    public LayoutHelper onMyCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return onMyCreateLayoutHelper();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onMyBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getMyItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count comes only from entities, so subclasses must bind each position against this
        // list.
        return entities.size();
    }
}
