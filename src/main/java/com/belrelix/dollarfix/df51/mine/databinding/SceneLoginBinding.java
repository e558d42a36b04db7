/*
 * Holds typed references to the login screen's views: two EditText inputs, an MNPasswordEditText
 * from the shared widget library, a CheckBox, and the text buttons, image views, containers and
 * labels around them. The static inflate and bind methods pass the login layout id to the data
 * binding runtime. The runtime builds the concrete binding and supplies the views through the
 * protected constructor in a fixed parameter order. Screen logic then reads and wires these public
 * final fields; the class keeps no other state.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;
import com.evtavo.baisc.widget.MNPasswordEditText;

public abstract class SceneLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPasswordLogin;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnVerificationCodeLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView fbSingin;

  @NonNull
  public final ImageView googleSingin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivHello;

  @NonNull
  public final ImageView ivPsw;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPsw;

  @NonNull
  public final LinearLayout llThird;

  /**
   * Declared as the library's MNPasswordEditText type, so its API comes from that class rather
   * than from this binding.
   */
  @NonNull
  public final MNPasswordEditText pswYzmEt;

  /**
   * A CheckBox, so its state is read through isChecked.
   */
  @NonNull
  public final CheckBox rbEn;

  @NonNull
  public final RelativeLayout rlAgreement;

  /**
   * Typed as LinearLayout, so code that casts it or sets its layout params must treat it as a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlPswLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCantReceveCode;

  @NonNull
  public final TextView tvCreateNow;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvNoAccount;

  /**
   * Thirty views are taken by position in this order, so any caller of this constructor must pass
   * them in exactly this sequence or they land in the wrong fields.
   */
  protected SceneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCode, TextView btnLogin, TextView btnPasswordLogin, TextView btnResend,
      TextView btnVerificationCodeLogin, EditText etEmail, EditText etPsw, ImageView fbSingin,
      ImageView googleSingin, ImageView ivBack, ImageView ivBottomBg, ImageView ivClean,
      ImageView ivEmail, ImageView ivHello, ImageView ivPsw, ImageView ivSee, LinearLayout llEmail,
      LinearLayout llPsw, LinearLayout llThird, MNPasswordEditText pswYzmEt, CheckBox rbEn,
      RelativeLayout rlAgreement, LinearLayout rlPswLogin, TextView tvAgreement,
      TextView tvCantReceveCode, TextView tvCreateNow, TextView tvForgetPsw, TextView tvLoginTips,
      TextView tvLoginTitle, TextView tvNoAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnResend = btnResend;
    this.btnVerificationCodeLogin = btnVerificationCodeLogin;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.fbSingin = fbSingin;
    this.googleSingin = googleSingin;
    this.ivBack = ivBack;
    this.ivBottomBg = ivBottomBg;
    this.ivClean = ivClean;
    this.ivEmail = ivEmail;
    this.ivHello = ivHello;
    this.ivPsw = ivPsw;
    this.ivSee = ivSee;
    this.llEmail = llEmail;
    this.llPsw = llPsw;
    this.llThird = llThird;
    this.pswYzmEt = pswYzmEt;
    this.rbEn = rbEn;
    this.rlAgreement = rlAgreement;
    this.rlPswLogin = rlPswLogin;
    this.tvAgreement = tvAgreement;
    this.tvCantReceveCode = tvCantReceveCode;
    this.tvCreateNow = tvCreateNow;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLoginTips = tvLoginTips;
    this.tvLoginTitle = tvLoginTitle;
    this.tvNoAccount = tvNoAccount;
  }

  @NonNull
  public static SceneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component; the runtime inflates the login layout and
    // returns its binding.
    return ViewDataBinding.<SceneLoginBinding>inflateInternal(inflater, R.layout.scene_login, root, attachToRoot, component);
  }

  @NonNull
  public static SceneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SceneLoginBinding>inflateInternal(inflater, R.layout.scene_login, null, false, component);
  }

  public static SceneLoginBinding bind(@NonNull View view) {
    // Expects the root of a view inflated from the login layout, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SceneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a binding for this layout id, and the cast narrows it to this type.
    return (SceneLoginBinding)bind(component, view, R.layout.scene_login);
  }
}
