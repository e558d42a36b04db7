package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of item_following: typed holders for the views its callers use. */
public abstract class ItemFollowingBinding extends ViewDataBinding {
    protected ItemFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
