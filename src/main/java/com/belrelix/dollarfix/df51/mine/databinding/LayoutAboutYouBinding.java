package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_about_you: typed holders for the views its callers use. */
public abstract class LayoutAboutYouBinding extends ViewDataBinding {
    protected LayoutAboutYouBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
