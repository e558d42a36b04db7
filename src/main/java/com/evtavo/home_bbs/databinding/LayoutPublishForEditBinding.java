/*
 * Gives typed access to the views of the layout_publish_for_edit layout and the static ways to get
 * a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_publish_for_edit, and both bind overloads end in ViewDataBinding.bind with that
 * same id. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so the object returned is a subclass such as LayoutPublishForEditBindingImpl, which
 * finds the views and hands them to the protected constructor to be stored in final fields.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavo.baisc.widget.FastFlowLayout;
import com.evtavo.home_bbs.R;
import com.wt.mention.edit.MentionEditText;

public abstract class LayoutPublishForEditBinding extends ViewDataBinding {
  @NonNull
  public final MentionEditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView ivHideKeybord;

  @NonNull
  public final ImageView ivSelectCommunityArrow;

  @NonNull
  public final ImageView ivSelectCommunityIcon;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final FastFlowLayout layoutTag;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llViewingRange;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final RelativeLayout rlSelectCategory;

  @NonNull
  public final RelativeLayout rlSelectCommunity;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final NestedScrollView sc;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAdUser;

  @NonNull
  public final TextView tvCategortyTips;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSelectCommunity;

  @NonNull
  public final TextView tvSelectCommunityName;

  @NonNull
  public final TextView tvTitleTetxCount;

  @NonNull
  public final TextView tvTopics;

  @NonNull
  public final TextView tvUser1;

  @NonNull
  public final TextView tvVisibleText;

  @NonNull
  public final View vSelectCategory;

  /**
   * Parameters follow the field declaration order, so adding or removing a view means changing
   * this list, the assignments and the subclass's super call together; _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  protected LayoutPublishForEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MentionEditText etContent, EditText etTitle, ImageView iv0, ImageView iv1,
      TextView ivHideKeybord, ImageView ivSelectCommunityArrow, ImageView ivSelectCommunityIcon,
      ImageView ivVisible, FastFlowLayout layoutTag, RelativeLayout ll1, LinearLayout llTitle,
      LinearLayout llViewingRange, View placeholderView, RelativeLayout rlSelectCategory,
      RelativeLayout rlSelectCommunity, RecyclerView rvImg, RecyclerView rvTopic,
      NestedScrollView sc, TextView tv0, TextView tv1, TextView tvAdUser, TextView tvCategortyTips,
      TextView tvPost, TextView tvSelectCommunity, TextView tvSelectCommunityName,
      TextView tvTitleTetxCount, TextView tvTopics, TextView tvUser1, TextView tvVisibleText,
      View vSelectCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.ivHideKeybord = ivHideKeybord;
    this.ivSelectCommunityArrow = ivSelectCommunityArrow;
    this.ivSelectCommunityIcon = ivSelectCommunityIcon;
    this.ivVisible = ivVisible;
    this.layoutTag = layoutTag;
    this.ll1 = ll1;
    this.llTitle = llTitle;
    this.llViewingRange = llViewingRange;
    this.placeholderView = placeholderView;
    this.rlSelectCategory = rlSelectCategory;
    this.rlSelectCommunity = rlSelectCommunity;
    this.rvImg = rvImg;
    this.rvTopic = rvTopic;
    this.sc = sc;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvAdUser = tvAdUser;
    this.tvCategortyTips = tvCategortyTips;
    this.tvPost = tvPost;
    this.tvSelectCommunity = tvSelectCommunity;
    this.tvSelectCommunityName = tvSelectCommunityName;
    this.tvTitleTetxCount = tvTitleTetxCount;
    this.tvTopics = tvTopics;
    this.tvUser1 = tvUser1;
    this.tvVisibleText = tvVisibleText;
    this.vSelectCategory = vSelectCategory;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, and uses the default component,
   * so one set through DataBindingUtil.setDefaultComponent takes effect here.
   */
  @NonNull
  public static LayoutPublishForEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPublishForEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type directly, with no
    // cast.
    return ViewDataBinding.<LayoutPublishForEditBinding>inflateInternal(inflater, R.layout.layout_publish_for_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutPublishForEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPublishForEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<LayoutPublishForEditBinding>inflateInternal(inflater, R.layout.layout_publish_for_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutPublishForEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPublishForEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding for the view and layout id, and the cast
    // narrows it to this type.
    return (LayoutPublishForEditBinding)bind(component, view, R.layout.layout_publish_for_edit);
  }
}
