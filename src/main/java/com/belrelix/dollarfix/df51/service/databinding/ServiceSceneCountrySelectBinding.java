/*
 * Gives typed access to the two RecyclerViews of service_scene_country_select, countryListV and
 * regionListV. The static inflate and bind methods pass the layout id to the data binding library,
 * which builds ServiceSceneCountrySelectBindingImpl. That subclass sets both final fields once,
 * through the protected constructor.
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
 * Binding for the service_scene_country_select layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ServiceSceneCountrySelectBinding extends ViewDataBinding {
  /**
   * Both lists are plain RecyclerViews; the binding sets no adapter or layout manager on either of
   * them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView countryListV;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView regionListV;

  /**
   * The parameter order, country list then region list, matches slots 1 and 2 in the subclass.
   */
  protected ServiceSceneCountrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView countryListV, androidx.recyclerview.widget.RecyclerView regionListV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryListV = countryListV;
    this.regionListV = regionListV;
  }

  @NonNull
  public static ServiceSceneCountrySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSceneCountrySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, but root still provides its layout
    // params.
    return ViewDataBinding.<ServiceSceneCountrySelectBinding>inflateInternal(inflater, R.layout.service_scene_country_select, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceSceneCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSceneCountrySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout attributes are not applied until the view
    // joins a container.
    return ViewDataBinding.<ServiceSceneCountrySelectBinding>inflateInternal(inflater, R.layout.service_scene_country_select, null, false, component);
  }

  public static ServiceSceneCountrySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceSceneCountrySelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated service_scene_country_select.
    return (ServiceSceneCountrySelectBinding)bind(component, view, R.layout.service_scene_country_select);
  }
}
