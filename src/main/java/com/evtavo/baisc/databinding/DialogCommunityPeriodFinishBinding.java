package com.evtavo.baisc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of dialog_community_period_finish: typed holders for the views its callers use. */
public abstract class DialogCommunityPeriodFinishBinding extends ViewDataBinding {
    protected DialogCommunityPeriodFinishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
