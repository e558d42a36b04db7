/*
 * Holds the typed views of the multi-page show fragment layout, a KeyboardView, a ViewPager and a
 * TabLayout, and the static ways to create the binding. The inflate overloads create new views
 * from R.layout.diag_fragment_multi_page_show, and the bind overloads attach to a view already
 * inflated from it. Every path ends in a base ViewDataBinding helper with this layout id, and
 * DataBindingUtil.getDefaultComponent() fills in when no component is given.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/**
 * Binding for the diag_fragment_multi_page_show layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentMultiPageShowBinding extends ViewDataBinding {
  /**
   * The platform KeyboardView from android.inputmethodservice, not an AndroidX widget.
   */
  @NonNull
  public final android.inputmethodservice.KeyboardView keyboardView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout table;

  /**
   * Takes the views in the order the subclass casts them from slots 1 to 3; _localFieldCount sets
   * how many observed fields the base class tracks.
   */
  protected DiagFragmentMultiPageShowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.inputmethodservice.KeyboardView keyboardView, androidx.viewpager.widget.ViewPager pager, com.google.android.material.tabs.TabLayout table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.pager = pager;
    this.table = table;
  }

  @NonNull
  public static DiagFragmentMultiPageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the registered default component, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentMultiPageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated view is
    // added to root.
    return ViewDataBinding.<DiagFragmentMultiPageShowBinding>inflateInternal(inflater, R.layout.diag_fragment_multi_page_show, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentMultiPageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentMultiPageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<DiagFragmentMultiPageShowBinding>inflateInternal(inflater, R.layout.diag_fragment_multi_page_show, null, false, component);
  }

  public static DiagFragmentMultiPageShowBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentMultiPageShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a layout inflated from
    // diag_fragment_multi_page_show.
    return (DiagFragmentMultiPageShowBinding)bind(component, view, R.layout.diag_fragment_multi_page_show);
  }
}
