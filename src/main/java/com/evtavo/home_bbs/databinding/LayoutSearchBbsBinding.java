/*
 * Exposes nine views of a layout_search_bbs tree as public final fields: an EditText, a
 * FastFlowLayout, three image views, a LinearLayout, two TextViews and a ViewPager. The concrete
 * binding fills them once through the protected constructor, in the slot order it got from
 * mapBindings. Static inflate and bind overloads without a component fetch DataBindingUtil's
 * default one and forward to their twins, which pass the layout resource to ViewDataBinding.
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
 * Binding for the layout_search_bbs layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutSearchBbsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchInfo;

  /**
   * FastFlowLayout lives in com.evtavo.baisc.widget, so this layout depends on that package.
   */
  @NonNull
  public final com.evtavo.baisc.widget.FastFlowLayout flowLayout;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed AppCompatImageView rather than ImageView like ivBack and ivDel; the layout must declare
   * a view of that type or the cast in LayoutSearchBbsBindingImpl fails.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClean;

  @NonNull
  public final android.widget.ImageView ivDel;

  @NonNull
  public final android.widget.LinearLayout llHistory;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vp;

  /**
   * LayoutSearchBbsBindingImpl passes slots 1 to 9 positionally in this parameter order, so
   * reordering parameters here means that call must change too.
   */
  protected LayoutSearchBbsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearchInfo, com.evtavo.baisc.widget.FastFlowLayout flowLayout, android.widget.ImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivClean, android.widget.ImageView ivDel, android.widget.LinearLayout llHistory, android.widget.TextView tvMore, android.widget.TextView tvSearch, androidx.viewpager.widget.ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInfo = etSearchInfo;
    this.flowLayout = flowLayout;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivDel = ivDel;
    this.llHistory = llHistory;
    this.tvMore = tvMore;
    this.tvSearch = tvSearch;
    this.vp = vp;
  }

  @NonNull
  public static LayoutSearchBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the top view; attachToRoot decides whether the
    // tree is also added to it.
    return ViewDataBinding.<LayoutSearchBbsBinding>inflateInternal(inflater, R.layout.layout_search_bbs, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchBbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<LayoutSearchBbsBinding>inflateInternal(inflater, R.layout.layout_search_bbs, null, false, component);
  }

  public static LayoutSearchBbsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBbsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the top view of a layout_search_bbs tree.
    return (LayoutSearchBbsBinding)bind(component, view, R.layout.layout_search_bbs);
  }
}
