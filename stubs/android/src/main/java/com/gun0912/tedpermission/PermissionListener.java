// Stand-in for PermissionListener of TedPermission (com.gun0912.tedpermission): told whether every
// requested permission is granted, or which are not.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
