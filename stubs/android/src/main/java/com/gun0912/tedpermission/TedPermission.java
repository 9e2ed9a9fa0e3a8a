// Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry serves here: check()
// looks up each requested permission on the Context and calls the listener's granted or denied.
// It asks the user nothing and shows no dialog, so the settings button and the dialog texts go unused.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGotoSettingButton(boolean hasSettingBtn) {
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            return this;
        }

        public Builder setDeniedCloseButtonText(CharSequence text) {
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
