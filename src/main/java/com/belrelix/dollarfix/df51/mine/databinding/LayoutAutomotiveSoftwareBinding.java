/*
 * Data binding base for R.layout.layout_automotive_software. It exposes a LinearLayout, a
 * RecyclerView, a StateLayout and four TextViews as final fields. Its static inflate and bind
 * methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * and the concrete subclass supplies the views through the protected constructor. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and the ones that take a
 * component are deprecated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belrelix.dollarfix.df51.mine.R;
import com.drake.statelayout.StateLayout;

/**
 * Callers hold this abstract type. The instance created for the layout id is the subclass that
 * fills in the views.
 */
public abstract class LayoutAutomotiveSoftwareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSoftware;

  @NonNull
  public final RecyclerView rvAutomotiveSoftware;

  @NonNull
  public final StateLayout slLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmerican;

  @NonNull
  public final TextView tvAsian;

  @NonNull
  public final TextView tvEuropean;

  /**
   * Parameters follow field-name order: llSoftware, rvAutomotiveSoftware, slLayout, then tvAll,
   * tvAmerican, tvAsian and tvEuropean. The subclass must pass its views in exactly this order.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutAutomotiveSoftwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSoftware, RecyclerView rvAutomotiveSoftware,
      StateLayout slLayout, TextView tvAll, TextView tvAmerican, TextView tvAsian,
      TextView tvEuropean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSoftware = llSoftware;
    this.rvAutomotiveSoftware = rvAutomotiveSoftware;
    this.slLayout = slLayout;
    this.tvAll = tvAll;
    this.tvAmerican = tvAmerican;
    this.tvAsian = tvAsian;
    this.tvEuropean = tvEuropean;
  }

  @NonNull
  public static LayoutAutomotiveSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAutomotiveSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_automotive_software and builds the matching binding. root supplies layout
    // params, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<LayoutAutomotiveSoftwareBinding>inflateInternal(inflater, R.layout.layout_automotive_software, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutomotiveSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place getRoot() into a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAutomotiveSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that has no parent layout
    // params.
    return ViewDataBinding.<LayoutAutomotiveSoftwareBinding>inflateInternal(inflater, R.layout.layout_automotive_software, null, false, component);
  }

  public static LayoutAutomotiveSoftwareBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from layout_automotive_software, whose root must be the
    // view passed in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAutomotiveSoftwareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding created for this layout id being a
    // LayoutAutomotiveSoftwareBinding.
    return (LayoutAutomotiveSoftwareBinding)bind(component, view, R.layout.layout_automotive_software);
  }
}
