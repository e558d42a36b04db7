package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_alarm_management: typed holders for the views its callers use. */
public abstract class LayoutAlarmManagementBinding extends ViewDataBinding {
    protected LayoutAlarmManagementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
