/*
 * Exposes the views of scene_publish_rich_eidtor1 as final non-null fields: seven ImageView
 * fields, a LinearLayout and a RichEditor. It also offers static inflate and bind methods. The
 * inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, both with R.layout.scene_publish_rich_eidtor1, and
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. The class is
 * abstract, so the object returned is a subclass that supplies the views to the protected
 * constructor.
 */
package com.evtavo.home_bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.home_bbs_module.richEditor.RichEditor;
import com.evtavo.home_bbs.R;

public abstract class ScenePublishRichEidtor1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonRichDo;

  @NonNull
  public final ImageView buttonRichUndo;

  @NonNull
  public final ImageView buttonUnderline;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RichEditor richEditor;

  /**
   * Each argument goes into the field of the same name; the parameter order must stay in step with
   * any subclass's super call.
   */
  protected ScenePublishRichEidtor1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonBold, ImageView buttonImage, ImageView buttonListOl,
      ImageView buttonListUl, ImageView buttonRichDo, ImageView buttonRichUndo,
      ImageView buttonUnderline, LinearLayout llToolbar, RichEditor richEditor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBold = buttonBold;
    this.buttonImage = buttonImage;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
    this.buttonUnderline = buttonUnderline;
    this.llToolbar = llToolbar;
    this.richEditor = richEditor;
  }

  /**
   * Attaches to root only when attachToRoot is true, delegating with the default component.
   */
  @NonNull
  public static ScenePublishRichEidtor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenePublishRichEidtor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScenePublishRichEidtor1Binding>inflateInternal(inflater, R.layout.scene_publish_rich_eidtor1, root, attachToRoot, component);
  }

  /**
   * Leaves the inflated root detached, with no parent, for the caller to add.
   */
  @NonNull
  public static ScenePublishRichEidtor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenePublishRichEidtor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ScenePublishRichEidtor1Binding>inflateInternal(inflater, R.layout.scene_publish_rich_eidtor1, null, false, component);
  }

  public static ScenePublishRichEidtor1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScenePublishRichEidtor1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns for this layout id to this type.
    return (ScenePublishRichEidtor1Binding)bind(component, view, R.layout.scene_publish_rich_eidtor1);
  }
}
