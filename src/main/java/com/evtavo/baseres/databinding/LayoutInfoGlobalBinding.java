package com.evtavo.baseres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_info_global: typed holders for the views its callers use. */
public abstract class LayoutInfoGlobalBinding extends ViewDataBinding {
    protected LayoutInfoGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutInfoGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutInfoGlobalBinding>inflateInternal(inflater, com.evtavo.baseres.R.layout.layout_info_global, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfoGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutInfoGlobalBinding bind(@NonNull View view) {
        return (LayoutInfoGlobalBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.evtavo.baseres.R.layout.layout_info_global);
    }
}
