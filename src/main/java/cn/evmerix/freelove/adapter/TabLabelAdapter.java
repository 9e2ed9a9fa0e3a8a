/*
 * Shows TestBean entries as text labels, one per row, each displaying the bean's status field. The
 * item layout's root is itself the TextView, which the holder casts directly. setData swaps in the
 * caller's list and redraws every row.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.bean.TestBean;

import java.util.ArrayList;

public class TabLabelAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<TestBean> mData = new ArrayList<>();


    public TabLabelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_red_label, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).setData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a TextView, or this cast throws
            // ClassCastException.
            label = (TextView) itemView;
        }

        public void setData(TestBean data, int position) {
            label.setText(data.status);
        }
    }

    public void setData(ArrayList<TestBean> data) {
        // Keeps the caller's list object itself, so later changes to it appear after the next
        // notify.
        mData = data;
        notifyDataSetChanged();
    }
}
