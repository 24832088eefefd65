/*
 * Writes Android log lines. The tag is the caller's source file name, prefixed by the common tag
 * when one is set, and the message starts with the caller's method name in brackets. Each public
 * method first stops if isDebug is false. Otherwise it reads a fresh stack trace, stores the
 * caller's file and method names in static fields, and builds the tag and message from them.
 */
package cn.com.pelribex.kvstv.utils;

import android.util.Log;

/**
 * 这是一个简易的输出工具类
 */
public class DebugLog {

    private DebugLog() {
    }

    // Set this to false for real application.
    private static boolean isDebug = true;

    /**
     * Null until initCommonTag is called, and while null the tag is just the file name.
     */
    private static String commonTag;

    public static void initCommonTag(String tag) {
        commonTag = tag;
    }

    /**
     * Reads the methodName left by the last getMethodNames call, so it must run after that call.
     * For method onReceive and message "x" the result is "[onReceive]x".
     */
    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(methodName);
        buffer.append("]");
        buffer.append(log);
        return buffer.toString();
    }

    // Shared by every caller, so the public methods are synchronized.
    private static String className;
    private static String methodName;

    /**
     * Element 0 is the public log method that created the Throwable and element 1 is its caller.
     * The log methods must therefore pass a stack trace made in their own body, since an extra
     * helper level would shift the frame.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
    }

    public static synchronized void e(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        // With common tag "App" and caller file "HomeActivity.java" the tag is
        // "App-HomeActivity.java".
        Log.e(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }

    public static synchronized void i(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.i(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }

    public static synchronized void d(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.d(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }

    public static synchronized void v(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.v(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }

    public static synchronized void w(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.w(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }

    public static synchronized void wtf(String msg) {
        if (!isDebug) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(commonTag != null ? commonTag + "-" + className : className,
                createLog(msg));
    }


}
