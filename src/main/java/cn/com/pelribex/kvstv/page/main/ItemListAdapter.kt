/*
 * Inflates one item-info binding per row. On bind, it sets the row's root group to the shared
 * itemWidth and then hands the TvItemBean to the binding.
 */
package cn.com.pelribex.kvstv.page.main

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.pelribex.kvstv.base.adapter.BaseBindingAdapter
import cn.com.pelribex.kvstv.databinding.AdapterItemInfoBinding
import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean

class ItemListAdapter : BaseBindingAdapter<AdapterItemInfoBinding, TvItemBean>() {
    /**
     * Pixel width applied to every row when it is bound. It stays 0 until a caller sets it.
     */
    var itemWidth = 0

    override fun onCreateBind(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AdapterItemInfoBinding {
        return AdapterItemInfoBinding.inflate(inflater, parent, false)
    }

    override fun onBindItem(binding: AdapterItemInfoBinding?, position: Int, bean: TvItemBean) {
        binding!!.run {
            // The layout params are read, changed and assigned back so the new width takes effect
            // on the view.
            val itemParams = groupItem.layoutParams
            itemParams.width = itemWidth
            groupItem.layoutParams = itemParams
            this.bean = bean
        }
    }
}
