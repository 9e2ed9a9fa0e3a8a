/*
 * Lists UserProfileBean entries in a load-more RecyclerView, one ItemCustomerView per row. Each
 * row shows a name, a sex/age badge, an avatar and a province-and-city region line. The base
 * adapter owns entities and mContext and calls onMyCreateViewHolder and onMyBindView. Binding
 * calls the base first, then fills the row and installs its click handler. Tapping a row reports
 * the user's userName to the OnChatClickListener, but only when both a listener and a user are
 * present.
 */
package cn.evmerix.freelove.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.utils.FrescoInRecyclerViewUtils;
import cn.evmerix.freelove.view.itemCustomerView.ItemCustomerView;

public class CustomerRVAdapter extends RecyclerLoadMoreBaseAdapter<UserProfileBean> {
    private OnChatClickListener mOnChatClickListener;

    public CustomerRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        FrescoInRecyclerViewUtils.setShowOnIdle(this);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemCustomerView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // Runs the base binding before this row's data is filled in.
        super.onMyBindView(holder, position);
        ((ViewHolder)holder).setData(entities.get(position), position);
        ((ViewHolder)holder).setListener(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemCustomerView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemCustomerView) itemView;
        }

        private void setData(UserProfileBean data, int position) {
            // Without a user, the name and avatar are cleared and the sex/age badge is hidden, so a
            // recycled row shows nothing of the user it showed before.
            mItemView.findViewById(R.id.sexAge).setVisibility(data.user != null ? View.VISIBLE : View.GONE);
            if(data.user != null){
                mItemView.setName(data.user.getDisplayName());
                mItemView.setSexAge(data.user.getAge(), data.user.gender);
                mItemView.setImg(data.user.avatarFull);
            } else {
                mItemView.setName("");
                mItemView.setImg(null);
            }
            // A missing province or city becomes an empty string. A province alone gives its name
            // plus a trailing space, and neither gives a single space.
            mItemView.setRegion(String.format("%s %s",data.fromProvince == null ? "" : data.fromProvince.name,
                    data.fromCity == null ? "" : data.fromCity.name));
        }

        private void setListener(final UserProfileBean data, int position) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a user ignore taps. The value passed is the user's userName.
                    if(mOnChatClickListener != null && data.user != null){
                        mOnChatClickListener.onChatClickListener(data.user.userName);
                    }
                }
            });
        }
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        mOnChatClickListener = onChatClickListener;
    }

    public interface OnChatClickListener{
        void onChatClickListener(String  userProfileId);
    }
}
