/*
 * Exposes the RecyclerView of a layout_search_users tree as the rv field, which the concrete
 * binding sets once through the protected constructor. Static inflate and bind overloads without a
 * component fetch DataBindingUtil's default one and forward to their twins. The twins pass
 * R.layout.layout_search_users to ViewDataBinding to create the binding.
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
 * Binding for the layout_search_users layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutSearchUsersBinding extends ViewDataBinding {
  /**
   * Holds the view that LayoutSearchUsersBindingImpl took from mapBindings slot 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  protected LayoutSearchUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static LayoutSearchUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the top view, and attachToRoot decides whether
    // the tree is added to it.
    return ViewDataBinding.<LayoutSearchUsersBinding>inflateInternal(inflater, R.layout.layout_search_users, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<LayoutSearchUsersBinding>inflateInternal(inflater, R.layout.layout_search_users, null, false, component);
  }

  public static LayoutSearchUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the top view of a layout_search_users tree.
    return (LayoutSearchUsersBinding)bind(component, view, R.layout.layout_search_users);
  }
}
