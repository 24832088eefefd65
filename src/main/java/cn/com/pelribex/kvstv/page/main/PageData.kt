/*
 * Pairs a page index with the TvItemBean items shown on that page.
 */
package cn.com.pelribex.kvstv.page.main

import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean

data class PageData(var index: Int, var data: List<TvItemBean>)
