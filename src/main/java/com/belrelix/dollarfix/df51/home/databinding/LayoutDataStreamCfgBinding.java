/*
 * Typed holder and factory for the layout_data_stream_cfg binding. Five public final view fields
 * are set once in the constructor from values the Impl subclass reads out of its mapped bindings
 * array. All the static inflate and bind overloads end in inflateInternal or bind with
 * R.layout.layout_data_stream_cfg. The overloads without a component fill it in with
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
 * Binding for the layout_data_stream_cfg layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDataStreamCfgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.EditText ivSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDscfg;

  @NonNull
  public final android.widget.TextView cfgOk;

  @NonNull
  public final android.view.View selectAll;

  /**
   * The parameter order must match the order in which LayoutDataStreamCfgBindingImpl passes
   * bindings[1] through bindings[5]. The selectAll parameter is typed as plain View, so any view
   * class placed there would still compile.
   */
  protected LayoutDataStreamCfgBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.EditText ivSearch, androidx.recyclerview.widget.RecyclerView rvDscfg, android.widget.TextView cfgOk, android.view.View selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivSearch = ivSearch;
    this.rvDscfg = rvDscfg;
    this.cfgOk = cfgOk;
    this.selectAll = selectAll;
  }

  @NonNull
  public static LayoutDataStreamCfgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataStreamCfgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<LayoutDataStreamCfgBinding>inflateInternal(inflater, R.layout.layout_data_stream_cfg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDataStreamCfgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataStreamCfgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDataStreamCfgBinding>inflateInternal(inflater, R.layout.layout_data_stream_cfg, null, false, component);
  }

  public static LayoutDataStreamCfgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDataStreamCfgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_data_stream_cfg.
    return (LayoutDataStreamCfgBinding)bind(component, view, R.layout.layout_data_stream_cfg);
  }
}
