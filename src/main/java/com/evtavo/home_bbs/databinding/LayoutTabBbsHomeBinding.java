/*
 * Exposes three views of a layout_tab_bbs_home tree as public final fields: two ImageViews and a
 * ViewPager. The concrete binding sets them once through the protected constructor, in mapBindings
 * slot order. Overloads without a component fetch DataBindingUtil's default one and forward to
 * their twins. The twins pass R.layout.layout_tab_bbs_home to ViewDataBinding.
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
 * Binding for the layout_tab_bbs_home layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutTabBbsHomeBinding extends ViewDataBinding {
  /**
   * Filled from mapBindings slot 1 by LayoutTabBbsHomeBindingImpl.
   */
  @NonNull
  public final android.widget.ImageView ivMine;

  @NonNull
  public final android.widget.ImageView ivSearch;

  /**
   * Filled from slot 3; the same id vp also appears in layout_search_bbs, but each binding looks
   * it up only within its own tree.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager vp;

  /**
   * LayoutTabBbsHomeBindingImpl passes slots 1 to 3 positionally in this order, so a parameter
   * reorder must be matched there.
   */
  protected LayoutTabBbsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivMine, android.widget.ImageView ivSearch, androidx.viewpager.widget.ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.vp = vp;
  }

  @NonNull
  public static LayoutTabBbsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabBbsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the top view; attachToRoot decides whether the
    // tree is added to it.
    return ViewDataBinding.<LayoutTabBbsHomeBinding>inflateInternal(inflater, R.layout.layout_tab_bbs_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabBbsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabBbsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<LayoutTabBbsHomeBinding>inflateInternal(inflater, R.layout.layout_tab_bbs_home, null, false, component);
  }

  public static LayoutTabBbsHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabBbsHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the top view of a layout_tab_bbs_home tree.
    return (LayoutTabBbsHomeBinding)bind(component, view, R.layout.layout_tab_bbs_home);
  }
}
