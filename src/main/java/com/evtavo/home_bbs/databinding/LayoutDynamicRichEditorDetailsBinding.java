/*
 * Exposes thirty views of the layout_dynamic_rich_editor_details screen that carry ids as final
 * typed fields, plus static factories that inflate that layout or bind a view already inflated
 * from it. Among the fields are a RichEditorRead content view, a RecyclerView, many ImageViews and
 * TextViews, and a TextView whose id comes from the com.evtavo.baseres resources. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_dynamic_rich_editor_details. The library then builds the concrete subclass,
 * which passes the looked-up views to the protected constructor in parameter order. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_dynamic_rich_editor_details layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDynamicRichEditorDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAd;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * ivBadge1 to ivBadge4 are four separate ImageViews, one per id from iv_badge1 to iv_badge4, not
   * a collection.
   */
  @NonNull
  public final android.widget.ImageView ivBadge1;

  @NonNull
  public final android.widget.ImageView ivBadge2;

  @NonNull
  public final android.widget.ImageView ivBadge3;

  @NonNull
  public final android.widget.ImageView ivBadge4;

  @NonNull
  public final android.widget.ImageView ivChooseImg;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivIconCenter;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivUserIcon;

  @NonNull
  public final android.widget.LinearLayout llComment;

  @NonNull
  public final android.widget.LinearLayout llLike;

  /**
   * A TextView whose id, msg, is defined in com.evtavo.baseres.R rather than this module's R, so
   * finding it relies on that resource module.
   */
  @NonNull
  public final android.widget.TextView msg;

  @NonNull
  public final android.widget.RelativeLayout rlCommunitie;

  @NonNull
  public final android.widget.RelativeLayout rlInputCommentCenter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvCommentCount;

  @NonNull
  public final android.widget.TextView tvCommentCountBottom;

  /**
   * Declared as com.example.home_bbs_module.richEditor.RichEditorRead rather than TextView,
   * despite being named like the text fields. The concrete binding casts slot 24 to that class, so
   * the layout's tv_content element must be that view.
   */
  @NonNull
  public final com.example.home_bbs_module.richEditor.RichEditorRead tvContent;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvJion;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  @NonNull
  public final android.widget.TextView tvMemberNum;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSaySomethingBottom;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * Declared last, outside the alphabetical order the other fields follow; its constructor
   * parameter is likewise last.
   */
  @NonNull
  public final android.widget.TextView publishTime;

  /**
   * Only assigns fields. The concrete subclass fills each parameter from an explicit array slot
   * (ivAd from slot 14, ivBack from slot 1, publishTime from slot 30), so the parameter order here
   * and the slot indexes there have to change together. A wrong pairing either casts a view to an
   * incompatible type and throws ClassCastException, or silently puts a view of the same type,
   * such as one TextView for another, into the wrong field.
   */
  protected LayoutDynamicRichEditorDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAd, android.widget.ImageView ivBack, android.widget.ImageView ivBadge1, android.widget.ImageView ivBadge2, android.widget.ImageView ivBadge3, android.widget.ImageView ivBadge4, android.widget.ImageView ivChooseImg, android.widget.ImageView ivIcon, android.widget.ImageView ivIconCenter, android.widget.ImageView ivLike, android.widget.ImageView ivShare, android.widget.ImageView ivUserIcon, android.widget.LinearLayout llComment, android.widget.LinearLayout llLike, android.widget.TextView msg, android.widget.RelativeLayout rlCommunitie, android.widget.RelativeLayout rlInputCommentCenter, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvCommentCount, android.widget.TextView tvCommentCountBottom, com.example.home_bbs_module.richEditor.RichEditorRead tvContent, android.widget.TextView tvFollow, android.widget.TextView tvJion, android.widget.TextView tvLikeCount, android.widget.TextView tvMemberNum, android.widget.TextView tvName, android.widget.TextView tvSaySomethingBottom, android.widget.TextView tvTitle, android.widget.TextView tvUserName, android.widget.TextView publishTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.ivBadge1 = ivBadge1;
    this.ivBadge2 = ivBadge2;
    this.ivBadge3 = ivBadge3;
    this.ivBadge4 = ivBadge4;
    this.ivChooseImg = ivChooseImg;
    this.ivIcon = ivIcon;
    this.ivIconCenter = ivIconCenter;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivUserIcon = ivUserIcon;
    this.llComment = llComment;
    this.llLike = llLike;
    this.msg = msg;
    this.rlCommunitie = rlCommunitie;
    this.rlInputCommentCenter = rlInputCommentCenter;
    this.rv = rv;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountBottom = tvCommentCountBottom;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvJion = tvJion;
    this.tvLikeCount = tvLikeCount;
    this.tvMemberNum = tvMemberNum;
    this.tvName = tvName;
    this.tvSaySomethingBottom = tvSaySomethingBottom;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.publishTime = publishTime;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root is used only to build
   * LayoutParams for the layout's root view.
   */
  @NonNull
  public static LayoutDynamicRichEditorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicRichEditorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicRichEditorDetailsBinding>inflateInternal(inflater, R.layout.layout_dynamic_rich_editor_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicRichEditorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicRichEditorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicRichEditorDetailsBinding>inflateInternal(inflater, R.layout.layout_dynamic_rich_editor_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the layout id passed below tells the library
   * which binding to create.
   */
  public static LayoutDynamicRichEditorDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicRichEditorDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicRichEditorDetailsBinding)bind(component, view, R.layout.layout_dynamic_rich_editor_details);
  }
}
