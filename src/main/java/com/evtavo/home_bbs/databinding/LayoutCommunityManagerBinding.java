/*
 * Holds a typed reference to each view with an id in the layout_community_manager layout, as a
 * public final field, so callers reach the toolbar, header, countdown, progress and pager widgets
 * without findViewById. The static inflate overloads build a new hierarchy from that layout, and
 * the bind overloads wrap a hierarchy that already exists. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its counterpart that takes one. The
 * concrete subclass hands the views to the protected constructor, which only stores them, so the
 * fields stay fixed for the life of the binding.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evtavo.home_bbs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract with a protected constructor, so callers obtain an instance only through inflate or
 * bind, which resolve the concrete class from the layout id.
 */
public abstract class LayoutCommunityManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar clToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView fragmentDiagnoseTitle;

  @NonNull
  public final ProgressBar horizontalProgress;

  @NonNull
  public final ImageView ibtnToolbarLeft;

  /**
   * MagicIndicator from the net.lucode library; this class only exposes it and does not connect it
   * to vp.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivCommunalBackground;

  @NonNull
  public final ImageView ivCommunityImgBg;

  @NonNull
  public final ImageView ivCreateIcon;

  @NonNull
  public final ImageView ivPushDynamic;

  @NonNull
  public final ImageView ivPushDynamicFloat;

  @NonNull
  public final ImageView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarShare;

  @NonNull
  public final LinearLayout llCommunityInfo;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final LinearLayout llHours;

  @NonNull
  public final LinearLayout llMin;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlAssessmentPeriod;

  @NonNull
  public final RelativeLayout rlCommunity;

  /**
   * Typed as LinearLayout despite the rl prefix, so treat it as a LinearLayout when casting or
   * styling it.
   */
  @NonNull
  public final LinearLayout rlCommunityBottom;

  @NonNull
  public final RelativeLayout rlCommunityInfo;

  /**
   * StateLayout from the com.drake library; exposed as is, with no state chosen by this class.
   */
  @NonNull
  public final StateLayout slLayout;

  @NonNull
  public final TextView tvAssessmentPeriod;

  @NonNull
  public final TextView tvCommunityInfo;

  @NonNull
  public final TextView tvCompletionProgress;

  @NonNull
  public final TextView tvCreateName;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvManager;

  /**
   * Typed as ImageView, not TextView, so setText is not available on it; give it an image or
   * drawable instead.
   */
  @NonNull
  public final ImageView tvManagerIcon;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPoins;

  @NonNull
  public final TextView tvPoinsTilte;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTimeLeft;

  /**
   * No adapter is attached here, so the owning screen must set one before any page appears.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Takes the views by position and assigns each one to its field. Many neighbouring parameters
   * share the ImageView or TextView type, so swapping two of the same type still compiles but
   * wires a field to the wrong widget. The order must match the subclass call exactly.
   */
  protected LayoutCommunityManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar clToolbar, CollapsingToolbarLayout collapsingToolbarLayout,
      TextView fragmentDiagnoseTitle, ProgressBar horizontalProgress, ImageView ibtnToolbarLeft,
      MagicIndicator indicator, ImageView ivCommunalBackground, ImageView ivCommunityImgBg,
      ImageView ivCreateIcon, ImageView ivPushDynamic, ImageView ivPushDynamicFloat,
      ImageView ivToolbarSearch, ImageView ivToolbarShare, LinearLayout llCommunityInfo,
      LinearLayout llDays, LinearLayout llHours, LinearLayout llMin, LinearLayout llTitle,
      RelativeLayout rlAssessmentPeriod, RelativeLayout rlCommunity, LinearLayout rlCommunityBottom,
      RelativeLayout rlCommunityInfo, StateLayout slLayout, TextView tvAssessmentPeriod,
      TextView tvCommunityInfo, TextView tvCompletionProgress, TextView tvCreateName,
      TextView tvCreator, TextView tvDay, TextView tvDynamic, TextView tvFollower, TextView tvHours,
      TextView tvManager, ImageView tvManagerIcon, TextView tvManagerName, TextView tvMin,
      TextView tvMore, TextView tvPoins, TextView tvPoinsTilte, TextView tvProgress,
      TextView tvTimeLeft, ViewPager vp) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clToolbar = clToolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fragmentDiagnoseTitle = fragmentDiagnoseTitle;
    this.horizontalProgress = horizontalProgress;
    this.ibtnToolbarLeft = ibtnToolbarLeft;
    this.indicator = indicator;
    this.ivCommunalBackground = ivCommunalBackground;
    this.ivCommunityImgBg = ivCommunityImgBg;
    this.ivCreateIcon = ivCreateIcon;
    this.ivPushDynamic = ivPushDynamic;
    this.ivPushDynamicFloat = ivPushDynamicFloat;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarShare = ivToolbarShare;
    this.llCommunityInfo = llCommunityInfo;
    this.llDays = llDays;
    this.llHours = llHours;
    this.llMin = llMin;
    this.llTitle = llTitle;
    this.rlAssessmentPeriod = rlAssessmentPeriod;
    this.rlCommunity = rlCommunity;
    this.rlCommunityBottom = rlCommunityBottom;
    this.rlCommunityInfo = rlCommunityInfo;
    this.slLayout = slLayout;
    this.tvAssessmentPeriod = tvAssessmentPeriod;
    this.tvCommunityInfo = tvCommunityInfo;
    this.tvCompletionProgress = tvCompletionProgress;
    this.tvCreateName = tvCreateName;
    this.tvCreator = tvCreator;
    this.tvDay = tvDay;
    this.tvDynamic = tvDynamic;
    this.tvFollower = tvFollower;
    this.tvHours = tvHours;
    this.tvManager = tvManager;
    this.tvManagerIcon = tvManagerIcon;
    this.tvManagerName = tvManagerName;
    this.tvMin = tvMin;
    this.tvMore = tvMore;
    this.tvPoins = tvPoins;
    this.tvPoinsTilte = tvPoinsTilte;
    this.tvProgress = tvProgress;
    this.tvTimeLeft = tvTimeLeft;
    this.vp = vp;
  }

  @NonNull
  public static LayoutCommunityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. When attachToRoot is true and root is non-null, the new
    // hierarchy is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_community_manager, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCommunityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the resource to R.layout.layout_community_manager, so the returned binding always
    // matches the fields declared above.
    return ViewDataBinding.<LayoutCommunityManagerBinding>inflateInternal(inflater, R.layout.layout_community_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used: root is null and attachToRoot is false, so the new root view has no
    // parent-derived LayoutParams until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_community_manager, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCommunityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityManagerBinding>inflateInternal(inflater, R.layout.layout_community_manager, null, false, component);
  }

  /**
   * Wraps an existing hierarchy. view should be the root of an inflated layout_community_manager,
   * because the lookup below is keyed on that layout id.
   */
  public static LayoutCommunityManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCommunityManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is this class; a view from another
    // layout would not yield a LayoutCommunityManagerBinding.
    return (LayoutCommunityManagerBinding)bind(component, view, R.layout.layout_community_manager);
  }
}
