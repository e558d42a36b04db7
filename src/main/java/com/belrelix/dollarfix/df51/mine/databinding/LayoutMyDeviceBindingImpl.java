/*
 * Concrete binding for layout_my_device, which embeds two other layouts. The static tables place
 * the two included bindings at slots 1 and 2, the three id'd views at slots 3 to 5, and the root
 * LinearLayout at slot 0. The included bindings become child bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then pass
 * the same call to both children, so a parent rebind also rebinds the embedded layouts.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belrelix.dollarfix.df51.mine.R;

public class LayoutMyDeviceBindingImpl extends LayoutMyDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 6 is the bindings array length, the same value passed to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Both includes sit under the view at slot 0. The tag names pair by position with slots 1 and
    // 2 and with the two layout ids, the second taken from another package's R class.
    sIncludes.setIncludes(0, 
        new String[] {"layout_my_device_succ", "layout_info_global"},
        new int[] {1, 2},
        new int[] {R.layout.layout_my_device_succ,
            com.evtavo.baseres.R.layout.layout_info_global});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 must match the indices the private constructor casts for llAdd, tvAdd and
    // tvConnect.
    sViewsWithIds.put(R.id.ll_add, 3);
    sViewsWithIds.put(R.id.tv_add, 4);
    sViewsWithIds.put(R.id.tv_connect, 5);
  }
  // views
  @NonNull
  private final com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceSuccBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final com.evtavo.baseres.databinding.LayoutInfoGlobalBinding mboundView02;
  private long mDirtyFlags = -1L;

  public LayoutMyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings uses sIncludes to create the child bindings and sViewsWithIds to locate the
    // plain views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutMyDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The field names do not follow the slots: mboundView0 holds the included binding at slot 1,
    // mboundView01 the root at slot 0, and mboundView02 the binding at slot 2.
    this.mboundView0 = (com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceSuccBinding) bindings[1];
    // Registering the child lets this binding treat the included layout as part of its own tree.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView02 = (com.evtavo.baseres.databinding.LayoutInfoGlobalBinding) bindings[2];
    setContainedBinding(this.mboundView02);
    setRootTag(root);
    // Also invalidates both children, so all three report pending bindings after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Children are invalidated too, so one parent rebind refreshes the included layouts.
    mboundView0.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if this binding or either child still has work, checked in that order with an early
    // return.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (mboundView02.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables exist, so any id and value are ignored and true is returned.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down gives the included layouts the same lifecycle owner as this binding.
    mboundView0.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observed fields, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Own flag is cleared under the lock before the children run, so a concurrent invalidateAll
      // after this point raises it again.
      mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(mboundView0);
    executeBindingsOn(mboundView02);
  }
}
