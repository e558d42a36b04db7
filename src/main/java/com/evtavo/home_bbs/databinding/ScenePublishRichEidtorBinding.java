/*
 * Gives typed access to the scene_publish_rich_eidtor layout. Twenty-nine final view fields, one
 * per view with an id, are filled once by the protected constructor. The inflate and bind
 * overloads turn a LayoutInflater or an existing view into a binding through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with that layout's id. The subclass
 * supplies each view from the array mapBindings fills, in the constructor's parameter order.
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
 * Binding for the scene_publish_rich_eidtor layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ScenePublishRichEidtorBinding extends ViewDataBinding {
  /**
   * The button fields do not share one type. buttonBold, buttonListOl and buttonListUl are
   * ImageViews, while buttonImage, buttonKeyboardHide, buttonRichDo, buttonRichUndo and
   * buttonUnderline are TextViews, matching the casts made when the binding is built.
   */
  @NonNull
  public final android.widget.ImageView buttonBold;

  @NonNull
  public final android.widget.TextView buttonImage;

  @NonNull
  public final android.widget.TextView buttonKeyboardHide;

  @NonNull
  public final android.widget.ImageView buttonListOl;

  @NonNull
  public final android.widget.ImageView buttonListUl;

  @NonNull
  public final android.widget.TextView buttonRichDo;

  @NonNull
  public final android.widget.TextView buttonRichUndo;

  @NonNull
  public final android.widget.TextView buttonUnderline;

  /**
   * Typed as the RichEditor class, not as an EditText like etTitle, so callers reach it through
   * RichEditor's own methods.
   */
  @NonNull
  public final com.example.home_bbs_module.richEditor.RichEditor etContent;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.TextView id;

  @NonNull
  public final android.widget.TextView isCheck;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivDel;

  @NonNull
  public final android.widget.ImageView ivSelectCommunityArrow;

  @NonNull
  public final android.widget.ImageView ivSelectCommunityIcon;

  @NonNull
  public final android.widget.ImageView ivVisible;

  @NonNull
  public final android.widget.LinearLayout llDraft;

  @NonNull
  public final android.widget.LinearLayout llPostBar;

  @NonNull
  public final android.widget.LinearLayout llToolbar;

  @NonNull
  public final android.widget.LinearLayout llViewingRange;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunity;

  @NonNull
  public final android.widget.TextView size;

  @NonNull
  public final android.widget.TextView tvAdUser;

  @NonNull
  public final android.widget.TextView tvPost;

  @NonNull
  public final android.widget.TextView tvSelectCommunity;

  @NonNull
  public final android.widget.TextView tvSelectCommunityName;

  @NonNull
  public final android.widget.TextView tvTopics;

  @NonNull
  public final android.widget.TextView tvVisibleText;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes
   * bindings[1] to bindings[29] in that same order. Inserting a view therefore shifts every later
   * slot.
   */
  protected ScenePublishRichEidtorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView buttonBold, android.widget.TextView buttonImage, android.widget.TextView buttonKeyboardHide, android.widget.ImageView buttonListOl, android.widget.ImageView buttonListUl, android.widget.TextView buttonRichDo, android.widget.TextView buttonRichUndo, android.widget.TextView buttonUnderline, com.example.home_bbs_module.richEditor.RichEditor etContent, android.widget.EditText etTitle, android.widget.TextView id, android.widget.TextView isCheck, android.widget.ImageView ivCover, android.widget.ImageView ivDel, android.widget.ImageView ivSelectCommunityArrow, android.widget.ImageView ivSelectCommunityIcon, android.widget.ImageView ivVisible, android.widget.LinearLayout llDraft, android.widget.LinearLayout llPostBar, android.widget.LinearLayout llToolbar, android.widget.LinearLayout llViewingRange, android.widget.RelativeLayout rlSelectCommunity, android.widget.TextView size, android.widget.TextView tvAdUser, android.widget.TextView tvPost, android.widget.TextView tvSelectCommunity, android.widget.TextView tvSelectCommunityName, android.widget.TextView tvTopics, android.widget.TextView tvVisibleText) {
    // _localFieldCount is how many observable fields the base class watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBold = buttonBold;
    this.buttonImage = buttonImage;
    this.buttonKeyboardHide = buttonKeyboardHide;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
    this.buttonUnderline = buttonUnderline;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.id = id;
    this.isCheck = isCheck;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.ivSelectCommunityArrow = ivSelectCommunityArrow;
    this.ivSelectCommunityIcon = ivSelectCommunityIcon;
    this.ivVisible = ivVisible;
    this.llDraft = llDraft;
    this.llPostBar = llPostBar;
    this.llToolbar = llToolbar;
    this.llViewingRange = llViewingRange;
    this.rlSelectCommunity = rlSelectCommunity;
    this.size = size;
    this.tvAdUser = tvAdUser;
    this.tvPost = tvPost;
    this.tvSelectCommunity = tvSelectCommunity;
    this.tvSelectCommunityName = tvSelectCommunityName;
    this.tvTopics = tvTopics;
    this.tvVisibleText = tvVisibleText;
  }

  @NonNull
  public static ScenePublishRichEidtorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenePublishRichEidtorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.scene_publish_rich_eidtor and returns the binding built
    // for it. With attachToRoot true and a non-null root, the new view is added to root.
    return ViewDataBinding.<ScenePublishRichEidtorBinding>inflateInternal(inflater, R.layout.scene_publish_rich_eidtor, root, attachToRoot, component);
  }

  @NonNull
  public static ScenePublishRichEidtorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenePublishRichEidtorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is left detached for the caller to
    // place.
    return ViewDataBinding.<ScenePublishRichEidtorBinding>inflateInternal(inflater, R.layout.scene_publish_rich_eidtor, null, false, component);
  }

  public static ScenePublishRichEidtorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from scene_publish_rich_eidtor; use inflate when no view
    // exists yet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScenePublishRichEidtorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding built for this layout id is a
    // ScenePublishRichEidtorBinding.
    return (ScenePublishRichEidtorBinding)bind(component, view, R.layout.scene_publish_rich_eidtor);
  }
}
