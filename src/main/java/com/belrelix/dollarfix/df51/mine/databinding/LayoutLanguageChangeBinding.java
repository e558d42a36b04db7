/*
 * Typed view holder for the layout_language_change layout, exposing its progress animation view
 * and list view as final fields. Static factories either inflate the layout or wrap a view that
 * already exists. Overloads without a component fill in DataBindingUtil's default component and
 * delegate to the component-taking overloads.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrelix.dollarfix.df51.mine.R;

public abstract class LayoutLanguageChangeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RecyclerView rv;

  /**
   * The subclass passes in the views it located; _localFieldCount is handed to ViewDataBinding as
   * the number of observed fields.
   */
  protected LayoutLanguageChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView pb, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.rv = rv;
  }

  @NonNull
  public static LayoutLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library builds. If root is null,
    // LayoutInflater ignores attachToRoot and the view is returned detached.
    return ViewDataBinding.<LayoutLanguageChangeBinding>inflateInternal(inflater, R.layout.layout_language_change, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that got no layout params from a
    // parent.
    return ViewDataBinding.<LayoutLanguageChangeBinding>inflateInternal(inflater, R.layout.layout_language_change, null, false, component);
  }

  public static LayoutLanguageChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for this view, and the cast assumes
    // that class is this type.
    return (LayoutLanguageChangeBinding)bind(component, view, R.layout.layout_language_change);
  }
}
