/*
 * Exposes thirteen views of the layout_create_communal_style screen that carry ids as final typed
 * fields, plus static factories that either inflate that layout or bind a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_create_communal_style. The data binding library then constructs the concrete
 * subclass, and that subclass hands the looked-up views to the protected constructor. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/**
 * Binding for the layout_create_communal_style layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCreateCommunalStyleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView createCommunalNext;

  /**
   * Custom FastFlowLayout from com.evtavo.baisc.widget, found under R.id.ffl_board_tag; fflTag
   * below is a separate instance under R.id.ffl_tag.
   */
  @NonNull
  public final com.evtavo.baisc.widget.FastFlowLayout fflBoardTag;

  @NonNull
  public final com.evtavo.baisc.widget.FastFlowLayout fflTag;

  @NonNull
  public final android.widget.RadioButton rbEn;

  @NonNull
  public final android.widget.RelativeLayout rlSelectBoard;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunityBgPhoto;

  @NonNull
  public final android.widget.RelativeLayout rlSelectCommunityPhoto;

  @NonNull
  public final android.widget.RelativeLayout rlSelectTag;

  @NonNull
  public final android.widget.TextView tvCommunityBgNameTitle;

  @NonNull
  public final android.widget.TextView tvCommunityNameTitle;

  @NonNull
  public final android.widget.TextView tvCommunityRules;

  @NonNull
  public final android.widget.TextView tvSelectCommunityBoardNameTitle;

  @NonNull
  public final android.widget.TextView tvSelectTagTitle;

  /**
   * Only stores references and looks nothing up itself. The parameter order is a contract with the
   * concrete subclass, whose super call casts each array slot to the type declared here. Adding or
   * reordering a parameter without changing that call puts views in the wrong fields or throws
   * ClassCastException. _localFieldCount tells ViewDataBinding how many observable fields to
   * track; the subclass passes 0.
   */
  protected LayoutCreateCommunalStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView createCommunalNext, com.evtavo.baisc.widget.FastFlowLayout fflBoardTag, com.evtavo.baisc.widget.FastFlowLayout fflTag, android.widget.RadioButton rbEn, android.widget.RelativeLayout rlSelectBoard, android.widget.RelativeLayout rlSelectCommunityBgPhoto, android.widget.RelativeLayout rlSelectCommunityPhoto, android.widget.RelativeLayout rlSelectTag, android.widget.TextView tvCommunityBgNameTitle, android.widget.TextView tvCommunityNameTitle, android.widget.TextView tvCommunityRules, android.widget.TextView tvSelectCommunityBoardNameTitle, android.widget.TextView tvSelectTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createCommunalNext = createCommunalNext;
    this.fflBoardTag = fflBoardTag;
    this.fflTag = fflTag;
    this.rbEn = rbEn;
    this.rlSelectBoard = rlSelectBoard;
    this.rlSelectCommunityBgPhoto = rlSelectCommunityBgPhoto;
    this.rlSelectCommunityPhoto = rlSelectCommunityPhoto;
    this.rlSelectTag = rlSelectTag;
    this.tvCommunityBgNameTitle = tvCommunityBgNameTitle;
    this.tvCommunityNameTitle = tvCommunityNameTitle;
    this.tvCommunityRules = tvCommunityRules;
    this.tvSelectCommunityBoardNameTitle = tvSelectCommunityBoardNameTitle;
    this.tvSelectTagTitle = tvSelectTagTitle;
  }

  /**
   * When attachToRoot is true the layout is added to root; otherwise root only supplies the
   * LayoutParams for the layout's root view, following LayoutInflater's rules.
   */
  @NonNull
  public static LayoutCreateCommunalStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreateCommunalStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateCommunalStyleBinding>inflateInternal(inflater, R.layout.layout_create_communal_style, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view's layout_ attributes are dropped instead of becoming
   * LayoutParams, as LayoutInflater does with a null root.
   */
  @NonNull
  public static LayoutCreateCommunalStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreateCommunalStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateCommunalStyleBinding>inflateInternal(inflater, R.layout.layout_create_communal_style, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, such as one set with setContentView; the
   * layout id passed below tells the library which binding to build.
   */
  public static LayoutCreateCommunalStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreateCommunalStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast.
    return (LayoutCreateCommunalStyleBinding)bind(component, view, R.layout.layout_create_communal_style);
  }
}
