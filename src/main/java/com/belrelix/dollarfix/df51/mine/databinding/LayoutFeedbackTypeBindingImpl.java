/*
 * Builds the feedback-type binding from an already inflated root. The public constructor has
 * mapBindings walk the view tree once and collect the views by id into an array, and the private
 * constructor casts each slot into a base-class field. The flag methods then run the rebind cycle
 * with nothing to bind. A rebind only clears mDirtyFlags, so after the first pass
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_feedback_type with no expressions: the views are found once, at construction. */
public class LayoutFeedbackTypeBindingImpl extends LayoutFeedbackTypeBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the ids take slots 1 to 7 and the array needs 8 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rb_1, 1);
        sViewsWithIds.put(R.id.rb_2, 2);
        sViewsWithIds.put(R.id.rb_3, 3);
        sViewsWithIds.put(R.id.rl_type1, 4);
        sViewsWithIds.put(R.id.rl_type2, 5);
        sViewsWithIds.put(R.id.rl_type3, 6);
        sViewsWithIds.put(R.id.tv_feedback, 7);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     * invalidateAll then narrows the flags to bit 0, and executeBindings clears them to 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutFeedbackTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Each slot index here must match sViewsWithIds. A view of another type under one of these ids
     * makes its cast throw ClassCastException before any field is set.
     */
    private LayoutFeedbackTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag just before this drops the marker left there by inflation.
        // setRootTag then attaches this binding to the root, so the binding can be found again
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock, the same lock hasPendingBindings and
        // executeBindings take. requestRebind is called after the lock is released.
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
