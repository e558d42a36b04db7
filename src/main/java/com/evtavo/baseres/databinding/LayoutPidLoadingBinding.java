package com.evtavo.baseres.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_pid_loading: typed holders for the views its callers use. */
public abstract class LayoutPidLoadingBinding extends ViewDataBinding {
    protected LayoutPidLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
