package com.evtavo.baisc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of base_center_tip: typed holders for the views its callers use. */
public abstract class BaseCenterTipBinding extends ViewDataBinding {
    protected BaseCenterTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
