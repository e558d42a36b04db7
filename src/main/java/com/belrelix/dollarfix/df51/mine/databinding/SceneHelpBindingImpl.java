/*
 * Builds the scene_help binding. The public constructor collects the root and four id-mapped views
 * into a five-slot array, and the private one casts slots 1 to 4 into llSearch, rvDevice, rvFaq
 * and tvFeedback. No expressions exist, so mDirtyFlags only marks whether a rebind is due.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_help with no expressions: the views are found once, at construction. */
public class SceneHelpBindingImpl extends SceneHelpBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.rv_device, 2);
        sViewsWithIds.put(R.id.rv_faq, 3);
        sViewsWithIds.put(R.id.tv_feedback, 4);
    }
    private long mDirtyFlags = -1L;

    public SceneHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root and 1 to 4 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SceneHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]);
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
    /**
     * Accepts every variable id and keeps nothing, so setting a variable on this binding has no
     * effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    /**
     * No observable field is ever registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
