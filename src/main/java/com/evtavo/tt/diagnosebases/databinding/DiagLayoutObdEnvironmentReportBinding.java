/*
 * Holds direct references to the report layout's check boxes, radio groups and text views, so
 * callers can read and set them without findViewById. The static inflate and bind methods create
 * or attach a diag_layout_obd_environment_report binding. Overloads without a component fill in
 * DataBindingUtil's default and delegate to the overloads that take one. The concrete subclass
 * finds the views and passes them to the protected constructor in a fixed order. Each reference is
 * final and set once, so the references always belong to the views this binding was built from.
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
 * Binding for the diag_layout_obd_environment_report layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagLayoutObdEnvironmentReportBinding extends ViewDataBinding {
  /**
   * Like every view field here, non-null and final; it is set once in the constructor.
   */
  @NonNull
  public final android.widget.CheckBox checkResult1;

  @NonNull
  public final android.widget.CheckBox checkResult2;

  @NonNull
  public final android.widget.TextView compressionUnreadyitem;

  @NonNull
  public final android.widget.CheckBox faultLampLight1;

  @NonNull
  public final android.widget.CheckBox faultLampLight2;

  /**
   * Taken from the view whose id is iupr_notfinish_1, with an underscore before the digit, unlike
   * iupr_notfinish3 to iupr_notfinish7.
   */
  @NonNull
  public final android.widget.CheckBox iuprNotfinish1;

  /**
   * Taken from iupr_notfinish_2; the underscore in the id does not appear in the field name.
   */
  @NonNull
  public final android.widget.CheckBox iuprNotfinish2;

  @NonNull
  public final android.widget.CheckBox iuprNotfinish3;

  @NonNull
  public final android.widget.CheckBox iuprNotfinish4;

  @NonNull
  public final android.widget.CheckBox iuprNotfinish5;

  @NonNull
  public final android.widget.CheckBox iuprNotfinish6;

  @NonNull
  public final android.widget.CheckBox iuprNotfinish7;

  @NonNull
  public final android.widget.TextView milValue;

  /**
   * Taken from the view with id obd_communication_1; the field name drops the underscore.
   */
  @NonNull
  public final android.widget.CheckBox obdCommunication1;

  /**
   * Taken from obd_communication_2; fields 3 to 5 come from ids without the underscore.
   */
  @NonNull
  public final android.widget.CheckBox obdCommunication2;

  @NonNull
  public final android.widget.CheckBox obdCommunication3;

  @NonNull
  public final android.widget.CheckBox obdCommunication4;

  @NonNull
  public final android.widget.CheckBox obdCommunication5;

  /**
   * The two RadioGroups are exposed whole; reading which button is checked is left to callers.
   */
  @NonNull
  public final android.widget.RadioGroup radioGroupConn;

  @NonNull
  public final android.widget.RadioGroup radioGroupReady;

  /**
   * The spark fields run from 3 to 6; there is no sparkIuprNotfinish1 or 2 in this layout.
   */
  @NonNull
  public final android.widget.CheckBox sparkIuprNotfinish3;

  @NonNull
  public final android.widget.CheckBox sparkIuprNotfinish4;

  @NonNull
  public final android.widget.CheckBox sparkIuprNotfinish5;

  @NonNull
  public final android.widget.CheckBox sparkIuprNotfinish6;

  @NonNull
  public final android.widget.TextView sparkUnreadyitem;

  @NonNull
  public final android.widget.TextView tvPlate;

  @NonNull
  public final android.widget.TextView tvPowerCu2;

  @NonNull
  public final android.widget.TextView tvPowerCu4;

  @NonNull
  public final android.widget.TextView tvReport;

  @NonNull
  public final android.widget.TextView tvVin;

  /**
   * The view parameters come in the same order as the fields. The subclass must pass views in
   * exactly this order, or a view is stored in the wrong field; a wrong CheckBox or TextView type
   * is caught by the subclass's cast.
   */
  protected DiagLayoutObdEnvironmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkResult1, android.widget.CheckBox checkResult2, android.widget.TextView compressionUnreadyitem, android.widget.CheckBox faultLampLight1, android.widget.CheckBox faultLampLight2, android.widget.CheckBox iuprNotfinish1, android.widget.CheckBox iuprNotfinish2, android.widget.CheckBox iuprNotfinish3, android.widget.CheckBox iuprNotfinish4, android.widget.CheckBox iuprNotfinish5, android.widget.CheckBox iuprNotfinish6, android.widget.CheckBox iuprNotfinish7, android.widget.TextView milValue, android.widget.CheckBox obdCommunication1, android.widget.CheckBox obdCommunication2, android.widget.CheckBox obdCommunication3, android.widget.CheckBox obdCommunication4, android.widget.CheckBox obdCommunication5, android.widget.RadioGroup radioGroupConn, android.widget.RadioGroup radioGroupReady, android.widget.CheckBox sparkIuprNotfinish3, android.widget.CheckBox sparkIuprNotfinish4, android.widget.CheckBox sparkIuprNotfinish5, android.widget.CheckBox sparkIuprNotfinish6, android.widget.TextView sparkUnreadyitem, android.widget.TextView tvPlate, android.widget.TextView tvPowerCu2, android.widget.TextView tvPowerCu4, android.widget.TextView tvReport, android.widget.TextView tvVin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkResult1 = checkResult1;
    this.checkResult2 = checkResult2;
    this.compressionUnreadyitem = compressionUnreadyitem;
    this.faultLampLight1 = faultLampLight1;
    this.faultLampLight2 = faultLampLight2;
    this.iuprNotfinish1 = iuprNotfinish1;
    this.iuprNotfinish2 = iuprNotfinish2;
    this.iuprNotfinish3 = iuprNotfinish3;
    this.iuprNotfinish4 = iuprNotfinish4;
    this.iuprNotfinish5 = iuprNotfinish5;
    this.iuprNotfinish6 = iuprNotfinish6;
    this.iuprNotfinish7 = iuprNotfinish7;
    this.milValue = milValue;
    this.obdCommunication1 = obdCommunication1;
    this.obdCommunication2 = obdCommunication2;
    this.obdCommunication3 = obdCommunication3;
    this.obdCommunication4 = obdCommunication4;
    this.obdCommunication5 = obdCommunication5;
    this.radioGroupConn = radioGroupConn;
    this.radioGroupReady = radioGroupReady;
    this.sparkIuprNotfinish3 = sparkIuprNotfinish3;
    this.sparkIuprNotfinish4 = sparkIuprNotfinish4;
    this.sparkIuprNotfinish5 = sparkIuprNotfinish5;
    this.sparkIuprNotfinish6 = sparkIuprNotfinish6;
    this.sparkUnreadyitem = sparkUnreadyitem;
    this.tvPlate = tvPlate;
    this.tvPowerCu2 = tvPowerCu2;
    this.tvPowerCu4 = tvPowerCu4;
    this.tvReport = tvReport;
    this.tvVin = tvVin;
  }

  @NonNull
  public static DiagLayoutObdEnvironmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagLayoutObdEnvironmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only controls whether the new root joins root; the binding wraps the layout
    // root either way.
    return ViewDataBinding.<DiagLayoutObdEnvironmentReportBinding>inflateInternal(inflater, R.layout.diag_layout_obd_environment_report, root, attachToRoot, component);
  }

  @NonNull
  public static DiagLayoutObdEnvironmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagLayoutObdEnvironmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<DiagLayoutObdEnvironmentReportBinding>inflateInternal(inflater, R.layout.diag_layout_obd_environment_report, null, false, component);
  }

  public static DiagLayoutObdEnvironmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagLayoutObdEnvironmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes view is the root of a diag_layout_obd_environment_report layout.
    return (DiagLayoutObdEnvironmentReportBinding)bind(component, view, R.layout.diag_layout_obd_environment_report);
  }
}
