/*
 * Gives callers typed access to the four id-carrying views of the diag_fragment_channel_windows
 * layout: a keyboard view, a text field, a button and a linear layout. The static inflate
 * overloads create the view tree and its binding together, while the bind overloads wrap a view
 * tree that already exists. Each overload without a component argument passes DataBindingUtil's
 * default component to its component-taking twin, and only those twins call into the base class.
 * The subclass supplies the views once, through the protected constructor, into final fields.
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
 * Binding for the diag_fragment_channel_windows layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentChannelWindowsBinding extends ViewDataBinding {
  @NonNull
  public final android.inputmethodservice.KeyboardView keyboardView;

  @NonNull
  public final android.widget.EditText vinEditText;

  @NonNull
  public final android.widget.Button scanButton;

  @NonNull
  public final android.widget.LinearLayout bodyLayout;

  /**
   * The views arrive already found by the subclass. _localFieldCount is the number of observable
   * slots the base class reserves for change tracking; the channel windows subclass passes 0.
   */
  protected DiagFragmentChannelWindowsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.inputmethodservice.KeyboardView keyboardView, android.widget.EditText vinEditText, android.widget.Button scanButton, android.widget.LinearLayout bodyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.vinEditText = vinEditText;
    this.scanButton = scanButton;
    this.bodyLayout = bodyLayout;
  }

  @NonNull
  public static DiagFragmentChannelWindowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the inflated root and the new
    // tree is not added to it. With true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentChannelWindowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentChannelWindowsBinding>inflateInternal(inflater, R.layout.diag_fragment_channel_windows, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentChannelWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root view takes no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentChannelWindowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree, which the caller must add to a
    // container through getRoot.
    return ViewDataBinding.<DiagFragmentChannelWindowsBinding>inflateInternal(inflater, R.layout.diag_fragment_channel_windows, null, false, component);
  }

  public static DiagFragmentChannelWindowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentChannelWindowsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout's id and its result is cast to this type, so view
    // should be the root of diag_fragment_channel_windows.
    return (DiagFragmentChannelWindowsBinding)bind(component, view, R.layout.diag_fragment_channel_windows);
  }
}
