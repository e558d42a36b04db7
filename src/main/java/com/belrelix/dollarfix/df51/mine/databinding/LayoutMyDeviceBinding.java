/*
 * Typed view holder for layout_my_device, exposing one LinearLayout and two TextViews as final
 * fields. The static inflate overloads load the layout by resource id through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that already exists. Overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public abstract class LayoutMyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvConnect;

  /**
   * A subclass passes its views in field order; llAdd, tvAdd and tvConnect must be given in that
   * order, since the two TextViews would be swapped silently.
   */
  protected LayoutMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdd, TextView tvAdd, TextView tvConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdd = llAdd;
    this.tvAdd = tvAdd;
    this.tvConnect = tvConnect;
  }

  @NonNull
  public static LayoutMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resource id decides the layout; root and attachToRoot follow LayoutInflater's rules.
    return ViewDataBinding.<LayoutMyDeviceBinding>inflateInternal(inflater, R.layout.layout_my_device, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<LayoutMyDeviceBinding>inflateInternal(inflater, R.layout.layout_my_device, null, false, component);
  }

  public static LayoutMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built a binding of this type for the layout id.
    return (LayoutMyDeviceBinding)bind(component, view, R.layout.layout_my_device);
  }
}
