/*
 * Subclasses AppGlideModule and overrides nothing, so Glide keeps its defaults.
 */
package cn.com.pelribex.kvstv.base

import com.bumptech.glide.module.AppGlideModule

class KvsGlideModule : AppGlideModule()
