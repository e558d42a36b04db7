/*
 * Creates the layout_account_secitiry binding. mapBindings places the root in slot 0 and the four
 * ids from the static table in slots 1 to 4 of a five-slot array, and the private constructor
 * hands those slots to the superclass in field order. The dirty flag goes from -1 to 1 at
 * construction and to 0 after the only rebind, which does nothing else.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_account_secitiry with no expressions: the views are found once, at construction. */
public class LayoutAccountSecitiryBindingImpl extends LayoutAccountSecitiryBinding {
    /**
     * Each id gets the slot that the constructor later reads; renumbering an entry here means
     * changing the matching bindings index as well.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_account_cancellation, 1);
        sViewsWithIds.put(R.id.ll_block, 2);
        sViewsWithIds.put(R.id.ll_password, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
    }
    private long mDirtyFlags = -1L;

    public LayoutAccountSecitiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutAccountSecitiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.tv_email is in slot 4, so the last argument, bindings[4], becomes
        // tvEmail and must be a TextView for the cast to succeed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // A rebind is scheduled here; it has no views to update.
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
