/*
 * Callback asked to open a gift menu for an account from a hosting activity.
 */
package com.netease.nim.uikit.api.model.contact;

import android.support.v4.app.FragmentActivity;

public interface OnGiftMenuListener {
    void  onMenu(FragmentActivity context, String account);
}
