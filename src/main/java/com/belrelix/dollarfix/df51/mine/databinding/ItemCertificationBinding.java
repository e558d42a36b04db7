/*
 * View binding for the certification list item. inflate builds the view tree from
 * R.layout.item_certification, and bind looks up the child views by id and returns an object that
 * holds them as final fields. bind checks iv_center_icon first, then iv_select, and throws a
 * NullPointerException naming the first id it cannot find. The root RelativeLayout is kept twice,
 * once as rootView and once as rlBg.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrelix.dollarfix.df51.mine.R;

public final class ItemCertificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlBg;

  private ItemCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCenterIcon, @NonNull ImageView ivSelect, @NonNull RelativeLayout rlBg) {
    this.rootView = rootView;
    this.ivCenterIcon = ivCenterIcon;
    this.ivSelect = ivSelect;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The view is added
    // afterwards when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out while id still holds the id that failed, so the
    // message after the block can name it.
    missingId: {
      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // rlBg is the root itself, so no lookup is needed. rootView must be a RelativeLayout or this
      // cast throws ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      return new ItemCertificationBinding((RelativeLayout) rootView, ivCenterIcon, ivSelect, rlBg);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
