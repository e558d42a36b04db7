/*
 * Finds the twelve views of layout_feedback_home_scene in one pass over the inflated tree and
 * casts each slot into its base field. It then makes this binding the root's tag and marks it
 * dirty. The rebind that follows only clears mDirtyFlags, because no expression or variable feeds
 * any view. That flag is the only mutable state, and it is guarded by the binding's lock.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_feedback_home_scene with no expressions: the views are found once, at construction. */
public class LayoutFeedbackHomeSceneBindingImpl extends LayoutFeedbackHomeSceneBinding {
    /**
     * Twelve ids map to slots 1 to 12 and slot 0 is the root, so mapBindings fills a 13-slot
     * array. Each slot must stay unique or a view would be left out of its field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_brand, 1);
        sViewsWithIds.put(R.id.et_contact, 2);
        sViewsWithIds.put(R.id.et_problem, 3);
        sViewsWithIds.put(R.id.et_vhicle_model, 4);
        sViewsWithIds.put(R.id.ll_detiles, 5);
        sViewsWithIds.put(R.id.ll_following_conditions, 6);
        sViewsWithIds.put(R.id.ll_input_info, 7);
        sViewsWithIds.put(R.id.rb_upload, 8);
        sViewsWithIds.put(R.id.rv_imgs, 9);
        sViewsWithIds.put(R.id.tv_check, 10);
        sViewsWithIds.put(R.id.tv_no_yet, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
    }
    /**
     * All bits start set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutFeedbackHomeSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root slot plus the twelve ids. The private constructor unpacks the
        // returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 4 are all cast to EditText, and slots 10 to 12 are all cast to TextView. A wrong
     * slot number within either group runs without error but binds the wrong view.
     */
    private LayoutFeedbackHomeSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared and stores this binding there, so a lookup from the
        // root view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Called after the dirty bit is written, so the rebind it schedules sees pending work.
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
