/*
 * Binds layout_about_scene, a layout without expressions. The static table assigns slots 1 to 9 to
 * the nine child ids, mapBindings puts the matching views into a ten-slot array with the root in
 * slot 0, and the private constructor casts each slot into the superclass field at the same
 * position. After that, the class only keeps the dirty flag for rebinds that have no work to do.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_about_scene with no expressions: the views are found once, at construction. */
public class LayoutAboutSceneBindingImpl extends LayoutAboutSceneBinding {
    /**
     * Slot numbers here must line up with the bindings indexes that the private constructor reads;
     * the whole table is built once per class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slots run from 1 upward because mapBindings reserves slot 0 for the root.
        sViewsWithIds.put(R.id.iv_app_icon, 1);
        sViewsWithIds.put(R.id.ll_community, 2);
        sViewsWithIds.put(R.id.ll_dislike, 3);
        sViewsWithIds.put(R.id.ll_like, 4);
        sViewsWithIds.put(R.id.ll_privacy_agreement, 5);
        sViewsWithIds.put(R.id.ll_service_agreement, 6);
        sViewsWithIds.put(R.id.ll_user_agreement, 7);
        sViewsWithIds.put(R.id.tv_app_name, 8);
        sViewsWithIds.put(R.id.tv_app_version_name, 9);
    }
    private long mDirtyFlags = -1L;

    public LayoutAboutSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus nine views; a new id mapped to slot 10 would need this
        // count raised to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutAboutSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.ll_like is put in slot 4, and the fourth view argument, bindings[4],
        // becomes llLike; a cast that does not match the actual view class throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Setting the dirty flag to 1 and requesting a rebind leaves hasPendingBindings true until
        // executeBindings runs.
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
     * The method returns true for every id but keeps no value, since there is nothing to bind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
