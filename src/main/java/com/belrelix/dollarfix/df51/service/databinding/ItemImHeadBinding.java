/*
 * Provides a typed view binding for the item_im_head layout, exposing its icon and its two status
 * text views as final fields. Callers get a binding in one of two ways: they inflate the layout
 * through the inflate overloads, or they wrap an already inflated view with bind. Each
 * non-deprecated overload passes the default binding component to its deprecated twin, which hands
 * the work to ViewDataBinding to build the concrete binding. The constructor is protected, so only
 * a subclass can create a binding, and that subclass supplies the views it has already looked up.
 */
package com.belrelix.dollarfix.df51.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.service.R;

public abstract class ItemImHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImIcon;

  @NonNull
  public final TextView tvImStatus;

  @NonNull
  public final TextView tvImStatusTip;

  protected ItemImHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImIcon, TextView tvImStatus, TextView tvImStatusTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImIcon = ivImIcon;
    this.tvImStatus = tvImStatus;
    this.tvImStatusTip = tvImStatusTip;
  }

  @NonNull
  public static ItemImHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemImHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_im_head and adds it to parent only when attachToParent is
    // true, as LayoutInflater does. The explicit type argument types the result as this binding.
    return ViewDataBinding.<ItemImHeadBinding>inflateInternal(inflater, R.layout.item_im_head, parent, attachToParent, component);
  }

  @NonNull
  public static ItemImHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemImHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no layout params from a container and is not
    // attached, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ItemImHeadBinding>inflateInternal(inflater, R.layout.item_im_head, null, false, component);
  }

  public static ItemImHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemImHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for this view, and the result
    // is cast to this type.
    return (ItemImHeadBinding)bind(component, view, R.layout.item_im_head);
  }
}
