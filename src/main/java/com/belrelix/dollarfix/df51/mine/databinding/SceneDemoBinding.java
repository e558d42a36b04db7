package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of scene_demo: typed holders for the views its callers use. */
public abstract class SceneDemoBinding extends ViewDataBinding {
    protected SceneDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
