/*
 * Binds a TvItemBean to a row of six views: five text views show the bean's strings, and the
 * visibility and gravity of the price and making views follow the bean's int getters. setBean
 * registers the bean for change callbacks in observable slot 0, sets dirty bit 0x1 and requests a
 * rebind. onFieldChange maps later property changes to narrower dirty bits. executeBindings takes
 * a snapshot of those bits, clears them, reads only the getters the bits call for and writes the
 * results to the views. Every read and write of mDirtyFlags is synchronized on the instance.
 */
package cn.com.pelribex.kvstv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterItemInfoBindingImpl extends AdapterItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public AdapterItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views from root into an array; the private constructor casts slot
        // 0 to the root ConstraintLayout and slots 1 to 5 to the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot, index 0, that setBean
        // registers the bean in.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (me.grantland.widget.AutofitTextView) bindings[1]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            );
        // Clears the tag of each bound view once the binding holds a reference to it.
        this.groupItem.setTag(null);
        this.tvLeft.setTag(null);
        this.tvMaking.setTag(null);
        this.tvMemberPrice.setTag(null);
        this.tvName.setTag(null);
        this.tvSingle.setTag(null);
        // Marks root with this binding so later lookups from the view return it.
        setRootTag(root);
        // Bit 0x10 matches every mask in executeBindings, so the first pass writes all views even
        // with no bean set: null texts, visibility 0 and gravity 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; each mask in executeBindings (0x11, 0x15, 0x19,
                // 0x13) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any dirty-bit change until executeBindings zeroes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the bean's variable id. Any other id returns false and changes nothing. A value
        // that is not a TvItemBean throws ClassCastException in the cast.
        if (5 == variableId) {
            setBean((cn.com.pelribex.kvstv.model.socket.bean.TvItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable cn.com.pelribex.kvstv.model.socket.bean.TvItemBean Bean) {
        // Moves the slot-0 change listener to the new bean, so onFieldChange reports changes from
        // the current bean only.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot. Any other slot returns false, which asks for no rebind.
                return onChangeBean((cn.com.pelribex.kvstv.model.socket.bean.TvItemBean) object, fieldId);
        }
        return false;
    }
    // field ids 2, 4 and 3 dirty the price gravity, price visibility and making visibility bindings
    private boolean onChangeBean(cn.com.pelribex.kvstv.model.socket.bean.TvItemBean Bean, int fieldId) {
        // fieldId 0 is taken as a whole-bean change and sets 0x1, which every text, visibility and
        // gravity branch matches. Ids other than 0, 2, 3 and 4 return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when bean is null: null text, visibility 0 and
        // gravity 0.
        java.lang.String beanLeft = null;
        int beanPriceVisibility = 0;
        cn.com.pelribex.kvstv.model.socket.bean.TvItemBean bean = mBean;
        boolean beanMember = false;
        java.lang.String beanSingle = null;
        int beanPriceGravity = 0;
        java.lang.String beanMemberPrice = null;
        java.lang.String beanName = null;
        java.lang.String beanMaking = null;
        int beanMakingVisibility = 0;

        // 0x1f is the union of bits 0 to 4, the only bits the input paths set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 means the bean was replaced or everything was invalidated. The text properties
            // have no bit of their own, so only these cases read them again.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (bean != null) {
                        // read bean.left
                        beanLeft = bean.getLeft();
                        // read bean.single
                        beanSingle = bean.getSingle();
                        // read bean.memberPrice
                        beanMemberPrice = bean.getMemberPrice();
                    }


                    if (bean != null) {
                        // read bean.name
                        beanName = bean.getName();
                    }


                    if (bean != null) {
                        // read bean.making
                        beanMaking = bean.getMaking();
                    }
            }

            // 0x15 covers bit 0, bit 4 and bit 2, the priceVisibility/member bit.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (bean != null) {
                        // read bean.priceVisibility
                        beanPriceVisibility = bean.getPriceVisibility();
                        // read bean.member
                        beanMember = bean.isMember();
                    }
                // Records the member outcome only in the local snapshot, as 0x40 for true and 0x20
                // for false; mDirtyFlags stays cleared.
                if((dirtyFlags & 0x15L) != 0) {
                    if(beanMember) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            // 0x19 covers bit 0, bit 4 and bit 3, the makingVisibility bit.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (bean != null) {
                        // read bean.makingVisibility
                        beanMakingVisibility = bean.getMakingVisibility();
                    }
            }
            // 0x13 covers bit 0, bit 4 and bit 1, the priceGravity bit.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (bean != null) {
                        // read bean.priceGravity
                        beanPriceGravity = bean.getPriceGravity();
                    }
            }
        }

        // With bean null, all five text views receive null text here.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, beanLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaking, beanMaking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberPrice, beanMemberPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSingle, beanSingle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvMaking.setVisibility(beanMakingVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The member price shows priceVisibility only when member is true, and GONE otherwise.
            // For example, member false with priceVisibility VISIBLE gives tvMemberPrice GONE and
            // tvSingle VISIBLE.
            this.tvMemberPrice.setVisibility(((beanMember) ? (beanPriceVisibility) : (View.GONE)));
            this.tvSingle.setVisibility(beanPriceVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Both price views always share one gravity value.
            this.tvMemberPrice.setGravity(beanPriceGravity);
            this.tvSingle.setGravity(beanPriceGravity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): bean.priceGravity
        flag 2 (0x4L): bean.priceVisibility, bean.member
        flag 3 (0x8L): bean.makingVisibility
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): bean.member is false
        flag 6 (0x40L): bean.member is true
    flag mapping end*/
}
