/*
 * Declares typed view handles for the account settings layout, plus static methods that either
 * inflate that layout or attach to a view already inflated from it. Each inflate or bind call
 * passes the layout resource id to the data binding runtime. The runtime builds the concrete
 * subclass and feeds every located view into the protected constructor, which stores it in a final
 * public field. Callers then reach the rows, labels, icons, auth entries and bottom bar through
 * these fields, and the class keeps no data variables of its own.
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

import com.belrelix.dollarfix.df51.mine.R;
import com.evtavo.baisc.widget.FastFlowLayout;

/**
 * Abstract so the runtime can supply the subclass that maps view ids to fields; code holding a
 * binding should type it as this class.
 */
public abstract class MineLayoutAccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottombar;

  @NonNull
  public final LinearLayout deleteAccountLl;

  /**
   * Custom flow container from the shared widget library, so any layout or tag method used on it
   * comes from that class, not from the platform.
   */
  @NonNull
  public final FastFlowLayout fflBoardTag;

  @NonNull
  public final ImageView ivAboutArrowRight;

  @NonNull
  public final ImageView ivBirthdayArrowRight;

  @NonNull
  public final ImageView ivDisplaySettings;

  @NonNull
  public final ImageView ivEmailArrowRight;

  @NonNull
  public final ImageView ivJobArrowRight;

  @NonNull
  public final ImageView ivMineBackground;

  @NonNull
  public final ImageView ivNameArrowRight;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llBloggerAuth;

  @NonNull
  public final LinearLayout llCarAuth;

  @NonNull
  public final LinearLayout llPswChange;

  @NonNull
  public final LinearLayout llTechnicianAuth;

  @NonNull
  public final RelativeLayout rlBirthdayName;

  @NonNull
  public final RelativeLayout rlDisplaySettings;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlSelectMineBgPhoto;

  @NonNull
  public final RelativeLayout rlUserAbout;

  @NonNull
  public final RelativeLayout rlUserEmail;

  @NonNull
  public final RelativeLayout rlUserJob;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDisplaySettings;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvMineBg;

  @NonNull
  public final TextView tvUname;

  @NonNull
  public final TextView tvUserAbout;

  @NonNull
  public final TextView tvUserBirthday;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserJob;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView updateUser;

  /**
   * This field and tvUserLabel are found through ids from the com.evtavo.baseres resource package,
   * not this module's R, so renaming those ids there breaks the lookup.
   */
  @NonNull
  public final ImageView ivEditUserJob;

  @NonNull
  public final TextView tvUserLabel;

  /**
   * Arguments are matched only by position, and the subclass passes views in exactly this order.
   * Adding, removing or reordering a parameter needs the same change in its super call, or a view
   * lands in the wrong field or the cast fails. _localFieldCount is how many observable fields the
   * runtime tracks.
   */
  protected MineLayoutAccountSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottombar, LinearLayout deleteAccountLl,
      FastFlowLayout fflBoardTag, ImageView ivAboutArrowRight, ImageView ivBirthdayArrowRight,
      ImageView ivDisplaySettings, ImageView ivEmailArrowRight, ImageView ivJobArrowRight,
      ImageView ivMineBackground, ImageView ivNameArrowRight, ImageView ivUserIcon,
      LinearLayout llBloggerAuth, LinearLayout llCarAuth, LinearLayout llPswChange,
      LinearLayout llTechnicianAuth, RelativeLayout rlBirthdayName, RelativeLayout rlDisplaySettings,
      RelativeLayout rlIcon, RelativeLayout rlSelectMineBgPhoto, RelativeLayout rlUserAbout,
      RelativeLayout rlUserEmail, RelativeLayout rlUserJob, RelativeLayout rlUserName,
      TextView tvAbout, TextView tvBirthday, TextView tvDisplaySettings, TextView tvEmail,
      TextView tvJob, TextView tvMineBg, TextView tvUname, TextView tvUserAbout,
      TextView tvUserBirthday, TextView tvUserEmail, TextView tvUserJob, TextView tvUserName,
      TextView updateUser, ImageView ivEditUserJob, TextView tvUserLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottombar = bottombar;
    this.deleteAccountLl = deleteAccountLl;
    this.fflBoardTag = fflBoardTag;
    this.ivAboutArrowRight = ivAboutArrowRight;
    this.ivBirthdayArrowRight = ivBirthdayArrowRight;
    this.ivDisplaySettings = ivDisplaySettings;
    this.ivEmailArrowRight = ivEmailArrowRight;
    this.ivJobArrowRight = ivJobArrowRight;
    this.ivMineBackground = ivMineBackground;
    this.ivNameArrowRight = ivNameArrowRight;
    this.ivUserIcon = ivUserIcon;
    this.llBloggerAuth = llBloggerAuth;
    this.llCarAuth = llCarAuth;
    this.llPswChange = llPswChange;
    this.llTechnicianAuth = llTechnicianAuth;
    this.rlBirthdayName = rlBirthdayName;
    this.rlDisplaySettings = rlDisplaySettings;
    this.rlIcon = rlIcon;
    this.rlSelectMineBgPhoto = rlSelectMineBgPhoto;
    this.rlUserAbout = rlUserAbout;
    this.rlUserEmail = rlUserEmail;
    this.rlUserJob = rlUserJob;
    this.rlUserName = rlUserName;
    this.tvAbout = tvAbout;
    this.tvBirthday = tvBirthday;
    this.tvDisplaySettings = tvDisplaySettings;
    this.tvEmail = tvEmail;
    this.tvJob = tvJob;
    this.tvMineBg = tvMineBg;
    this.tvUname = tvUname;
    this.tvUserAbout = tvUserAbout;
    this.tvUserBirthday = tvUserBirthday;
    this.tvUserEmail = tvUserEmail;
    this.tvUserJob = tvUserJob;
    this.tvUserName = tvUserName;
    this.updateUser = updateUser;
    this.ivEditUserJob = ivEditUserJob;
    this.tvUserLabel = tvUserLabel;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot true the new view is added
   * to root, which also supplies its layout params.
   */
  @NonNull
  public static MineLayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineLayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component; the runtime inflates the account settings
    // layout and returns the binding for its root.
    return ViewDataBinding.<MineLayoutAccountSettingsBinding>inflateInternal(inflater, R.layout.mine_layout_account_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is unattached and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static MineLayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineLayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineLayoutAccountSettingsBinding>inflateInternal(inflater, R.layout.mine_layout_account_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component; the view is
   * expected to be the layout's root.
   */
  public static MineLayoutAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineLayoutAccountSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and this layout id to the base bind and casts the result; the runtime picks
    // the concrete binding class.
    return (MineLayoutAccountSettingsBinding)bind(component, view, R.layout.mine_layout_account_settings);
  }
}
