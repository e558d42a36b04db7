package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of sn_register_fragment: typed holders for the views its callers use. */
public abstract class SnRegisterFragmentBinding extends ViewDataBinding {
    protected SnRegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SnRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SnRegisterFragmentBinding>inflateInternal(inflater, R.layout.sn_register_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SnRegisterFragmentBinding bind(@NonNull View view) {
        return (SnRegisterFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sn_register_fragment);
    }
}
