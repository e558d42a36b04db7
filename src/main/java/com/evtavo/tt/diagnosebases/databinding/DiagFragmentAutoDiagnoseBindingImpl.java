/*
 * Implements the auto-diagnose binding and accepts two variables, a state object and an event
 * object, which it wires into four of the views. The constructor maps the view tree into a 25-slot
 * array, hands slots 1 to 24 to the parent fields and marks the binding dirty. setVariable and
 * observed field changes raise the dirty flag and ask for a rebind. executeBindings then installs
 * click listeners from the events and applies visibilities read from the state's observable
 * fields. Every read and write of mDirtyFlags happens inside a synchronized(this) block.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentAutoDiagnoseBinding for diag_fragment_auto_diagnose: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentAutoDiagnoseBindingImpl extends DiagFragmentAutoDiagnoseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so ids start at 1 and mapBindings needs 25 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_auto_search, 1);
        sViewsWithIds.put(R.id.check_vin_renew_now, 2);
        sViewsWithIds.put(R.id.cl_history, 3);
        sViewsWithIds.put(R.id.cl_one, 4);
        sViewsWithIds.put(R.id.cl_three, 5);
        sViewsWithIds.put(R.id.cl_tow, 6);
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 7);
        sViewsWithIds.put(R.id.input_vin, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.iv_his_edit, 10);
        sViewsWithIds.put(R.id.ll_car_info, 11);
        sViewsWithIds.put(R.id.read_vin_info_obd_test, 12);
        sViewsWithIds.put(R.id.rl_software, 13);
        sViewsWithIds.put(R.id.tv_his_name_one, 14);
        sViewsWithIds.put(R.id.tv_his_name_three, 15);
        sViewsWithIds.put(R.id.tv_his_name_tow, 16);
        sViewsWithIds.put(R.id.tv_his_vin_one, 17);
        sViewsWithIds.put(R.id.tv_his_vin_three, 18);
        sViewsWithIds.put(R.id.tv_his_vin_tow, 19);
        sViewsWithIds.put(R.id.tv_tip, 20);
        sViewsWithIds.put(R.id.tv_vin_show, 21);
        sViewsWithIds.put(R.id.vehicle_info_vin_view_make, 22);
        sViewsWithIds.put(R.id.vehicle_info_vin_view_model, 23);
        sViewsWithIds.put(R.id.vehicle_info_vin_view_year, 24);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 0x1
     * that this binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneState mStates;
    @Nullable
    private com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneEvent mEvents;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagFragmentAutoDiagnoseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once, putting each view whose id appears in
        // sViewsWithIds at its slot and the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DiagFragmentAutoDiagnoseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observables registered in executeBindings under
        // ids 0, 1 and 2. Each cast must match the view type in the layout.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (com.evtavo.diagnosebase.view.widgets.TitleValueView) bindings[22]
            , (com.evtavo.diagnosebase.view.widgets.TitleValueView) bindings[23]
            , (com.evtavo.diagnosebase.view.widgets.TitleValueView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first executeBindings even before any variable is set. With both variables
        // still null, that pass changes nothing but clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several invalidations
        // before the next pass lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag, and true again after
            // any setVariable call or observed change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Casts without a type check, so an object of another type passed for BR.states or
        // BR.events throws ClassCastException. The stored reference replaces any earlier one and
        // triggers a full rebind.
        if (com.evtavo.tt.diagnosebases.BR.states == variableId) {
            this.mStates = (com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneState) variable;
            invalidateAll();
            return true;
        }
        if (com.evtavo.tt.diagnosebases.BR.events == variableId) {
            this.mEvents = (com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneEvent) variable;
            invalidateAll();
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A state field changed: the binding is dirty, so the next frame rebinds it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true for every field id makes any notification from the three registered
        // observables cause a rebind, whichever property changed.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the variables are read. A change that arrives while this
            // pass runs sets the flag again and is picked up by another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneState states = mStates;
        com.evtavo.diagnosebase.ui.AutoDiagnoseFragment.AutoSceneEvent events = mEvents;
        // With no events object, the existing listeners stay as they were. All four views share
        // the one listener from getClick(), so any per-view behaviour has to come from the View
        // argument of onClick.
        if (events != null) {
            btnAutoSearch.setOnClickListener(events.getClick());
            checkVinRenewNow.setOnClickListener(events.getClick());
            readVinInfoObdTest.setOnClickListener(events.getClick());
            ibtnToolbarLeft.setOnClickListener(events.getClick());
        }
        // Each visibility is applied only when its field currently holds an Integer. For example,
        // an ObservableField holding View.GONE (8) from getScanVinVisibility hides btnAutoSearch,
        // while a null or non-Integer value leaves the view's visibility untouched.
        if (states != null) {
            Object scanVin = observe(0, states.getScanVinVisibility());
            if (scanVin instanceof Integer) btnAutoSearch.setVisibility((Integer) scanVin);
            Object renew = observe(1, states.getRenewVisibility());
            if (renew instanceof Integer) checkVinRenewNow.setVisibility((Integer) renew);
            Object diagnose = observe(2, states.getDiagnoseVisibility());
            if (diagnose instanceof Integer) readVinInfoObdTest.setVisibility((Integer) diagnose);
        }
    }

    /** Registers an observable of a variable so that its changes rebind, and returns its value. */
    private Object observe(int localFieldId, @Nullable Object observable) {
        // Only Observable values are registered under localFieldId, which must be 0, 1 or 2 to fit
        // the three slots reserved in the constructor. Other values are neither watched nor read.
        if (observable instanceof androidx.databinding.Observable) {
            updateRegistration(localFieldId, (androidx.databinding.Observable) observable);
        }
        // An Observable that is not an ObservableField is still watched but yields null here, so
        // its visibility is never applied.
        return observable instanceof androidx.databinding.ObservableField ? ((androidx.databinding.ObservableField<?>) observable).get() : null;
    }
}
