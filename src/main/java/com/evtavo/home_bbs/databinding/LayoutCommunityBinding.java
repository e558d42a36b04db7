/*
 * Exposes the two views of layout_community that carry ids, a SmartRefreshLayout and a
 * RecyclerView, as final, non-null fields set once in the constructor. Instances come only from
 * the static inflate and bind factories. Each of these resolves to ViewDataBinding.inflateInternal
 * or bind with R.layout.layout_community, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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
 * Binding for the layout_community layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityBinding extends ViewDataBinding {
  /**
   * This is slot 1 of the mapped array in LayoutCommunityBindingImpl, looked up by
   * R.id.rl_refresh.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;

  /**
   * Slot 2, looked up by R.id.rv.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Arguments follow slot order; the two views are distinct types, so a swapped pair would not
   * compile.
   */
  protected LayoutCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRefresh = rlRefresh;
    this.rv = rv;
  }

  @NonNull
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityBinding>inflateInternal(inflater, R.layout.layout_community, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityBinding>inflateInternal(inflater, R.layout.layout_community, null, false, component);
  }

  public static LayoutCommunityBinding bind(@NonNull View view) {
    // Binds to a view already inflated from layout_community, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunityBinding)bind(component, view, R.layout.layout_community);
  }
}
