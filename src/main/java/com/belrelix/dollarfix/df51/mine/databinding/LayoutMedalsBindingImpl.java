/*
 * Builds the medals binding from an inflated root. One mapBindings pass collects five views by id,
 * and the private constructor then casts each slot into its base-class field. After that, the root
 * is tagged and a first rebind is scheduled, which only clears the dirty flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_medals with no expressions: the views are found once, at construction. */
public class LayoutMedalsBindingImpl extends LayoutMedalsBinding {
    /**
     * Slots follow this map, not the field order: rv_medals takes slot 2 and iv_icon takes slot 3.
     * With slot 0 reserved for the root, 5 ids need an array of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 1);
        sViewsWithIds.put(R.id.rv_medals, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_current_score, 4);
        sViewsWithIds.put(R.id.tv_medals_name, 5);
    }
    private long mDirtyFlags = -1L;

    public LayoutMedalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutMedalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivIcon is the second argument but comes from bindings[3], and rvMedals, the third, comes
        // from bindings[2]. Swapping these indexes would throw ClassCastException at construction,
        // because an ImageView cannot be cast to RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take. requestRebind runs only after the lock is released.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    /**
     * Every variable id is accepted and reported as set, and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
