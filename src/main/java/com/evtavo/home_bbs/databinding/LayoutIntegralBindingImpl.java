/*
 * Concrete layout_integral binding built in one pass. The static table gives each of fifteen ids a
 * slot from 1 to 15, and the public constructor has mapBindings fill a sixteen-slot array. The
 * private constructor casts slots 1 to 15 into the superclass fields and keeps slot 0, the root
 * LinearLayout, for itself. A rebind is requested at construction, and mDirtyFlags, guarded by the
 * instance lock, tracks it until executeBindings runs.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutIntegralBinding for layout_integral: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutIntegralBindingImpl extends LayoutIntegralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the alphabetical order of the id names and must equal the bindings indexes
        // cast below. For example, R.id.sm_rl is slot 6, so bindings[6] is cast to
        // SmartRefreshLayout and becomes smRl.
        sViewsWithIds.put(R.id.iv1, 1);
        sViewsWithIds.put(R.id.iv_2, 2);
        sViewsWithIds.put(R.id.iv_3, 3);
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.sm_rl, 6);
        sViewsWithIds.put(R.id.tv_integral1, 7);
        sViewsWithIds.put(R.id.tv_integral2, 8);
        sViewsWithIds.put(R.id.tv_integral3, 9);
        sViewsWithIds.put(R.id.tv_mine_tag1, 10);
        sViewsWithIds.put(R.id.tv_mine_tag2, 11);
        sViewsWithIds.put(R.id.tv_mine_tag3, 12);
        sViewsWithIds.put(R.id.tv_name1, 13);
        sViewsWithIds.put(R.id.tv_name2, 14);
        sViewsWithIds.put(R.id.tv_name3, 15);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slot 0 for the root plus the fifteen mapped ids. A smaller value
        // would leave the higher indexes read below out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so hasPendingBindings
        // stays true until that pass clears the flag.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
