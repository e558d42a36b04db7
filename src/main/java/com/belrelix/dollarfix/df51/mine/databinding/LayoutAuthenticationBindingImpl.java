/*
 * Builds the authentication binding by walking the inflated view tree once. Each view id is
 * matched against a fixed table of slot numbers, and the views found are cast into the base
 * class's typed fields. After construction the binding tags the root with itself and marks itself
 * dirty. The rebind that follows only clears the dirty flag, because no expression or variable
 * updates any view. mDirtyFlags is the only mutable state, and it is read and written only under
 * the binding's own lock.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_authentication with no expressions: the views are found once, at construction. */
public class LayoutAuthenticationBindingImpl extends LayoutAuthenticationBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use slots 1 to 28. Two ids sharing a slot would leave one of those views
     * out of its field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.btn_no_vin, 2);
        sViewsWithIds.put(R.id.et_make_name, 3);
        sViewsWithIds.put(R.id.et_model_name, 4);
        sViewsWithIds.put(R.id.et_vin_name, 5);
        sViewsWithIds.put(R.id.et_year_name, 6);
        sViewsWithIds.put(R.id.iv_scan_vin, 7);
        sViewsWithIds.put(R.id.iv_upload_vehicle, 8);
        sViewsWithIds.put(R.id.ll_authentication, 9);
        sViewsWithIds.put(R.id.ll_authentication_result, 10);
        sViewsWithIds.put(R.id.ll_click_add, 11);
        sViewsWithIds.put(R.id.ll_select_make, 12);
        sViewsWithIds.put(R.id.nsl_authentication, 13);
        sViewsWithIds.put(R.id.rl_authentication, 14);
        // This id comes from a different R class than the others. Its slot, 15, sits in table
        // order, yet the constructor passes it after slot 20, in the tvTips position.
        sViewsWithIds.put(com.evtavo.baseres.R.id.tvTips, 15);
        sViewsWithIds.put(R.id.tv_authentication_desc, 16);
        sViewsWithIds.put(R.id.tv_authentication_title, 17);
        sViewsWithIds.put(R.id.tv_make_title, 18);
        sViewsWithIds.put(R.id.tv_model_title, 19);
        sViewsWithIds.put(R.id.tv_retry, 20);
        sViewsWithIds.put(R.id.tv_vehicle_desc, 21);
        sViewsWithIds.put(R.id.tv_vehicle_title, 22);
        sViewsWithIds.put(R.id.tv_vin_title, 23);
        sViewsWithIds.put(R.id.tv_year_title, 24);
        sViewsWithIds.put(R.id.view_make_line, 25);
        sViewsWithIds.put(R.id.view_model_line, 26);
        sViewsWithIds.put(R.id.view_vin_line, 27);
        sViewsWithIds.put(R.id.view_year_line, 28);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public LayoutAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 29 is one root slot plus the 28 ids in sViewsWithIds. mapBindings returns the
        // array that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    /**
     * Each cast checks the found view against its field's type. If a layout change alters a view's
     * class, the failure shows up here as a ClassCastException. A slot whose id is absent from the
     * tree stays null and is passed on as null.
     */
    private LayoutAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange returning false for every
        // change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared on the line above. It stores this binding on the
        // root view, so a lookup from that view returns this instance.
        setRootTag(root);
        // Sets mDirtyFlags to 0x1L and asks for a rebind, whose executeBindings clears the flags
        // again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty bit is written under the lock before requestRebind schedules executeBindings.
        // This way, a rebind that runs at once still sees pending work.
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
