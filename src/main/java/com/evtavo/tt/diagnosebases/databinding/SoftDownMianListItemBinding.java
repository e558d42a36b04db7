/*
 * Holds the five views of the soft_down_mian_list_item layout that have ids and are used by
 * callers, and offers two ways to get an instance: inflate the layout, or bind to a view that is
 * already inflated. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one. Those call ViewDataBinding.inflateInternal or
 * bind with R.layout.soft_down_mian_list_item, and the data binding library picks the binding
 * class for that layout. The fields are set once in the constructor, so one instance always refers
 * to the views of one inflated tree.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/**
 * Binding for the soft_down_mian_list_item layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class SoftDownMianListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView freeTime;

  @NonNull
  public final android.widget.ImageView ivHot;

  @NonNull
  public final com.evtavo.baisc.widget.DownloadProgressButton tCarDownload;

  @NonNull
  public final android.widget.TextView tvRenew;

  @NonNull
  public final android.widget.TextView versionCode;

  /**
   * Subclasses pass the views in this fixed order, and _localFieldCount (the number of observed
   * fields) goes straight to ViewDataBinding.
   */
  protected SoftDownMianListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView freeTime, android.widget.ImageView ivHot, com.evtavo.baisc.widget.DownloadProgressButton tCarDownload, android.widget.TextView tvRenew, android.widget.TextView versionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTime = freeTime;
    this.ivHot = ivHot;
    this.tCarDownload = tCarDownload;
    this.tvRenew = tvRenew;
    this.versionCode = versionCode;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout params and may be null.
   */
  @NonNull
  public static SoftDownMianListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoftDownMianListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SoftDownMianListItemBinding>inflateInternal(inflater, R.layout.soft_down_mian_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SoftDownMianListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoftDownMianListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SoftDownMianListItemBinding>inflateInternal(inflater, R.layout.soft_down_mian_list_item, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated soft_down_mian_list_item layout, because
   * the lookup is keyed by that layout id.
   */
  public static SoftDownMianListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoftDownMianListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this binding.
    return (SoftDownMianListItemBinding)bind(component, view, R.layout.soft_down_mian_list_item);
  }
}
