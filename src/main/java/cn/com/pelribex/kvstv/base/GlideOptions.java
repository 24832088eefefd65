package cn.com.pelribex.kvstv.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps (what Glide's annotation processor generates beside
 * it).
 */
public final class GlideOptions extends RequestOptions {
}
