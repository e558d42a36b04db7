/*
 * Declares eleven typed view fields for the vehicles-info fragment layout: a Button, a constraint
 * Group, two ImageViews, five TextViews and two plain Views. It also declares the static ways to
 * create the binding. The inflate overloads build views from R.layout.diag_fragment_vehicles_info,
 * and the bind overloads wrap a view already inflated from it. All of them end in a base
 * ViewDataBinding helper with this layout id, and DataBindingUtil.getDefaultComponent() stands in
 * when no component is given.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/**
 * Binding for the diag_fragment_vehicles_info layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentVehiclesInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCamera;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references rather than drawing anything itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupPlate;

  @NonNull
  public final android.widget.ImageView ivSpinnerModel;

  @NonNull
  public final android.widget.ImageView ivSpinnerYear;

  @NonNull
  public final android.widget.TextView tvPlateInfo;

  @NonNull
  public final android.widget.TextView tvSpinnerBrand;

  @NonNull
  public final android.widget.TextView tvSpinnerModel;

  @NonNull
  public final android.widget.TextView tvSpinnerYear;

  @NonNull
  public final android.widget.TextView tvVinInfo;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final android.view.View vDiagnosis;

  @NonNull
  public final android.view.View vQuickAccess;

  /**
   * The eleven view parameters arrive in the order of slots 1 to 11 in the subclass's casts;
   * reordering parameters here without reordering those casts would swap or mis-type fields.
   */
  protected DiagFragmentVehiclesInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnCamera, androidx.constraintlayout.widget.Group groupPlate, android.widget.ImageView ivSpinnerModel, android.widget.ImageView ivSpinnerYear, android.widget.TextView tvPlateInfo, android.widget.TextView tvSpinnerBrand, android.widget.TextView tvSpinnerModel, android.widget.TextView tvSpinnerYear, android.widget.TextView tvVinInfo, android.view.View vDiagnosis, android.view.View vQuickAccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.groupPlate = groupPlate;
    this.ivSpinnerModel = ivSpinnerModel;
    this.ivSpinnerYear = ivSpinnerYear;
    this.tvPlateInfo = tvPlateInfo;
    this.tvSpinnerBrand = tvSpinnerBrand;
    this.tvSpinnerModel = tvSpinnerModel;
    this.tvSpinnerYear = tvSpinnerYear;
    this.tvVinInfo = tvVinInfo;
    this.vDiagnosis = vDiagnosis;
    this.vQuickAccess = vQuickAccess;
  }

  @NonNull
  public static DiagFragmentVehiclesInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentVehiclesInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root as well.
    return ViewDataBinding.<DiagFragmentVehiclesInfoBinding>inflateInternal(inflater, R.layout.diag_fragment_vehicles_info, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentVehiclesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the no-parent overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentVehiclesInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<DiagFragmentVehiclesInfoBinding>inflateInternal(inflater, R.layout.diag_fragment_vehicles_info, null, false, component);
  }

  public static DiagFragmentVehiclesInfoBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentVehiclesInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a layout inflated from
    // diag_fragment_vehicles_info.
    return (DiagFragmentVehiclesInfoBinding)bind(component, view, R.layout.diag_fragment_vehicles_info);
  }
}
