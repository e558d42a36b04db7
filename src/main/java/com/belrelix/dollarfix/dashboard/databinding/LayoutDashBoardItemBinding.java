/*
 * Declares the binding type that callers use for layout_dash_board_item: two view fields set by
 * the constructor, plus static inflate and bind entry points. Each overload without a component
 * uses DataBindingUtil.getDefaultComponent and delegates to the deprecated overload that takes
 * one. That overload passes R.layout.layout_dash_board_item to ViewDataBinding, where
 * DataBinderMapperImpl builds LayoutDashBoardItemBindingImpl.
 */
package com.belrelix.dollarfix.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.dashboard.R;

/**
 * Binding for the layout_dash_board_item layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDashBoardItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView empty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The fields are final, so this constructor is the only place they are set.
   */
  protected LayoutDashBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView empty, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.rv = rv;
  }

  @NonNull
  public static LayoutDashBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDashBoardItemBinding>inflateInternal(inflater, R.layout.layout_dash_board_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDashBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root and attachToRoot false, the view comes back detached and no parent layout
    // params apply.
    return ViewDataBinding.<LayoutDashBoardItemBinding>inflateInternal(inflater, R.layout.layout_dash_board_item, null, false, component);
  }

  public static LayoutDashBoardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDashBoardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The root view must carry the layout's tag; DataBinderMapperImpl throws on a missing or
    // different tag.
    return (LayoutDashBoardItemBinding)bind(component, view, R.layout.layout_dash_board_item);
  }
}
