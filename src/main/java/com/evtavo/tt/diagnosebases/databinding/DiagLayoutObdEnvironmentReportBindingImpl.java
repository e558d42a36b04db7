/*
 * Binds diag_layout_obd_environment_report by walking the inflated tree once with mapBindings. The
 * walk fills an array slot for the root and for each of the thirty ids in sViewsWithIds. The
 * constructor hands those slots to the parent as typed views, then keeps the root LinearLayout for
 * itself. No variables are bound, so setVariable stores nothing and executeBindings only clears
 * mDirtyFlags, the flag that hasPendingBindings reports.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagLayoutObdEnvironmentReportBinding for diag_layout_obd_environment_report: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagLayoutObdEnvironmentReportBindingImpl extends DiagLayoutObdEnvironmentReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, 1 to 30, in resource-name order. Because '_' sorts
        // after digits, iupr_notfinish3 to iupr_notfinish7 take slots 6 to 10 ahead of
        // iupr_notfinish_1 (11) and iupr_notfinish_2 (12). Likewise obd_communication3 to
        // obd_communication5 take 14 to 16, ahead of obd_communication_1 (17) and
        // obd_communication_2 (18).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_result1, 1);
        sViewsWithIds.put(R.id.check_result2, 2);
        sViewsWithIds.put(R.id.compression_unreadyitem, 3);
        sViewsWithIds.put(R.id.fault_lamp_light1, 4);
        sViewsWithIds.put(R.id.fault_lamp_light2, 5);
        sViewsWithIds.put(R.id.iupr_notfinish3, 6);
        sViewsWithIds.put(R.id.iupr_notfinish4, 7);
        sViewsWithIds.put(R.id.iupr_notfinish5, 8);
        sViewsWithIds.put(R.id.iupr_notfinish6, 9);
        sViewsWithIds.put(R.id.iupr_notfinish7, 10);
        sViewsWithIds.put(R.id.iupr_notfinish_1, 11);
        sViewsWithIds.put(R.id.iupr_notfinish_2, 12);
        sViewsWithIds.put(R.id.mil_value, 13);
        sViewsWithIds.put(R.id.obd_communication3, 14);
        sViewsWithIds.put(R.id.obd_communication4, 15);
        sViewsWithIds.put(R.id.obd_communication5, 16);
        sViewsWithIds.put(R.id.obd_communication_1, 17);
        sViewsWithIds.put(R.id.obd_communication_2, 18);
        sViewsWithIds.put(R.id.radio_group_conn, 19);
        sViewsWithIds.put(R.id.radio_group_ready, 20);
        sViewsWithIds.put(R.id.spark_iupr_notfinish3, 21);
        sViewsWithIds.put(R.id.spark_iupr_notfinish4, 22);
        sViewsWithIds.put(R.id.spark_iupr_notfinish5, 23);
        sViewsWithIds.put(R.id.spark_iupr_notfinish6, 24);
        sViewsWithIds.put(R.id.spark_unreadyitem, 25);
        sViewsWithIds.put(R.id.tv_plate, 26);
        sViewsWithIds.put(R.id.tv_power_cu2, 27);
        sViewsWithIds.put(R.id.tv_power_cu4, 28);
        sViewsWithIds.put(R.id.tv_report, 29);
        sViewsWithIds.put(R.id.tv_vin, 30);
    }
    /**
     * All bits set before construction; invalidateAll then leaves only 0x1, and executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagLayoutObdEnvironmentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: index 0 for the root plus one for each of the 30 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DiagLayoutObdEnvironmentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, the sixth view
        // argument is bindings[11], the iupr_notfinish_1 view, and it becomes iuprNotfinish1; the
        // view argument for obdCommunication1 is bindings[17]. Adding an id changes slot numbers,
        // so these indexes have to move with it.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then links the root
        // back to this binding.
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
        // Any variable id is reported as set, yet no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions, resetting the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
