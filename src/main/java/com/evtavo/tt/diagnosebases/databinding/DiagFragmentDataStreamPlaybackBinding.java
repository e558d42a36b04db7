/*
 * Gives typed access to the six id-carrying views of the diag_fragment_data_stream_playback
 * layout: a tab group, three image views, a progress bar and a text view. Inflate overloads create
 * the tree together with its binding, and bind overloads wrap a tree that already exists. Every
 * overload without a component argument passes DataBindingUtil's default component to a deprecated
 * twin, and only those twins call into the base class, which works from the layout id. The fields
 * are final and are set once by the subclass through the protected constructor.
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
 * Binding for the diag_fragment_data_stream_playback layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentDataStreamPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavo.diagnosebase.view.widgets.HorizontalTabGroup horizontalTabGroup;

  @NonNull
  public final android.widget.ImageView ivLast;

  @NonNull
  public final android.widget.ImageView ivNext;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final com.evtavo.diagnosebase.view.widgets.SimpleProgressBar pbPlay;

  @NonNull
  public final android.widget.TextView tvProgressIndicator;

  /**
   * The three ImageView arguments share a type, so swapping two of them would still compile and
   * silently mix up ivLast, ivNext and ivPlay. The subclass passes the views in slot order, from 1
   * to 6.
   */
  protected DiagFragmentDataStreamPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evtavo.diagnosebase.view.widgets.HorizontalTabGroup horizontalTabGroup, android.widget.ImageView ivLast, android.widget.ImageView ivNext, android.widget.ImageView ivPlay, com.evtavo.diagnosebase.view.widgets.SimpleProgressBar pbPlay, android.widget.TextView tvProgressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalTabGroup = horizontalTabGroup;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.pbPlay = pbPlay;
    this.tvProgressIndicator = tvProgressIndicator;
  }

  @NonNull
  public static DiagFragmentDataStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDataStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentDataStreamPlaybackBinding>inflateInternal(inflater, R.layout.diag_fragment_data_stream_playback, root, attachToRoot, component);
  }

  @NonNull
  public static DiagFragmentDataStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree has no layout parameters from a container until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentDataStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's return type to this binding, so no cast
    // is needed.
    return ViewDataBinding.<DiagFragmentDataStreamPlaybackBinding>inflateInternal(inflater, R.layout.diag_fragment_data_stream_playback, null, false, component);
  }

  public static DiagFragmentDataStreamPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagFragmentDataStreamPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the layout id and the result is cast to this type, so view
    // should be this layout's root.
    return (DiagFragmentDataStreamPlaybackBinding)bind(component, view, R.layout.diag_fragment_data_stream_playback);
  }
}
