/*
 * Holds the views of the authentication layout as final typed fields, so that callers can reach
 * its buttons, inputs, images, containers and divider views without looking each one up by id. A
 * subclass finds the views and hands them to the protected constructor. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding, then stores each view.
 * Every field is final and is assigned only there, so the set of views is fixed for the life of
 * the binding. Changing the layout's views therefore means changing the field list, the
 * constructor parameters and the subclass that fills them, all together.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_authentication: typed holders for the views its callers use. */
public abstract class LayoutAuthenticationBinding extends ViewDataBinding {
    /**
     * The fields and constructor parameters follow one alphabetical order by name, from btn
     * through view. The subclass must pass its views in that same order. If it does not, a view
     * can land in another field of the same type with no compile error.
     */
    @NonNull public final android.widget.Button btnConfirm;
    @NonNull public final android.widget.Button btnNoVin;
    /**
     * This field is declared as a TextView, not an EditText like etModelName and etVinName, so
     * only TextView methods are reachable here without a cast. etYearName has the same type.
     */
    @NonNull public final android.widget.TextView etMakeName;
    @NonNull public final android.widget.EditText etModelName;
    @NonNull public final android.widget.EditText etVinName;
    @NonNull public final android.widget.TextView etYearName;
    @NonNull public final android.widget.ImageView ivScanVin;
    @NonNull public final android.widget.ImageView ivUploadVehicle;
    @NonNull public final android.widget.LinearLayout llAuthentication;
    @NonNull public final android.widget.LinearLayout llAuthenticationResult;
    @NonNull public final android.widget.LinearLayout llClickAdd;
    @NonNull public final android.widget.LinearLayout llSelectMake;
    /**
     * This is the only NestedScrollView here, so scrolling the form to a given child has to go
     * through this field.
     */
    @NonNull public final androidx.core.widget.NestedScrollView nslAuthentication;
    @NonNull public final android.widget.RelativeLayout rlAuthentication;
    @NonNull public final android.widget.TextView tvAuthenticationDesc;
    @NonNull public final android.widget.TextView tvAuthenticationTitle;
    @NonNull public final android.widget.TextView tvMakeTitle;
    @NonNull public final android.widget.TextView tvModelTitle;
    @NonNull public final android.widget.TextView tvRetry;
    @NonNull public final android.widget.TextView tvTips;
    @NonNull public final android.widget.TextView tvVehicleDesc;
    @NonNull public final android.widget.TextView tvVehicleTitle;
    @NonNull public final android.widget.TextView tvVinTitle;
    @NonNull public final android.widget.TextView tvYearTitle;
    /**
     * The four view*Line fields are plain Views, so only generic View calls such as visibility or
     * background changes apply to them without a cast.
     */
    @NonNull public final android.view.View viewMakeLine;
    @NonNull public final android.view.View viewModelLine;
    @NonNull public final android.view.View viewVinLine;
    @NonNull public final android.view.View viewYearLine;

    /**
     * The constructor receives every view already resolved. Its parameter list must match the
     * field list one for one and in order, because the subclass passes positional arguments. With
     * this many TextView parameters, a shifted position would silently swap views rather than fail
     * to compile.
     */
    protected LayoutAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnConfirm,
            android.widget.Button btnNoVin,
            android.widget.TextView etMakeName,
            android.widget.EditText etModelName,
            android.widget.EditText etVinName,
            android.widget.TextView etYearName,
            android.widget.ImageView ivScanVin,
            android.widget.ImageView ivUploadVehicle,
            android.widget.LinearLayout llAuthentication,
            android.widget.LinearLayout llAuthenticationResult,
            android.widget.LinearLayout llClickAdd,
            android.widget.LinearLayout llSelectMake,
            androidx.core.widget.NestedScrollView nslAuthentication,
            android.widget.RelativeLayout rlAuthentication,
            android.widget.TextView tvAuthenticationDesc,
            android.widget.TextView tvAuthenticationTitle,
            android.widget.TextView tvMakeTitle,
            android.widget.TextView tvModelTitle,
            android.widget.TextView tvRetry,
            android.widget.TextView tvTips,
            android.widget.TextView tvVehicleDesc,
            android.widget.TextView tvVehicleTitle,
            android.widget.TextView tvVinTitle,
            android.widget.TextView tvYearTitle,
            android.view.View viewMakeLine,
            android.view.View viewModelLine,
            android.view.View viewVinLine,
            android.view.View viewYearLine) {
        // Java requires this call first. It hands _localFieldCount to ViewDataBinding, which uses
        // it to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment below copies one parameter into the field of the same name. These are
        // the only writes to these fields.
        this.btnConfirm = btnConfirm;
        this.btnNoVin = btnNoVin;
        this.etMakeName = etMakeName;
        this.etModelName = etModelName;
        this.etVinName = etVinName;
        this.etYearName = etYearName;
        this.ivScanVin = ivScanVin;
        this.ivUploadVehicle = ivUploadVehicle;
        this.llAuthentication = llAuthentication;
        this.llAuthenticationResult = llAuthenticationResult;
        this.llClickAdd = llClickAdd;
        this.llSelectMake = llSelectMake;
        this.nslAuthentication = nslAuthentication;
        this.rlAuthentication = rlAuthentication;
        this.tvAuthenticationDesc = tvAuthenticationDesc;
        this.tvAuthenticationTitle = tvAuthenticationTitle;
        this.tvMakeTitle = tvMakeTitle;
        this.tvModelTitle = tvModelTitle;
        this.tvRetry = tvRetry;
        this.tvTips = tvTips;
        this.tvVehicleDesc = tvVehicleDesc;
        this.tvVehicleTitle = tvVehicleTitle;
        this.tvVinTitle = tvVinTitle;
        this.tvYearTitle = tvYearTitle;
        this.viewMakeLine = viewMakeLine;
        this.viewModelLine = viewModelLine;
        this.viewVinLine = viewVinLine;
        this.viewYearLine = viewYearLine;
    }
}
