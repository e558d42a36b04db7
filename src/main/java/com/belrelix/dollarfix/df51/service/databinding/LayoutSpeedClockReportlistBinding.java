/*
 * Gives typed access to the two id'd views of layout_speed_clock_reportlist: a RecyclerView for
 * the list and a SmartRefreshLayout around it. The static inflate and bind methods pass the layout
 * id to the data binding library, which builds LayoutSpeedClockReportlistBindingImpl. That
 * subclass sets both final fields once, through the protected constructor.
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
 * Binding for the layout_speed_clock_reportlist layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutSpeedClockReportlistBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The view with id srl must be a SmartRefreshLayout from the com.scwang refresh library, or the
   * subclass's cast fails; this binding sets no refresh or load listener on it.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;

  /**
   * The parameters are in field order, rv then srl, which matches slots 1 and 2 in the subclass.
   */
  protected LayoutSpeedClockReportlistBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, com.scwang.smart.refresh.layout.SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static LayoutSpeedClockReportlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpeedClockReportlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root, but root still gives it layout
    // params.
    return ViewDataBinding.<LayoutSpeedClockReportlistBinding>inflateInternal(inflater, R.layout.layout_speed_clock_reportlist, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpeedClockReportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpeedClockReportlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout attributes are not applied until the view is added
    // to a container.
    return ViewDataBinding.<LayoutSpeedClockReportlistBinding>inflateInternal(inflater, R.layout.layout_speed_clock_reportlist, null, false, component);
  }

  public static LayoutSpeedClockReportlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpeedClockReportlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated layout_speed_clock_reportlist.
    return (LayoutSpeedClockReportlistBinding)bind(component, view, R.layout.layout_speed_clock_reportlist);
  }
}
