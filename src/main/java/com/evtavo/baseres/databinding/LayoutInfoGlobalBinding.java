package com.evtavo.baseres.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_info_global: typed holders for the views its callers use. */
public abstract class LayoutInfoGlobalBinding extends ViewDataBinding {
    protected LayoutInfoGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
