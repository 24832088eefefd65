/*
 * Abstract binding for the fragment_dlg_setting layout that holds ten of its views as public final
 * fields: text views, an EditText, an ImageView and two plain Views. No variables or binding
 * expressions are declared. The static inflate and bind overloads forward to ViewDataBinding, use
 * the default component when none is given, and cast the result to this type.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.pelribex.kvstv.R;

public abstract class FragmentDlgSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLog;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText etLog;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvFront;
    @NonNull
    public final TextView tvLogTitle;
    @NonNull
    public final TextView tvModeTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View view;

    /**
     * Only assigns the fields. The subclass passes the views in this parameter order, which
     * differs from the order of their slots in its mapped array.
     */
    protected FragmentDlgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView btnLog, View divider, EditText etLog, ImageView ivClose, TextView tvBack,
         TextView tvFront, TextView tvLogTitle, TextView tvModeTitle, TextView tvTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLog = btnLog;
        this.divider = divider;
        this.etLog = etLog;
        this.ivClose = ivClose;
        this.tvBack = tvBack;
        this.tvFront = tvFront;
        this.tvLogTitle = tvLogTitle;
        this.tvModeTitle = tvModeTitle;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @NonNull
    public static FragmentDlgSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDlgSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the ViewDataBinding result to this type.
        return (FragmentDlgSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dlg_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDlgSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDlgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the caller must place the returned root
        // view.
        return (FragmentDlgSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dlg_setting, null, false, component);
    }

    public static FragmentDlgSettingBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDlgSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated fragment_dlg_setting tree.
        return (FragmentDlgSettingBinding)bind(component, view, R.layout.fragment_dlg_setting);
    }
}
