/*
 * Concrete binding for fragment_dlg_setting with no variables and no observables. The constructor
 * maps the root RCConstraintLayout and ten views found by id into an array, then hands those views
 * to the parent fields by slot index. Its rebind pass only clears mDirtyFlags, which invalidateAll
 * sets and hasPendingBindings checks under the instance lock.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDlgSettingBindingImpl extends FragmentDlgSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids map to slots 1 to 10, and slot 0 is the root. The constructor's casts must
        // follow these indexes: for example, btn_log in slot 10 becomes btnLog, the first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.view, 1);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.divider, 2);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.tv_title, 3);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.iv_close, 4);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.tv_mode_title, 5);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.tv_front, 6);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.tv_back, 7);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.tv_log_title, 8);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.et_log, 9);
        sViewsWithIds.put(cn.com.pelribex.kvstv.R.id.btn_log, 10);
    }
    // views
    @NonNull
    private final cn.com.pelribex.kvstv.view.widget.rc.RCConstraintLayout mboundView0;

    public FragmentDlgSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDlgSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Holds the root privately; it has no public field in the parent.
        this.mboundView0 = (cn.com.pelribex.kvstv.view.widget.rc.RCConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate bit here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable slots exist, so no change asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags; no view receives a value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
