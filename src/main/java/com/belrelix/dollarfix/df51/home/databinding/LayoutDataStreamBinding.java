/*
 * Gives callers typed ways to create or attach a binding for layout_data_stream, and every entry
 * point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated versions that take a component. Changes to layout or component handling therefore
 * belong in those versions.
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
 * Binding for the layout_data_stream layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDataStreamBinding extends ViewDataBinding {
  /**
   * Takes no views besides the root because the layout has no id-mapped views. The Impl subclass
   * supplies 0 as the local field count.
   */
  protected LayoutDataStreamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDataStreamBinding>inflateInternal(inflater, R.layout.layout_data_stream, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a view that is not attached anywhere, and the
    // caller must add it.
    return ViewDataBinding.<LayoutDataStreamBinding>inflateInternal(inflater, R.layout.layout_data_stream, null, false, component);
  }

  public static LayoutDataStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDataStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_data_stream.
    return (LayoutDataStreamBinding)bind(component, view, R.layout.layout_data_stream);
  }
}
