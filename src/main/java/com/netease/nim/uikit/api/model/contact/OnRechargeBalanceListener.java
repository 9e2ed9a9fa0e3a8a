package com.netease.nim.uikit.api.model.contact;

import android.support.v4.app.FragmentActivity;

/**
 * Called with the hosting activity and the host's price per minute when balance runs short.
 */
public interface OnRechargeBalanceListener {
    void onBalanceLackListener(FragmentActivity context, int hostFeePerMinute);
}
