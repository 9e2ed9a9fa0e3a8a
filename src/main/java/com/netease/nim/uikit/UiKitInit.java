/*
 * Keeps one static audit-mode flag, which is public and also reachable through a static getter and
 * setter without locking.
 */
package com.netease.nim.uikit;

public class UiKitInit {
    //是否是审核模式
    public static boolean isAuditMode;

    public static boolean isIsAuditMode() {
        return isAuditMode;
    }

    public static void setIsAuditMode(boolean isAuditMode) {
        UiKitInit.isAuditMode = isAuditMode;
    }
}
