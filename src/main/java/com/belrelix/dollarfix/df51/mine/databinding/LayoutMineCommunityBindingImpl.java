/*
 * Wraps an inflated community-layout root. The public constructor has mapBindings collect six
 * views by id in one tree walk, and the private constructor casts slots 1 to 6 into the base
 * fields in order. The root is then tagged with this binding and a first rebind is scheduled. That
 * rebind has nothing to update and only clears mDirtyFlags.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_community with no expressions: the views are found once, at construction. */
public class LayoutMineCommunityBindingImpl extends LayoutMineCommunityBinding {
    /**
     * Slot numbers here follow field order, from 1 for et_search_info through 6 for
     * tv_recommended. Counting the root at slot 0, that makes 7 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search_info, 1);
        sViewsWithIds.put(R.id.rl_refresh, 2);
        sViewsWithIds.put(R.id.rv_community, 3);
        sViewsWithIds.put(R.id.rv_recommended, 4);
        sViewsWithIds.put(R.id.sl_layout_community, 5);
        sViewsWithIds.put(R.id.tv_recommended, 6);
    }
    /**
     * All bits start set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutMineCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * All casts run before any field is assigned. A view of another type under one of these ids
     * throws ClassCastException here.
     */
    private LayoutMineCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.drake.statelayout.StateLayout) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Called from the constructor and by anyone forcing a refresh; it marks bit 0 dirty and
        // asks the base class to schedule executeBindings.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    /**
     * With a local field count of 0 no observer is registered, so returning false means no change
     * ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
