/*
 * Declares the typed view fields of the history-record fragment layout, a RecyclerView and a
 * TextView, and the static ways to create them. Every inflate overload ends in inflateInternal
 * with R.layout.diag_fragment_history_record, and both bind overloads end in the base bind helper
 * with the same layout id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so a default registered there reaches every binding made
 * through them.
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
 * Binding for the diag_fragment_history_record layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentHistoryRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDtc;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Receives the views the subclass found in its view walk; _localFieldCount is the number of
   * observed fields the base class tracks for change callbacks.
   */
  protected DiagFragmentHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDtc, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDtc = rvDtc;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static DiagFragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<DiagFragmentHistoryRecordBinding>inflateInternal(inflater, R.layout.diag_fragment_history_record, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent.
    return ViewDataBinding.<DiagFragmentHistoryRecordBinding>inflateInternal(inflater, R.layout.diag_fragment_history_record, null, false, component);
  }

  public static DiagFragmentHistoryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentHistoryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a layout inflated from
    // diag_fragment_history_record.
    return (DiagFragmentHistoryRecordBinding)bind(component, view, R.layout.diag_fragment_history_record);
  }
}
