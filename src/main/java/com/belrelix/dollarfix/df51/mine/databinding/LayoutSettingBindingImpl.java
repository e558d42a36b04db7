/*
 * Binds the settings layout's view tree to the fields of its abstract binding class. It holds no
 * variables or observables. The public constructor has mapBindings collect the views into a
 * 15-slot array, using the slot numbers in sViewsWithIds. The private constructor hands those
 * slots to the superclass, keeps the root LinearLayout, tags the root and marks the binding dirty.
 * The dirty flag only records that a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public class LayoutSettingBindingImpl extends LayoutSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so these 14 ids plus the root make the 15 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg, 1);
        sViewsWithIds.put(R.id.rb_en, 2);
        sViewsWithIds.put(R.id.rb_metric, 3);
        sViewsWithIds.put(R.id.ll_change_language, 4);
        sViewsWithIds.put(R.id.tv_change_language, 5);
        sViewsWithIds.put(R.id.ll_account_security, 6);
        sViewsWithIds.put(R.id.tv_account_security, 7);
        sViewsWithIds.put(R.id.ll_firmware_upgrade, 8);
        sViewsWithIds.put(R.id.ll_clean_cache, 9);
        sViewsWithIds.put(R.id.tv_cache_size, 10);
        sViewsWithIds.put(R.id.ll_bluetooth_firmware_fix, 11);
        sViewsWithIds.put(R.id.ll_about_us, 12);
        sViewsWithIds.put(R.id.ll_log_out, 13);
        sViewsWithIds.put(R.id.tv_logout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not in slot order. For example,
        // ll_log_out sits in slot 13 but goes in as the seventh view, so reordering this list
        // would cast the wrong view into a field. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping, now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
