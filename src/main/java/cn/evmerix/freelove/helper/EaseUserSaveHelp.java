/*
 * Deprecated helper whose one method takes a user bean and has an empty body.
 */
package cn.evmerix.freelove.helper;

import cn.evmerix.data.data.bean.user.UserBean;

@Deprecated
public class EaseUserSaveHelp {
    public static void setEaseBean(UserBean load) {
    }
}
