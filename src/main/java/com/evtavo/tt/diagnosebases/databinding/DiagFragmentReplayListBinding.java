/*
 * Exposes the typed views of the replay-list fragment layout, a FrameLayout, a SmartRefreshLayout
 * and a RecyclerView, and the static factories for the binding. The inflate overloads build views
 * from R.layout.diag_fragment_replay_list, and the bind overloads wrap a view already inflated
 * from it. Each path ends in a base ViewDataBinding helper with this layout id, and
 * DataBindingUtil.getDefaultComponent() is used when the caller passes no component.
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
 * Binding for the diag_fragment_replay_list layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentReplayListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContent;

  /**
   * A SmartRefreshLayout from the com.scwang refresh library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDataStream;

  /**
   * Stores the three views in the order the subclass casts them from slots 1 to 3;
   * _localFieldCount is the base class's count of observed fields.
   */
  protected DiagFragmentReplayListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContent, com.scwang.smart.refresh.layout.SmartRefreshLayout page, androidx.recyclerview.widget.RecyclerView rvDataStream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.page = page;
    this.rvDataStream = rvDataStream;
  }

  @NonNull
  public static DiagFragmentReplayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentReplayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only provides layout parameters unless attachToRoot is true, in which case the new view
    // is also added to it.
    return ViewDataBinding.<DiagFragmentReplayListBinding>inflateInternal(inflater, R.layout.diag_fragment_replay_list, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentReplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentReplayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is inflated detached and without
    // parent layout parameters.
    return ViewDataBinding.<DiagFragmentReplayListBinding>inflateInternal(inflater, R.layout.diag_fragment_replay_list, null, false, component);
  }

  public static DiagFragmentReplayListBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentReplayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from diag_fragment_replay_list.
    return (DiagFragmentReplayListBinding)bind(component, view, R.layout.diag_fragment_replay_list);
  }
}
