package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_my_vehicle: typed holders for the views its callers use. */
public abstract class LayoutMyVehicleBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llEmpty;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMyDevices;
    @NonNull public final android.widget.TextView tvAddVehicle;
    @NonNull public final android.widget.TextView tvLogin;

    protected LayoutMyVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llEmpty,
            androidx.recyclerview.widget.RecyclerView rvMyDevices,
            android.widget.TextView tvAddVehicle,
            android.widget.TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvMyDevices = rvMyDevices;
        this.tvAddVehicle = tvAddVehicle;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static LayoutMyVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMyVehicleBinding>inflateInternal(inflater, R.layout.layout_my_vehicle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMyVehicleBinding bind(@NonNull View view) {
        return (LayoutMyVehicleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_my_vehicle);
    }
}
