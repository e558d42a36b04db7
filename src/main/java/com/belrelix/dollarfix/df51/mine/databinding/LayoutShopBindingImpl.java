/*
 * Builds the binding for layout_shop. One mapBindings pass uses the static id table to fill an
 * eight-slot array, and the private constructor casts slots 1 to 7 to their widget types before
 * passing them up. It then tags the root and requests a rebind. Because there are no expressions
 * or variables, each rebind only resets mDirtyFlags.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_shop with no expressions: the views are found once, at construction. */
public class LayoutShopBindingImpl extends LayoutShopBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the argument positions in the private constructor. Seven ids
        // plus root slot 0 make the 8 requested from mapBindings.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 3);
        sViewsWithIds.put(R.id.input_vin, 4);
        sViewsWithIds.put(R.id.iv_input, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.sm_rl, 7);
    }
    private long mDirtyFlags = -1L;

    public LayoutShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requires each id'd view to be of the cast type. For example, if the view with id rv were
        // not a RecyclerView, the cast would throw ClassCastException here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view as its tag so it can be found from the view
        // later.
        setRootTag(root);
        // Sets mDirtyFlags to 1 and asks the library to schedule executeBindings.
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
    /**
     * Clears the flag under the same lock used by invalidateAll and hasPendingBindings.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
