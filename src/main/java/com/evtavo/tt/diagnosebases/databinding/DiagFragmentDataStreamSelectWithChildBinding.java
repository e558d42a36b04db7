/*
 * Exposes the RecyclerView of the diag_fragment_data_stream_select_with_child layout as the typed
 * field rvData and supplies the usual ways to get a binding for it. The inflate overloads build
 * the view tree and the bind overloads wrap one that already exists. The component-free overloads
 * add DataBindingUtil's default component and call the deprecated forms, which reach the base
 * class with this layout's id.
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
 * Binding for the diag_fragment_data_stream_select_with_child layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentDataStreamSelectWithChildBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvData;

  /**
   * The subclass finds the RecyclerView and it is stored once; the field is final.
   */
  protected DiagFragmentDataStreamSelectWithChildBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static DiagFragmentDataStreamSelectWithChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDataStreamSelectWithChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentDataStreamSelectWithChildBinding>inflateInternal(inflater, R.layout.diag_fragment_data_stream_select_with_child, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentDataStreamSelectWithChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDataStreamSelectWithChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place binding.getRoot() in a container.
    return ViewDataBinding.<DiagFragmentDataStreamSelectWithChildBinding>inflateInternal(inflater, R.layout.diag_fragment_data_stream_select_with_child, null, false, component);
  }

  public static DiagFragmentDataStreamSelectWithChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentDataStreamSelectWithChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class finds the binding by layout id and the result is cast here, so view should be
    // the root of this layout.
    return (DiagFragmentDataStreamSelectWithChildBinding)bind(component, view, R.layout.diag_fragment_data_stream_select_with_child);
  }
}
