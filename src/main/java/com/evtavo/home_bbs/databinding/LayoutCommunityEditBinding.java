/*
 * Exposes the ten views of layout_community_edit that carry ids as final, non-null fields, all
 * assigned once in the constructor: three TextViews, two ImageViews and five RelativeLayouts.
 * Callers reach an instance only through the static inflate and bind factories. Every factory
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.layout_community_edit. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), and the fields then
 * point into whichever tree was inflated or bound.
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
 * Binding for the layout_community_edit layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ibtnToolbarLeft;

  /**
   * ivCommunalIcon and ivIcon are both ImageView, so only their position in the constructor tells
   * them apart.
   */
  @NonNull
  public final android.widget.ImageView ivCommunalIcon;

  @NonNull
  public final android.widget.ImageView ivIcon;

  /**
   * The five RelativeLayout fields from here to rlUserManagement share one type, so the
   * constructor's argument order must stay matched to them.
   */
  @NonNull
  public final android.widget.RelativeLayout rlCommunityIntroduction;

  @NonNull
  public final android.widget.RelativeLayout rlCommunityName;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunity;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunityPhoto;

  @NonNull
  public final android.widget.RelativeLayout rlUserManagement;

  @NonNull
  public final android.widget.TextView tvCommunityBgNameDesc;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The subclass must pass views in this exact order. With three TextViews, two ImageViews and
   * five RelativeLayouts among the ten, a reordered argument compiles and casts yet fills the
   * wrong field.
   */
  protected LayoutCommunityEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ibtnToolbarLeft, android.widget.ImageView ivCommunalIcon, android.widget.ImageView ivIcon, android.widget.RelativeLayout rlCommunityIntroduction, android.widget.RelativeLayout rlCommunityName, android.widget.RelativeLayout rlSelectCommunity, android.widget.RelativeLayout rlSelectCommunityPhoto, android.widget.RelativeLayout rlUserManagement, android.widget.TextView tvCommunityBgNameDesc, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtnToolbarLeft = ibtnToolbarLeft;
    this.ivCommunalIcon = ivCommunalIcon;
    this.ivIcon = ivIcon;
    this.rlCommunityIntroduction = rlCommunityIntroduction;
    this.rlCommunityName = rlCommunityName;
    this.rlSelectCommunity = rlSelectCommunity;
    this.rlSelectCommunityPhoto = rlSelectCommunityPhoto;
    this.rlUserManagement = rlUserManagement;
    this.tvCommunityBgNameDesc = tvCommunityBgNameDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutCommunityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_community_edit and returns the binding attached to
    // its root.
    return ViewDataBinding.<LayoutCommunityEditBinding>inflateInternal(inflater, R.layout.layout_community_edit, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityEditBinding>inflateInternal(inflater, R.layout.layout_community_edit, null, false, component);
  }

  public static LayoutCommunityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library builds for this view and layout id to
    // LayoutCommunityEditBinding.
    return (LayoutCommunityEditBinding)bind(component, view, R.layout.layout_community_edit);
  }
}
