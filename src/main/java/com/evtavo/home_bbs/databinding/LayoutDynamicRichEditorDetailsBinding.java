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
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivUserIcon;

  @NonNull
  public final android.widget.LinearLayout llComment;

  @NonNull
  public final android.widget.TextView msg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvCommentCount;

  @NonNull
  public final android.widget.TextView tvCommentCountBottom;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  @NonNull
  public final android.widget.TextView tvSaySomethingBottom;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected LayoutDynamicRichEditorDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivLike, android.widget.ImageView ivUserIcon, android.widget.LinearLayout llComment, android.widget.TextView msg, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvCommentCount, android.widget.TextView tvCommentCountBottom, android.widget.TextView tvFollow, android.widget.TextView tvLikeCount, android.widget.TextView tvSaySomethingBottom, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivUserIcon = ivUserIcon;
    this.llComment = llComment;
    this.msg = msg;
    this.rv = rv;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountBottom = tvCommentCountBottom;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvSaySomethingBottom = tvSaySomethingBottom;
    this.tvUserName = tvUserName;
  }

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

  public static LayoutDynamicRichEditorDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicRichEditorDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicRichEditorDetailsBinding)bind(component, view, R.layout.layout_dynamic_rich_editor_details);
  }
}
