/*
 * Builds the binding for layout_set_pwd. A static id-to-slot table drives one mapBindings pass
 * over the inflated tree, and slots 1 to 6 are cast and passed up in the same order the base
 * constructor declares. The binding then tags the root and flags itself for a rebind. That rebind
 * has no expressions to evaluate and just zeroes the flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_set_pwd with no expressions: the views are found once, at construction. */
public class LayoutSetPwdBindingImpl extends LayoutSetPwdBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids take slots 1 to 6. Adding the root's slot 0 gives the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.et_input_pwd, 1);
        sViewsWithIds.put(R.id.et_input_pwd_again, 2);
        sViewsWithIds.put(R.id.iv_see1, 3);
        sViewsWithIds.put(R.id.iv_see2, 4);
        sViewsWithIds.put(R.id.tv_current_email, 5);
        sViewsWithIds.put(R.id.create_confirm_next, 6);
    }
    /**
     * -1 sets all bits before construction finishes. invalidateAll in the constructor then narrows
     * it to 1, and either value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public LayoutSetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutSetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Saves this binding as the root's tag, which lets it be retrieved from that view.
        setRootTag(root);
        // Leaves one pending rebind scheduled. hasPendingBindings stays true until executeBindings
        // runs.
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
     * Has nothing to bind, so the only effect is clearing the pending state.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
