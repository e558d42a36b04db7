/*
 * Typed view holder for layout_setting, exposing fourteen views as public final fields. Seven are
 * LinearLayouts, four are TextViews, and the rest are a RadioGroup with two RadioButtons. The
 * protected constructor takes every view already cast and stores each one once. Static inflate
 * overloads load the layout through ViewDataBinding.inflateInternal using its resource id. The
 * bind overloads wrap a view that already exists through ViewDataBinding.bind. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the overloads that take
 * one.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public abstract class LayoutSettingBinding extends ViewDataBinding {
  /**
   * First of seven LinearLayout fields. Because they share a type, only constructor argument order
   * tells them apart.
   */
  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAccountSecurity;

  @NonNull
  public final LinearLayout llBluetoothFirmwareFix;

  @NonNull
  public final LinearLayout llChangeLanguage;

  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final LinearLayout llFirmwareUpgrade;

  @NonNull
  public final LinearLayout llLogOut;

  /**
   * One of two RadioButton fields; rg holds the RadioGroup.
   */
  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbMetric;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvAccountSecurity;

  /**
   * One of four TextView fields; like the layouts, they are told apart only by constructor
   * position.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvLogout;

  /**
   * The fourteen views follow the alphabetical field order. A subclass must match it exactly,
   * since swapping two LinearLayouts or TextViews would compile but bind the wrong view.
   */
  protected LayoutSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAboutUs, LinearLayout llAccountSecurity, LinearLayout llBluetoothFirmwareFix,
      LinearLayout llChangeLanguage, LinearLayout llCleanCache, LinearLayout llFirmwareUpgrade,
      LinearLayout llLogOut, RadioButton rbEn, RadioButton rbMetric, RadioGroup rg,
      TextView tvAccountSecurity, TextView tvCacheSize, TextView tvChangeLanguage,
      TextView tvLogout) {
    // The superclass needs the component, root and observed-field count before the final fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAboutUs = llAboutUs;
    this.llAccountSecurity = llAccountSecurity;
    this.llBluetoothFirmwareFix = llBluetoothFirmwareFix;
    this.llChangeLanguage = llChangeLanguage;
    this.llCleanCache = llCleanCache;
    this.llFirmwareUpgrade = llFirmwareUpgrade;
    this.llLogOut = llLogOut;
    this.rbEn = rbEn;
    this.rbMetric = rbMetric;
    this.rg = rg;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvCacheSize = tvCacheSize;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class. A null root makes LayoutInflater ignore attachToRoot.
    return ViewDataBinding.<LayoutSettingBinding>inflateInternal(inflater, R.layout.layout_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a view that has no parent.
    return ViewDataBinding.<LayoutSettingBinding>inflateInternal(inflater, R.layout.layout_setting, null, false, component);
  }

  public static LayoutSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_setting and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is of this type.
    return (LayoutSettingBinding)bind(component, view, R.layout.layout_setting);
  }
}
