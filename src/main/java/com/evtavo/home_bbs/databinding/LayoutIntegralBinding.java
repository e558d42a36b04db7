/*
 * Gives typed access to the layout_integral layout through fifteen final view fields, each set
 * once by the constructor and never changed. Static inflate overloads build a new view tree and
 * binding via ViewDataBinding.inflateInternal with the layout_integral id. The bind overloads
 * attach a binding to a tree that already exists. Overloads without a component argument forward
 * DataBindingUtil's default component, so both paths end in the same base-class calls.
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
 * Binding for the layout_integral layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutIntegralBinding extends ViewDataBinding {
  /**
   * The names ending in 1, 2 and 3 form three parallel sets: an ImageView plus integral, tag and
   * name TextViews. Each is a distinct view with its own id and its own mapBindings slot.
   */
  @NonNull
  public final android.widget.ImageView iv1;

  /**
   * Bound from the id iv_2, and iv3 from iv_3, whereas iv1 comes from the id iv1; search the
   * layout by the id spelling, not the field name.
   */
  @NonNull
  public final android.widget.ImageView iv2;

  @NonNull
  public final android.widget.ImageView iv3;

  @NonNull
  public final android.widget.RelativeLayout rlTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Typed as the scwang SmartRefreshLayout, so the layout's sm_rl view must be that class or a
   * subclass, or the cast in the subclass constructor fails.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

  @NonNull
  public final android.widget.TextView tvIntegral1;

  @NonNull
  public final android.widget.TextView tvIntegral2;

  @NonNull
  public final android.widget.TextView tvIntegral3;

  @NonNull
  public final android.widget.TextView tvMineTag1;

  @NonNull
  public final android.widget.TextView tvMineTag2;

  @NonNull
  public final android.widget.TextView tvMineTag3;

  @NonNull
  public final android.widget.TextView tvName1;

  @NonNull
  public final android.widget.TextView tvName2;

  @NonNull
  public final android.widget.TextView tvName3;

  /**
   * Plain assignment in parameter order. The subclass passes bindings[1] through bindings[15] in
   * this same order, and many neighbours share the TextView type, so a reordering would silently
   * put views in the wrong fields.
   */
  protected LayoutIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv1, android.widget.ImageView iv2, android.widget.ImageView iv3, android.widget.RelativeLayout rlTop, androidx.recyclerview.widget.RecyclerView rv, com.scwang.smart.refresh.layout.SmartRefreshLayout smRl, android.widget.TextView tvIntegral1, android.widget.TextView tvIntegral2, android.widget.TextView tvIntegral3, android.widget.TextView tvMineTag1, android.widget.TextView tvMineTag2, android.widget.TextView tvMineTag3, android.widget.TextView tvName1, android.widget.TextView tvName2, android.widget.TextView tvName3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.rlTop = rlTop;
    this.rv = rv;
    this.smRl = smRl;
    this.tvIntegral1 = tvIntegral1;
    this.tvIntegral2 = tvIntegral2;
    this.tvIntegral3 = tvIntegral3;
    this.tvMineTag1 = tvMineTag1;
    this.tvMineTag2 = tvMineTag2;
    this.tvMineTag3 = tvMineTag3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params, and a null root supplies none.
   */
  @NonNull
  public static LayoutIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralBinding>inflateInternal(inflater, R.layout.layout_integral, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralBinding>inflateInternal(inflater, R.layout.layout_integral, null, false, component);
  }

  public static LayoutIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIntegralBinding)bind(component, view, R.layout.layout_integral);
  }
}
