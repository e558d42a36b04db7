/*
 * Creates the binding for oem_add_on_detail_scene. A static id table maps six views to slots 1 to
 * 6, mapBindings fills a seven-entry array in one walk of the tree, and the constructor casts each
 * slot in order into the base fields. Afterwards it tags the root and requests a rebind. The
 * rebind has no expressions, so it only clears the dirty flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of oem_add_on_detail_scene with no expressions: the views are found once, at construction. */
public class OemAddOnDetailSceneBindingImpl extends OemAddOnDetailSceneBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the base constructor's argument order. Six ids plus root slot 0 give
        // the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.btn_get, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.iv_download_state, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_soft_version_size, 6);
    }
    /**
     * Initially -1. invalidateAll in the constructor sets it to 1, and executeBindings later sets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public OemAddOnDetailSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requires each mapped view to have the cast type below. For example, a non-ProgressBar
        // view under progress_bar would throw ClassCastException during construction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OemAddOnDetailSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Makes the root view carry this binding as its tag so it can be recovered from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings with the library.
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
     * Only zeroes the flag, since the layout has no bound expressions.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
