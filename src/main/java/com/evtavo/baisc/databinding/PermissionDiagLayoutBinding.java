/*
 * Binds the views of the permission_diag_layout resource to typed, non-null fields, so callers
 * reach each view without their own ID lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each child by ID in a fixed order, then either builds the
 * binding or throws an error naming the first ID it could not find. The root must be a
 * LinearLayout because bind casts it. The constructor is private, so every instance comes from
 * bind and has every field set.
 */
package com.evtavo.baisc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.baisc.R;

public final class PermissionDiagLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clBle;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clNotice;

  /**
   * Found by ID below the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout diagView;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final TextView tvAccountMessage;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBleMessage;

  @NonNull
  public final TextView tvBleTitle;

  @NonNull
  public final TextView tvFileMessage;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvLocationMessage;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeMessage;

  private PermissionDiagLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllow,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout clBle, @NonNull ConstraintLayout clFile,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clNotice,
      @NonNull LinearLayout diagView, @NonNull ImageView ivAccount, @NonNull ImageView ivBle,
      @NonNull ImageView ivFile, @NonNull ImageView ivLocation, @NonNull ImageView ivNotice,
      @NonNull TextView tvAccountMessage, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvBleMessage, @NonNull TextView tvBleTitle, @NonNull TextView tvFileMessage,
      @NonNull TextView tvFileTitle, @NonNull TextView tvLocationMessage,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeMessage) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.clBle = clBle;
    this.clFile = clFile;
    this.clLocation = clLocation;
    this.clNotice = clNotice;
    this.diagView = diagView;
    this.ivAccount = ivAccount;
    this.ivBle = ivBle;
    this.ivFile = ivFile;
    this.ivLocation = ivLocation;
    this.ivNotice = ivNotice;
    this.tvAccountMessage = tvAccountMessage;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBleMessage = tvBleMessage;
    this.tvBleTitle = tvBleTitle;
    this.tvFileMessage = tvFileMessage;
    this.tvFileTitle = tvFileTitle;
    this.tvLocationMessage = tvLocationMessage;
    this.tvLocationTitle = tvLocationTitle;
    this.tvNotice = tvNotice;
    this.tvNoticeMessage = tvNoticeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDiagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDiagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by hand below. inflate with true
    // would return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.permission_diag_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; otherwise a lookup fails or the
   * cast below throws ClassCastException.
   */
  @NonNull
  public static PermissionDiagLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Any null result breaks out of this labeled block to the error path, with id still holding
    // the ID that failed. For example, if btn_allow is found but btn_cancel is not, the break
    // leaves id equal to R.id.btn_cancel, and that name appears in the message.
    missingId: {
      id = R.id.btn_allow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_ble;
      ConstraintLayout clBle = ViewBindings.findChildViewById(rootView, id);
      if (clBle == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_notice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.diag_view;
      LinearLayout diagView = ViewBindings.findChildViewById(rootView, id);
      if (diagView == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_ble;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tv_account_message;
      TextView tvAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMessage == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_ble_message;
      TextView tvBleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBleMessage == null) {
        break missingId;
      }

      id = R.id.tv_ble_title;
      TextView tvBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_message;
      TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessage == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_message;
      TextView tvLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMessage == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_message;
      TextView tvNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast is the first point where a root of the
      // wrong type fails.
      return new PermissionDiagLayoutBinding((LinearLayout) rootView, btnAllow, btnCancel, clBle,
          clFile, clLocation, clNotice, diagView, ivAccount, ivBle, ivFile, ivLocation, ivNotice,
          tvAccountMessage, tvAccountTitle, tvBleMessage, tvBleTitle, tvFileMessage, tvFileTitle,
          tvLocationMessage, tvLocationTitle, tvNotice, tvNoticeMessage);
    }
    // getResourceName converts the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
