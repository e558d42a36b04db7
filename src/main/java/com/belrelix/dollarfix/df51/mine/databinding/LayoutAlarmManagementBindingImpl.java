/*
 * Fills the layout_alarm_management binding. mapBindings puts the view with id rv into slot 1 of a
 * two-slot array, next to the root, and the private constructor casts that slot to RecyclerView
 * for the superclass field. Rebinding changes no view; it only sets and clears the dirty flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_alarm_management with no expressions: the views are found once, at construction. */
public class LayoutAlarmManagementBindingImpl extends LayoutAlarmManagementBinding {
  /**
   * The table is filled once, when the class loads; its only entry decides which view ends up in
   * the rv field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // slot 0 is the untagged root
    sViewsWithIds.put(R.id.rv, 1);
  }

  private long mDirtyFlags = -1L;

  public LayoutAlarmManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A two-slot array holds the root plus the one mapped RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private LayoutAlarmManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the view with id rv is not a RecyclerView, this cast throws during construction.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The first rebind is queued here; hasPendingBindings stays true until executeBindings clears
    // the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
  /**
   * Every id is accepted and nothing is stored, because the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
  @Override
  protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
