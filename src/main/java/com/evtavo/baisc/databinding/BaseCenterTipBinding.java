package com.evtavo.baisc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of base_center_tip: typed holders for the views its callers use. */
public abstract class BaseCenterTipBinding extends ViewDataBinding {
    protected BaseCenterTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BaseCenterTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseCenterTipBinding>inflateInternal(inflater, R.layout.base_center_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseCenterTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseCenterTipBinding bind(@NonNull View view) {
        return (BaseCenterTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_center_tip);
    }
}
