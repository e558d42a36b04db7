/*
 * Gives typed access to three views of the diag_fragment_diagnose_history layout: two
 * RecyclerViews, rvDate and rvMain, and a StateLayout. Inflate overloads create the tree and its
 * binding together, and bind overloads wrap an existing tree. Each overload without a component
 * argument forwards DataBindingUtil's default component to a deprecated twin, which calls the base
 * class with this layout's id. The subclass hands over the found views through the protected
 * constructor.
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
 * Binding for the diag_fragment_diagnose_history layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentDiagnoseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDate;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMain;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  /**
   * rvDate and rvMain share a type, so the argument order alone keeps each field on the right
   * list.
   */
  protected DiagFragmentDiagnoseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDate, androidx.recyclerview.widget.RecyclerView rvMain, com.drake.statelayout.StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDate = rvDate;
    this.rvMain = rvMain;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static DiagFragmentDiagnoseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters; the new tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDiagnoseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentDiagnoseHistoryBinding>inflateInternal(inflater, R.layout.diag_fragment_diagnose_history, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentDiagnoseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDiagnoseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, which the caller adds to a
    // container itself.
    return ViewDataBinding.<DiagFragmentDiagnoseHistoryBinding>inflateInternal(inflater, R.layout.diag_fragment_diagnose_history, null, false, component);
  }

  public static DiagFragmentDiagnoseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentDiagnoseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout's id and the result is cast to this type, so view should be the
    // root of diag_fragment_diagnose_history.
    return (DiagFragmentDiagnoseHistoryBinding)bind(component, view, R.layout.diag_fragment_diagnose_history);
  }
}
