/*
 * Static factories for the item_community_block_list binding: inflate creates a fresh view tree
 * from the layout, and bind wraps a tree that was inflated already. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
 * Those give the layout id to ViewDataBinding, so the library builds the subclass for this layout.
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
 * Binding for the item_community_block_list layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ItemCommunityBlockListBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observable fields a subclass listens to;
   * ItemCommunityBlockListBindingImpl passes 0.
   */
  protected ItemCommunityBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommunityBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBlockListBinding>inflateInternal(inflater, R.layout.item_community_block_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommunityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the root comes back detached, without layout
    // params from a parent.
    return ViewDataBinding.<ItemCommunityBlockListBinding>inflateInternal(inflater, R.layout.item_community_block_list, null, false, component);
  }

  public static ItemCommunityBlockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityBlockListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_community_block_list layout, the layout whose id is given
    // here.
    return (ItemCommunityBlockListBinding)bind(component, view, R.layout.item_community_block_list);
  }
}
