/*
 * Exposes the views of the diag_popup_edit_shop_info layout as typed, non-null fields, along with
 * static factories that return the binding. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated forms that take one. The constructor only stores views a subclass has found,
 * so the field list and parameter order must match what that subclass passes.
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
 * Binding for the diag_popup_edit_shop_info layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagPopupEditShopInfoBinding extends ViewDataBinding {
  /**
   * A TextView, whereas btnSkip is a Button; shared handling must rely only on what both classes
   * offer.
   */
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.Button btnSkip;

  @NonNull
  public final android.widget.EditText etAddress1;

  @NonNull
  public final android.widget.EditText etAddress2;

  @NonNull
  public final android.widget.EditText etAddressState;

  @NonNull
  public final android.widget.EditText etCity;

  @NonNull
  public final android.widget.EditText etCustomer;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etShopName;

  @NonNull
  public final android.widget.EditText etTelephone;

  /**
   * Despite the et prefix this is the spinner type, not an EditText, so text-field code written
   * for the other et fields does not carry over to it.
   */
  @NonNull
  public final com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner etTester;

  @NonNull
  public final android.widget.EditText etZipCode;

  /**
   * The only ImageView in this layout; the address and contact fields around it are EditTexts.
   */
  @NonNull
  public final android.widget.ImageView ivShopPicture;

  @NonNull
  public final android.widget.TextView tvAddTester;

  /**
   * A TextView rather than an EditText, unlike the other address parts, so it has no
   * EditText-specific editing API.
   */
  @NonNull
  public final android.widget.TextView tvCountry;

  protected DiagPopupEditShopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.Button btnSkip, android.widget.EditText etAddress1, android.widget.EditText etAddress2, android.widget.EditText etAddressState, android.widget.EditText etCity, android.widget.EditText etCustomer, android.widget.EditText etEmail, android.widget.EditText etShopName, android.widget.EditText etTelephone, com.evtavo.diagnosebase.view.spinner.materialspinner.MaterialSpinner etTester, android.widget.EditText etZipCode, android.widget.ImageView ivShopPicture, android.widget.TextView tvAddTester, android.widget.TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etAddressState = etAddressState;
    this.etCity = etCity;
    this.etCustomer = etCustomer;
    this.etEmail = etEmail;
    this.etShopName = etShopName;
    this.etTelephone = etTelephone;
    this.etTester = etTester;
    this.etZipCode = etZipCode;
    this.ivShopPicture = ivShopPicture;
    this.tvAddTester = tvAddTester;
    this.tvCountry = tvCountry;
  }

  /**
   * attachToRoot true adds the new tree to root immediately; false uses root only for layout
   * parameters, following LayoutInflater.
   */
  @NonNull
  public static DiagPopupEditShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.diag_popup_edit_shop_info under root and returns the binding
   * attached to the new root view.
   */
  @NonNull
  @Deprecated
  public static DiagPopupEditShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditShopInfoBinding>inflateInternal(inflater, R.layout.diag_popup_edit_shop_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters come from no container until it is
   * added to one.
   */
  @NonNull
  public static DiagPopupEditShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DiagPopupEditShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditShopInfoBinding>inflateInternal(inflater, R.layout.diag_popup_edit_shop_info, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from diag_popup_edit_shop_info.
   */
  public static DiagPopupEditShopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id, then casts the result to this binding
   * type.
   */
  @Deprecated
  public static DiagPopupEditShopInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagPopupEditShopInfoBinding)bind(component, view, R.layout.diag_popup_edit_shop_info);
  }
}
