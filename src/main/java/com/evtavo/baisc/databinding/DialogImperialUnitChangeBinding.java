package com.evtavo.baisc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of dialog_imperial_unit_change: typed holders for the views its callers use. */
public abstract class DialogImperialUnitChangeBinding extends ViewDataBinding {
    protected DialogImperialUnitChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
