/*
 * Creates the scene_forget_psw binding from an inflated root. The public constructor walks the
 * view tree once into a twelve-slot array keyed by sViewsWithIds. The private constructor casts
 * slots 1 to 11 into the superclass fields, then tags the root and requests a first rebind.
 * Because the layout has no expressions, later rebinds only reset mDirtyFlags.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_forget_psw with no expressions: the views are found once, at construction. */
public class SceneForgetPswBindingImpl extends SceneForgetPswBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_get_code, 1);
        sViewsWithIds.put(R.id.btn_resend, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.et_psw, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_clean, 6);
        sViewsWithIds.put(R.id.iv_email, 7);
        sViewsWithIds.put(R.id.ll_email, 8);
        // For example, psw_yzm_et goes to slot 9, and bindings[9] is cast to MNPasswordEditText to
        // become pswYzmEt; changing one side without the other breaks the cast or swaps fields.
        sViewsWithIds.put(R.id.psw_yzm_et, 9);
        sViewsWithIds.put(R.id.tv_login_title, 10);
        sViewsWithIds.put(R.id.tv_register_tips, 11);
    }
    private long mDirtyFlags = -1L;

    public SceneForgetPswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus eleven mapped ids; the size must exceed the highest slot number,
        // here 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SceneForgetPswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.evtavo.baisc.widget.MNPasswordEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after the fields and root tag are in place, so the scheduled rebind sees a
        // fully built binding.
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
