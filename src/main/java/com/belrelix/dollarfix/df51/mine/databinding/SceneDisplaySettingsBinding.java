/*
 * Gives typed access to the display settings screen's user icon, user name and two lists, and
 * offers static inflate and bind methods for that layout. The data binding runtime creates the
 * concrete subclass and passes the four located views to the protected constructor, which stores
 * them in final public fields.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelix.dollarfix.df51.mine.R;

public abstract class SceneDisplaySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserIcon;

  /**
   * rv and rvTop are separate lists; nothing here sets their adapters or layout managers, so the
   * caller must.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views arrive by position in the order ivUserIcon, rv, rvTop, tvUserName; any change must be
   * mirrored in the subclass's super call.
   */
  protected SceneDisplaySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivUserIcon, RecyclerView rv, RecyclerView rvTop,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.rv = rv;
    this.rvTop = rvTop;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static SceneDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SceneDisplaySettingsBinding>inflateInternal(inflater, R.layout.scene_display_settings, root, attachToRoot, component);
  }

  @NonNull
  public static SceneDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must place the returned root in a hierarchy
    // itself.
    return ViewDataBinding.<SceneDisplaySettingsBinding>inflateInternal(inflater, R.layout.scene_display_settings, null, false, component);
  }

  public static SceneDisplaySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SceneDisplaySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for the display settings layout id.
    return (SceneDisplaySettingsBinding)bind(component, view, R.layout.scene_display_settings);
  }
}
