/*
 * Reads and writes app settings in a single private SharedPreferences file. Typed private helpers
 * each fetch the file from the application instance. The public methods tie each setting to a
 * fixed key and default value. Writes use commit, which saves to disk before it returns, so a read
 * made right after sees the new value.
 */
package cn.com.pelribex.kvstv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.pelribex.kvstv.base.KApplication;

public class SettingPreference {

    public static String getSharedPreference() {
        // Builds the file path from the parent of the cache directory, which gives "<app data
        // dir>/shared_prefs/kvs_pref_tv.xml".
        return KApplication.getInstance().getCacheDir().getParent()
                + "/shared_prefs/" + PREF + ".xml";
    }

    /**
     * Used both as the preferences name and in the XML path, so changing it leaves all stored
     * settings behind in the old file.
     */
    private static final String PREF = "kvs_pref_tv";

    /**
     * A missing key gives an empty string, not null.
     */
    private static final String getString(String key) {
        return KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(key, "");
    }

    private static final String getString(String key, String defValue) {
        return KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(key, defValue);
    }

    private static final void setString(String key, String value) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key gives -1, so getUseMode returns -1 until a mode is stored.
     */
    private static final int getInt(String key) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sp.getInt(key, -1);
    }

    private static final int getInt(String key, int defValue) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    private static final void setInt(String key, int value) {

        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static final long getLong(String key, long defValue) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    private static final void setLong(String key, long value) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * A missing key gives false.
     */
    private static final boolean getBoolean(String key) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Public callers pass primitive booleans, so the boxed value is never null when it is unboxed
     * for putBoolean.
     */
    private static final void setBoolean(String key, Boolean value) {
        SharedPreferences sp = KApplication.getInstance()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * Each key is used with one type only; SharedPreferences throws ClassCastException if a key
     * written as one type is read as another.
     */
    public static void setTvTitle(String title) {
        setString("kvs_tv_title", title);
    }

    public static String getTvTitle() {
        return getString("kvs_tv_title");
    }

    /**
     * 页面停留的时长
     */
    public static void setPageTime(long pageTime) {
        setLong("kvs_tv_page_time", pageTime);
    }

    public static long getPageTime() {
        // Returns 3 when no value has been stored.
        return getLong("kvs_tv_page_time", 3);
    }


    public static void setImageName(String imgName) {
        setString("img_name", imgName);
    }

    public static String getImageName() {
        return getString("img_name");
    }

    public static String getFeedBack() {
        return getString("feedbackInfo");
    }

    public static void setFeedBack(String info) {
        setString("feedbackInfo", info);
    }


    public static void setCyIp(String ip) {
        setString("cy_ip", ip);
    }

    public static String getCyIp() {
        return getString("cy_ip");
    }

    public static void setSupportCy(boolean supportCy) {
        setBoolean("support_cy", supportCy);
    }

    public static boolean isSupportCy() {
        return getBoolean("support_cy");
    }


    /**
     * 客户端使用模式
     */
    public static void setUseMode(int index) {
        setInt("use_mode", index);
    }

    public static int getUseMode() {
        return getInt("use_mode");
    }

    /**
     * 是否启用厨房
     */
    public static void setEnableKitchen(boolean enable) {
        setBoolean("enable_kitchen", enable);
    }

    public static boolean isEnableKitchen() {
        return getBoolean("enable_kitchen");
    }


}
