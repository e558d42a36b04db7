/*
 * Gives typed access to the single id'd view of layout_evap_test, a TextView named startTest. The
 * static inflate and bind methods pass the layout id to the data binding library, which returns a
 * LayoutEvapTestBindingImpl. That subclass sets the field once, through the protected constructor.
 */
package com.belrelix.dollarfix.df51.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.service.R;

/**
 * Binding for the layout_evap_test layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutEvapTestBinding extends ViewDataBinding {
  /**
   * This is a TextView, not a Button; the view with id start_test must be a TextView or a subclass
   * of it for the cast in the subclass to succeed.
   */
  @NonNull
  public final android.widget.TextView startTest;

  /**
   * _localFieldCount comes from the subclass as 0, because the binding tracks no observable
   * fields.
   */
  protected LayoutEvapTestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView startTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startTest = startTest;
  }

  @NonNull
  public static LayoutEvapTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEvapTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEvapTestBinding>inflateInternal(inflater, R.layout.layout_evap_test, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEvapTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEvapTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back detached, and its layout
    // attributes wait for a parent to apply them.
    return ViewDataBinding.<LayoutEvapTestBinding>inflateInternal(inflater, R.layout.layout_evap_test, null, false, component);
  }

  public static LayoutEvapTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEvapTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated layout_evap_test.
    return (LayoutEvapTestBinding)bind(component, view, R.layout.layout_evap_test);
  }
}
