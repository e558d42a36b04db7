/*
 * Exposes two views of a layout_tab_community tree as fields, a LinearLayout and a ViewPager. The
 * concrete binding sets them once through the protected constructor from mapBindings slots 1 and
 * 2. Overloads without a component fetch DataBindingUtil's default one and forward to their twins.
 * The twins pass R.layout.layout_tab_community to ViewDataBinding, which builds the binding.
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
 * Binding for the layout_tab_community layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutTabCommunityBinding extends ViewDataBinding {
  /**
   * Filled from mapBindings slot 1 by LayoutTabCommunityBindingImpl.
   */
  @NonNull
  public final android.widget.LinearLayout llIndicatorCommunity;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager vp;

  /**
   * LayoutTabCommunityBindingImpl passes slots 1 and 2 positionally in this order, so the
   * parameter order must match that call.
   */
  protected LayoutTabCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llIndicatorCommunity, androidx.viewpager.widget.ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicatorCommunity = llIndicatorCommunity;
    this.vp = vp;
  }

  @NonNull
  public static LayoutTabCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the top view; attachToRoot decides whether the
    // tree is added to it.
    return ViewDataBinding.<LayoutTabCommunityBinding>inflateInternal(inflater, R.layout.layout_tab_community, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout params.
    return ViewDataBinding.<LayoutTabCommunityBinding>inflateInternal(inflater, R.layout.layout_tab_community, null, false, component);
  }

  public static LayoutTabCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the top view of a layout_tab_community tree.
    return (LayoutTabCommunityBinding)bind(component, view, R.layout.layout_tab_community);
  }
}
