/*
 * Finds the five views of activity_fca by id, hands them to the typed holders and tags the root
 * with this binding. It then tracks a single dirty bit, so it can report pending work, although a
 * rebind writes nothing to the views.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of activity_fca with no expressions: the views are found once, at construction. */
public class ActivityFcaBindingImpl extends ActivityFcaBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 5, and the constructor reads them back in that same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bt_get_time, 1);
        sViewsWithIds.put(R.id.tv_buy_now, 2);
        sViewsWithIds.put(R.id.tv_sn, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the single bit 0x1,
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityFcaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityFcaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings answers true until
        // the first executeBindings runs.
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
