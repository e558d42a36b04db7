/*
 * Binds layout_add_vehicle, which has no expressions. The static table assigns slots 1 to 14 to
 * the child ids, mapBindings fills a fifteen-slot array with the root in slot 0, and the private
 * constructor casts each slot into the superclass field it belongs to. Slot numbers do not follow
 * field order, so the constructor's index list is the only place that pairs each slot with its
 * field.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_add_vehicle with no expressions: the views are found once, at construction. */
public class LayoutAddVehicleBindingImpl extends LayoutAddVehicleBinding {
    /**
     * The table is filled once per class load; each value is the array index that the constructor
     * reads for that id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_vehicel_name, 1);
        sViewsWithIds.put(R.id.et_vin, 2);
        sViewsWithIds.put(R.id.iv_scan_vin, 3);
        sViewsWithIds.put(R.id.rl_manufacturer, 4);
        sViewsWithIds.put(R.id.rl_oem_add_on, 5);
        sViewsWithIds.put(R.id.rl_vehicle_type, 6);
        sViewsWithIds.put(R.id.rl_year, 7);
        sViewsWithIds.put(R.id.tv_add_vehicle, 8);
        sViewsWithIds.put(R.id.tv_manufacturer, 9);
        sViewsWithIds.put(R.id.tv_model, 10);
        sViewsWithIds.put(R.id.tv_oem_add_on_tips, 11);
        sViewsWithIds.put(R.id.tv_vehicle_type, 12);
        sViewsWithIds.put(R.id.tv_year, 13);
        // rl_model is given the last slot, 14, and not the one after rl_manufacturer, so the
        // constructor reads its view from bindings[14].
        sViewsWithIds.put(R.id.rl_model, 14);
    }
    private long mDirtyFlags = -1L;

    public LayoutAddVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root plus fourteen views; the highest slot, 14, must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LayoutAddVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing the arguments: rlManufacturer takes bindings[4], then the rlModel position takes
        // bindings[14], and rlOemAddOn, rlVehicleType and rlYear take 5, 6 and 7. A cast that does
        // not match the actual view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The constructor ends by queueing the first rebind, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
