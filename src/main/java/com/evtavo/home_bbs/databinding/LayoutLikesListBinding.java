/*
 * Gives typed access to the layout_likes_list layout through four final fields: an EditText, a
 * RelativeLayout, a RecyclerView and a scwang SmartRefreshLayout, each set once by the
 * constructor. Static inflate overloads create a new tree and binding via
 * ViewDataBinding.inflateInternal with the layout_likes_list id. The bind overloads wrap a tree
 * that already exists. Any overload without a component forwards DataBindingUtil's default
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
 * Binding for the layout_likes_list layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutLikesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchInfo;

  @NonNull
  public final android.widget.RelativeLayout rlSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The subclass casts this slot to SmartRefreshLayout, so the layout's view with id srl must be
   * of that class or a subclass.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;

  /**
   * Arguments arrive as the subclass's bindings[1] to bindings[4], in the order the ids are
   * mapped, and are stored unchanged.
   */
  protected LayoutLikesListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearchInfo, android.widget.RelativeLayout rlSearch, androidx.recyclerview.widget.RecyclerView rv, com.scwang.smart.refresh.layout.SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInfo = etSearchInfo;
    this.rlSearch = rlSearch;
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static LayoutLikesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, and a null root supplies none.
    return ViewDataBinding.<LayoutLikesListBinding>inflateInternal(inflater, R.layout.layout_likes_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLikesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLikesListBinding>inflateInternal(inflater, R.layout.layout_likes_list, null, false, component);
  }

  public static LayoutLikesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLikesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLikesListBinding)bind(component, view, R.layout.layout_likes_list);
  }
}
