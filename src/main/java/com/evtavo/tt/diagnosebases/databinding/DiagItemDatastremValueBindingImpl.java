/*
 * Binds diag_item_datastrem_value, whose only bound view is the root LinearLayout found by one
 * mapBindings walk. setVariable stores an event and a data object, and each call runs
 * invalidateAll. invalidateAll marks the binding dirty and requests a rebind, so the change shows
 * up on the next executeBindings pass rather than at once. That pass copies the event's
 * show-graph-or-select click listener onto the root. mDirtyFlags, read and written under the
 * instance lock, is what hasPendingBindings reports.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagItemDatastremValueBinding for diag_item_datastrem_value: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagItemDatastremValueBindingImpl extends DiagItemDatastremValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll; afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private com.evtavo.diagnosebase.ui.datastream.adapter.DataStreamAdapter.DataStreamAdapterEvent mEvent;
    @Nullable
    private Object mData;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagItemDatastremValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1 holds just the root at index 0, because sViewsWithIds is null and no
        // other view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DiagItemDatastremValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root; setRootTag then links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast is unchecked, so a value of another type under BR.event throws
        // ClassCastException. Ids other than event and data return false.
        if (com.evtavo.tt.diagnosebases.BR.event == variableId) {
            this.mEvent = (com.evtavo.diagnosebase.ui.datastream.adapter.DataStreamAdapter.DataStreamAdapterEvent) variable;
            invalidateAll();
            return true;
        }
        if (com.evtavo.tt.diagnosebases.BR.data == variableId) {
            this.mData = (Object) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before reading mEvent, so a setVariable arriving mid-pass marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        com.evtavo.diagnosebase.ui.datastream.adapter.DataStreamAdapter.DataStreamAdapterEvent event = mEvent;
        // With a null event no listener is set, and any listener the root already has stays in
        // place.
        if (event != null) {
            mboundView0.setOnClickListener(event.getShowGraphOrSelectClick());
        }
    }
}
