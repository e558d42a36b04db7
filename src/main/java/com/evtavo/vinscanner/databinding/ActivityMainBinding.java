/*
 * Holds the seven views of the activity_main layout that have ids: the camera preview and its
 * mask, the result list, and the image buttons. It offers two ways to get an instance: inflate the
 * layout, or bind to an already inflated root. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main, and the data binding
 * library picks the binding class for that layout. The fields are final and set once in the
 * constructor, so one instance refers to one inflated tree.
 */
package com.evtavo.vinscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.vinscanner.R;

/**
 * Binding for the activity_main layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavo.vinscanner.view.CameraMaskView cameraMask;

  @NonNull
  public final androidx.camera.view.PreviewView cameraPreview;

  @NonNull
  public final android.widget.ImageView imgPreview;

  @NonNull
  public final android.widget.ImageView imgTakePhoto;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFlashLight;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResult;

  /**
   * Subclasses pass the views in this fixed order, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evtavo.vinscanner.view.CameraMaskView cameraMask, androidx.camera.view.PreviewView cameraPreview, android.widget.ImageView imgPreview, android.widget.ImageView imgTakePhoto, android.widget.ImageView ivBack, android.widget.ImageView ivFlashLight, androidx.recyclerview.widget.RecyclerView rvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraMask = cameraMask;
    this.cameraPreview = cameraPreview;
    this.imgPreview = imgPreview;
    this.imgTakePhoto = imgTakePhoto;
    this.ivBack = ivBack;
    this.ivFlashLight = ivFlashLight;
    this.rvResult = rvResult;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout params and may be null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_main layout; the mapper checks its
   * tag.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast here.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
