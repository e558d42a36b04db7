/*
 * Factory entry points for the layout_obd_scan binding, which exposes no views beyond the root.
 * Each inflate overload ends in inflateInternal with R.layout.layout_obd_scan, and each bind
 * overload ends in ViewDataBinding.bind with the same id. The versions without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.belrelix.dollarfix.df51.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.home.R;

/**
 * Binding for the layout_obd_scan layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutObdScanBinding extends ViewDataBinding {
  /**
   * Takes no view fields, which matches the layout having no id-mapped views.
   */
  protected LayoutObdScanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutObdScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies the layout
    // parameters.
    return ViewDataBinding.<LayoutObdScanBinding>inflateInternal(inflater, R.layout.layout_obd_scan, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutObdScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root view has no parent yet.
    return ViewDataBinding.<LayoutObdScanBinding>inflateInternal(inflater, R.layout.layout_obd_scan, null, false, component);
  }

  public static LayoutObdScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutObdScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_obd_scan.
    return (LayoutObdScanBinding)bind(component, view, R.layout.layout_obd_scan);
  }
}
