/*
 * Declares the typed view set for the layout_elm_dtcdetail binding and the static ways to obtain
 * one. Sixteen public final fields (text views, image views and linear layouts) are set once in
 * the constructor, in the same order the Impl subclass reads them from bindings slots 1 to 16. The
 * inflate overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated versions, which call inflateInternal with R.layout.layout_elm_dtcdetail. The bind
 * overloads work the same way for a view that is already inflated.
 */
package com.belrelix.dollarfix.df51.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.home.R;

/**
 * Binding for the layout_elm_dtcdetail layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutElmDtcdetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dtcReason;

  @NonNull
  public final android.widget.TextView dtcSuggest;

  @NonNull
  public final android.widget.ImageView imgDislike;

  @NonNull
  public final android.widget.ImageView imgLike;

  @NonNull
  public final android.widget.LinearLayout llDislike;

  @NonNull
  public final android.widget.LinearLayout llLike;

  @NonNull
  public final android.widget.LinearLayout llTag;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvDislike;

  @NonNull
  public final android.widget.TextView tvId;

  @NonNull
  public final android.widget.TextView tvLike;

  @NonNull
  public final android.widget.TextView tvMoreInformation;

  @NonNull
  public final android.widget.TextView tvTipShareResult;

  @NonNull
  public final android.widget.TextView dtcTitle;

  @NonNull
  public final android.widget.TextView dtcTypeTxt;

  @NonNull
  public final android.widget.ImageView dtcTypeIcon;

  /**
   * Many parameters share a type (ten are TextView), so a reordering here would still compile but
   * put text in the wrong view. Keep this order in step with the slot order in
   * LayoutElmDtcdetailBindingImpl, where dtcReason is slot 1 and dtcTypeIcon is slot 16.
   */
  protected LayoutElmDtcdetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dtcReason, android.widget.TextView dtcSuggest, android.widget.ImageView imgDislike, android.widget.ImageView imgLike, android.widget.LinearLayout llDislike, android.widget.LinearLayout llLike, android.widget.LinearLayout llTag, android.widget.TextView tvDescription, android.widget.TextView tvDislike, android.widget.TextView tvId, android.widget.TextView tvLike, android.widget.TextView tvMoreInformation, android.widget.TextView tvTipShareResult, android.widget.TextView dtcTitle, android.widget.TextView dtcTypeTxt, android.widget.ImageView dtcTypeIcon) {
    // Forwards the local field count unchanged, and the Impl subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.dtcReason = dtcReason;
    this.dtcSuggest = dtcSuggest;
    this.imgDislike = imgDislike;
    this.imgLike = imgLike;
    this.llDislike = llDislike;
    this.llLike = llLike;
    this.llTag = llTag;
    this.tvDescription = tvDescription;
    this.tvDislike = tvDislike;
    this.tvId = tvId;
    this.tvLike = tvLike;
    this.tvMoreInformation = tvMoreInformation;
    this.tvTipShareResult = tvTipShareResult;
    this.dtcTitle = dtcTitle;
    this.dtcTypeTxt = dtcTypeTxt;
    this.dtcTypeIcon = dtcTypeIcon;
  }

  @NonNull
  public static LayoutElmDtcdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElmDtcdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutElmDtcdetailBinding>inflateInternal(inflater, R.layout.layout_elm_dtcdetail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutElmDtcdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElmDtcdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is detached and gets no parent layout parameters.
    return ViewDataBinding.<LayoutElmDtcdetailBinding>inflateInternal(inflater, R.layout.layout_elm_dtcdetail, null, false, component);
  }

  public static LayoutElmDtcdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutElmDtcdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_elm_dtcdetail.
    return (LayoutElmDtcdetailBinding)bind(component, view, R.layout.layout_elm_dtcdetail);
  }
}
