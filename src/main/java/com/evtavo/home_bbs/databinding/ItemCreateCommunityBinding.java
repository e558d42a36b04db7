/*
 * Gives typed access to the item_create_community layout through static factories that either
 * inflate it or bind to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_create_community. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). No view fields are declared,
 * so a caller reaches the views only through the binding's root.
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
 * Binding for the item_create_community layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ItemCreateCommunityBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the table of observed fields; ItemCreateCommunityBindingImpl passes 0.
   */
  protected ItemCreateCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the inflated view is returned
   * unattached.
   */
  @NonNull
  public static ItemCreateCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreateCommunityBinding>inflateInternal(inflater, R.layout.item_create_community, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated root gets no parent layout params until someone
    // adds it to a hierarchy.
    return ViewDataBinding.<ItemCreateCommunityBinding>inflateInternal(inflater, R.layout.item_create_community, null, false, component);
  }

  public static ItemCreateCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreateCommunityBinding)bind(component, view, R.layout.item_create_community);
  }
}
