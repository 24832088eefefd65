/*
 * Guards views against repeated clicks in two ways. One is an RxView throttle; the other is a pair
 * of time checks, each keeping its own last accepted click time in a static field shared by all
 * callers.
 */
package cn.com.pelribex.kvstv.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ClickUtil {

    private static final long CLICK_SINGLE = 1000;

    public static void throttleRx(View view, Consumer<Object> consumer) {
        // Passes only the first click in each 1000 ms window to consumer and drops the rest.
        RxView.clicks(view).throttleFirst(CLICK_SINGLE, TimeUnit.MILLISECONDS).subscribe(consumer);
    }

    private static long lastClickTime;

    public static boolean isFastDoubleClick(long delay) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long duration = curClickTime - lastClickTime;
        // A click is a repeat only within delay ms after the last accepted click, and a repeat
        // does not move that time. With delay 500, clicks at 0, 300 and 600 ms give false, true,
        // false; a zero gap counts as not a repeat.
        if (0 < duration && duration < delay) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * Same rule as isFastDoubleClick, but with its own stored time, so the two checks never affect
     * each other.
     */
    public static boolean isFastSeparateDoubleClick(long delay) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long duration = curClickTime - lastSeparateClickTime;
        if (0 < duration && duration < delay) {
            flag = true;
        } else {
            lastSeparateClickTime = curClickTime;
        }
        return flag;
    }

    private static long lastSeparateClickTime;
}
