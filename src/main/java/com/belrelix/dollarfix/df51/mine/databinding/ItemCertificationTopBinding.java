/*
 * View binding for R.layout.item_certification_top. inflate builds the view tree and passes its
 * root to bind. bind finds the single child ImageView iv and wraps it together with the root
 * LinearLayout, which also serves as rlBg, and throws a NullPointerException if iv is absent.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrelix.dollarfix.df51.mine.R;

public final class ItemCertificationTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout rlBg;

  private ItemCertificationTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout rlBg) {
    this.rootView = rootView;
    this.iv = iv;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificationTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_certification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificationTopBinding bind(@NonNull View rootView) {
    int id;
    // Only iv is looked up, so id always holds R.id.iv when control leaves the block early.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root doubles as rlBg. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rlBg = (LinearLayout) rootView;

      return new ItemCertificationTopBinding((LinearLayout) rootView, iv, rlBg);
    }
    // The message carries the full resource name of iv rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
