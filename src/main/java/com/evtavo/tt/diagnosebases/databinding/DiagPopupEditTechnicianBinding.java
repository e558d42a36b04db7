/*
 * Exposes the five views of the diag_popup_edit_technician layout as typed, non-null fields. The
 * inflate overloads create the tree through ViewDataBinding.inflateInternal and the bind overloads
 * wrap an existing one; those without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. The constructor only stores the
 * views a subclass has located, in parameter order.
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
 * Binding for the diag_popup_edit_technician layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagPopupEditTechnicianBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  /**
   * A TextView, while btnAdd and btnSkip are Buttons, so code that handles all three must not
   * assume one class.
   */
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.Button btnSkip;

  @NonNull
  public final android.widget.EditText editTechnician;

  /**
   * Comes without an adapter or layout manager from this class; callers must attach both before it
   * shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTechnician;

  /**
   * Each view is stored exactly as passed; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DiagPopupEditTechnicianBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAdd, android.widget.TextView btnOk, android.widget.Button btnSkip, android.widget.EditText editTechnician, androidx.recyclerview.widget.RecyclerView rvTechnician) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
    this.editTechnician = editTechnician;
    this.rvTechnician = rvTechnician;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, matching LayoutInflater.
   */
  @NonNull
  public static DiagPopupEditTechnicianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.diag_popup_edit_technician and returns the binding for its
   * root.
   */
  @NonNull
  @Deprecated
  public static DiagPopupEditTechnicianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditTechnicianBinding>inflateInternal(inflater, R.layout.diag_popup_edit_technician, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container.
   */
  @NonNull
  public static DiagPopupEditTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupEditTechnicianBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagPopupEditTechnicianBinding>inflateInternal(inflater, R.layout.diag_popup_edit_technician, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from diag_popup_edit_technician.
   */
  public static DiagPopupEditTechnicianBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static DiagPopupEditTechnicianBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagPopupEditTechnicianBinding)bind(component, view, R.layout.diag_popup_edit_technician);
  }
}
