/*
 * Lists HostBean search results as ItemSearchLiveView rows in a load-more RecyclerView. Each row
 * shows sex/age, name, the profile id as the host id, avatar and intro. Tapping a row opens
 * MasterDetailActivity with the profile id and user id.
 */
package cn.evmerix.freelove.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.freelove.ui.index.MasterDetailActivity;
import cn.evmerix.freelove.utils.FrescoInRecyclerViewUtils;
import cn.evmerix.freelove.view.itemSearchLiveView.ItemSearchLiveView;

public class SearchAdapter extends RecyclerLoadMoreBaseAdapter<HostBean> {
    public SearchAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        FrescoInRecyclerViewUtils.setShowOnIdle(this);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemSearchLiveView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ((ViewHolder)holder).setData(entities.get(position), position);
        ((ViewHolder)holder).setListener(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemSearchLiveView mItemSearchLiveView;
        private ViewHolder(View itemView) {
            super(itemView);
            mItemSearchLiveView = (ItemSearchLiveView) itemView;
        }

        private void setData(HostBean data, int position) {
            // user and userProfile are read without null checks, so every HostBean bound here must
            // carry both, or binding throws NullPointerException.
            mItemSearchLiveView.setSexAge(data.user.getAge(), data.user.gender);
            mItemSearchLiveView.setName(data.user.getDisplayName());
            // The profile id is shown as its String.valueOf text.
            mItemSearchLiveView.setHostId(String.valueOf(data.userProfile.id));
            mItemSearchLiveView.setAvatarImg(data.user.avatarFull);
            mItemSearchLiveView.setIntro(data.user.intro);
        }

        public void setListener(final HostBean data, int position) {
            mItemSearchLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured at bind time, so a tap opens the host this row showed
                    // when it was last bound.
                    MasterDetailActivity.start(mContext, data.userProfile.id, data.userId);
                }
            });
        }
    }
}
