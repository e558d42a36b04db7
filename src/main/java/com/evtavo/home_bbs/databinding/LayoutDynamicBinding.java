/*
 * Holds twelve views of the layout_dynamic screen that carry ids, among them two RecyclerViews and
 * two SmartRefreshLayouts, as final typed fields. It also offers static factories that inflate the
 * layout or bind an existing view of it. Each factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.layout_dynamic, after which the library builds the concrete subclass and
 * passes the found views to the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_dynamic layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDynamicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivProgressBg;

  /**
   * A LinearLayout with its own id, taken from slot 2 and so distinct from the root LinearLayout
   * in slot 0 that the concrete binding keeps privately.
   */
  @NonNull
  public final android.widget.LinearLayout llDynamic;

  @NonNull
  public final android.widget.RelativeLayout rlPostStates;

  @NonNull
  public final android.widget.RelativeLayout rlTopic;

  /**
   * Found under R.id.rv; rvRecommend is a second list under its own id, and smRl and smRlRecommend
   * likewise form a pair of SmartRefreshLayout views.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecommend;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRlRecommend;

  @NonNull
  public final android.widget.TextView tvPost;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvTopicName;

  @NonNull
  public final android.widget.TextView tvViews;

  /**
   * Stores the views only. The parameter order must match the concrete subclass's super call,
   * which casts array slots 1 to 12 in this order; otherwise views land in the wrong fields or a
   * ClassCastException is thrown.
   */
  protected LayoutDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivProgressBg, android.widget.LinearLayout llDynamic, android.widget.RelativeLayout rlPostStates, android.widget.RelativeLayout rlTopic, androidx.recyclerview.widget.RecyclerView rv, androidx.recyclerview.widget.RecyclerView rvRecommend, com.scwang.smart.refresh.layout.SmartRefreshLayout smRl, com.scwang.smart.refresh.layout.SmartRefreshLayout smRlRecommend, android.widget.TextView tvPost, android.widget.TextView tvProgress, android.widget.TextView tvTopicName, android.widget.TextView tvViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgressBg = ivProgressBg;
    this.llDynamic = llDynamic;
    this.rlPostStates = rlPostStates;
    this.rlTopic = rlTopic;
    this.rv = rv;
    this.rvRecommend = rvRecommend;
    this.smRl = smRl;
    this.smRlRecommend = smRlRecommend;
    this.tvPost = tvPost;
    this.tvProgress = tvProgress;
    this.tvTopicName = tvTopicName;
    this.tvViews = tvViews;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root is used only to
   * build LayoutParams.
   */
  @NonNull
  public static LayoutDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicBinding>inflateInternal(inflater, R.layout.layout_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicBinding>inflateInternal(inflater, R.layout.layout_dynamic, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_dynamic; the layout id below tells the library which
   * binding class to build.
   */
  public static LayoutDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicBinding)bind(component, view, R.layout.layout_dynamic);
  }
}
