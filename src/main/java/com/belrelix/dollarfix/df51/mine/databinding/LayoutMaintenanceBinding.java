/*
 * Exposes the maintenance layout's RecyclerView and StateLayout as final typed fields. A subclass
 * passes both views in once, and they are kept for the binding's life.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_maintenance: typed holders for the views its callers use. */
public abstract class LayoutMaintenanceBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMaintenance;
    @NonNull public final com.drake.statelayout.StateLayout slLayout;

    /**
     * _localFieldCount only reaches ViewDataBinding. The subclass passes 0, so no field observers
     * exist.
     */
    protected LayoutMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvMaintenance,
            com.drake.statelayout.StateLayout slLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMaintenance = rvMaintenance;
        this.slLayout = slLayout;
    }
}
