/*
 * Applies a HomeViewModel to the activity_main views and keeps them in step with seven of its
 * observable values. Each observable has a slot id from 0 to 6 and a dirty bit at the same
 * position; bit 7 marks the whole model and bit 8 a full invalidation. Change callbacks, setModel
 * and invalidateAll only set bits under the object lock and ask for a rebind. executeBindings
 * later takes and clears the bits, re-reads and re-registers just the observables whose masks
 * match, and then pushes those values into the views. Each mask includes bits 7 and 8, so a new
 * model or a full invalidation refreshes every bound view.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.pelribex.kvstv.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices in the bindings array; indices 8 to 19 are views found by id, and
     * the remaining indices 0 to 7 are the root plus the bound views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, cl_title_left maps to 9, and the constructor reads clTitleLeft from
        // bindings[9].
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.cl_title_left, 9);
        sViewsWithIds.put(R.id.tv_left_name, 10);
        sViewsWithIds.put(R.id.tv_left_left, 11);
        sViewsWithIds.put(R.id.line_view, 12);
        sViewsWithIds.put(R.id.cl_title_right, 13);
        sViewsWithIds.put(R.id.tv_right_name, 14);
        sViewsWithIds.put(R.id.tv_right_left, 15);
        sViewsWithIds.put(R.id.rv_items1, 16);
        sViewsWithIds.put(R.id.rv_items2, 17);
        sViewsWithIds.put(R.id.iv_pad_status, 18);
        sViewsWithIds.put(R.id.iv_logo, 19);
    }

    /**
     * Root layout taken from bindings[0]; nothing is bound to it beyond clearing its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and fills an array of 20 entries, enough to hold
     * index 19, the highest index used.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of observable slots, matching the seven cases of onFieldChange
     * and the seven updateRegistration ids; each cast must match the view type at its index, or
     * construction fails with ClassCastException.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (cn.com.pelribex.kvstv.view.widget.ImaginaryLineView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on the eight views at indices 0 to 7 are cleared once mapBindings has used them to
        // locate those views.
        this.ivCyStatus.setTag(null);
        this.llSetting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeftMaking.setTag(null);
        this.tvLeftPrice.setTag(null);
        this.tvPage.setTag(null);
        this.tvRightMaking.setTag(null);
        this.tvRightPrice.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings writes every bound view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: bit 8 alone is enough because every mask tested in
     * executeBindings contains it, and requestRebind schedules the actual pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((cn.com.pelribex.kvstv.page.main.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cn.com.pelribex.kvstv.page.main.HomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSettingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelCyStatusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelPriceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPriceVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelPriceGravity((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelPageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelMakingVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id sent when the whole observable value changes; any other id is ignored,
     * and no rebind follows. The six handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeModelSettingVisibility(androidx.databinding.ObservableInt ModelSettingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCyStatusVisibility(androidx.databinding.ObservableInt ModelCyStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceText(androidx.databinding.ObservableField<java.lang.String> ModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceVisibility(androidx.databinding.ObservableInt ModelPriceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceGravity(androidx.databinding.ObservableInt ModelPriceGravity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPageText(androidx.databinding.ObservableField<java.lang.String> ModelPageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMakingVisibility(androidx.databinding.ObservableInt ModelMakingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPriceTextGet = null;
        androidx.databinding.ObservableInt modelPriceVisibility = null;
        int modelPriceVisibilityGet = 0;
        int modelMakingVisibilityGet = 0;
        int modelSettingVisibilityGet = 0;
        int modelPriceGravityGet = 0;
        androidx.databinding.ObservableInt modelMakingVisibility = null;
        androidx.databinding.ObservableInt modelCyStatusVisibility = null;
        java.lang.String modelPageTextGet = null;
        androidx.databinding.ObservableInt modelPriceGravity = null;
        int modelCyStatusVisibilityGet = 0;
        androidx.databinding.ObservableInt modelSettingVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> modelPriceText = null;
        androidx.databinding.ObservableField<java.lang.String> modelPageText = null;
        cn.com.pelribex.kvstv.page.main.HomeViewModel model = mModel;

        // 0x1ff covers bits 0 to 8; if none of them is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked case: after priceText changes, only 0x4 is set. Since 0x181 & 0x4 is 0, this
            // block is skipped, while the 0x184 block reads priceText and later sets both price
            // texts; every other view is left as it was.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (model != null) {
                        // read model.settingVisibility
                        modelSettingVisibility = model.getSettingVisibility();
                    }
                    // Called even with a null observable, which drops the listener on the previous
                    // value in slot 0; a non-null observable is listened to for later changes.
                    updateRegistration(0, modelSettingVisibility);


                    if (modelSettingVisibility != null) {
                        // read model.settingVisibility.get()
                        modelSettingVisibilityGet = modelSettingVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (model != null) {
                        // read model.cyStatusVisibility
                        modelCyStatusVisibility = model.getCyStatusVisibility();
                    }
                    updateRegistration(1, modelCyStatusVisibility);


                    if (modelCyStatusVisibility != null) {
                        // read model.cyStatusVisibility.get()
                        modelCyStatusVisibilityGet = modelCyStatusVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (model != null) {
                        // read model.priceText
                        modelPriceText = model.getPriceText();
                    }
                    updateRegistration(2, modelPriceText);


                    if (modelPriceText != null) {
                        // read model.priceText.get()
                        modelPriceTextGet = modelPriceText.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (model != null) {
                        // read model.priceVisibility
                        modelPriceVisibility = model.getPriceVisibility();
                    }
                    updateRegistration(3, modelPriceVisibility);


                    if (modelPriceVisibility != null) {
                        // read model.priceVisibility.get()
                        modelPriceVisibilityGet = modelPriceVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (model != null) {
                        // read model.priceGravity
                        modelPriceGravity = model.getPriceGravity();
                    }
                    updateRegistration(4, modelPriceGravity);


                    if (modelPriceGravity != null) {
                        // read model.priceGravity.get()
                        modelPriceGravityGet = modelPriceGravity.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (model != null) {
                        // read model.pageText
                        modelPageText = model.getPageText();
                    }
                    updateRegistration(5, modelPageText);


                    if (modelPageText != null) {
                        // read model.pageText.get()
                        modelPageTextGet = modelPageText.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (model != null) {
                        // read model.makingVisibility
                        modelMakingVisibility = model.getMakingVisibility();
                    }
                    updateRegistration(6, modelMakingVisibility);


                    if (modelMakingVisibility != null) {
                        // read model.makingVisibility.get()
                        modelMakingVisibilityGet = modelMakingVisibility.get();
                    }
            }
        }
        // Writes use the same masks as the reads above, so a view is only touched when the value
        // it shows was re-read.
        if ((dirtyFlags & 0x182L) != 0) {

            // A null model yields 0 here, which is View.VISIBLE.
            this.ivCyStatus.setVisibility(modelCyStatusVisibilityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.llSetting.setVisibility(modelSettingVisibilityGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // One observable drives both making labels, so they always share a visibility.
            this.tvLeftMaking.setVisibility(modelMakingVisibilityGet);
            this.tvRightMaking.setVisibility(modelMakingVisibilityGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so both
            // price views avoid needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftPrice, modelPriceTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightPrice, modelPriceTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Gravity defaults to 0 when the model or the observable is null.
            this.tvLeftPrice.setGravity(modelPriceGravityGet);
            this.tvRightPrice.setGravity(modelPriceGravityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.tvLeftPrice.setVisibility(modelPriceVisibilityGet);
            this.tvRightPrice.setVisibility(modelPriceVisibilityGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // A null page text leaves tvPage empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPage, modelPageTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.settingVisibility
        flag 1 (0x2L): model.cyStatusVisibility
        flag 2 (0x4L): model.priceText
        flag 3 (0x8L): model.priceVisibility
        flag 4 (0x10L): model.priceGravity
        flag 5 (0x20L): model.pageText
        flag 6 (0x40L): model.makingVisibility
        flag 7 (0x80L): model
        flag 8 (0x100L): null
    flag mapping end*/
}
