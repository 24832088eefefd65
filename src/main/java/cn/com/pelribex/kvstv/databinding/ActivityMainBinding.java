/*
 * Holds typed references to the views of the activity_main layout and the HomeViewModel bound to
 * it, and offers the static ways to obtain one. The inflate overloads inflate that layout and the
 * bind overloads wrap a view already inflated from it. Each of them goes through ViewDataBinding,
 * which creates the concrete binding that fills these fields and implements setModel. The view
 * fields are final and set once in the constructor, so they stay fixed for the binding's lifetime.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.pelribex.kvstv.R;
import cn.com.pelribex.kvstv.page.main.HomeViewModel;
import cn.com.pelribex.kvstv.view.widget.ImaginaryLineView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleLeft;

  @NonNull
  public final ConstraintLayout clTitleRight;

  @NonNull
  public final ImageView ivCyStatus;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPadStatus;

  @NonNull
  public final ImaginaryLineView lineView;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RecyclerView rvItems1;

  @NonNull
  public final RecyclerView rvItems2;

  @NonNull
  public final TextView tvLeftLeft;

  @NonNull
  public final TextView tvLeftMaking;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvRightLeft;

  @NonNull
  public final TextView tvRightMaking;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HomeViewModel mModel;

  /**
   * _localFieldCount is how many observable values the concrete binding may track; the view
   * arguments arrive in field order and are stored without checks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleLeft, ConstraintLayout clTitleRight, ImageView ivCyStatus,
      ImageView ivLogo, ImageView ivPadStatus, ImaginaryLineView lineView,
      LinearLayout llSetting, RecyclerView rvItems1, RecyclerView rvItems2, TextView tvLeftLeft,
      TextView tvLeftMaking, TextView tvLeftName, TextView tvLeftPrice, TextView tvPage,
      TextView tvRightLeft, TextView tvRightMaking, TextView tvRightName, TextView tvRightPrice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleLeft = clTitleLeft;
    this.clTitleRight = clTitleRight;
    this.ivCyStatus = ivCyStatus;
    this.ivLogo = ivLogo;
    this.ivPadStatus = ivPadStatus;
    this.lineView = lineView;
    this.llSetting = llSetting;
    this.rvItems1 = rvItems1;
    this.rvItems2 = rvItems2;
    this.tvLeftLeft = tvLeftLeft;
    this.tvLeftMaking = tvLeftMaking;
    this.tvLeftName = tvLeftName;
    this.tvLeftPrice = tvLeftPrice;
    this.tvPage = tvPage;
    this.tvRightLeft = tvRightLeft;
    this.tvRightMaking = tvRightMaking;
    this.tvRightName = tvRightName;
    this.tvRightPrice = tvRightPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding, which stores the model and schedules a rebind so the
   * views reflect it.
   */
  public abstract void setModel(@Nullable HomeViewModel model);

  /**
   * Returns the last value passed to setModel, or null when none has been set or null was passed.
   */
  @Nullable
  public HomeViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, the root is used only for layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from activity_main.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
