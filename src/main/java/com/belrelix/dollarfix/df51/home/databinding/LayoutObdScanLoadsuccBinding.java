/*
 * Typed holder and factory for the layout_obd_scan_loadsucc binding. Two public final fields,
 * clear and rvDtcs, are set once in the constructor from values a subclass supplies. The inflate
 * and bind overloads fall back to DataBindingUtil.getDefaultComponent() and end in inflateInternal
 * or bind with R.layout.layout_obd_scan_loadsucc.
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
 * Binding for the layout_obd_scan_loadsucc layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutObdScanLoadsuccBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDtcs;

  /**
   * The fields are final, so a subclass must pass both views here; they cannot be set later.
   */
  protected LayoutObdScanLoadsuccBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clear, androidx.recyclerview.widget.RecyclerView rvDtcs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.rvDtcs = rvDtcs;
  }

  @NonNull
  public static LayoutObdScanLoadsuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdScanLoadsuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies the layout
    // parameters.
    return ViewDataBinding.<LayoutObdScanLoadsuccBinding>inflateInternal(inflater, R.layout.layout_obd_scan_loadsucc, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutObdScanLoadsuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdScanLoadsuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root view that the caller must place.
    return ViewDataBinding.<LayoutObdScanLoadsuccBinding>inflateInternal(inflater, R.layout.layout_obd_scan_loadsucc, null, false, component);
  }

  public static LayoutObdScanLoadsuccBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutObdScanLoadsuccBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_obd_scan_loadsucc.
    return (LayoutObdScanLoadsuccBinding)bind(component, view, R.layout.layout_obd_scan_loadsucc);
  }
}
