/*
 * Shows a list of fans as ItemMineFansView rows and turns a tap on a row into a chat request.
 * setData swaps in the caller's list and redraws every row. onBindViewHolder fills each row from
 * the HostFollowBean at that index and installs a fresh click listener for it. The tap is passed
 * on as a user name through OnChatClickListener, which the host screen registers with
 * setOnChatClickListener; until one is registered, taps on other users do nothing.
 */
package cn.evmerix.freelove.adapter.mine.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.view.itemMineFansView.ItemMineFansView;

import java.util.ArrayList;
import java.util.List;

public class MyFansHorizontalAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnChatClickListener mOnChatClickListener;
    private List<HostFollowBean> data = new ArrayList<>();

    public MyFansHorizontalAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, so getData returns that same object. The list must not be null,
     * since getItemCount calls size() on it.
     */
    public void setData(List<HostFollowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<HostFollowBean> getData() {
        return data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemMineFansView(mContext));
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
        ItemMineFansView mItemMineFansView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemMineFansView = (ItemMineFansView) itemView;
        }

        private void setData(HostFollowBean bean, int position) {
            // A bean without a user gets a blank avatar, the anonymous placeholder name, age 0 and
            // gender code 1, so a recycled view does not keep the previous row's values.
            if (bean.user != null) {
                mItemMineFansView.setAvatarImg(bean.user.avatarFull);
                mItemMineFansView.setName(bean.user.getDisplayName());
                mItemMineFansView.setSexAge(bean.user.getAge(), bean.user.gender);
            } else {
                mItemMineFansView.setAvatarImg("");
                mItemMineFansView.setName("匿名");
                mItemMineFansView.setSexAge(0, 1);
            }
        }

        public void setListener(final HostFollowBean bean, final int position) {
            mItemMineFansView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row without a user is ignored. On the signed-in user's own row a
                    // toast is shown instead of starting a chat. The check calls equals on
                    // bean.user.userName, so that name must be non-null.
                    if (bean.user != null) {
                        if (bean.user.userName.equals(AccountRepository.getUserProfiles().userName)) {
                            ToastHelper.ShowToast("无法与自己聊天", mContext);
                        } else {
                            if (mOnChatClickListener != null) {
                                mOnChatClickListener.onChatClickListener(bean.user.userName);
                            }
                        }
                    }
                }
            });
        }
    }


    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        this.mOnChatClickListener = onChatClickListener;
    }

    public interface OnChatClickListener {
        void onChatClickListener(String userName);
    }

}
