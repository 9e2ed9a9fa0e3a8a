/*
 * Lists SocialProfileBean entries as ItemSquareLiveView tiles in a load-more RecyclerView, in one
 * of two modes chosen by setNearbyMode. Both modes show name, background image, intro and
 * age/gender, plus a status label picked by isChattingStatus, then isDisturbStatus, then
 * isOnlineStatus, with a fallback label otherwise. Normal mode adds the per-minute fee as a cost.
 * Nearby mode adds the fee as a price and the distance from the viewer. The viewer's profile comes
 * from setUserSocialProfileBean or, if still null at a nearby bind, from AccountRepository, and is
 * then cached. Tapping a tile opens AnchorInfoDetailActivity for the user's name.
 */
package cn.evmerix.freelove.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.view.itemSquareLiveView.ItemSquareLiveView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

public class HotAndNewRVAdapter extends RecyclerLoadMoreBaseAdapter<SocialProfileBean> {
    private boolean isNearbyMode = false;
    /**
     * The viewer's own profile, used as the reference point for nearby distances; once loaded, it
     * stays cached for later binds.
     */
    private SocialProfileBean mUserSocialProfileBean;

    public HotAndNewRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    /**
     * Read on each bind, but setting it does not notify, so rows already on screen keep the old
     * mode until they are rebound.
     */
    public void setNearbyMode(boolean isNearbyMode) {
        this.isNearbyMode = isNearbyMode;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemSquareLiveView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ((ViewHolder)holder).setData(entities.get(position), position);
        ((ViewHolder)holder).setListener(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemSquareLiveView mItemSquareLiveView;
        private ViewHolder(View itemView) {
            super(itemView);
            mItemSquareLiveView = (ItemSquareLiveView) itemView;
        }

        private void setData(SocialProfileBean data, int position) {
            mItemSquareLiveView.setName(data.getNickName());
            mItemSquareLiveView.setImg(data.getBgImageFull());
            mItemSquareLiveView.setSummary(data.getIntro());
            mItemSquareLiveView.setAge(data.getAge(), data.getGender());
            if(isNearbyMode){
                // The first matching check wins, so a profile that is both chatting and online
                // shows the chatting label.
                if(data.isChattingStatus()) mItemSquareLiveView.setNearbyType("在聊中",2);
                else if(data.isDisturbStatus()) mItemSquareLiveView.setNearbyType("勿扰",1);
                else if(data.isOnlineStatus()) mItemSquareLiveView.setNearbyType("在线",0);
                else mItemSquareLiveView.setNearbyType("离线",2);

                // Loaded lazily so nearby mode still works when setUserSocialProfileBean was never
                // called; later binds reuse the cached profile.
                if(mUserSocialProfileBean == null){
                    mUserSocialProfileBean = AccountRepository.getUserProfiles();
                }
                LatLng p1 = new LatLng(data.getLat(), data.getLon());
                LatLng p2 = new LatLng(mUserSocialProfileBean.getLat(), mUserSocialProfileBean.getLon());
                // Straight-line distance between this item and the viewer in km, used only in
                // nearby mode.
                float distance = AMapUtils.calculateLineDistance(p1, p2) / 1000;
                // calculateLineDistance returns metres, so 2500 metres between the two points is
                // passed here as 2.5.
                mItemSquareLiveView.setNearbyDistance(distance);
                // The fee is shown as its plain String.valueOf text, with no formatting.
                mItemSquareLiveView.setNearbyPrice(String.valueOf(data.getHostFeePerMinute()));
            }else{
                if(data.isChattingStatus()) mItemSquareLiveView.setType("在聊中",2);
                else if(data.isDisturbStatus()) mItemSquareLiveView.setType("勿扰",1);
                else if(data.isOnlineStatus()) mItemSquareLiveView.setType("在线",0);
                else mItemSquareLiveView.setType("离线",2);
                mItemSquareLiveView.setCost(String.valueOf(data.getHostFeePerMinute()));
            }
        }

        public void setListener(final SocialProfileBean data, int position) {
            mItemSquareLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorInfoDetailActivity.start(mContext, data.getUserName());
                }
            });
        }
    }

    public void setUserSocialProfileBean(SocialProfileBean userSocialProfileBean) {
        mUserSocialProfileBean = userSocialProfileBean;
    }
}
