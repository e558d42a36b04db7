/*
 * Binds a graph scene's state and event objects to the views of diag_fragment_data_stream_graph.
 * setVariable stores either object and marks the binding dirty. On the next rebind,
 * executeBindings reads four observable values from the state into one visibility and three texts,
 * registering each observable in slots 0 to 3 so that a later change reaches onFieldChange and
 * triggers another rebind. It also installs three click listeners taken from the event. Every view
 * is found through its layout tag, since none is mapped by id.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentDataStreamGraphBinding for diag_fragment_data_stream_graph: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentDataStreamGraphBindingImpl extends DiagFragmentDataStreamGraphBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; every bound view is found by the binding tag the layout
        // gives it.
        sViewsWithIds = null;
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Set through setVariable and null until then; while it is null, executeBindings skips every
     * state binding.
     */
    @Nullable
    private com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneState mState;
    /**
     * Null until set; while it is null, no click listeners are installed.
     */
    @Nullable
    private com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneEvent mEvent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public DiagFragmentDataStreamGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at index 0 and the seven tagged views at indexes 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DiagFragmentDataStreamGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one for each observable that executeBindings watches through observe
        // with ids 0 to 3.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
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
        // The id is matched against the BR ids of the layout variables. A variable set here
        // replaces the old one and schedules a full rebind.
        if (com.evtavo.tt.diagnosebases.BR.state == variableId) {
            this.mState = (com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneState) variable;
            invalidateAll();
            return true;
        }
        if (com.evtavo.tt.diagnosebases.BR.event == variableId) {
            this.mEvent = (com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneEvent) variable;
            invalidateAll();
            return true;
        }
        // false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A state field changed: the binding is dirty, so the next frame rebinds it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true lets the base class request a rebind. Every local field id is handled the
        // same way, since all four share the one flag bit.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the variables are read, so a setVariable call or field
            // change arriving during this pass sets it again and forces another rebind instead of
            // being lost.
            mDirtyFlags = 0;
        }
        com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneState state = mState;
        com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene.DataStreamGraphSceneEvent event = mEvent;
        // With no state, the views keep whatever they showed before; nothing is cleared.
        if (state != null) {
            Object carInfoVisible = observe(0, state.getCarInfoVisible());
            // Only Boolean.TRUE shows the view. False, null, or an observable that is not an
            // ObservableField all give GONE.
            mboundView4.setVisibility(Boolean.TRUE.equals(carInfoVisible) ? View.VISIBLE : View.GONE);
            Object title = observe(1, state.getDataStreamTitle());
            // A null value clears the text; any other value shows its toString, so a number 12.5
            // displays as "12.5".
            mboundView1.setText(title == null ? null : title.toString());
            Object value = observe(2, state.getValue());
            // The value is shown as it is, without toString; null clears the text.
            mboundView2.setText((CharSequence) value);
            Object standardValue = observe(3, state.getStandardValue());
            mboundView3.setText(standardValue == null ? null : standardValue.toString());
        }
        if (event != null) {
            // The listeners are read from the event on each rebind, and a null from a getter
            // leaves that view without a click listener.
            mboundView5.setOnClickListener(event.getMinAndMaxClick());
            mboundView6.setOnClickListener(event.getShowSelectDrawerPopup());
            mboundView7.setOnClickListener(event.getBottomLayoutClick());
        }
    }

    /** Registers an observable of a variable so that its changes rebind, and returns its value. */
    private Object observe(int localFieldId, @Nullable Object observable) {
        // Registering under localFieldId replaces whatever observable the slot held before, so a
        // new state object stops the old one's updates from causing rebinds.
        if (observable instanceof androidx.databinding.Observable) {
            updateRegistration(localFieldId, (androidx.databinding.Observable) observable);
        }
        // Only an ObservableField yields a value. Any other Observable is watched but read as
        // null, and a plain object is neither watched nor read.
        return observable instanceof androidx.databinding.ObservableField ? ((androidx.databinding.ObservableField<?>) observable).get() : null;
    }
}
