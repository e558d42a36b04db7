/*
 * Holds the RecyclerView of layout_alarm_management and offers two ways to get a binding:
 * inflating the layout fresh, or wrapping a view that is already inflated. Both go through the
 * base ViewDataBinding with the default binding component and the layout id, and the library then
 * creates the concrete subclass.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_alarm_management: typed holders for the views its callers use. */
public abstract class LayoutAlarmManagementBinding extends ViewDataBinding {
  /**
   * This is the only view the binding exposes; it is set once by the subclass.
   */
  @NonNull
  public final RecyclerView rv;

  protected LayoutAlarmManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  /**
   * Inflates the layout through the base class; when attachToRoot is true the new tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutAlarmManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutAlarmManagementBinding>inflateInternal(inflater, R.layout.layout_alarm_management, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view; the library uses the layout id to choose the binding class, and the
   * result is cast to this type.
   */
  public static LayoutAlarmManagementBinding bind(@NonNull View view) {
    return (LayoutAlarmManagementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_alarm_management);
  }
}
