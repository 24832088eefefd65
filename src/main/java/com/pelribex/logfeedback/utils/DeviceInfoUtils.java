/*
 * Static accessors that return the manufacturer, model and device fields of android.os.Build
 * unchanged.
 */
package com.pelribex.logfeedback.utils;

import android.os.Build;

public class DeviceInfoUtils {

    /**
     * 获取生产厂家，如HUAWEI、MEIZU、samsung n、Xiaomi
     */
    public static String getManufacture(){
        return Build.MANUFACTURER;
    }
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备设备的驱动名称/代号，每个手机都不一样
     */
    public static String getDevice(){
        return Build.DEVICE;
    }
}
