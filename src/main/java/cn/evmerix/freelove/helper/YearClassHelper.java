/*
 * Returns the device's hardware year class from Facebook's YearClass library, with the application
 * instance as context.
 */
package cn.evmerix.freelove.helper;

import cn.evmerix.freelove.MyApplication;

import com.facebook.device.yearclass.YearClass;

public class YearClassHelper {
    /**
     * 返回硬件级别
     */
    public static int getProductionYear() {
        return YearClass.get(MyApplication.getInstance());
    }
}
