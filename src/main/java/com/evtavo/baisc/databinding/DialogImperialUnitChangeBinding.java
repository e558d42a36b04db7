package com.evtavo.baisc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of dialog_imperial_unit_change: typed holders for the views its callers use. */
public abstract class DialogImperialUnitChangeBinding extends ViewDataBinding {
    protected DialogImperialUnitChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogImperialUnitChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogImperialUnitChangeBinding>inflateInternal(inflater, R.layout.dialog_imperial_unit_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImperialUnitChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogImperialUnitChangeBinding bind(@NonNull View view) {
        return (DialogImperialUnitChangeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_imperial_unit_change);
    }
}
