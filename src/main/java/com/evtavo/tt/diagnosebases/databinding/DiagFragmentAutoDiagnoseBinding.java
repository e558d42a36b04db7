/*
 * Declares typed references to the views of the auto-diagnose layout, plus the static entry points
 * that produce a binding for it. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with the diag_fragment_auto_diagnose layout id. The bind overloads wrap a view that is already
 * inflated, and the concrete subclass supplies the view instances through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so callers normally use those and leave the component forms to the binding framework.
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
 * Binding for the diag_fragment_auto_diagnose layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentAutoDiagnoseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAutoSearch;

  @NonNull
  public final android.widget.TextView checkVinRenewNow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHistory;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOne;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clThree;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton ibtnToolbarLeft;

  @NonNull
  public final android.widget.AutoCompleteTextView inputVin;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivHisEdit;

  @NonNull
  public final android.widget.LinearLayout llCarInfo;

  @NonNull
  public final android.widget.TextView readVinInfoObdTest;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlSoftware;

  @NonNull
  public final android.widget.TextView tvHisNameOne;

  @NonNull
  public final android.widget.TextView tvHisNameThree;

  @NonNull
  public final android.widget.TextView tvHisNameTow;

  @NonNull
  public final android.widget.TextView tvHisVinOne;

  @NonNull
  public final android.widget.TextView tvHisVinThree;

  @NonNull
  public final android.widget.TextView tvHisVinTow;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Typed as a LinearLayout, not a TextView. The subclass casts the mapped view to this type, so
   * the view with id tv_vin_show in the layout must be a LinearLayout or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout tvVinShow;

  @NonNull
  public final com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewMake;

  @NonNull
  public final com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewModel;

  @NonNull
  public final com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewYear;

  protected DiagFragmentAutoDiagnoseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAutoSearch, android.widget.TextView checkVinRenewNow, androidx.constraintlayout.widget.ConstraintLayout clHistory, androidx.constraintlayout.widget.ConstraintLayout clOne, androidx.constraintlayout.widget.ConstraintLayout clThree, androidx.constraintlayout.widget.ConstraintLayout clTow, androidx.appcompat.widget.AppCompatImageButton ibtnToolbarLeft, android.widget.AutoCompleteTextView inputVin, android.widget.ImageView ivClear, android.widget.ImageView ivHisEdit, android.widget.LinearLayout llCarInfo, android.widget.TextView readVinInfoObdTest, androidx.recyclerview.widget.RecyclerView rlSoftware, android.widget.TextView tvHisNameOne, android.widget.TextView tvHisNameThree, android.widget.TextView tvHisNameTow, android.widget.TextView tvHisVinOne, android.widget.TextView tvHisVinThree, android.widget.TextView tvHisVinTow, android.widget.TextView tvTip, android.widget.LinearLayout tvVinShow, com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewMake, com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewModel, com.evtavo.diagnosebase.view.widgets.TitleValueView vehicleInfoVinViewYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoSearch = btnAutoSearch;
    this.checkVinRenewNow = checkVinRenewNow;
    this.clHistory = clHistory;
    this.clOne = clOne;
    this.clThree = clThree;
    this.clTow = clTow;
    this.ibtnToolbarLeft = ibtnToolbarLeft;
    this.inputVin = inputVin;
    this.ivClear = ivClear;
    this.ivHisEdit = ivHisEdit;
    this.llCarInfo = llCarInfo;
    this.readVinInfoObdTest = readVinInfoObdTest;
    this.rlSoftware = rlSoftware;
    this.tvHisNameOne = tvHisNameOne;
    this.tvHisNameThree = tvHisNameThree;
    this.tvHisNameTow = tvHisNameTow;
    this.tvHisVinOne = tvHisVinOne;
    this.tvHisVinThree = tvHisVinThree;
    this.tvHisVinTow = tvHisVinTow;
    this.tvTip = tvTip;
    this.tvVinShow = tvVinShow;
    this.vehicleInfoVinViewMake = vehicleInfoVinViewMake;
    this.vehicleInfoVinViewModel = vehicleInfoVinViewModel;
    this.vehicleInfoVinViewYear = vehicleInfoVinViewYear;
  }

  /**
   * Inflates the layout under root using the default binding component. With attachToRoot false,
   * root only supplies layout parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static DiagFragmentAutoDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path of the overloads that take a root. inflateInternal inflates
   * R.layout.diag_fragment_auto_diagnose and returns the binding the framework created for it,
   * typed by the explicit generic argument.
   */
  @NonNull
  @Deprecated
  public static DiagFragmentAutoDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentAutoDiagnoseBinding>inflateInternal(inflater, R.layout.diag_fragment_auto_diagnose, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static DiagFragmentAutoDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal, the same as calling
   * inflate(inflater, null, false, component).
   */
  @NonNull
  @Deprecated
  public static DiagFragmentAutoDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentAutoDiagnoseBinding>inflateInternal(inflater, R.layout.diag_fragment_auto_diagnose, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from this layout, using the default component.
   */
  public static DiagFragmentAutoDiagnoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
   */
  @Deprecated
  public static DiagFragmentAutoDiagnoseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagFragmentAutoDiagnoseBinding)bind(component, view, R.layout.diag_fragment_auto_diagnose);
  }
}
