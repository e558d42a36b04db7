/*
 * Gives typed access to the layout_publish layout through twenty-seven final view fields, all set
 * once by the constructor. They include two RecyclerViews, a NestedScrollView, a MentionEditText
 * and a FastFlowLayout. Static inflate overloads create a new tree and binding via
 * ViewDataBinding.inflateInternal with the layout_publish id, and bind overloads wrap a tree that
 * is already inflated. Both forward DataBindingUtil's default component when none is given.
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
 * Binding for the layout_publish layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutPublishBinding extends ViewDataBinding {
  /**
   * Typed as MentionEditText rather than plain EditText, so the layout's et_content view must be
   * that class or a subclass for the subclass constructor's cast to succeed.
   */
  @NonNull
  public final com.wt.mention.edit.MentionEditText etContent;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView ivHideKeybord;

  @NonNull
  public final android.widget.ImageView ivSelectCommunityArrow;

  @NonNull
  public final android.widget.ImageView ivSelectCommunityIcon;

  @NonNull
  public final android.widget.ImageView ivVisible;

  /**
   * Declared with the FastFlowLayout type; the view with id layout_tag must be one, or the cast in
   * the subclass constructor fails.
   */
  @NonNull
  public final com.evtavo.baisc.widget.FastFlowLayout layoutTag;

  /**
   * Typed as TextView, so callers get TextView methods on it and no LinearLayout ones.
   */
  @NonNull
  public final android.widget.TextView ll1;

  @NonNull
  public final android.widget.LinearLayout llDraft;

  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final android.widget.LinearLayout llViewingRange;

  @NonNull
  public final android.widget.TextView placeholderView;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCategory;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunity;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTopic;

  @NonNull
  public final androidx.core.widget.NestedScrollView sc;

  @NonNull
  public final android.widget.TextView tvAdUser;

  @NonNull
  public final android.widget.TextView tvCategortyTips;

  /**
   * Its id is read from the baseres resource class rather than this module's R; the layout must
   * refer to that shared id.
   */
  @NonNull
  public final android.widget.TextView tvCurrentTitleNum;

  @NonNull
  public final android.widget.TextView tvPost;

  @NonNull
  public final android.widget.TextView tvSelectCommunity;

  @NonNull
  public final android.widget.TextView tvSelectCommunityName;

  @NonNull
  public final android.widget.TextView tvTopics;

  @NonNull
  public final android.widget.TextView tvUser1;

  @NonNull
  public final android.widget.TextView tvVisibleText;

  /**
   * Held as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final android.view.View vSelectCategory;

  /**
   * Plain assignment in parameter order. The subclass passes bindings[1] to bindings[27] in
   * exactly this order, and many neighbours share the TextView or LinearLayout type, so a
   * reordering would swap views without any cast failing.
   */
  protected LayoutPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, com.wt.mention.edit.MentionEditText etContent, android.widget.EditText etTitle, android.widget.ImageView ivHideKeybord, android.widget.ImageView ivSelectCommunityArrow, android.widget.ImageView ivSelectCommunityIcon, android.widget.ImageView ivVisible, com.evtavo.baisc.widget.FastFlowLayout layoutTag, android.widget.TextView ll1, android.widget.LinearLayout llDraft, android.widget.LinearLayout llTitle, android.widget.LinearLayout llViewingRange, android.widget.TextView placeholderView, android.widget.RelativeLayout rlSelectCategory, android.widget.RelativeLayout rlSelectCommunity, androidx.recyclerview.widget.RecyclerView rvImg, androidx.recyclerview.widget.RecyclerView rvTopic, androidx.core.widget.NestedScrollView sc, android.widget.TextView tvAdUser, android.widget.TextView tvCategortyTips, android.widget.TextView tvCurrentTitleNum, android.widget.TextView tvPost, android.widget.TextView tvSelectCommunity, android.widget.TextView tvSelectCommunityName, android.widget.TextView tvTopics, android.widget.TextView tvUser1, android.widget.TextView tvVisibleText, android.view.View vSelectCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivHideKeybord = ivHideKeybord;
    this.ivSelectCommunityArrow = ivSelectCommunityArrow;
    this.ivSelectCommunityIcon = ivSelectCommunityIcon;
    this.ivVisible = ivVisible;
    this.layoutTag = layoutTag;
    this.ll1 = ll1;
    this.llDraft = llDraft;
    this.llTitle = llTitle;
    this.llViewingRange = llViewingRange;
    this.placeholderView = placeholderView;
    this.rlSelectCategory = rlSelectCategory;
    this.rlSelectCommunity = rlSelectCommunity;
    this.rvImg = rvImg;
    this.rvTopic = rvTopic;
    this.sc = sc;
    this.tvAdUser = tvAdUser;
    this.tvCategortyTips = tvCategortyTips;
    this.tvCurrentTitleNum = tvCurrentTitleNum;
    this.tvPost = tvPost;
    this.tvSelectCommunity = tvSelectCommunity;
    this.tvSelectCommunityName = tvSelectCommunityName;
    this.tvTopics = tvTopics;
    this.tvUser1 = tvUser1;
    this.tvVisibleText = tvVisibleText;
    this.vSelectCategory = vSelectCategory;
  }

  @NonNull
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, and a null root gives none.
    return ViewDataBinding.<LayoutPublishBinding>inflateInternal(inflater, R.layout.layout_publish, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as passing a null parent and false, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<LayoutPublishBinding>inflateInternal(inflater, R.layout.layout_publish, null, false, component);
  }

  public static LayoutPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_publish; the cast relies on the base class returning
    // this binding type for that id.
    return (LayoutPublishBinding)bind(component, view, R.layout.layout_publish);
  }
}
