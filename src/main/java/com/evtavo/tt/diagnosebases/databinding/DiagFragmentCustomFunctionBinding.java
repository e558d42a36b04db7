/*
 * Exposes the single ListView of the diag_fragment_custom_function layout as a typed field and
 * offers the standard ways to obtain it. The inflate overloads create the tree and the bind
 * overloads wrap a tree that is already inflated. Each overload without a component argument fills
 * in DataBindingUtil's default component and delegates to the overload that takes one.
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
 * Binding for the diag_fragment_custom_function layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentCustomFunctionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView speciaValue;

  /**
   * The subclass passes in the ListView it found, and it is stored once in a final field.
   */
  protected DiagFragmentCustomFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView speciaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speciaValue = speciaValue;
  }

  @NonNull
  public static DiagFragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only lends layout parameters unless attachToRoot is true, in which case the new
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentCustomFunctionBinding>inflateInternal(inflater, R.layout.diag_fragment_custom_function, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout parameters come from a container; the caller attaches the root
    // view later.
    return ViewDataBinding.<DiagFragmentCustomFunctionBinding>inflateInternal(inflater, R.layout.diag_fragment_custom_function, null, false, component);
  }

  public static DiagFragmentCustomFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentCustomFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding by this layout's id. The cast assumes view is the root
    // of diag_fragment_custom_function.
    return (DiagFragmentCustomFunctionBinding)bind(component, view, R.layout.diag_fragment_custom_function);
  }
}
