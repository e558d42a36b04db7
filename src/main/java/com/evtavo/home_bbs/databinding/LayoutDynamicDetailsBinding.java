/*
 * Holds a typed reference to each view with an id in the layout_dynamic_details layout, as a
 * public final field. These include a Banner with a RoundLinesIndicator, badge images, like and
 * comment rows, and a RecyclerView. The inflate overloads create a new hierarchy from that layout,
 * and the bind overloads wrap one that already exists. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its counterpart. A subclass hands the views to
 * the protected constructor, which only stores them, so the fields never change afterwards.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavo.home_bbs.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

/**
 * Abstract with a protected constructor, so callers obtain instances only through inflate or bind.
 */
public abstract class LayoutDynamicDetailsBinding extends ViewDataBinding {
  /**
   * Banner from the com.youth library; this class only exposes it and sets no images or adapter.
   */
  @NonNull
  public final Banner banner1;

  /**
   * RoundLinesIndicator from the same library; this class does not attach it to banner1.
   */
  @NonNull
  public final RoundLinesIndicator indicator;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBadge1;

  @NonNull
  public final ImageView ivBadge2;

  @NonNull
  public final ImageView ivBadge3;

  @NonNull
  public final ImageView ivBadge4;

  @NonNull
  public final ImageView ivChooseImg;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconCenter;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llLike;

  /**
   * A TextView, although its name has no tv prefix.
   */
  @NonNull
  public final TextView publishTime;

  @NonNull
  public final RelativeLayout rlCommunitie;

  @NonNull
  public final RelativeLayout rlInputCommentCenter;

  /**
   * No adapter or layout manager is set here, so the owning screen must supply both before any
   * item appears.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentCountBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvImgPage;

  @NonNull
  public final TextView tvJion;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaySomethingBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopics;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores each view by position. Many neighbouring ImageView and TextView parameters share a
   * type, so swapping two of them compiles but wires a field to the wrong widget. The order must
   * match the subclass call exactly.
   */
  protected LayoutDynamicDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner1, RoundLinesIndicator indicator, ImageView ivAd,
      ImageView ivBack, ImageView ivBadge1, ImageView ivBadge2, ImageView ivBadge3,
      ImageView ivBadge4, ImageView ivChooseImg, ImageView ivComment, ImageView ivIcon,
      ImageView ivIconCenter, ImageView ivLike, ImageView ivShare, ImageView ivUserIcon,
      LinearLayout llBadge, LinearLayout llComment, LinearLayout llDetail, LinearLayout llLike,
      TextView publishTime, RelativeLayout rlCommunitie, RelativeLayout rlInputCommentCenter,
      RecyclerView rv, TextView tvCommentCount, TextView tvCommentCountBottom, TextView tvContent,
      TextView tvFollow, TextView tvImgPage, TextView tvJion, TextView tvLikeCount,
      TextView tvMemberNum, TextView tvName, TextView tvSaySomethingBottom, TextView tvTitle,
      TextView tvTopics, TextView tvUserName) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner1 = banner1;
    this.indicator = indicator;
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.ivBadge1 = ivBadge1;
    this.ivBadge2 = ivBadge2;
    this.ivBadge3 = ivBadge3;
    this.ivBadge4 = ivBadge4;
    this.ivChooseImg = ivChooseImg;
    this.ivComment = ivComment;
    this.ivIcon = ivIcon;
    this.ivIconCenter = ivIconCenter;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivUserIcon = ivUserIcon;
    this.llBadge = llBadge;
    this.llComment = llComment;
    this.llDetail = llDetail;
    this.llLike = llLike;
    this.publishTime = publishTime;
    this.rlCommunitie = rlCommunitie;
    this.rlInputCommentCenter = rlInputCommentCenter;
    this.rv = rv;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountBottom = tvCommentCountBottom;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvImgPage = tvImgPage;
    this.tvJion = tvJion;
    this.tvLikeCount = tvLikeCount;
    this.tvMemberNum = tvMemberNum;
    this.tvName = tvName;
    this.tvSaySomethingBottom = tvSaySomethingBottom;
    this.tvTitle = tvTitle;
    this.tvTopics = tvTopics;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static LayoutDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot true and a non-null root, the new hierarchy
    // joins root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dynamic_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the resource to R.layout.layout_dynamic_details, so the result always carries the
    // fields declared above.
    return ViewDataBinding.<LayoutDynamicDetailsBinding>inflateInternal(inflater, R.layout.layout_dynamic_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root view gets no parent-derived LayoutParams until it is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dynamic_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<LayoutDynamicDetailsBinding>inflateInternal(inflater, R.layout.layout_dynamic_details, null, false, component);
  }

  public static LayoutDynamicDetailsBinding bind(@NonNull View view) {
    // view should be the root of an inflated layout_dynamic_details hierarchy, because the lookup
    // is keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutDynamicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is this class; a view from another
    // layout would not produce a LayoutDynamicDetailsBinding.
    return (LayoutDynamicDetailsBinding)bind(component, view, R.layout.layout_dynamic_details);
  }
}
