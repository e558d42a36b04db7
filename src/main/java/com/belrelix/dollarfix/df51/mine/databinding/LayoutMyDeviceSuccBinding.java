/*
 * Declares the typed view holder for layout_my_device_succ. A generated subclass finds the single
 * RecyclerView and hands it up through the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_my_device_succ: typed holders for the views its callers use. */
public abstract class LayoutMyDeviceSuccBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMyDevices;

    protected LayoutMyDeviceSuccBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvMyDevices) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here and final afterwards, so callers keep the RecyclerView found when the
        // binding was built.
        this.rvMyDevices = rvMyDevices;
    }
}
