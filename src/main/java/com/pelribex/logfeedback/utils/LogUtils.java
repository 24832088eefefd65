/*
 * Wraps android.util.Log behind one static level threshold. Its helpers log a byte array as hex,
 * log each list entry, or append text to a file.
 */
package com.pelribex.logfeedback.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class LogUtils {

    public static final int LEVEL_VERBOSE = 0;

    public static final int LEVEL_INFO = 1;

    public static final int LEVEL_WARN = 2;

    public static final int LEVEL_ERROR = 3;

    public static final int LEVEL_DEBUG = 4;

    public static final int LEVEL_NONE = 100;

    /**
     * A method prints when level is at most its own constant; with the default 3, e prints, i and
     * w stay silent, and d prints because 3 <= 4. LEVEL_NONE silences all of them.
     */
    public static int level = LEVEL_ERROR;

    private LogUtils() {

    }

    public static void e(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (level <= LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Writes each byte as two lowercase hex digits and a space and breaks the line after every
     * 16th, so 20 bytes give a line of 16 and a line of 4; logs at error level.
     */
    public static void printBytes(String tag,byte[] datas){
        StringBuffer buffer = new StringBuffer();
        for(int i=0;i<datas.length;i++){
            // A negative byte prints as its unsigned value, so -1 appears as "ff".
            buffer.append(String.format("%02x", datas[i]));
            buffer.append(' ');
            if((i+1) % 16 == 0){
                buffer.append("\n");
            }
        }
        LogUtils.e(tag, buffer.toString());
    }




    public static final void printList(String tag,List<String> list){
        for (String string : list) {
            LogUtils.e(tag,string);
        }
    }

    public static final void recordFile(File file,String text)throws IOException{
        // Opens in append mode and writes a line break before the text, so each record starts on a
        // new line and an empty file begins with a blank line.
        FileWriter fw=new FileWriter(file,true);
        BufferedWriter buffwriter=new BufferedWriter(fw);
        buffwriter.newLine();
        buffwriter.write(text);
        buffwriter.close();
    }
}
