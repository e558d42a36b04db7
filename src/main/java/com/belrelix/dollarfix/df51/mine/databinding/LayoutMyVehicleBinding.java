/*
 * Declares typed holders for the four id'd views of layout_my_vehicle: a LinearLayout, a
 * RecyclerView and two TextViews. The generated subclass supplies them in the parameter order
 * below, so a reordered argument list would put views in the wrong fields.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
        // Passes the local field count through to ViewDataBinding. The subclass passes 0, so no
        // observable slots are reserved.
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvMyDevices = rvMyDevices;
        this.tvAddVehicle = tvAddVehicle;
        this.tvLogin = tvLogin;
    }
}
