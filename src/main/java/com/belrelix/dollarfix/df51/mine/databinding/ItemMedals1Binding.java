package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of item_medals_1: typed holders for the views its callers use. */
public abstract class ItemMedals1Binding extends ViewDataBinding {
    protected ItemMedals1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
