/*
 * Exposes the views of the home tab layout R.layout.layout_tab_home as typed final fields, and
 * offers static inflate and bind factories that return a LayoutTabHomeBinding. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. A concrete
 * subclass then fills the fields through the protected constructor. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the overloads that take one are
 * deprecated. Each field is assigned once in the constructor and never reassigned.
 */
package com.belrelix.dollarfix.df51.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrelix.dollarfix.df51.home.R;
import com.evtavo.baisc.utils.core.SmartScrollBar;

/**
 * Callers hold this abstract type. The subclass that data binding creates for layout_tab_home
 * supplies the actual views.
 */
public abstract class LayoutTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView estimate;

  @NonNull
  public final TextView fuelUnit;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final LinearLayout llCarReport;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llChartGpt;

  @NonNull
  public final LinearLayout llConnectStatus;

  @NonNull
  public final LinearLayout llDashBoard;

  @NonNull
  public final LinearLayout llDataStream;

  @NonNull
  public final LinearLayout llMaintenance;

  @NonNull
  public final LinearLayout llReadCodes;

  @NonNull
  public final LottieAnimationView ltCar;

  @NonNull
  public final RelativeLayout rlOilPrice;

  @NonNull
  public final RelativeLayout rlSmogTest;

  @NonNull
  public final RelativeLayout rlVehicleCoverage;

  @NonNull
  public final RelativeLayout rlVoltage;

  @NonNull
  public final RecyclerView rvCenter;

  @NonNull
  public final SmartScrollBar smartBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDfDiagnose;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvHomeSn;

  @NonNull
  public final TextView tvLastTest;

  @NonNull
  public final TextView tvLastValue;

  @NonNull
  public final TextView tvOilPrice;

  @NonNull
  public final TextView tvQueryTitle;

  @NonNull
  public final TextView tvSmogTitle;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final TextView voltageUnit;

  /**
   * Parameters run in alphabetical field-name order, not in the order the views sit in the layout,
   * so a subclass must pass each view in exactly this position or a field points at the wrong
   * view. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected LayoutTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView estimate, TextView fuelUnit, ImageView ivAd, ImageView ivAddDevice,
      ImageView ivConnectStatus, ImageView ivFlashLight, ImageView ivGradient,
      LinearLayout llCarReport, LinearLayout llCenter, LinearLayout llChartGpt,
      LinearLayout llConnectStatus, LinearLayout llDashBoard, LinearLayout llDataStream,
      LinearLayout llMaintenance, LinearLayout llReadCodes, LottieAnimationView ltCar,
      RelativeLayout rlOilPrice, RelativeLayout rlSmogTest, RelativeLayout rlVehicleCoverage,
      RelativeLayout rlVoltage, RecyclerView rvCenter, SmartScrollBar smartBar, TextView tv,
      TextView tvConnectStatus, TextView tvDfDiagnose, TextView tvFuel, TextView tvHomeSn,
      TextView tvLastTest, TextView tvLastValue, TextView tvOilPrice, TextView tvQueryTitle,
      TextView tvSmogTitle, TextView tvVehicle, TextView tvVoltage, TextView voltageUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estimate = estimate;
    this.fuelUnit = fuelUnit;
    this.ivAd = ivAd;
    this.ivAddDevice = ivAddDevice;
    this.ivConnectStatus = ivConnectStatus;
    this.ivFlashLight = ivFlashLight;
    this.ivGradient = ivGradient;
    this.llCarReport = llCarReport;
    this.llCenter = llCenter;
    this.llChartGpt = llChartGpt;
    this.llConnectStatus = llConnectStatus;
    this.llDashBoard = llDashBoard;
    this.llDataStream = llDataStream;
    this.llMaintenance = llMaintenance;
    this.llReadCodes = llReadCodes;
    this.ltCar = ltCar;
    this.rlOilPrice = rlOilPrice;
    this.rlSmogTest = rlSmogTest;
    this.rlVehicleCoverage = rlVehicleCoverage;
    this.rlVoltage = rlVoltage;
    this.rvCenter = rvCenter;
    this.smartBar = smartBar;
    this.tv = tv;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDfDiagnose = tvDfDiagnose;
    this.tvFuel = tvFuel;
    this.tvHomeSn = tvHomeSn;
    this.tvLastTest = tvLastTest;
    this.tvLastValue = tvLastValue;
    this.tvOilPrice = tvOilPrice;
    this.tvQueryTitle = tvQueryTitle;
    this.tvSmogTitle = tvSmogTitle;
    this.tvVehicle = tvVehicle;
    this.tvVoltage = tvVoltage;
    this.voltageUnit = voltageUnit;
  }

  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_tab_home and builds the matching binding. When root is given
    // it supplies layout params, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<LayoutTabHomeBinding>inflateInternal(inflater, R.layout.layout_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent. The caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<LayoutTabHomeBinding>inflateInternal(inflater, R.layout.layout_tab_home, null, false, component);
  }

  public static LayoutTabHomeBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from layout_tab_home, using the default
    // component. The view passed in must be the root of that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.layout_tab_home being a
    // LayoutTabHomeBinding.
    return (LayoutTabHomeBinding)bind(component, view, R.layout.layout_tab_home);
  }
}
