package com.evtavo.baisc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of dialog_community_period_finish: typed holders for the views its callers use. */
public abstract class DialogCommunityPeriodFinishBinding extends ViewDataBinding {
    protected DialogCommunityPeriodFinishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogCommunityPeriodFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogCommunityPeriodFinishBinding>inflateInternal(inflater, R.layout.dialog_community_period_finish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommunityPeriodFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommunityPeriodFinishBinding bind(@NonNull View view) {
        return (DialogCommunityPeriodFinishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_community_period_finish);
    }
}
