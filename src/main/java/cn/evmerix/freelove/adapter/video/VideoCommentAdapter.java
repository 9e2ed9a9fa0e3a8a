/*
 * Shows a chat stream of barrage messages, each row holding the sender's name and the message
 * text, and keeps the list scrolled to the newest entry. setData replaces the list, addData
 * appends one message, and updateUI appends a batch and then trims to the newest fifty. All three
 * redraw every row and then scroll to the last position when the list is not empty.
 */
package cn.evmerix.freelove.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.barrage.BarrageBean;
import cn.evmerix.freelove.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BarrageBean> mBeanList;
    private RecyclerView recyclerView;

    public VideoCommentAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mBeanList = new ArrayList<>();
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BarrageBean bean = mBeanList.get(position);
        viewHolder.context.setText(bean.content);
        if (bean.sender != null) {
            viewHolder.name.setText(bean.sender.getDisplayName());
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Keeps the caller's list itself, so addData and updateUI then append into that same list
     * object.
     */
    public void setData(List<BarrageBean> beanList) {
        this.mBeanList = beanList;
        notifyDataSetChanged();
        if (mBeanList.size() > 0)
            recyclerView.scrollToPosition(mBeanList.size() - 1);
    }

    public void addData(BarrageBean bean) {
        mBeanList.add(bean);
        notifyDataSetChanged();
        if (mBeanList.size() > 0)
            recyclerView.scrollToPosition(mBeanList.size() - 1);
    }

    public List<BarrageBean> getData() {
        return mBeanList;
    }

    public void updateUI(List<BarrageBean> beanList) {
        mBeanList.addAll(beanList);
        // For example, 48 held plus 5 new makes 53, so indices 3 through 52 are copied into a new
        // list that replaces mBeanList. After that the adapter no longer shares the list passed to
        // setData.
        if (mBeanList.size() > 50 ) {
            // keep only the latest 50 messages
            List<BarrageBean> subList = new ArrayList<>(mBeanList.subList(mBeanList.size() - 50, mBeanList.size()));
            mBeanList = subList;
        }
        notifyDataSetChanged();
        if (mBeanList.size() > 0)
            recyclerView.scrollToPosition(mBeanList.size() - 1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView context;
        TextView name;
        LinearLayout mItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            context = (TextView) itemView.findViewById(R.id.content);
            name = (TextView) itemView.findViewById(R.id.name);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            // An alpha of 150 on the 0 to 255 scale makes the row background partly see-through.
            mItemLayout.getBackground().setAlpha(150);
        }
    }

}
