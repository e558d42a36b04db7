/*
 * Exposes typed entry points that inflate the diag_item_datastrem_value layout, or attach to an
 * already inflated one, and return its binding. Each overload without a component forwards to the
 * matching overload that takes DataBindingUtil's default component. The component-taking forms
 * pass the layout id to ViewDataBinding, which builds the concrete subclass. No view fields are
 * declared, so callers reach the item's views through getRoot.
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
 * Binding for the diag_item_datastrem_value layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagItemDatastremValueBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the concrete subclass
   * passes 0.
   */
  protected DiagItemDatastremValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DiagItemDatastremValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagItemDatastremValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; the binding returned still wraps
    // the layout's own root view.
    return ViewDataBinding.<DiagItemDatastremValueBinding>inflateInternal(inflater, R.layout.diag_item_datastrem_value, root, attachToRoot, component);
  }

  @NonNull
  public static DiagItemDatastremValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagItemDatastremValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root gets no layout params from a parent and is left
    // detached.
    return ViewDataBinding.<DiagItemDatastremValueBinding>inflateInternal(inflater, R.layout.diag_item_datastrem_value, null, false, component);
  }

  public static DiagItemDatastremValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagItemDatastremValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a diag_item_datastrem_value layout.
    return (DiagItemDatastremValueBinding)bind(component, view, R.layout.diag_item_datastrem_value);
  }
}
