/*
 * Gives typed access to the views of the layout_dtc_lib layout: a keypad of Buttons, two
 * LinearLayouts, a password entry field, a RecyclerView and an empty-state TextView. The static
 * inflate and bind methods pass the layout id to the data binding library, which builds the
 * matching LayoutDtcLibBindingImpl. That subclass fills every field once, through the protected
 * constructor. The fields are final and set only there, so they stay fixed for the life of the
 * binding.
 */
package com.belrelix.dollarfix.df51.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.service.R;

/**
 * Binding for the layout_dtc_lib layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class LayoutDtcLibBinding extends ViewDataBinding {
  /**
   * The 21 Button fields from key0 to keyU map one to one to the key_ ids of the layout; this
   * class only holds them and sets no text or listener on them.
   */
  @NonNull
  public final android.widget.Button key0;

  @NonNull
  public final android.widget.Button key1;

  @NonNull
  public final android.widget.Button key2;

  @NonNull
  public final android.widget.Button key3;

  @NonNull
  public final android.widget.Button key4;

  @NonNull
  public final android.widget.Button key5;

  @NonNull
  public final android.widget.Button key6;

  @NonNull
  public final android.widget.Button key7;

  @NonNull
  public final android.widget.Button key8;

  @NonNull
  public final android.widget.Button key9;

  @NonNull
  public final android.widget.Button keyA;

  @NonNull
  public final android.widget.Button keyB;

  @NonNull
  public final android.widget.Button keyC;

  @NonNull
  public final android.widget.Button keyD;

  @NonNull
  public final android.widget.Button keyDel;

  @NonNull
  public final android.widget.Button keyE;

  @NonNull
  public final android.widget.Button keyF;

  @NonNull
  public final android.widget.Button keyP;

  @NonNull
  public final android.widget.Button keySmallB;

  @NonNull
  public final android.widget.Button keySmallC;

  @NonNull
  public final android.widget.Button keyU;

  @NonNull
  public final android.widget.LinearLayout llKeybord;

  @NonNull
  public final android.widget.LinearLayout llRetype;

  /**
   * The view with id psw_et must be an MNPasswordEditText, or the cast in the subclass fails when
   * the binding is built.
   */
  @NonNull
  public final com.evtavo.baisc.widget.MNPasswordEditText pswEt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * The parameters follow the field order, which is the alphabetical order of the names; the
   * subclass passes its views in this order by array index, so adding or removing a view id means
   * changing both.
   */
  protected LayoutDtcLibBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button key0, android.widget.Button key1, android.widget.Button key2, android.widget.Button key3, android.widget.Button key4, android.widget.Button key5, android.widget.Button key6, android.widget.Button key7, android.widget.Button key8, android.widget.Button key9, android.widget.Button keyA, android.widget.Button keyB, android.widget.Button keyC, android.widget.Button keyD, android.widget.Button keyDel, android.widget.Button keyE, android.widget.Button keyF, android.widget.Button keyP, android.widget.Button keySmallB, android.widget.Button keySmallC, android.widget.Button keyU, android.widget.LinearLayout llKeybord, android.widget.LinearLayout llRetype, com.evtavo.baisc.widget.MNPasswordEditText pswEt, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvEmpty) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyA = keyA;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyDel = keyDel;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyP = keyP;
    this.keySmallB = keySmallB;
    this.keySmallC = keySmallC;
    this.keyU = keyU;
    this.llKeybord = llKeybord;
    this.llRetype = llRetype;
    this.pswEt = pswEt;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutDtcLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless the app set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDtcLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned detached, but root still supplies the
    // layout params built from the view's layout attributes.
    return ViewDataBinding.<LayoutDtcLibBinding>inflateInternal(inflater, R.layout.layout_dtc_lib, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDtcLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDtcLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root the inflated view has no parent to build layout params from, so its own
    // layout_width and layout_height are not applied until it is added to a container.
    return ViewDataBinding.<LayoutDtcLibBinding>inflateInternal(inflater, R.layout.layout_dtc_lib, null, false, component);
  }

  public static LayoutDtcLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDtcLibBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating it; the cast holds only when the
    // id layout_dtc_lib leads to this binding type, so the view should be the root of that layout.
    return (LayoutDtcLibBinding)bind(component, view, R.layout.layout_dtc_lib);
  }
}
