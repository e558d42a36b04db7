package com.evtavo.baseres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_pid_loading: typed holders for the views its callers use. */
public abstract class LayoutPidLoadingBinding extends ViewDataBinding {
    protected LayoutPidLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutPidLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutPidLoadingBinding>inflateInternal(inflater, com.evtavo.baseres.R.layout.layout_pid_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPidLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPidLoadingBinding bind(@NonNull View view) {
        return (LayoutPidLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.evtavo.baseres.R.layout.layout_pid_loading);
    }
}
