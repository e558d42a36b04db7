/*
 * Declares the two TextView fields of the data-stream value child item layout and the static ways
 * to build the binding. The inflate overloads create views from
 * R.layout.diag_item_data_stream_value_child1, and the bind overloads wrap a view already inflated
 * from it. Every path ends in a base ViewDataBinding helper with this layout id, and
 * DataBindingUtil.getDefaultComponent() is used whenever no component is passed.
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
 * Binding for the diag_item_data_stream_value_child1 layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagItemDataStreamValueChild1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMax;

  @NonNull
  public final android.widget.TextView tvMin;

  /**
   * Receives tvMax and tvMin in the order the subclass casts slots 1 and 2; _localFieldCount is
   * the base class's count of observed fields.
   */
  protected DiagItemDataStreamValueChild1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMax, android.widget.TextView tvMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @NonNull
  public static DiagItemDataStreamValueChild1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagItemDataStreamValueChild1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only lends layout parameters unless attachToRoot is true, in which case the item view
    // is added to it.
    return ViewDataBinding.<DiagItemDataStreamValueChild1Binding>inflateInternal(inflater, R.layout.diag_item_data_stream_value_child1, root, attachToRoot, component);
  }

  @NonNull
  public static DiagItemDataStreamValueChild1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagItemDataStreamValueChild1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the item view detached and without parent layout parameters.
    return ViewDataBinding.<DiagItemDataStreamValueChild1Binding>inflateInternal(inflater, R.layout.diag_item_data_stream_value_child1, null, false, component);
  }

  public static DiagItemDataStreamValueChild1Binding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagItemDataStreamValueChild1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a layout inflated from
    // diag_item_data_stream_value_child1.
    return (DiagItemDataStreamValueChild1Binding)bind(component, view, R.layout.diag_item_data_stream_value_child1);
  }
}
