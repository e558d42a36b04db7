/*
 * Exposes the seven views of layout_community_assessment that carry ids as final, non-null fields,
 * each set once in the constructor from a view the subclass supplies. Callers get instances only
 * through the static inflate and bind factories. These all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_community_assessment, and they use
 * the default component when none is given. Because the fields are final, a binding stays tied to
 * the views of the single tree it was built from.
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
 * Binding for the layout_community_assessment layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutCommunityAssessmentBinding extends ViewDataBinding {
  /**
   * This is slot 1 of the array mapped by LayoutCommunityAssessmentBindingImpl, found through
   * R.id.horizontal_progress.
   */
  @NonNull
  public final android.widget.ProgressBar horizontalProgress;

  /**
   * Slot 2, found through R.id.ibtn_toolbar_left.
   */
  @NonNull
  public final android.widget.TextView ibtnToolbarLeft;

  /**
   * Slot 3, found through R.id.rlv_commpetion_list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvCommpetionList;

  /**
   * tvDay, tvHours, tvMin and tvProgress fill slots 4 to 7 in the order declared here.
   */
  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvHours;

  @NonNull
  public final android.widget.TextView tvMin;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * Views must arrive in slot order 1 to 7. The five TextView parameters share a type, so swapping
   * two of them compiles but binds the wrong views.
   */
  protected LayoutCommunityAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar horizontalProgress, android.widget.TextView ibtnToolbarLeft, androidx.recyclerview.widget.RecyclerView rlvCommpetionList, android.widget.TextView tvDay, android.widget.TextView tvHours, android.widget.TextView tvMin, android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalProgress = horizontalProgress;
    this.ibtnToolbarLeft = ibtnToolbarLeft;
    this.rlvCommpetionList = rlvCommpetionList;
    this.tvDay = tvDay;
    this.tvHours = tvHours;
    this.tvMin = tvMin;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static LayoutCommunityAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null here; inflateInternal passes it and attachToRoot on to the inflater.
    return ViewDataBinding.<LayoutCommunityAssessmentBinding>inflateInternal(inflater, R.layout.layout_community_assessment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommunityAssessmentBinding>inflateInternal(inflater, R.layout.layout_community_assessment, null, false, component);
  }

  public static LayoutCommunityAssessmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityAssessmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommunityAssessmentBinding)bind(component, view, R.layout.layout_community_assessment);
  }
}
