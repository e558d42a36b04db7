/*
 * Turns an inflated follow-layout root into its binding. One mapBindings walk collects seven views
 * by id into an array, and the private constructor casts slots 1 to 7 into the base fields in
 * order. The root is then tagged and a first rebind is scheduled. The rebind updates no view and
 * only clears mDirtyFlags, so hasPendingBindings turns false after it.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_follow with no expressions: the views are found once, at construction. */
public class LayoutMineFollowBindingImpl extends LayoutMineFollowBinding {
    /**
     * Seven ids take slots 1 to 7 in field order, and slot 0 holds the root, so the array size is
     * 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search_info, 1);
        sViewsWithIds.put(R.id.rl_refresh, 2);
        sViewsWithIds.put(R.id.rv_following, 3);
        sViewsWithIds.put(R.id.rv_following1, 4);
        sViewsWithIds.put(R.id.sl_layout, 5);
        sViewsWithIds.put(R.id.sl_layout_following, 6);
        sViewsWithIds.put(R.id.tv_recommended_text, 7);
    }
    private long mDirtyFlags = -1L;

    public LayoutMineFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutMineFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] and [4] are both RecyclerViews, and [5] and [6] are both StateLayouts. An
        // index swap within either pair still casts without error, so only this map ties each
        // field to the right view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.drake.statelayout.StateLayout) bindings[5]
            , (com.drake.statelayout.StateLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock shared with hasPendingBindings and executeBindings,
        // and requestRebind runs after the lock is released.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    /**
     * No observable field is registered here, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
