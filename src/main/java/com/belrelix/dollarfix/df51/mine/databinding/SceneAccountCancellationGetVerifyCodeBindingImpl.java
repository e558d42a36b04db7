/*
 * Builds the binding for scene_account_cancellation_get_verify_code. The static table assigns five
 * view ids to slots 1 to 5, mapBindings fills a six-entry array in one walk, and the constructor
 * casts each slot in order, including the MNPasswordEditText at slot 2. It then tags the root and
 * requests a rebind. With no expressions, executeBindings only resets the flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_account_cancellation_get_verify_code with no expressions: the views are found once, at construction. */
public class SceneAccountCancellationGetVerifyCodeBindingImpl extends SceneAccountCancellationGetVerifyCodeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the argument order of the private constructor. Five ids plus
        // root slot 0 give the 6 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.psw_yzm_et, 2);
        sViewsWithIds.put(R.id.email_t, 3);
        sViewsWithIds.put(R.id.get_code_t, 4);
        sViewsWithIds.put(R.id.cannot_receive_code_t, 5);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets 1. Any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public SceneAccountCancellationGetVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id'd view must match the cast type. For example, if psw_yzm_et were not an
        // MNPasswordEditText, ClassCastException would be thrown here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SceneAccountCancellationGetVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.evtavo.baisc.widget.MNPasswordEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Sets this binding as the root view's tag so it can be retrieved from that view.
        setRootTag(root);
        // Leaves a rebind scheduled. Until executeBindings runs, hasPendingBindings returns true.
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
     * Clears the dirty state under the same lock that invalidateAll takes.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
