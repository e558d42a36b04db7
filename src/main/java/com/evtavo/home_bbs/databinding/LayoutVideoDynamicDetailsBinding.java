/*
 * Exposes the views of layout_video_dynamic_details as final, non-null fields, including the
 * SampleCoverVideo player, and offers static inflate and bind methods for the layout. Inflation
 * goes through ViewDataBinding.inflateInternal and wrapping an existing view goes through
 * ViewDataBinding.bind, both keyed by R.layout.layout_video_dynamic_details. The default data
 * binding component is filled in when none is given. A subclass such as
 * LayoutVideoDynamicDetailsBindingImpl supplies the views to the protected constructor.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.home_bbs_module.widget.SampleCoverVideo;
import com.evtavo.home_bbs.R;

public abstract class LayoutVideoDynamicDetailsBinding extends ViewDataBinding {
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
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCommentCountBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSaySomethingBottom;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Stores each view argument in the field of the same name; the order matches the field
   * declarations and the subclass's super call, so all of them must change together.
   */
  protected LayoutVideoDynamicDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivBadge1, ImageView ivBadge2,
      ImageView ivBadge3, ImageView ivBadge4, ImageView ivComment, ImageView ivIcon,
      ImageView ivLike, ImageView ivShare, LinearLayout llBadge, LinearLayout llBottom,
      LinearLayout llComment, LinearLayout llLike, LinearLayout llTitle,
      TextView tvCommentCountBottom, TextView tvContent, TextView tvFollow, TextView tvLikeCount,
      TextView tvSaySomethingBottom, TextView tvUserName, SampleCoverVideo videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBadge1 = ivBadge1;
    this.ivBadge2 = ivBadge2;
    this.ivBadge3 = ivBadge3;
    this.ivBadge4 = ivBadge4;
    this.ivComment = ivComment;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llBadge = llBadge;
    this.llBottom = llBottom;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llTitle = llTitle;
    this.tvCommentCountBottom = tvCommentCountBottom;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvSaySomethingBottom = tvSaySomethingBottom;
    this.tvUserName = tvUserName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Attaches to root only when attachToRoot is true; the default component is filled in by
   * delegating to the four-argument overload.
   */
  @NonNull
  public static LayoutVideoDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<LayoutVideoDynamicDetailsBinding>inflateInternal(inflater, R.layout.layout_video_dynamic_details, root, attachToRoot, component);
  }

  /**
   * Without a parent, the inflated root is left detached for the caller to add.
   */
  @NonNull
  public static LayoutVideoDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutVideoDynamicDetailsBinding>inflateInternal(inflater, R.layout.layout_video_dynamic_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout; delegates with the default component.
   */
  public static LayoutVideoDynamicDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoDynamicDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding returned by ViewDataBinding.bind is cast to this type.
    return (LayoutVideoDynamicDetailsBinding)bind(component, view, R.layout.layout_video_dynamic_details);
  }
}
