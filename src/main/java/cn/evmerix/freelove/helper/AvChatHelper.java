/*
 * Decides whether a video chat may start between two profiles and stores the per-minute fee if it
 * may. The checks run in a fixed order, and the first one that fails shows a toast and returns
 * false.
 */
package cn.evmerix.freelove.helper;

import android.app.Activity;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;

public class AvChatHelper {
    /**
     * The fee is stored only after every check passes, so a refused call never changes the stored
     * value.
     */
    public static boolean isStartAvChat(SocialProfileBean peerBean, SocialProfileBean selfBean, Activity activity) {
        if (peerBean == null) {
            ToastHelper.ShowToast("数据加载失败", activity);
            return false;
        }

        if (selfBean == null) {
            ToastHelper.ShowToast("数据加载失败", activity);
            return false;
        }

        // Two profiles with equal user names count as the same person.
        if (peerBean.getUserName().equals(selfBean.getUserName())) {
            ToastHelper.ShowToast("不可以和自己聊天", activity);
            return false;
        }

        // Exactly one side must be a host. For example, host with host and user with user are both
        // refused, while host with user passes.
        if (peerBean.isHostStatus() && selfBean.isHostStatus()) {
            ToastHelper.ShowToast("主播之间不能视频聊天", activity);
            return false;
        } else if (!peerBean.isHostStatus() && !selfBean.isHostStatus()) {
            ToastHelper.ShowToast("用户之间不能视频聊天", activity);
            return false;
        }


        // Only the peer's chatting, do-not-disturb and online flags are checked, never the
        // caller's own.
        if (peerBean.isChattingStatus()) {
            ToastHelper.ShowToast("对方在聊中", activity);
            return false;
        }

        if (peerBean.isDisturbStatus()) {
            ToastHelper.ShowToast("对方已开启勿扰模式", activity);
            return false;
        }

        if (!peerBean.isOnlineStatus()) {
            ToastHelper.ShowToast("对方已离线", activity);
            return false;
        }

        // the fee comes from whichever side is the host
        if (peerBean.isHostStatus()) {
            // Because the earlier check leaves exactly one host, this branch always reads that
            // host's fee, converted to a string.
            AccountRepository.setFreeConfig(String.valueOf(peerBean.getHostFeePerMinute()));
        } else {
            AccountRepository.setFreeConfig(String.valueOf(selfBean.getHostFeePerMinute()));
        }

        return true;
    }
}
