/*
 * Holds typed references to the views of the adapter_item_info layout and the TvItemBean shown in
 * it, and offers the static ways to get one. The inflate overloads inflate that layout and the
 * bind overloads wrap a view already inflated from it. All of them go through ViewDataBinding,
 * which builds the concrete binding that implements setBean and fills the final view fields.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.pelribex.kvstv.R;
import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean;

import me.grantland.widget.AutofitTextView;

public abstract class AdapterItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout groupItem;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMaking;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final AutofitTextView tvName;

  @NonNull
  public final AutofitTextView tvSingle;

  @Bindable
  protected TvItemBean mBean;

  /**
   * Views arrive in field order and are stored once; _localFieldCount is handed to the base class
   * as the number of observable slots.
   */
  protected AdapterItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout groupItem, TextView tvLeft, TextView tvMaking, TextView tvMemberPrice,
      AutofitTextView tvName, AutofitTextView tvSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupItem = groupItem;
    this.tvLeft = tvLeft;
    this.tvMaking = tvMaking;
    this.tvMemberPrice = tvMemberPrice;
    this.tvName = tvName;
    this.tvSingle = tvSingle;
  }

  /**
   * Implemented by the concrete binding; getBean returns whatever bean it last stored.
   */
  public abstract void setBean(@Nullable TvItemBean bean);

  @Nullable
  public TvItemBean getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemInfoBinding>inflateInternal(inflater, R.layout.adapter_item_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static AdapterItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemInfoBinding>inflateInternal(inflater, R.layout.adapter_item_info, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from adapter_item_info.
   */
  @NonNull
  public static AdapterItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterItemInfoBinding)bind(component, view, R.layout.adapter_item_info);
  }
}
