/*
 * Concrete binding for layout_df51_main. At construction, mapBindings walks the inflated tree once
 * and collects every view whose id is listed in sViewsWithIds into an array. Those views then go
 * to the parent constructor in its parameter order. The class stores no variables and observes no
 * fields, since it passes a local field count of 0. As a result, the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings has nothing to do but clear the flag.
 */
package com.belrelix.dollarfix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.R;

public class LayoutDf51MainBindingImpl extends LayoutDf51MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 35, and slot 0
        // holds the root view, read below as mboundView0; this is why mapBindings is asked for 36
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.rl_tab_home, 4);
        sViewsWithIds.put(R.id.iv_home, 5);
        sViewsWithIds.put(R.id.tv_home, 6);
        sViewsWithIds.put(R.id.rl_tab_diag_home, 7);
        sViewsWithIds.put(R.id.iv_diag_home, 8);
        sViewsWithIds.put(R.id.tv_diag_home, 9);
        sViewsWithIds.put(R.id.rl_publish, 10);
        sViewsWithIds.put(R.id.rl_tab_customer, 11);
        sViewsWithIds.put(R.id.ll, 12);
        sViewsWithIds.put(R.id.iv_customer, 13);
        sViewsWithIds.put(R.id.tv_customer, 14);
        sViewsWithIds.put(R.id.ic_warm, 15);
        sViewsWithIds.put(R.id.rl_tab_mine, 16);
        sViewsWithIds.put(R.id.iv_mine, 17);
        sViewsWithIds.put(R.id.tv_mine, 18);
        sViewsWithIds.put(R.id.rl_bootstrap1, 19);
        sViewsWithIds.put(R.id.iv_bootstrap, 20);
        sViewsWithIds.put(R.id.tv_text, 21);
        sViewsWithIds.put(R.id.iv_got_it1, 22);
        sViewsWithIds.put(R.id.rl_bootstrap2, 23);
        sViewsWithIds.put(R.id.iv_like2, 24);
        sViewsWithIds.put(R.id.tv_text2, 25);
        sViewsWithIds.put(R.id.tv_text2_1, 26);
        sViewsWithIds.put(R.id.iv_got_it2, 27);
        sViewsWithIds.put(R.id.rl_bootstrap3, 28);
        sViewsWithIds.put(R.id.tv_text3, 29);
        sViewsWithIds.put(R.id.tv_text3_1, 30);
        sViewsWithIds.put(R.id.iv_got_it3, 31);
        sViewsWithIds.put(R.id.rl_bootstrap4, 32);
        sViewsWithIds.put(R.id.tv_text4_1, 33);
        sViewsWithIds.put(R.id.iv_bootstrap4, 34);
        sViewsWithIds.put(R.id.iv_got_it4, 35);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutDf51MainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so the super call can
        // read from it. The size 36 must stay greater than every slot listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private LayoutDf51MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot that sViewsWithIds gave that view; for example, icWarm is
        // bindings[15] because R.id.ic_warm maps to 15. The order must match the parameters of
        // LayoutDf51MainBinding's constructor, and the leading 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[2]
            , (com.evtavo.baisc.widget.NoScrollViewPager) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that the layout carries on its root view; setRootTag then stores this
        // binding on the root so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all 64 bits set; this call narrows it to 0x1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the class has no variables or observed fields that
                // would need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because with a local field count of 0 nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only marks the binding clean; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
