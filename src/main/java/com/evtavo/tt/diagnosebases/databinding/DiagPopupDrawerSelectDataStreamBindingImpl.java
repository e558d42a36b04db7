/*
 * Binds diag_popup_drawer_select_data_stream. One mapBindings walk finds the root, the two
 * id-mapped views and a TextView with no id that carries a binding expression. setVariable accepts
 * only the event variable and calls invalidateAll, which marks the binding dirty and requests a
 * rebind. executeBindings then copies the event's close click listener onto that id-less TextView.
 * mDirtyFlags, guarded by the instance lock, records whether that pass is still due.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagPopupDrawerSelectDataStreamBinding for diag_popup_drawer_select_data_stream: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagPopupDrawerSelectDataStreamBindingImpl extends DiagPopupDrawerSelectDataStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only drawer_title and rv_data_stream have ids here, so they take slots 1 and 2; slot 3
        // is filled by mapBindings from the binding tag on the id-less TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_title, 1);
        sViewsWithIds.put(R.id.rv_data_stream, 2);
    }
    /**
     * All bits set before construction; invalidateAll leaves 0x1, and each executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private com.evtavo.diagnosebase.ui.popup.SelectDataStreamDrawerPopup.SelectDataStreamDrawerPopupEvent mEvent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DiagPopupDrawerSelectDataStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, drawer_title at 1, rv_data_stream at 2, and the tagged TextView at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiagPopupDrawerSelectDataStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is the TextView with no id that receives the close listener; it is kept here
        // because the parent has no field for it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Removes its binding tag once found, as is done for the root.
        this.mboundView3.setTag(null);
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
        if (com.evtavo.tt.diagnosebases.BR.event == variableId) {
            // Unchecked cast: a value of another type under BR.event throws ClassCastException;
            // other ids return false and leave the binding unchanged.
            this.mEvent = (com.evtavo.diagnosebase.ui.popup.SelectDataStreamDrawerPopup.SelectDataStreamDrawerPopupEvent) variable;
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
            // Reset before mEvent is read, so a setVariable that lands during this pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        com.evtavo.diagnosebase.ui.popup.SelectDataStreamDrawerPopup.SelectDataStreamDrawerPopupEvent event = mEvent;
        // A null event sets no listener and leaves any earlier listener on the TextView.
        if (event != null) {
            mboundView3.setOnClickListener(event.getCloseClick());
        }
    }
}
