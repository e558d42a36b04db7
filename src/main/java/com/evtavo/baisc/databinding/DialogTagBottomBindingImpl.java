/*
 * Collects the four views with ids in dialog_tag_bottom once, at construction, and passes them to
 * the parent's fields. With no expressions, rebind passes only clear the dirty flag.
 */
package com.evtavo.baisc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavo.baisc.R;

/** Binding of dialog_tag_bottom with no expressions: the views are found once, at construction. */
public class DialogTagBottomBindingImpl extends DialogTagBottomBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot of the bindings array; slot 0 holds the root, so the ids take
        // slots 1 to 4.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.create_tag, 2);
        sViewsWithIds.put(R.id.layout_tag, 3);
        sViewsWithIds.put(R.id.tv1, 4);
    }
    private long mDirtyFlags = -1L;

    public DialogTagBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, for the root plus four ids; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogTagBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are cast and passed in the parent's parameter order: close, createTag,
        // layoutTag, tv1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.evtavo.baisc.widget.FastFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its inflation tag was cleared.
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
