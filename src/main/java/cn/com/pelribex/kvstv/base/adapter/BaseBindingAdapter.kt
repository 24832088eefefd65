package cn.com.pelribex.kvstv.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are data bindings: subclasses create the binding and fill it; the
 * binding is executed right after, so a row shows its bean at once.
 */
abstract class BaseBindingAdapter<B : ViewDataBinding, T> : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {
    private var list: List<T> = emptyList()

    fun setList(list: List<T>) {
        this.list = list
    }

    abstract fun onCreateBind(inflater: LayoutInflater, parent: ViewGroup): B

    abstract fun onBindItem(binding: B?, position: Int, bean: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        return BindingHolder(onCreateBind(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        onBindItem(holder.binding, position, list[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
