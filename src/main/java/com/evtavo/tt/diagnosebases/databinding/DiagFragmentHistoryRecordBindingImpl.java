/*
 * Binds the history-record fragment layout and wires its two click targets. setVariable stores the
 * state, event or data value and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings later clears the flag and attaches the event's click listeners. The view
 * walk fills five slots: the root LinearLayout in slot 0, the base-class RecyclerView and TextView
 * in slots 1 and 2, and two further TextViews in slots 3 and 4 that receive the listeners.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentHistoryRecordBinding for diag_fragment_history_record: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentHistoryRecordBindingImpl extends DiagFragmentHistoryRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two views are found by id; slots 3 and 4 have no entry here, yet the walk still
        // fills them, which is why the array size below is 5.
        sViewsWithIds.put(R.id.rv_dtc, 1);
        sViewsWithIds.put(R.id.tv_no_data, 2);
    }
    /**
     * All bits are set at first, so the binding is pending even before the constructor's
     * invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private com.evtavo.diagnosebase.ui.HistoryRecordFragment.HistoryRecordFragmentState mState;
    @Nullable
    private com.evtavo.diagnosebase.ui.HistoryRecordFragment.HistoryRecordFragmentEvent mEvent;
    @Nullable
    private Object mData;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DiagFragmentHistoryRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiagFragmentHistoryRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 are kept privately because only this class touches them, to attach click
        // listeners.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
        // Each recognised id stores the value and requests a full rebind. For example,
        // setVariable(BR.event, e) makes the next executeBindings attach e's two listeners.
        if (com.evtavo.tt.diagnosebases.BR.state == variableId) {
            // The cast throws ClassCastException if the value has another type; null passes the
            // cast.
            this.mState = (com.evtavo.diagnosebase.ui.HistoryRecordFragment.HistoryRecordFragmentState) variable;
            invalidateAll();
            return true;
        }
        if (com.evtavo.tt.diagnosebases.BR.event == variableId) {
            this.mEvent = (com.evtavo.diagnosebase.ui.HistoryRecordFragment.HistoryRecordFragmentEvent) variable;
            invalidateAll();
            return true;
        }
        if (com.evtavo.tt.diagnosebases.BR.data == variableId) {
            this.mData = (Object) variable;
            invalidateAll();
            return true;
        }
        // false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so no change callback
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that invalidateAll and hasPendingBindings also take, so the
            // flag is read and written consistently across threads.
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so both listener assignments use the same event
        // object.
        com.evtavo.diagnosebase.ui.HistoryRecordFragment.HistoryRecordFragmentEvent event = mEvent;
        // With no event set, the two TextViews keep whatever listeners they had, so setting event
        // back to null does not remove listeners attached earlier.
        if (event != null) {
            // Slot 3 gets the quick-enter handler and slot 4 gets the print handler, both taken
            // from the same event.
            mboundView3.setOnClickListener(event.getQuickEnterClick());
            mboundView4.setOnClickListener(event.getPrintClick());
        }
    }
}
