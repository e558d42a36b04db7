/*
 * Exposes the three views of layout_community_dynamic that carry ids as final, non-null fields set
 * once in the constructor: a LinearLayout, a SmartRefreshLayout and a RecyclerView. Instances come
 * only from the static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_community_dynamic, and the
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_community_dynamic layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityDynamicBinding extends ViewDataBinding {
  /**
   * This is slot 1, from R.id.ll_push, and it has the same type as the root LinearLayout in slot
   * 0.
   */
  @NonNull
  public final android.widget.LinearLayout llPush;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;

  /**
   * Slot 3, from R.id.rlv_newest; rlRefresh above is slot 2.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvNewest;

  /**
   * Arguments follow slots 1 to 3. llPush must come from slot 1, not from the root in slot 0,
   * because both are LinearLayout and a mix-up would still cast.
   */
  protected LayoutCommunityDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llPush, com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh, androidx.recyclerview.widget.RecyclerView rlvNewest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPush = llPush;
    this.rlRefresh = rlRefresh;
    this.rlvNewest = rlvNewest;
  }

  @NonNull
  public static LayoutCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityDynamicBinding>inflateInternal(inflater, R.layout.layout_community_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityDynamicBinding>inflateInternal(inflater, R.layout.layout_community_dynamic, null, false, component);
  }

  public static LayoutCommunityDynamicBinding bind(@NonNull View view) {
    // Default-component overload for an already inflated layout_community_dynamic view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunityDynamicBinding)bind(component, view, R.layout.layout_community_dynamic);
  }
}
