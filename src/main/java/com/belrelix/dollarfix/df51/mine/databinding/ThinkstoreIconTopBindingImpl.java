/*
 * Looks up the top row's five entries once by id, hands them to the parent's fields, then tags the
 * root with this binding. The dirty state is one bit: invalidateAll sets it and requests a rebind.
 * executeBindings has no expressions, so it clears the bit and hasPendingBindings goes back to
 * false.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of thinkstore_icon_top with no expressions: the views are found once, at construction. */
public class ThinkstoreIconTopBindingImpl extends ThinkstoreIconTopBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 follow the order of the parent constructor's parameters, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.ll_device_list, 1);
        sViewsWithIds.put(R.id.ll_fca, 2);
        sViewsWithIds.put(R.id.ll_point, 3);
        sViewsWithIds.put(R.id.ll_reset_list, 4);
        sViewsWithIds.put(R.id.ll_software_list, 5);
    }
    /**
     * Starts at -1, with every bit dirty, but the constructor's invalidateAll overwrites it with
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ThinkstoreIconTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root and five entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ThinkstoreIconTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]);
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
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
