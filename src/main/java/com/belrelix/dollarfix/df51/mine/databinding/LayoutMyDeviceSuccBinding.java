package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_my_device_succ: typed holders for the views its callers use. */
public abstract class LayoutMyDeviceSuccBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMyDevices;

    protected LayoutMyDeviceSuccBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvMyDevices) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMyDevices = rvMyDevices;
    }

    @NonNull
    public static LayoutMyDeviceSuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMyDeviceSuccBinding>inflateInternal(inflater, R.layout.layout_my_device_succ, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMyDeviceSuccBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMyDeviceSuccBinding bind(@NonNull View view) {
        return (LayoutMyDeviceSuccBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_my_device_succ);
    }
}
