/*
 * Declares a field for every view with an id in the layout_df51_main layout, plus the static entry
 * points that create or attach a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * inherited bind with the same id. The overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so a subclass such as
 * LayoutDf51MainBindingImpl finds the views and passes them to the constructor, which only stores
 * them.
 */
package com.belrelix.dollarfix.databinding;

import android.annotation.SuppressLint;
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

import com.belrelix.dollarfix.R;
import com.evtavo.baisc.widget.NoScrollViewPager;

@SuppressWarnings("unused")
@SuppressLint("UnknownNullness")
public abstract class LayoutDf51MainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icWarm;

  @NonNull
  public final ImageView ivBootstrap;

  @NonNull
  public final ImageView ivBootstrap4;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivDiagHome;

  @NonNull
  public final ImageView ivGotIt1;

  @NonNull
  public final ImageView ivGotIt2;

  @NonNull
  public final ImageView ivGotIt3;

  @NonNull
  public final ImageView ivGotIt4;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlBootstrap1;

  @NonNull
  public final RelativeLayout rlBootstrap2;

  @NonNull
  public final RelativeLayout rlBootstrap3;

  @NonNull
  public final RelativeLayout rlBootstrap4;

  @NonNull
  public final RelativeLayout rlPublish;

  @NonNull
  public final RelativeLayout rlTabCustomer;

  @NonNull
  public final RelativeLayout rlTabDiagHome;

  @NonNull
  public final RelativeLayout rlTabHome;

  @NonNull
  public final RelativeLayout rlTabMine;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDiagHome;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText21;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText31;

  @NonNull
  public final TextView tvText41;

  @NonNull
  public final View vLine;

  /**
   * vp is typed as NoScrollViewPager from the com.evtavo.baisc widget package, so code using it
   * sees that class's API.
   */
  @NonNull
  public final NoScrollViewPager vp;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding can
   * track. Subclasses pass the views positionally in exactly this parameter order, so any
   * reordering here must be mirrored in every caller.
   */
  protected LayoutDf51MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icWarm, ImageView ivBootstrap, ImageView ivBootstrap4, ImageView ivCustomer,
      ImageView ivDiagHome, ImageView ivGotIt1, ImageView ivGotIt2, ImageView ivGotIt3,
      ImageView ivGotIt4, ImageView ivHome, ImageView ivLike2, ImageView ivMine, LinearLayout ll,
      LinearLayout llBottom, RelativeLayout rlBootstrap1, RelativeLayout rlBootstrap2,
      RelativeLayout rlBootstrap3, RelativeLayout rlBootstrap4, RelativeLayout rlPublish,
      RelativeLayout rlTabCustomer, RelativeLayout rlTabDiagHome, RelativeLayout rlTabHome,
      RelativeLayout rlTabMine, TextView tvCustomer, TextView tvDiagHome, TextView tvHome,
      TextView tvMine, TextView tvText, TextView tvText2, TextView tvText21, TextView tvText3,
      TextView tvText31, TextView tvText41, View vLine, NoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWarm = icWarm;
    this.ivBootstrap = ivBootstrap;
    this.ivBootstrap4 = ivBootstrap4;
    this.ivCustomer = ivCustomer;
    this.ivDiagHome = ivDiagHome;
    this.ivGotIt1 = ivGotIt1;
    this.ivGotIt2 = ivGotIt2;
    this.ivGotIt3 = ivGotIt3;
    this.ivGotIt4 = ivGotIt4;
    this.ivHome = ivHome;
    this.ivLike2 = ivLike2;
    this.ivMine = ivMine;
    this.ll = ll;
    this.llBottom = llBottom;
    this.rlBootstrap1 = rlBootstrap1;
    this.rlBootstrap2 = rlBootstrap2;
    this.rlBootstrap3 = rlBootstrap3;
    this.rlBootstrap4 = rlBootstrap4;
    this.rlPublish = rlPublish;
    this.rlTabCustomer = rlTabCustomer;
    this.rlTabDiagHome = rlTabDiagHome;
    this.rlTabHome = rlTabHome;
    this.rlTabMine = rlTabMine;
    this.tvCustomer = tvCustomer;
    this.tvDiagHome = tvDiagHome;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvText21 = tvText21;
    this.tvText3 = tvText3;
    this.tvText31 = tvText31;
    this.tvText41 = tvText41;
    this.vLine = vLine;
    this.vp = vp;
  }

  @NonNull
  public static LayoutDf51MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDf51MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates with the given root and attach flag and then binds the result, so
    // root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<LayoutDf51MainBinding>inflateInternal(inflater, R.layout.layout_df51_main, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDf51MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDf51MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement of the returned root to the caller.
    return ViewDataBinding.<LayoutDf51MainBinding>inflateInternal(inflater, R.layout.layout_df51_main, null, false, component);
  }

  public static LayoutDf51MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDf51MainBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves a binding for the view using this layout id; the cast assumes
    // that binding is of this class.
    return (LayoutDf51MainBinding)bind(component, view, R.layout.layout_df51_main);
  }
}
