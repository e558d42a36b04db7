/*
 * Holds the views with ids in the layout_tab_customer layout and the static ways to get a binding
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_tab_customer, and every bind overload ends in the inherited bind with the same
 * id. The overloads without a component argument use DataBindingUtil.getDefaultComponent(). A
 * subclass such as LayoutTabCustomerBindingImpl supplies the found views to the constructor, which
 * just stores them.
 */
package com.belrelix.dollarfix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelix.dollarfix.R;

@SuppressWarnings("unused")
@SuppressLint("UnknownNullness")
public abstract class LayoutTabCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlServer;

  /**
   * rvMessage is the layout's RecyclerView; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvUnreadComment;

  @NonNull
  public final TextView tvUnreadFollow;

  @NonNull
  public final TextView tvUnreadLike;

  @NonNull
  public final TextView tvUnreadServerNumber;

  /**
   * The subclass passes views positionally, so the parameter order here must match the argument
   * order there. _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutTabCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivComment, ImageView ivFollow, ImageView ivLike,
      ImageView ivSearch, ImageView ivServer, RelativeLayout rlComment, RelativeLayout rlFollow,
      RelativeLayout rlLike, RelativeLayout rlServer, RecyclerView rvMessage,
      TextView tvUnreadComment, TextView tvUnreadFollow, TextView tvUnreadLike,
      TextView tvUnreadServerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.ivSearch = ivSearch;
    this.ivServer = ivServer;
    this.rlComment = rlComment;
    this.rlFollow = rlFollow;
    this.rlLike = rlLike;
    this.rlServer = rlServer;
    this.rvMessage = rvMessage;
    this.tvUnreadComment = tvUnreadComment;
    this.tvUnreadFollow = tvUnreadFollow;
    this.tvUnreadLike = tvUnreadLike;
    this.tvUnreadServerNumber = tvUnreadServerNumber;
  }

  @NonNull
  public static LayoutTabCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result in one call, returning the binding
    // rather than the view.
    return ViewDataBinding.<LayoutTabCustomerBinding>inflateInternal(inflater, R.layout.layout_tab_customer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement of the root to the caller.
    return ViewDataBinding.<LayoutTabCustomerBinding>inflateInternal(inflater, R.layout.layout_tab_customer, null, false, component);
  }

  public static LayoutTabCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the inherited bind resolves for this layout id is of this
    // class.
    return (LayoutTabCustomerBinding)bind(component, view, R.layout.layout_tab_customer);
  }
}
