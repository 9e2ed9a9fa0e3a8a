/*
 * Shows a fixed list of privileges, each as an icon and a text, in a plain RecyclerView adapter.
 * The list is held by reference from setData, which refreshes every row. getItemCount treats a
 * null list as empty, so the adapter can be attached before any data arrives.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.freelove.bean.PrivilegeBean;
import cn.evmerix.freelove.view.itemPrivilegeView.ItemPrivilegeView;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter{

    private List<PrivilegeBean> data;

    private Context mContext;

    public void setData(List<PrivilegeBean> data) {
        this.data = data;
        // A full refresh, since any part of the list may have changed.
        this.notifyDataSetChanged();
    }

    public List<PrivilegeBean> getData() {
        return data;
    }

    public PrivilegeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemPrivilegeView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemPrivilegeView mView;

        ViewHolder(View itemView) {
            super(itemView);
            mView = (ItemPrivilegeView) itemView;
        }

        private void setData(PrivilegeBean privilegeBean, int positon) {
            // resID is passed as an image resource id, and content as the caption.
            mView.setPrivilegeImg(privilegeBean.resID);
            mView.setPrivilegeTxt(privilegeBean.content);
        }
    }
}
