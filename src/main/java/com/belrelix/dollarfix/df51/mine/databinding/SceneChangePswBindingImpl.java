/*
 * Builds the scene_change_psw binding from an already inflated root. The public constructor runs a
 * single tree walk into a ten-slot array, and the private one casts each slot into the matching
 * superclass field. With no binding expressions, mDirtyFlags only tracks whether a rebind is
 * pending, and executeBindings just clears it.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_change_psw with no expressions: the views are found once, at construction. */
public class SceneChangePswBindingImpl extends SceneChangePswBinding {
    /**
     * Maps each view id to an array slot. Slot 0 belongs to the root, so the ids take 1 to 9, and
     * each number must equal the bindings index cast for that field below: et_old_psw in slot 1
     * becomes etOldPsw.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_old_psw, 1);
        sViewsWithIds.put(R.id.et_psw1, 2);
        sViewsWithIds.put(R.id.et_psw2, 3);
        sViewsWithIds.put(R.id.iv_see, 4);
        sViewsWithIds.put(R.id.iv_see0, 5);
        sViewsWithIds.put(R.id.iv_see2, 6);
        sViewsWithIds.put(R.id.ll_old_psw, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.tv_submit, 9);
    }
    private long mDirtyFlags = -1L;

    public SceneChangePswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root slot plus nine mapped ids; it must be at least the largest slot in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SceneChangePswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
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
