/*
 * Finds the four views of layout_choose_brithday in one pass over the inflated tree and casts them
 * into the base fields. It then tags the root with this binding and marks it dirty. The rebind
 * that follows does no view work and only clears mDirtyFlags, which every method touches under the
 * binding's lock.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_choose_brithday with no expressions: the views are found once, at construction. */
public class LayoutChooseBrithdayBindingImpl extends LayoutChooseBrithdayBinding {
    /**
     * The ids fill slots 1 to 4, and slot 0 is the root. That is why the public constructor asks
     * mapBindings for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.et_brithday, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_email, 4);
    }
    /**
     * Starts as all ones so that hasPendingBindings is true before any rebind. invalidateAll then
     * narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public LayoutChooseBrithdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutChooseBrithdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after the root tag is set. The first
        // executeBindings then clears the flag.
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
     * Clears the flags and nothing else. No data feeds these views.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    /**
     * Returns false for every field, so no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
