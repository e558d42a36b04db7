/*
 * Exposes the fourteen views of layout_add_vehicle that callers use: two EditTexts, an ImageView,
 * five RelativeLayout rows and six TextViews. A subclass finds them once and passes them to the
 * protected constructor. That constructor stores each in a final field after the base binding is
 * initialized.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_add_vehicle: typed holders for the views its callers use. */
public abstract class LayoutAddVehicleBinding extends ViewDataBinding {
    @NonNull public final android.widget.EditText etVehicelName;
    @NonNull public final android.widget.EditText etVin;
    @NonNull public final android.widget.ImageView ivScanVin;
    @NonNull public final android.widget.RelativeLayout rlManufacturer;
    @NonNull public final android.widget.RelativeLayout rlModel;
    @NonNull public final android.widget.RelativeLayout rlOemAddOn;
    @NonNull public final android.widget.RelativeLayout rlVehicleType;
    @NonNull public final android.widget.RelativeLayout rlYear;
    @NonNull public final android.widget.TextView tvAddVehicle;
    @NonNull public final android.widget.TextView tvManufacturer;
    @NonNull public final android.widget.TextView tvModel;
    @NonNull public final android.widget.TextView tvOemAddOnTips;
    @NonNull public final android.widget.TextView tvVehicleType;
    @NonNull public final android.widget.TextView tvYear;

    /**
     * Argument order is the contract with the subclass: five RelativeLayouts and six TextViews
     * share types, so a misordered call compiles but binds, say, tvModel to the year label;
     * rlModel is the fifth view argument even though its slot is the last one.
     */
    protected LayoutAddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etVehicelName,
            android.widget.EditText etVin,
            android.widget.ImageView ivScanVin,
            android.widget.RelativeLayout rlManufacturer,
            android.widget.RelativeLayout rlModel,
            android.widget.RelativeLayout rlOemAddOn,
            android.widget.RelativeLayout rlVehicleType,
            android.widget.RelativeLayout rlYear,
            android.widget.TextView tvAddVehicle,
            android.widget.TextView tvManufacturer,
            android.widget.TextView tvModel,
            android.widget.TextView tvOemAddOnTips,
            android.widget.TextView tvVehicleType,
            android.widget.TextView tvYear) {
        // The base binding is set up first, and the fields are then assigned in parameter order;
        // each field is final, so it refers to the same view for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.etVehicelName = etVehicelName;
        this.etVin = etVin;
        this.ivScanVin = ivScanVin;
        this.rlManufacturer = rlManufacturer;
        this.rlModel = rlModel;
        this.rlOemAddOn = rlOemAddOn;
        this.rlVehicleType = rlVehicleType;
        this.rlYear = rlYear;
        this.tvAddVehicle = tvAddVehicle;
        this.tvManufacturer = tvManufacturer;
        this.tvModel = tvModel;
        this.tvOemAddOnTips = tvOemAddOnTips;
        this.tvVehicleType = tvVehicleType;
        this.tvYear = tvYear;
    }
}
