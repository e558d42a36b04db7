/*
 * Concrete binding for layout_mine_dynamic. A static table gives each of twenty-five view ids a
 * slot, mapBindings fills a 26-entry array from the root view, and the private constructor casts
 * each slot into the superclass field for it. Slot 0 holds the root LinearLayout. No variables or
 * observed fields exist, so the dirty flag only tracks whether the initial rebind has run.
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public class LayoutMineDynamicBindingImpl extends LayoutMineDynamicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots run from 1 to 25 in the order the ids are registered here. The private constructor
    // must read the same indices.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_user_background, 1);
    sViewsWithIds.put(R.id.iv_bg_color, 2);
    sViewsWithIds.put(R.id.cl_toolbar, 3);
    sViewsWithIds.put(R.id.ibtn_toolbar_left, 4);
    sViewsWithIds.put(R.id.iv_toolbar_share, 5);
    sViewsWithIds.put(R.id.ll_user_info, 6);
    sViewsWithIds.put(R.id.iv_user_icon, 7);
    sViewsWithIds.put(R.id.tv_uname, 8);
    sViewsWithIds.put(R.id.tv_tips, 9);
    sViewsWithIds.put(R.id.tv_nick_name, 10);
    sViewsWithIds.put(R.id.ll_user_operator, 11);
    sViewsWithIds.put(R.id.mine_data_list, 12);
    sViewsWithIds.put(R.id.ll_followed_chat, 13);
    sViewsWithIds.put(R.id.tv_followed, 14);
    sViewsWithIds.put(R.id.tv_chat, 15);
    sViewsWithIds.put(R.id.ll_medals, 16);
    sViewsWithIds.put(R.id.iv_arrow, 17);
    sViewsWithIds.put(R.id.iv_medals1, 18);
    sViewsWithIds.put(R.id.iv_medals2, 19);
    sViewsWithIds.put(R.id.sl_layout, 20);
    sViewsWithIds.put(R.id.ll_dynamic, 21);
    sViewsWithIds.put(R.id.indicator, 22);
    sViewsWithIds.put(R.id.tv_posts, 23);
    sViewsWithIds.put(R.id.ll_blocked, 24);
    sViewsWithIds.put(R.id.vp, 25);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public LayoutMineDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the array length: the root at slot 0 plus the twenty-five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private LayoutMineDynamicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order. For example, the third
    // argument, indicator, reads slot 22 because R.id.indicator was registered at 22, and the
    // fifth, ivBgColor, reads slot 2. Changing a slot in the static table requires changing the
    // matching index here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[22]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (com.drake.statelayout.StateLayout) bindings[20]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (androidx.viewpager.widget.ViewPager) bindings[25]
        );
    // The root takes slot 0 and is not exposed as a public field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Raising the dirty bit at construction makes hasPendingBindings true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set under the lock before the rebind is scheduled, so a rebind that runs right
    // away sees it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from the end of construction, or from any later invalidateAll, until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so any id and value are accepted and ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // The empty switch means no observed field can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding step: no view takes a value from an expression.
      mDirtyFlags = 0;
    }
  }
}
