package cn.com.pelribex.kvstv.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that returns this app's GlideRequests (what Glide's annotation processor
 * generates for KvsGlideModule).
 */
public final class AppGlide {
    private AppGlide() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
