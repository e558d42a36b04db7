/*
 * Binds the vehicles-info fragment layout. One walk of the view tree fills a twelve-slot array:
 * the root LinearLayout in slot 0, and the eleven id-mapped views in slots 1 to 11, which the
 * private constructor casts and passes to the base class in order. A dirty flag under the instance
 * lock is set by invalidateAll along with a rebind request, reported by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentVehiclesInfoBinding for diag_fragment_vehicles_info: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentVehiclesInfoBindingImpl extends DiagFragmentVehiclesInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 11 in the same order as the constructor's casts; for example
        // R.id.tv_vin_info goes to slot 9, which is read as a TextView.
        sViewsWithIds.put(R.id.btn_camera, 1);
        sViewsWithIds.put(R.id.group_plate, 2);
        sViewsWithIds.put(R.id.iv_spinner_model, 3);
        sViewsWithIds.put(R.id.iv_spinner_year, 4);
        sViewsWithIds.put(R.id.tv_plate_info, 5);
        sViewsWithIds.put(R.id.tv_spinner_brand, 6);
        sViewsWithIds.put(R.id.tv_spinner_model, 7);
        sViewsWithIds.put(R.id.tv_spinner_year, 8);
        sViewsWithIds.put(R.id.tv_vin_info, 9);
        sViewsWithIds.put(R.id.v_diagnosis, 10);
        sViewsWithIds.put(R.id.v_quick_access, 11);
    }
    /**
     * All bits are set initially, so the binding is pending before the constructor's invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagFragmentVehiclesInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus eleven id-mapped views; it must be one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DiagFragmentVehiclesInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests the first bind pass.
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
            // True between a construction or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled while storing nothing, so setting a variable has no
        // effect here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
