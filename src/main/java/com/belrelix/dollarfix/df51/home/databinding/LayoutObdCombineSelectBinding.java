/*
 * Typed view holder and factory for the layout_obd_combine_select binding. Three public final
 * fields are set once in the constructor from slots that the Impl subclass maps. The static
 * inflate and bind overloads default the component through DataBindingUtil.getDefaultComponent()
 * and end in inflateInternal or bind with R.layout.layout_obd_combine_select.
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
 * Binding for the layout_obd_combine_select layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutObdCombineSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText ivSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.view.View combine;

  /**
   * The parameter order must match the slots LayoutObdCombineSelectBindingImpl passes, bindings[1]
   * to bindings[3]. The combine parameter is typed as plain View, so the layout may use any view
   * class for it.
   */
  protected LayoutObdCombineSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText ivSearch, androidx.recyclerview.widget.RecyclerView rv, android.view.View combine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.combine = combine;
  }

  @NonNull
  public static LayoutObdCombineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdCombineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies the
    // layout parameters.
    return ViewDataBinding.<LayoutObdCombineSelectBinding>inflateInternal(inflater, R.layout.layout_obd_combine_select, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutObdCombineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObdCombineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutObdCombineSelectBinding>inflateInternal(inflater, R.layout.layout_obd_combine_select, null, false, component);
  }

  public static LayoutObdCombineSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutObdCombineSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from layout_obd_combine_select.
    return (LayoutObdCombineSelectBinding)bind(component, view, R.layout.layout_obd_combine_select);
  }
}
