/*
 * Holds direct references to the four views of the layout_bootstrap1 layout, so callers reach them
 * without searching the tree again. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id and either returns a filled binding or throws, naming the
 * first id it could not find. The root view itself also serves as the rlBootstrap2 field.
 */
package com.belrelix.dollarfix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrelix.dollarfix.R;

@SuppressWarnings("unused")
@SuppressLint("UnknownNullness")
public final class LayoutBootstrap1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGotIt2;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final RelativeLayout rlBootstrap2;

  @NonNull
  public final TextView tvText2;

  /**
   * Only bind calls this, and only after every child lookup succeeded, so no field is ever null.
   */
  private LayoutBootstrap1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGotIt2,
      @NonNull ImageView ivLike2, @NonNull RelativeLayout rlBootstrap2,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.ivGotIt2 = ivGotIt2;
    this.ivLike2 = ivLike2;
    this.rlBootstrap2 = rlBootstrap2;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBootstrap1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root view gets no layout params from a parent until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBootstrap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params, and the attach happens
    // separately below; attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_bootstrap1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBootstrap1Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found; for example, a missing tv_text2 leaves id at R.id.tv_text2, and that resource name
    // goes into the exception message.
    missingId: {
      id = R.id.iv_got_it2;
      ImageView ivGotIt2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGotIt2 == null) {
        break missingId;
      }

      id = R.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView must be a RelativeLayout or bind
      // throws ClassCastException before it ever checks tv_text2.
      RelativeLayout rlBootstrap2 = (RelativeLayout) rootView;

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      return new LayoutBootstrap1Binding((RelativeLayout) rootView, ivGotIt2, ivLike2,
          rlBootstrap2, tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
