/*
 * Defines the binding for layout_community_task, with two exposed views, a SmartRefreshLayout and
 * a RecyclerView. They are held in public final fields set by the protected constructor. The
 * static inflate overloads go through inflateInternal with this layout's id, bind wraps an already
 * inflated view, and overloads that lack a component pass DataBindingUtil's default one.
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
 * Binding for the layout_community_task layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityTaskBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The implementation supplies slot 1 as rlRefresh and slot 2 as rv, matching argument order.
   */
  protected LayoutCommunityTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRefresh = rlRefresh;
    this.rv = rv;
  }

  @NonNull
  public static LayoutCommunityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters, and attachToRoot controls whether the view is also
   * added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutCommunityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityTaskBinding>inflateInternal(inflater, R.layout.layout_community_task, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller adds the returned root to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static LayoutCommunityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityTaskBinding>inflateInternal(inflater, R.layout.layout_community_task, null, false, component);
  }

  public static LayoutCommunityTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's bind returns a ViewDataBinding looked up by this layout's id, which the cast
   * narrows.
   */
  @Deprecated
  public static LayoutCommunityTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunityTaskBinding)bind(component, view, R.layout.layout_community_task);
  }
}
