/*
 * Exposes the ImageView ivCenterIcon and the TextView tvCenterName of adapter_center_icon to
 * callers, along with typed inflate and bind entry points. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate
 * R.layout.adapter_center_icon. bind attaches to a root that already exists.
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
 * Binding for the adapter_center_icon layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class AdapterCenterIconBinding extends ViewDataBinding {
  /**
   * Final field, assigned once by the constructor from a view the subclass looked up.
   */
  @NonNull
  public final android.widget.ImageView ivCenterIcon;

  @NonNull
  public final android.widget.TextView tvCenterName;

  /**
   * The subclass passes its local field count and the two views it mapped, image first, then text.
   */
  protected AdapterCenterIconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCenterIcon, android.widget.TextView tvCenterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenterIcon = ivCenterIcon;
    this.tvCenterName = tvCenterName;
  }

  @NonNull
  public static AdapterCenterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCenterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCenterIconBinding>inflateInternal(inflater, R.layout.adapter_center_icon, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCenterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCenterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back unattached and
    // without parent-derived layout params.
    return ViewDataBinding.<AdapterCenterIconBinding>inflateInternal(inflater, R.layout.adapter_center_icon, null, false, component);
  }

  public static AdapterCenterIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCenterIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper builds the binding only for a root tagged "layout/adapter_center_icon_0". It
    // throws IllegalArgumentException for another tag and RuntimeException when there is none.
    return (AdapterCenterIconBinding)bind(component, view, R.layout.adapter_center_icon);
  }
}
