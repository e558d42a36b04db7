package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of item_blocked: typed holders for the views its callers use. */
public abstract class ItemBlockedBinding extends ViewDataBinding {
    protected ItemBlockedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemBlockedBinding>inflateInternal(inflater, R.layout.item_blocked, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBlockedBinding bind(@NonNull View view) {
        return (ItemBlockedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_blocked);
    }
}
