/*
 * Concrete binding for layout_elm_dtcdetail. One mapBindings walk over the root fills a 17-slot
 * array; slots 1 to 16 are cast and handed to the base class in declaration order, and slot 0 is
 * the root LinearLayout kept here. The only mutable state is mDirtyFlags, which each method reads
 * or writes inside a synchronized block. invalidateAll sets it to 0x1 and requests a rebind,
 * executeBindings sets it back to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.belrelix.dollarfix.df51.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.home.R;

/** LayoutElmDtcdetailBinding for layout_elm_dtcdetail: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutElmDtcdetailBindingImpl extends LayoutElmDtcdetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the parameter order of the base class constructor. For example,
        // R.id.tv_id maps to 10, so bindings[10] becomes tvId.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dtc_reason, 1);
        sViewsWithIds.put(R.id.dtc_suggest, 2);
        sViewsWithIds.put(R.id.img_dislike, 3);
        sViewsWithIds.put(R.id.img_like, 4);
        sViewsWithIds.put(R.id.ll_dislike, 5);
        sViewsWithIds.put(R.id.ll_like, 6);
        sViewsWithIds.put(R.id.ll_tag, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
        sViewsWithIds.put(R.id.tv_dislike, 9);
        sViewsWithIds.put(R.id.tv_id, 10);
        sViewsWithIds.put(R.id.tv_like, 11);
        sViewsWithIds.put(R.id.tv_more_information, 12);
        sViewsWithIds.put(R.id.tv_tip_share_result, 13);
        sViewsWithIds.put(R.id.dtc_title, 14);
        sViewsWithIds.put(R.id.dtc_type_txt, 15);
        sViewsWithIds.put(R.id.dtc_type_icon, 16);
    }
    /**
     * All bits are set until the constructor calls invalidateAll, so the binding never looks clean
     * before its first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutElmDtcdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the root slot plus sixteen mapped ids; it must exceed the highest slot
        // number, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutElmDtcdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field because no observable is registered, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
