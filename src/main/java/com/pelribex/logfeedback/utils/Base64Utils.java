/*
 * Converts between UTF-8 text, bytes and Base64 with Android's DEFAULT flags. It also turns a
 * LogFeedBack into a Base64 string of its Java-serialized form for the upload form.
 */
package com.pelribex.logfeedback.utils;

import android.util.Base64;

import cn.com.pelribex.dbi.model.LogFeedBack;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class Base64Utils {

    public static String encode2String(String src) {
        // UTF-8 is a charset every Java platform must support, so the null return after the catch
        // is not reached in practice.
        try {
            return Base64.encodeToString(src.getBytes("utf-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static byte[] encode2Bytes(String src) {
        try {
            return Base64.encode(src.getBytes("utf-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decode2Bytes(String src) {
        // Android's decoder throws IllegalArgumentException on malformed Base64 instead of
        // returning null.
        return Base64.decode(src, Base64.DEFAULT);

    }

    public static String decode2String(String src) {
        byte[] strBytes = Base64.decode(src, Base64.DEFAULT);
        try {
            return new String(strBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs LogFeedBack to be Serializable; any failure is logged and rethrown unchecked, so the
     * caller gets an exception, never a null string.
     */
    public static String encodeLogFeedBack(LogFeedBack logFeedBack) {
        byte[] encodeBytes = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(
                    byteArrayOutputStream);
            oos.writeObject(logFeedBack);
            encodeBytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            LogUtils.e("序列化出错", e.toString());
            throw new RuntimeException("序列化出错",e);
        }
        return new String(Base64.encode(encodeBytes, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
