/*
 * Exposes the views of the diag_popup_edit_diagnose_info layout as typed, non-null fields and
 * provides static ways to obtain them. The inflate overloads create a new view tree through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that already exists. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart, which does the work. The constructor only stores the views a subclass
 * has already located, so the field set and the parameter order must stay in step with what that
 * subclass passes.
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
 * Binding for the diag_popup_edit_diagnose_info layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagPopupEditDiagnoseInfoBinding extends ViewDataBinding {
  /**
   * Typed as TextView, while btnSkip is a Button, so code that handles both buttons must not
   * assume they share a class.
   */
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.Button btnSkip;

  @NonNull
  public final android.widget.EditText etBrand;

  @NonNull
  public final android.widget.EditText etLicense;

  @NonNull
  public final android.widget.EditText etMileage;

  @NonNull
  public final android.widget.EditText etModel;

  @NonNull
  public final android.widget.EditText etOrderNo;

  @NonNull
  public final android.widget.EditText etRemarks;

  @NonNull
  public final android.widget.EditText etServiceFee;

  @NonNull
  public final android.widget.EditText etVin;

  @NonNull
  public final android.widget.EditText etYear;

  /**
   * Declared as the spinner type rather than EditText like the neighbouring fields, so
   * EditText-only calls do not apply to it; spRepairType below has the same type.
   */
  @NonNull
  public final com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner spMileageUnit;

  @NonNull
  public final com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner spRepairType;

  protected DiagPopupEditDiagnoseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.Button btnSkip, android.widget.EditText etBrand, android.widget.EditText etLicense, android.widget.EditText etMileage, android.widget.EditText etModel, android.widget.EditText etOrderNo, android.widget.EditText etRemarks, android.widget.EditText etServiceFee, android.widget.EditText etVin, android.widget.EditText etYear, com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner spMileageUnit, com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner spRepairType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
    this.etBrand = etBrand;
    this.etLicense = etLicense;
    this.etMileage = etMileage;
    this.etModel = etModel;
    this.etOrderNo = etOrderNo;
    this.etRemarks = etRemarks;
    this.etServiceFee = etServiceFee;
    this.etVin = etVin;
    this.etYear = etYear;
    this.spMileageUnit = spMileageUnit;
    this.spRepairType = spRepairType;
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; with false, root only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static DiagPopupEditDiagnoseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument deprecated form below; inflateInternal
   * inflates R.layout.diag_popup_edit_diagnose_info and returns the binding for its root.
   */
  @NonNull
  @Deprecated
  public static DiagPopupEditDiagnoseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditDiagnoseInfoBinding>inflateInternal(inflater, R.layout.diag_popup_edit_diagnose_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static DiagPopupEditDiagnoseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupEditDiagnoseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditDiagnoseInfoBinding>inflateInternal(inflater, R.layout.diag_popup_edit_diagnose_info, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from diag_popup_edit_diagnose_info.
   */
  public static DiagPopupEditDiagnoseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id and narrows the result to this type
   * with a cast.
   */
  @Deprecated
  public static DiagPopupEditDiagnoseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagPopupEditDiagnoseInfoBinding)bind(component, view, R.layout.diag_popup_edit_diagnose_info);
  }
}
