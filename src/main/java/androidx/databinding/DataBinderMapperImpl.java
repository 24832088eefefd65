/*
 * Maps a layout id and its inflated root view to that layout's binding class. Both the id and the
 * root's tag must match one of the four pairs, so a root with a missing or different tag falls
 * through to the exception instead of getting a wrong binding.
 */
package androidx.databinding;

import android.view.View;

import cn.com.pelribex.kvstv.R;
import cn.com.pelribex.kvstv.databinding.ActivityMainBindingImpl;
import cn.com.pelribex.kvstv.databinding.AdapterItemInfoBindingImpl;
import cn.com.pelribex.kvstv.databinding.DialogLoadingBindingImpl;
import cn.com.pelribex.kvstv.databinding.FragmentDlgSettingBindingImpl;

/**
 * What the data binding build generates for this app's four layouts: the root's
 * "layout/<name>_0" tag picks the XxxBindingImpl for the inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared with equals on the constant, so a null tag matches no
        // branch and ends in the exception.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        } else if (layoutId == R.layout.adapter_item_info && "layout/adapter_item_info_0".equals(tag)) {
            return new AdapterItemInfoBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_loading && "layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_dlg_setting && "layout/fragment_dlg_setting_0".equals(tag)) {
            return new FragmentDlgSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
}
