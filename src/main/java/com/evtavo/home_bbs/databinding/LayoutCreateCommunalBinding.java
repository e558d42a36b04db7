/*
 * Gives callers the binding type for layout_create_communal, which declares no variables and
 * exposes no view fields. Overloads without a component pass DataBindingUtil's default component
 * on. The rest inflate through inflateInternal, or wrap an existing view through bind, using this
 * layout's id.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/**
 * Binding for the layout_create_communal layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCreateCommunalBinding extends ViewDataBinding {
  /**
   * Takes only the count of observed fields, which the implementation sets to 0.
   */
  protected LayoutCreateCommunalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCreateCommunalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters, and attachToRoot decides whether the view is added
   * to it.
   */
  @NonNull
  @Deprecated
  public static LayoutCreateCommunalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateCommunalBinding>inflateInternal(inflater, R.layout.layout_create_communal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCreateCommunalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root itself.
   */
  @NonNull
  @Deprecated
  public static LayoutCreateCommunalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateCommunalBinding>inflateInternal(inflater, R.layout.layout_create_communal, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_create_communal.
   */
  public static LayoutCreateCommunalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreateCommunalBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCreateCommunalBinding)bind(component, view, R.layout.layout_create_communal);
  }
}
