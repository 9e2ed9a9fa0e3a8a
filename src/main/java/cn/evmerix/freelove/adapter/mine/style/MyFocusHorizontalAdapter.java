/*
 * Shows the hosts the current user follows as ItemMineFocusView rows and opens a host's detail
 * screen when a row is tapped. setData swaps in the caller's list and redraws everything.
 * onBindViewHolder fills each row from the HostFollowBean at that index before attaching the click
 * handler.
 */
package cn.evmerix.freelove.adapter.mine.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.freelove.ui.index.MasterDetailActivity;
import cn.evmerix.freelove.view.itemMineFoucsView.ItemMineFocusView;

import java.util.ArrayList;
import java.util.List;

public class MyFocusHorizontalAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HostFollowBean> data = new ArrayList<>();

    public MyFocusHorizontalAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HostFollowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<HostFollowBean> getData() {
        return data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemMineFocusView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.setData(data.get(position), position);
        myViewHolder.setListener(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemMineFocusView mItemMineFocusView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemMineFocusView = (ItemMineFocusView) itemView;
        }

        private void setData(HostFollowBean bean, int position) {
            // A bean without a host gets an empty avatar, the anonymous placeholder name and age
            // 0, so a recycled view shows no leftover data.
            if (bean.host != null) {
                mItemMineFocusView.setAvatarImg(bean.host.avatarFull);
                mItemMineFocusView.setName(bean.host.getDisplayName());
                mItemMineFocusView.setAge(bean.host.getAge());
            } else {
                mItemMineFocusView.setAvatarImg("");
                mItemMineFocusView.setName("匿名");
                mItemMineFocusView.setAge(0);
            }
        }

        public void setListener(final HostFollowBean bean, final int position) {
            mItemMineFocusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads bean.hostProfile rather than bean.host and has no null check, so
                    // each bean must carry a non-null hostProfile. Its id and the bean's userId
                    // are passed to MasterDetailActivity.start.
                    MasterDetailActivity.start(mContext,bean.hostProfile.id,bean.userId);
                }
            });
        }
    }
}
