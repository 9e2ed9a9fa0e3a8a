package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * What the app adds to a chat screen: the option buttons shown under the messages.
 */
public class SessionCustomization {
    public ArrayList<OptionsButton> buttons;

    public abstract static class OptionsButton {
        /**
         * The button's image.
         */
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);

        /**
         * What the chat screen calls: index is the button's place in buttons, isBlance is 1 when the balance
         * allows writing to this account and 0 when it is short.
         */
        public abstract void onClick(Context context, View view, String sessionId, int index, int isBlance);
    }
}
