/*
 * Builds the concrete binding for diag_popup_edit_diagnose_info by walking the inflated view tree
 * once and passing each view to the parent constructor in a fixed slot order. The static table
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, with slot 0 kept
 * for the root LinearLayout. mDirtyFlags, read and written only under the instance lock, records
 * whether a rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it because nothing needs binding.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagPopupEditDiagnoseInfoBinding for diag_popup_edit_diagnose_info: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagPopupEditDiagnoseInfoBindingImpl extends DiagPopupEditDiagnoseInfoBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the array indices the private constructor reads; changing
        // one side alone hands a view to the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.btn_skip, 2);
        sViewsWithIds.put(R.id.et_brand, 3);
        sViewsWithIds.put(R.id.et_license, 4);
        sViewsWithIds.put(R.id.et_mileage, 5);
        sViewsWithIds.put(R.id.et_model, 6);
        sViewsWithIds.put(R.id.et_order_no, 7);
        sViewsWithIds.put(R.id.et_remarks, 8);
        sViewsWithIds.put(R.id.et_service_fee, 9);
        sViewsWithIds.put(R.id.et_vin, 10);
        sViewsWithIds.put(R.id.et_year, 11);
        sViewsWithIds.put(R.id.sp_mileage_unit, 12);
        sViewsWithIds.put(R.id.sp_repair_type, 13);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings returns an array of length 14, the 13 id slots plus slot 0 for the root, with
     * each view whose id appears in sViewsWithIds stored at its slot.
     */
    public DiagPopupEditDiagnoseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class the layout declares for that id, or construction throws
     * ClassCastException; the 0 tells the parent that no observable fields are tracked.
     */
    private DiagPopupEditDiagnoseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (android.widget.EditText) bindings[11]
            , (com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner) bindings[12]
            , (com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root; setRootTag then records this binding on the
        // root view so DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so a rebind is requested only once every field is set.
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
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for every id without storing anything, because there is no variable to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so a field change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; the views keep whatever state callers have set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
