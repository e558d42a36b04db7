/*
 * Defines the binding for layout_community_personnel and the four views it exposes: a search
 * EditText, a SmartRefreshLayout, a RecyclerView and a StateLayout. The implementation hands these
 * views in once through the protected constructor, and they are kept in public final fields. The
 * static inflate and bind overloads either add DataBindingUtil's default component or go through
 * inflateInternal and bind with this layout's id.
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
 * Binding for the layout_community_personnel layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityPersonnelBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the implementation's bindings array, so callers read it after
   * inflate or bind returns.
   */
  @NonNull
  public final android.widget.EditText etSearchInfo;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final com.drake.statelayout.StateLayout slLayout;

  /**
   * Stores the views in argument order. The implementation passes slot 4 as rvList and slot 3 as
   * slLayout, so argument order is not slot order.
   */
  protected LayoutCommunityPersonnelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearchInfo, com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh, androidx.recyclerview.widget.RecyclerView rvList, com.drake.statelayout.StateLayout slLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInfo = etSearchInfo;
    this.rlRefresh = rlRefresh;
    this.rvList = rvList;
    this.slLayout = slLayout;
  }

  @NonNull
  public static LayoutCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityPersonnelBinding>inflateInternal(inflater, R.layout.layout_community_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the returned root has no parent layout parameters and is not attached.
   */
  @NonNull
  @Deprecated
  public static LayoutCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityPersonnelBinding>inflateInternal(inflater, R.layout.layout_community_personnel, null, false, component);
  }

  public static LayoutCommunityPersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityPersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunityPersonnelBinding)bind(component, view, R.layout.layout_community_personnel);
  }
}
