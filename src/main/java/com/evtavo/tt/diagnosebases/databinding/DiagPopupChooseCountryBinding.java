/*
 * Exposes the views of the diag_popup_choose_country layout: a search field, a back image, a
 * letter index view, a country list and a letter text view. Static inflate and bind methods
 * produce the binding. Overloads without a component supply DataBindingUtil's default and delegate
 * to the versions that take one, which let ViewDataBinding build the concrete subclass. That
 * subclass locates the views and passes them, in field order, to the protected constructor.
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
 * Binding for the diag_popup_choose_country layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagPopupChooseCountryBinding extends ViewDataBinding {
  /**
   * An AppCompatEditText rather than a plain EditText; the subclass casts the found view to this
   * type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as the project's own LetterIndexView, so the layout must use that exact class for the
   * cast to succeed.
   */
  @NonNull
  public final com.evtavo.diagnosebase.view.LetterIndexView letterIndexView;

  /**
   * Only the RecyclerView is exposed; its adapter and layout manager are set by callers.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCountry;

  @NonNull
  public final android.widget.TextView tvLetter;

  /**
   * Parameter order matches the field order, and the subclass relies on that order when passing
   * views.
   */
  protected DiagPopupChooseCountryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText etSearch, android.widget.ImageView ivBack, com.evtavo.diagnosebase.view.LetterIndexView letterIndexView, androidx.recyclerview.widget.RecyclerView rvCountry, android.widget.TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.letterIndexView = letterIndexView;
    this.rvCountry = rvCountry;
    this.tvLetter = tvLetter;
  }

  @NonNull
  public static DiagPopupChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated root to root only when attachToRoot is true; the binding wraps the layout
    // root either way.
    return ViewDataBinding.<DiagPopupChooseCountryBinding>inflateInternal(inflater, R.layout.diag_popup_choose_country, root, attachToRoot, component);
  }

  @NonNull
  public static DiagPopupChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout params; the caller must attach the root.
    return ViewDataBinding.<DiagPopupChooseCountryBinding>inflateInternal(inflater, R.layout.diag_popup_choose_country, null, false, component);
  }

  public static DiagPopupChooseCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagPopupChooseCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a diag_popup_choose_country layout.
    return (DiagPopupChooseCountryBinding)bind(component, view, R.layout.diag_popup_choose_country);
  }
}
