/*
 * Creates the shop_hot_list_item binding from an inflated root. One tree walk fills a ten-slot
 * array keyed by sViewsWithIds. The private constructor casts slots 1 to 9 into the superclass
 * fields, then tags the root and requests the first rebind. No expressions are bound, so rebinding
 * only resets mDirtyFlags.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of shop_hot_list_item with no expressions: the views are found once, at construction. */
public class ShopHotListItemBindingImpl extends ShopHotListItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.ll_hot_list_more, 2);
        sViewsWithIds.put(R.id.ll_hot_list_one, 3);
        sViewsWithIds.put(R.id.ll_hot_list_three, 4);
        // Each slot here must equal the bindings index cast for that field: ll_hot_list_tow in
        // slot 5 is cast to LinearLayout and becomes llHotListTow.
        sViewsWithIds.put(R.id.ll_hot_list_tow, 5);
        sViewsWithIds.put(R.id.ll_rev_up, 6);
        sViewsWithIds.put(R.id.tv_hot_list_one, 7);
        sViewsWithIds.put(R.id.tv_hot_list_three, 8);
        sViewsWithIds.put(R.id.tv_hot_list_tow, 9);
    }
    private long mDirtyFlags = -1L;

    public ShopHotListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus nine mapped ids, one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ShopHotListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
     * Only clears the flags; there are no expressions for it to evaluate, so the views keep
     * whatever state callers give them.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
