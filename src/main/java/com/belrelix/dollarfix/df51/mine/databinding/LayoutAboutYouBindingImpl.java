/*
 * Builds the layout_about_you binding. The static table puts et_about_you in slot 1 and
 * create_about_ok in slot 2, mapBindings fills a three-slot array from the inflated tree, and the
 * private constructor casts those slots into the superclass fields. Rebinding only toggles the
 * dirty flag, because there are no expressions.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_about_you with no expressions: the views are found once, at construction. */
public class LayoutAboutYouBindingImpl extends LayoutAboutYouBinding {
    /**
     * This two-entry table drives the whole lookup; an id that is missing here is never found,
     * however the layout is written.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_about_you, 1);
        sViewsWithIds.put(R.id.create_about_ok, 2);
    }
    private long mDirtyFlags = -1L;

    public LayoutAboutYouBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers the root in slot 0 and the two mapped views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutAboutYouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must really be an EditText and slot 2 a TextView, or the casts fail when the
        // binding is created.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The constructor ends by queueing the first rebind, which only clears the flag set here.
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
