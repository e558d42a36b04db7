/*
 * Gives typed access to the layout_hot_topics layout, whose only exposed view is the RecyclerView
 * rv. The inflate overloads create a new tree and binding through ViewDataBinding.inflateInternal
 * with the layout_hot_topics id. The bind overloads wrap a tree that is already inflated.
 * Overloads without a component pass DataBindingUtil's default component.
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
 * Binding for the layout_hot_topics layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutHotTopicsBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor from the mapBindings slot for R.id.rv and never reassigned, so
   * it always refers to the view in this binding's own tree.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  protected LayoutHotTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static LayoutHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHotTopicsBinding>inflateInternal(inflater, R.layout.layout_hot_topics, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHotTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root gets no container layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<LayoutHotTopicsBinding>inflateInternal(inflater, R.layout.layout_hot_topics, null, false, component);
  }

  public static LayoutHotTopicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHotTopicsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class producing a LayoutHotTopicsBinding for the
    // layout_hot_topics id; the view passed in should be a root inflated from that layout.
    return (LayoutHotTopicsBinding)bind(component, view, R.layout.layout_hot_topics);
  }
}
