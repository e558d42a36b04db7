/*
 * Static factories for the item_community_dynamic binding: inflate makes a new view tree from the
 * layout, and bind wraps one inflated before. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those hand the layout id
 * to ViewDataBinding, so the library constructs this layout's subclass.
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
 * Binding for the item_community_dynamic layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ItemCommunityDynamicBinding extends ViewDataBinding {
  /**
   * ItemCommunityDynamicBindingImpl passes 0 as _localFieldCount, the number of observable fields
   * it watches.
   */
  protected ItemCommunityDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityDynamicBinding>inflateInternal(inflater, R.layout.item_community_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the new root has no parent layout
    // params.
    return ViewDataBinding.<ItemCommunityDynamicBinding>inflateInternal(inflater, R.layout.item_community_dynamic, null, false, component);
  }

  public static ItemCommunityDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_community_dynamic layout, whose id is passed along.
    return (ItemCommunityDynamicBinding)bind(component, view, R.layout.item_community_dynamic);
  }
}
