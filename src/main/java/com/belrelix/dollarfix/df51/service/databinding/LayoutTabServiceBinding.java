/*
 * Gives typed access to layout_tab_service, whose only id'd view is the RecyclerView rvService.
 * The static inflate and bind methods pass the layout id to the data binding library, which builds
 * LayoutTabServiceBindingImpl. That subclass sets the field once, through the protected
 * constructor.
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
 * Binding for the layout_tab_service layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutTabServiceBinding extends ViewDataBinding {
  /**
   * The binding sets no adapter or layout manager; whoever holds the binding must supply both
   * before the list shows anything.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvService;

  /**
   * _localFieldCount comes from the subclass as 0.
   */
  protected LayoutTabServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvService = rvService;
  }

  @NonNull
  public static LayoutTabServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view stays detached, but root still supplies its layout params.
    return ViewDataBinding.<LayoutTabServiceBinding>inflateInternal(inflater, R.layout.layout_tab_service, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout attributes have nothing to build params from until
    // the view is added somewhere.
    return ViewDataBinding.<LayoutTabServiceBinding>inflateInternal(inflater, R.layout.layout_tab_service, null, false, component);
  }

  public static LayoutTabServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated layout_tab_service.
    return (LayoutTabServiceBinding)bind(component, view, R.layout.layout_tab_service);
  }
}
