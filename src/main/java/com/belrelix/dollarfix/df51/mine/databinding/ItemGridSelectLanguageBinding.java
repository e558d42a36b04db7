/*
 * View binding for R.layout.item_grid_select_language, whose root is a RelativeLayout holding a
 * CheckBox, a LinearLayout and a TextView. inflate creates the tree and passes its root to bind.
 * bind finds the three children by id in a fixed order and throws on the first one that is absent.
 * The resulting object gives typed access to cbListSelect, layoutSelect and tvListTitle, with the
 * root reached through getRoot.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrelix.dollarfix.df51.mine.R;

public final class ItemGridSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbListSelect;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final TextView tvListTitle;

  private ItemGridSelectLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbListSelect, @NonNull LinearLayout layoutSelect,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.cbListSelect = cbListSelect;
    this.layoutSelect = layoutSelect;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only provides layout params. The root is added to it only on
    // request, and a request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_grid_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cb_list_select, layout_select, tv_list_title. If the first two
    // exist but the title is absent, id holds R.id.tv_list_title when the break reaches the throw.
    missingId: {
      id = R.id.cb_list_select;
      // findChildViewById searches the root's descendants and returns null when no view has that
      // id, which is what each check below relies on.
      CheckBox cbListSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbListSelect == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // The root is not also exposed as a field here and is reached only through getRoot. The cast
      // requires it to be a RelativeLayout.
      return new ItemGridSelectLanguageBinding((RelativeLayout) rootView, cbListSelect,
          layoutSelect, tvListTitle);
    }
    // Builds the message from the id left by whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
