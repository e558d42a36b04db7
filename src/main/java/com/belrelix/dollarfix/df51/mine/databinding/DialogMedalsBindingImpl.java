/*
 * Finds the nine views of dialog_medals by id at construction, passes them to the typed holders
 * and tags the root. The layout has no expressions, so the dirty flag only records whether a
 * rebind is pending, and a rebind sets nothing on the views.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of dialog_medals with no expressions: the views are found once, at construction. */
public class DialogMedalsBindingImpl extends DialogMedalsBinding {
    /**
     * The ids are numbered 1 to 9 in the same order as the constructor's parameters, because slot
     * 0 of the bindings array is the root. For example, horizontal_progress takes slot 2 and is
     * cast to ProgressBar as the second view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.give_award_next, 1);
        sViewsWithIds.put(R.id.horizontal_progress, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_dialog_icon, 4);
        sViewsWithIds.put(R.id.ll_award, 5);
        sViewsWithIds.put(R.id.tv_medals_info, 6);
        sViewsWithIds.put(R.id.tv_medals_name, 7);
        sViewsWithIds.put(R.id.tv_progress, 8);
        sViewsWithIds.put(R.id.tv_remake, 9);
    }
    /**
     * Begins with all bits set. invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogMedalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 is the root plus the nine mapped views. Adding a view to the map means
        // raising this count and adding a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Each bindings slot is cast to the widget type its id maps to. If the layout's view type and
     * this cast differ, construction fails with a ClassCastException.
     */
    private DialogMedalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag is read and
        // written consistently across threads.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    /**
     * Only clears the dirty flag, because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    /**
     * No observable fields are watched, because the local field count is 0. This method therefore
     * never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
