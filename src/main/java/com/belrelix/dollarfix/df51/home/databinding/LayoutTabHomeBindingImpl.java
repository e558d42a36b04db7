/*
 * Concrete binding for the home tab layout. It maps 35 view ids plus the root to slots of a
 * bindings array and passes the cast views to the abstract parent in its field order. It also
 * keeps a dirty flag. The public constructor calls mapBindings to walk the view tree once, and the
 * private constructor casts each slot and keeps the NestedScrollView root. executeBindings writes
 * no view values, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags under the object's lock.
 */
package com.belrelix.dollarfix.df51.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrelix.dollarfix.df51.home.R;

public class LayoutTabHomeBindingImpl extends LayoutTabHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids use slots 1 to 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_car, 1);
        sViewsWithIds.put(R.id.iv_gradient, 2);
        sViewsWithIds.put(R.id.tv_vehicle, 3);
        sViewsWithIds.put(R.id.iv_flash_light, 4);
        sViewsWithIds.put(R.id.iv_add_device, 5);
        sViewsWithIds.put(R.id.ll_connect_status, 6);
        sViewsWithIds.put(R.id.iv_connect_status, 7);
        sViewsWithIds.put(R.id.tv_connect_status, 8);
        sViewsWithIds.put(R.id.tv_home_sn, 9);
        sViewsWithIds.put(R.id.ll_read_codes, 10);
        sViewsWithIds.put(R.id.ll_maintenance, 11);
        sViewsWithIds.put(R.id.ll_data_stream, 12);
        sViewsWithIds.put(R.id.ll_dash_board, 13);
        sViewsWithIds.put(R.id.ll_car_report, 14);
        sViewsWithIds.put(R.id.ll_chart_gpt, 15);
        sViewsWithIds.put(R.id.tv_df_diagnose, 16);
        sViewsWithIds.put(R.id.ll_center, 17);
        sViewsWithIds.put(R.id.rv_center, 18);
        sViewsWithIds.put(R.id.smart_bar, 19);
        sViewsWithIds.put(R.id.rl_smog_test, 20);
        sViewsWithIds.put(R.id.tv_smog_title, 21);
        sViewsWithIds.put(R.id.tv_last_test, 22);
        sViewsWithIds.put(R.id.tv_last_value, 23);
        sViewsWithIds.put(R.id.rl_oil_price, 24);
        sViewsWithIds.put(R.id.tv_oil_price, 25);
        sViewsWithIds.put(R.id.tv_fuel, 26);
        sViewsWithIds.put(R.id.fuel_unit, 27);
        sViewsWithIds.put(R.id.estimate, 28);
        sViewsWithIds.put(R.id.iv_ad, 29);
        sViewsWithIds.put(R.id.rl_voltage, 30);
        sViewsWithIds.put(R.id.tv_voltage, 31);
        sViewsWithIds.put(R.id.voltage_unit, 32);
        sViewsWithIds.put(R.id.rl_vehicle_coverage, 33);
        sViewsWithIds.put(R.id.tv_query_title, 34);
        sViewsWithIds.put(R.id.tv, 35);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LayoutTabHomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: the root in slot 0 plus the 35 ids in sViewsWithIds. mapBindings
        // walks the view tree and puts each view into the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private LayoutTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, estimate
        // receives bindings[28] because R.id.estimate maps to 28, and fuelUnit receives
        // bindings[27]. The 0 is the observable field count, which matches onFieldChange tracking
        // nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.evtavo.baisc.utils.core.SmartScrollBar) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        // Slot 0 holds the root. If that root is not a NestedScrollView, this cast throws.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag, which data binding reads while mapping to recognise the bound
        // root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means bindings are pending, and 0x1L is the only bit used. The
                // field starts as all ones, and this call from the constructor replaces that
                // value. Writing under synchronized(this) keeps it consistent with executeBindings
                // clearing it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag. No expressions are evaluated, so the views keep whatever the
            // layout gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
