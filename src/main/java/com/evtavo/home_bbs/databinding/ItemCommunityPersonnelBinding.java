/*
 * Static factories for the item_community_personnel binding: inflate builds a new view tree from
 * the layout, and bind wraps one already inflated. The short overloads supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those pass the layout id to
 * ViewDataBinding, so the library builds the subclass belonging to this layout.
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
 * Binding for the item_community_personnel layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ItemCommunityPersonnelBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields watched; ItemCommunityPersonnelBindingImpl
   * passes 0.
   */
  protected ItemCommunityPersonnelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityPersonnelBinding>inflateInternal(inflater, R.layout.item_community_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityPersonnelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityPersonnelBinding>inflateInternal(inflater, R.layout.item_community_personnel, null, false, component);
  }

  public static ItemCommunityPersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityPersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_community_personnel layout, the layout whose id is handed
    // on here.
    return (ItemCommunityPersonnelBinding)bind(component, view, R.layout.item_community_personnel);
  }
}
