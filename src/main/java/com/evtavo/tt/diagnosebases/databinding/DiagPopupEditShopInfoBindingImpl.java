/*
 * Builds the concrete binding for diag_popup_edit_shop_info from one mapBindings walk over the
 * inflated tree. sViewsWithIds assigns each view id a slot in the resulting array, slot 0 holds
 * the root LinearLayout, and the private constructor casts each slot and passes it to the parent
 * in a fixed order. mDirtyFlags is guarded by the instance lock: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings clears it, since there is
 * nothing to bind.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagPopupEditShopInfoBinding for diag_popup_edit_shop_info: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagPopupEditShopInfoBindingImpl extends DiagPopupEditShopInfoBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slots must match the indices the private constructor reads; for example et_tester
        // is slot 11, which is the one index cast to the spinner type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.btn_skip, 2);
        sViewsWithIds.put(R.id.et_address1, 3);
        sViewsWithIds.put(R.id.et_address2, 4);
        sViewsWithIds.put(R.id.et_address_state, 5);
        sViewsWithIds.put(R.id.et_city, 6);
        sViewsWithIds.put(R.id.et_customer, 7);
        sViewsWithIds.put(R.id.et_email, 8);
        sViewsWithIds.put(R.id.et_shop_name, 9);
        sViewsWithIds.put(R.id.et_telephone, 10);
        sViewsWithIds.put(R.id.et_tester, 11);
        sViewsWithIds.put(R.id.et_zip_code, 12);
        sViewsWithIds.put(R.id.iv_shop_picture, 13);
        sViewsWithIds.put(R.id.tv_add_tester, 14);
        sViewsWithIds.put(R.id.tv_country, 15);
    }
    /**
     * All bits set so the binding reads as dirty until the constructor's invalidateAll reduces the
     * flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array from mapBindings has length 16: slots 1 to 15 for the ids above plus slot 0 for
     * the root.
     */
    public DiagPopupEditShopInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * A cast that does not match the class the layout declares for that id throws
     * ClassCastException here; 0 tells the parent that no observable fields are tracked.
     */
    private DiagPopupEditShopInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root, after which setRootTag stores this binding
        // on the root view for lookup through DataBindingUtil.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction or any invalidateAll until executeBindings resets the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts every id and stores nothing, since there are no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
