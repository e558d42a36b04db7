/*
 * Concrete binding for layout_tab_mine that collects the layout's views into a 41-slot array and
 * hands them to the parent class's constructor. It has no variables, expressions or observables to
 * update. The public constructor runs mapBindings with sViewsWithIds, and the private one casts
 * each slot to its expected view type, keeps the root LinearLayout, tags the root and requests a
 * first rebind. After that the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it under the same lock, and executeBindings clears it.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public class LayoutTabMineBindingImpl extends LayoutTabMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 40 give each id a fixed place in the bindings array. Slot 0 belongs to
        // the root, which is why 41 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_background, 1);
        sViewsWithIds.put(R.id.iv_bg_color, 2);
        sViewsWithIds.put(R.id.ll_user_info, 3);
        sViewsWithIds.put(R.id.iv_toolbar_share, 4);
        sViewsWithIds.put(R.id.iv_user_icon, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.tv_bio, 8);
        sViewsWithIds.put(R.id.tv_nick_name, 9);
        sViewsWithIds.put(R.id.ll_auth, 10);
        sViewsWithIds.put(R.id.rl_car_owner, 11);
        sViewsWithIds.put(R.id.tv_auth_car, 12);
        sViewsWithIds.put(R.id.iv_auth_car, 13);
        sViewsWithIds.put(R.id.rl_influencer, 14);
        sViewsWithIds.put(R.id.tv_influencer, 15);
        sViewsWithIds.put(R.id.iv_auth_influencer, 16);
        sViewsWithIds.put(R.id.rl_technician, 17);
        sViewsWithIds.put(R.id.tv_auth_technician, 18);
        sViewsWithIds.put(R.id.iv_auth_technician, 19);
        sViewsWithIds.put(R.id.mine_data_list, 20);
        sViewsWithIds.put(R.id.ll_common_function, 21);
        sViewsWithIds.put(R.id.rl_my_device, 22);
        sViewsWithIds.put(R.id.rl_my_vehicle, 23);
        sViewsWithIds.put(R.id.ll_store, 24);
        sViewsWithIds.put(R.id.ll_report, 25);
        sViewsWithIds.put(R.id.ll_center, 26);
        sViewsWithIds.put(R.id.rv_center, 27);
        sViewsWithIds.put(R.id.smart_bar, 28);
        sViewsWithIds.put(R.id.rl_my_points, 29);
        sViewsWithIds.put(R.id.tv_points_title, 30);
        sViewsWithIds.put(R.id.tv_points, 31);
        sViewsWithIds.put(R.id.rl_medals, 32);
        sViewsWithIds.put(R.id.tv_medal_title, 33);
        sViewsWithIds.put(R.id.tv_medals, 34);
        sViewsWithIds.put(R.id.tv_all_medals, 35);
        sViewsWithIds.put(R.id.iv_activate, 36);
        sViewsWithIds.put(R.id.tv_member_title, 37);
        sViewsWithIds.put(R.id.iv_invitation, 38);
        sViewsWithIds.put(R.id.rvMine, 39);
        // This id comes from a different module's R class, so it must exist in that module's
        // resources for this class to compile.
        sViewsWithIds.put(com.evtavo.baseres.R.id.scroll_view, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the slot of each view whose id
        // appears in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private LayoutTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Slot 36
        // (iv_activate) comes first, and slot 40 (scroll_view) is the twenty-sixth view passed.
        // Each cast must match the type of the view that carries that id in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[40]
            , (com.evtavo.baisc.utils.core.SmartScrollBar) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag once mapBindings has read it; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used. requestRebind then schedules executeBindings instead
                // of running it inline.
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
        // No variables are declared, so any id is reported as set and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
