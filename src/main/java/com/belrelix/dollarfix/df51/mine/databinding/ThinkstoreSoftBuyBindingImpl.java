/*
 * Finds the purchase block's seventeen id views once, casts each to its parent field's type and
 * passes them up, then tags the root with this binding. Its dirty state is one bit, set by
 * invalidateAll during construction and cleared by the expressionless executeBindings.
 * hasPendingBindings is therefore true between a rebind request and the rebind that follows.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of thinkstore_soft_buy with no expressions: the views are found once, at construction. */
public class ThinkstoreSoftBuyBindingImpl extends ThinkstoreSoftBuyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 17 in the same order as the parent constructor's parameters, and
        // slot 0 is the root. For example, tv_price_one is slot 11, so bindings[11] becomes
        // tvPriceOne.
        sViewsWithIds.put(R.id.iv_soft_four, 1);
        sViewsWithIds.put(R.id.iv_soft_one, 2);
        sViewsWithIds.put(R.id.iv_soft_three, 3);
        sViewsWithIds.put(R.id.iv_soft_two, 4);
        sViewsWithIds.put(R.id.ll_more, 5);
        sViewsWithIds.put(R.id.ll_soft_four, 6);
        sViewsWithIds.put(R.id.ll_soft_one, 7);
        sViewsWithIds.put(R.id.ll_soft_three, 8);
        sViewsWithIds.put(R.id.ll_soft_two, 9);
        sViewsWithIds.put(R.id.tv_price_four, 10);
        sViewsWithIds.put(R.id.tv_price_one, 11);
        sViewsWithIds.put(R.id.tv_price_three, 12);
        sViewsWithIds.put(R.id.tv_price_two, 13);
        sViewsWithIds.put(R.id.tv_soft_four, 14);
        sViewsWithIds.put(R.id.tv_soft_one, 15);
        sViewsWithIds.put(R.id.tv_soft_three, 16);
        sViewsWithIds.put(R.id.tv_soft_two, 17);
    }
    private long mDirtyFlags = -1L;

    public ThinkstoreSoftBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 18 slots, the root plus seventeen id views, so the count covers the highest
        // slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ThinkstoreSoftBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order: slots 1 to 4 are ImageView, 5 to 9 are LinearLayout and 10 to
        // 17 are TextView, matching the id table's groups.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, which lets the binding be found again from the
        // root view.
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
    /**
     * Reports any id as set and keeps nothing, as there is no field for a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
