/*
 * Exposes the four views of the dialog_item_vehicle_list layout as typed, non-null fields. New
 * trees are inflated through ViewDataBinding.inflateInternal and existing ones wrapped through
 * bind; overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * the deprecated forms. The constructor just stores the views a subclass found, in parameter
 * order.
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
 * Binding for the dialog_item_vehicle_list layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DialogItemVehicleListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIconVe;

  /**
   * A RelativeLayout nested inside the layout; the root view is a separate LinearLayout held by
   * the subclass.
   */
  @NonNull
  public final android.widget.RelativeLayout rlMyDevice;

  @NonNull
  public final android.widget.TextView tvCarName;

  @NonNull
  public final android.widget.TextView tvVin;

  /**
   * Stores each view as passed; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DialogItemVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIconVe, android.widget.RelativeLayout rlMyDevice, android.widget.TextView tvCarName, android.widget.TextView tvVin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconVe = ivIconVe;
    this.rlMyDevice = rlMyDevice;
    this.tvCarName = tvCarName;
    this.tvVin = tvVin;
  }

  /**
   * attachToRoot true adds the new tree to root at once; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static DialogItemVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.dialog_item_vehicle_list and returns the binding for its
   * root view.
   */
  @NonNull
  @Deprecated
  public static DialogItemVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogItemVehicleListBinding>inflateInternal(inflater, R.layout.dialog_item_vehicle_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static DialogItemVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogItemVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogItemVehicleListBinding>inflateInternal(inflater, R.layout.dialog_item_vehicle_list, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from dialog_item_vehicle_list.
   */
  public static DialogItemVehicleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result.
   */
  @Deprecated
  public static DialogItemVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogItemVehicleListBinding)bind(component, view, R.layout.dialog_item_vehicle_list);
  }
}
