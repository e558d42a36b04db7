/*
 * Offers typed entry points to the activity_reset_search binding. The inflate overloads create the
 * views from R.layout.activity_reset_search, and bind wraps a root that already exists. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which does the inflating or binding.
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
 * Binding for the activity_reset_search layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ActivityResetSearchBinding extends ViewDataBinding {
  /**
   * Reached only through ActivityResetSearchBindingImpl, which passes a local field count of 0.
   */
  protected ActivityResetSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityResetSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the parent. When it is false, the
    // parent only lends layout params.
    return ViewDataBinding.<ActivityResetSearchBinding>inflateInternal(inflater, R.layout.activity_reset_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetSearchBinding>inflateInternal(inflater, R.layout.activity_reset_search, null, false, component);
  }

  public static ActivityResetSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the root's tag against "layout/activity_reset_search_0". A missing tag
    // throws RuntimeException, and a different tag throws IllegalArgumentException.
    return (ActivityResetSearchBinding)bind(component, view, R.layout.activity_reset_search);
  }
}
