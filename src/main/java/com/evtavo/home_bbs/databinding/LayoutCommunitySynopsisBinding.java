/*
 * Defines the binding for layout_community_synopsis, exposing two ImageViews and five TextViews as
 * public final fields. The implementation hands these views to the protected constructor once,
 * right after mapBindings has found them by id. Callers get an instance through inflate, which
 * goes through inflateInternal with this layout's id, or through bind for a view that already
 * holds the layout. Overloads without a component fall back to DataBindingUtil's default
 * component.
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
 * Binding for the layout_community_synopsis layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunitySynopsisBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so a binding's fields keep
   * pointing at the same views for its lifetime.
   */
  @NonNull
  public final android.widget.ImageView ivCreateIcon;

  @NonNull
  public final android.widget.ImageView ivManagerIcon;

  @NonNull
  public final android.widget.TextView tvCreateName;

  @NonNull
  public final android.widget.TextView tvFollower;

  @NonNull
  public final android.widget.TextView tvInfomation;

  @NonNull
  public final android.widget.TextView tvJoin;

  @NonNull
  public final android.widget.TextView tvManagerName;

  /**
   * Arguments arrive in the same order as slots 1 to 7 of the implementation's bindings array.
   */
  protected LayoutCommunitySynopsisBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCreateIcon, android.widget.ImageView ivManagerIcon, android.widget.TextView tvCreateName, android.widget.TextView tvFollower, android.widget.TextView tvInfomation, android.widget.TextView tvJoin, android.widget.TextView tvManagerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCreateIcon = ivCreateIcon;
    this.ivManagerIcon = ivManagerIcon;
    this.tvCreateName = tvCreateName;
    this.tvFollower = tvFollower;
    this.tvInfomation = tvInfomation;
    this.tvJoin = tvJoin;
    this.tvManagerName = tvManagerName;
  }

  @NonNull
  public static LayoutCommunitySynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters; with attachToRoot true, the inflated view is also
   * added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutCommunitySynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunitySynopsisBinding>inflateInternal(inflater, R.layout.layout_community_synopsis, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunitySynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunitySynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunitySynopsisBinding>inflateInternal(inflater, R.layout.layout_community_synopsis, null, false, component);
  }

  /**
   * Uses the default component, which is null unless one was set on DataBindingUtil.
   */
  public static LayoutCommunitySynopsisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunitySynopsisBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunitySynopsisBinding)bind(component, view, R.layout.layout_community_synopsis);
  }
}
