/*
 * Typed view holder for layout_mine_dynamic, exposing twenty-five views as public final fields.
 * These include image views, linear and relative layouts, text views, a RecyclerView, a
 * StateLayout, a MagicIndicator and a ViewPager. The protected constructor receives every view
 * already cast and stores it, so callers reach views through fields instead of findViewById.
 * Static inflate overloads load the layout by its resource id through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view through
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default component.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.belrelix.dollarfix.df51.mine.R;
import com.drake.statelayout.StateLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class LayoutMineDynamicBinding extends ViewDataBinding {
  /**
   * RelativeLayout field; the subclass fills it from the view with id cl_toolbar.
   */
  @NonNull
  public final RelativeLayout clToolbar;

  @NonNull
  public final ImageView ibtnToolbarLeft;

  /**
   * Third-party MagicIndicator view, stored with its concrete type so callers can configure it
   * without casting.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final ImageView ivMedals1;

  @NonNull
  public final ImageView ivMedals2;

  @NonNull
  public final ImageView ivToolbarShare;

  @NonNull
  public final ImageView ivUserBackground;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llBlocked;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llFollowedChat;

  @NonNull
  public final LinearLayout llMedals;

  /**
   * Declared as a RelativeLayout, unlike the LinearLayout fields beside it, so code that casts or
   * sets layout params on it must use that type.
   */
  @NonNull
  public final RelativeLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserOperator;

  @NonNull
  public final RecyclerView mineDataList;

  /**
   * StateLayout view from the com.drake.statelayout library, filled from the view with id
   * sl_layout.
   */
  @NonNull
  public final StateLayout slLayout;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPosts;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUname;

  /**
   * ViewPager filled from the view with id vp.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * The twenty-five view parameters follow the alphabetical field order, not the layout's order.
   * Several share a type: eight ImageViews, five LinearLayouts, two RelativeLayouts and six
   * TextViews. A subclass that swaps two arguments of the same type would still compile but would
   * bind the wrong view.
   */
  protected LayoutMineDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clToolbar, ImageView ibtnToolbarLeft, MagicIndicator indicator,
      ImageView ivArrow, ImageView ivBgColor, ImageView ivMedals1, ImageView ivMedals2,
      ImageView ivToolbarShare, ImageView ivUserBackground, ImageView ivUserIcon,
      LinearLayout llBlocked, LinearLayout llDynamic, LinearLayout llFollowedChat,
      LinearLayout llMedals, RelativeLayout llUserInfo, LinearLayout llUserOperator,
      RecyclerView mineDataList, StateLayout slLayout, TextView tvChat, TextView tvFollowed,
      TextView tvNickName, TextView tvPosts, TextView tvTips, TextView tvUname, ViewPager vp) {
    // The superclass must get the root and component first; every field below is then assigned
    // exactly once as final.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ibtnToolbarLeft = ibtnToolbarLeft;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.ivBgColor = ivBgColor;
    this.ivMedals1 = ivMedals1;
    this.ivMedals2 = ivMedals2;
    this.ivToolbarShare = ivToolbarShare;
    this.ivUserBackground = ivUserBackground;
    this.ivUserIcon = ivUserIcon;
    this.llBlocked = llBlocked;
    this.llDynamic = llDynamic;
    this.llFollowedChat = llFollowedChat;
    this.llMedals = llMedals;
    this.llUserInfo = llUserInfo;
    this.llUserOperator = llUserOperator;
    this.mineDataList = mineDataList;
    this.slLayout = slLayout;
    this.tvChat = tvChat;
    this.tvFollowed = tvFollowed;
    this.tvNickName = tvNickName;
    this.tvPosts = tvPosts;
    this.tvTips = tvTips;
    this.tvUname = tvUname;
    this.vp = vp;
  }

  @NonNull
  public static LayoutMineDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout params are applied and attachToRoot decides whether the
    // view is added to it.
    return ViewDataBinding.<LayoutMineDynamicBinding>inflateInternal(inflater, R.layout.layout_mine_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMineDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the returned view has no parent and no parent-derived layout params.
    return ViewDataBinding.<LayoutMineDynamicBinding>inflateInternal(inflater, R.layout.layout_mine_dynamic, null, false, component);
  }

  public static LayoutMineDynamicBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_mine_dynamic and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMineDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library produced a binding of this type for the given layout id.
    return (LayoutMineDynamicBinding)bind(component, view, R.layout.layout_mine_dynamic);
  }
}
