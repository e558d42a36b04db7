package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of sn_register_fragment: typed holders for the views its callers use. */
public abstract class SnRegisterFragmentBinding extends ViewDataBinding {
    protected SnRegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
