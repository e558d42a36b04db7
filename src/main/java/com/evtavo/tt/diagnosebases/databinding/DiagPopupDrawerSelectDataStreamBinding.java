/*
 * Gives access to the drawer_title text view and the rv_data_stream RecyclerView of
 * diag_popup_drawer_select_data_stream, along with static inflate and bind methods. Overloads
 * without a component fill in DataBindingUtil's default and delegate. The component-taking
 * versions let ViewDataBinding build the concrete subclass. The subclass finds both views and
 * passes them to the protected constructor in field order.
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
 * Binding for the diag_popup_drawer_select_data_stream layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagPopupDrawerSelectDataStreamBinding extends ViewDataBinding {
  /**
   * Set once from the view with id drawer_title; its text is left to callers.
   */
  @NonNull
  public final android.widget.TextView drawerTitle;

  /**
   * The list view from rv_data_stream; adapter and layout manager setup is left to callers.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDataStream;

  /**
   * The view arguments must arrive as drawerTitle then rvDataStream, matching the subclass's
   * bindings[1] and bindings[2].
   */
  protected DiagPopupDrawerSelectDataStreamBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView drawerTitle, androidx.recyclerview.widget.RecyclerView rvDataStream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerTitle = drawerTitle;
    this.rvDataStream = rvDataStream;
  }

  @NonNull
  public static DiagPopupDrawerSelectDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupDrawerSelectDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the root is added to root; the returned binding wraps the
    // layout root regardless.
    return ViewDataBinding.<DiagPopupDrawerSelectDataStreamBinding>inflateInternal(inflater, R.layout.diag_popup_drawer_select_data_stream, root, attachToRoot, component);
  }

  @NonNull
  public static DiagPopupDrawerSelectDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagPopupDrawerSelectDataStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the root to a container.
    return ViewDataBinding.<DiagPopupDrawerSelectDataStreamBinding>inflateInternal(inflater, R.layout.diag_popup_drawer_select_data_stream, null, false, component);
  }

  public static DiagPopupDrawerSelectDataStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagPopupDrawerSelectDataStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of a diag_popup_drawer_select_data_stream layout.
    return (DiagPopupDrawerSelectDataStreamBinding)bind(component, view, R.layout.diag_popup_drawer_select_data_stream);
  }
}
