/*
 * Options button base that overrides both onClick variants of SessionCustomization.OptionsButton
 * with empty bodies, so clicks do nothing unless a subclass overrides one.
 */
package com.netease.nim.uikit.impl.customization;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public abstract class P2pCustomizationOptionsButton extends SessionCustomization.OptionsButton {
    @Override
    public void onClick(Context context, View view, String sessionId) {

    }

    @Override
    public void onClick(Context context, View view, String sessionId, int index, int isBlance) {

    }
}
