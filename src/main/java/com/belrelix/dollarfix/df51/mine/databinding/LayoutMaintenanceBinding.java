package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_maintenance: typed holders for the views its callers use. */
public abstract class LayoutMaintenanceBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMaintenance;
    @NonNull public final com.drake.statelayout.StateLayout slLayout;

    protected LayoutMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvMaintenance,
            com.drake.statelayout.StateLayout slLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMaintenance = rvMaintenance;
        this.slLayout = slLayout;
    }

    @NonNull
    public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMaintenanceBinding>inflateInternal(inflater, R.layout.layout_maintenance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMaintenanceBinding bind(@NonNull View view) {
        return (LayoutMaintenanceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_maintenance);
    }
}
