/*
 * Binds the layout_publish_for_edit views for its abstract parent and tracks whether a rebind is
 * pending. mapBindings uses the static sViewsWithIds table to put each view with an id at a fixed
 * index of a 31-slot array, with index 0 for the root. The private constructor then casts those
 * entries into the parent's fields. No variables or observed fields are handled here, so
 * executeBindings only resets mDirtyFlags and setVariable stores nothing.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

public class LayoutPublishForEditBindingImpl extends LayoutPublishForEditBinding {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a fixed slot from 1 to 30 in the bindings array, and the private
        // constructor reads the slots back by index; e.g. R.id.et_title maps to 4, so bindings[4]
        // becomes etTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc, 1);
        sViewsWithIds.put(R.id.rv_img, 2);
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.tv_title_tetx_count, 5);
        sViewsWithIds.put(R.id.et_content, 6);
        sViewsWithIds.put(R.id.tv_topics, 7);
        sViewsWithIds.put(R.id.tv_ad_user, 8);
        sViewsWithIds.put(R.id.rv_topic, 9);
        sViewsWithIds.put(R.id.rl_select_category, 10);
        sViewsWithIds.put(R.id.iv0, 11);
        sViewsWithIds.put(R.id.tv0, 12);
        sViewsWithIds.put(R.id.tv_categorty_tips, 13);
        sViewsWithIds.put(R.id.layout_tag, 14);
        sViewsWithIds.put(R.id.v_select_category, 15);
        sViewsWithIds.put(R.id.rl_select_community, 16);
        sViewsWithIds.put(R.id.iv1, 17);
        sViewsWithIds.put(R.id.tv1, 18);
        sViewsWithIds.put(R.id.tv_select_community, 19);
        sViewsWithIds.put(R.id.iv_select_community_arrow, 20);
        sViewsWithIds.put(R.id.tv_select_community_name, 21);
        sViewsWithIds.put(R.id.iv_select_community_icon, 22);
        sViewsWithIds.put(R.id.ll_viewing_range, 23);
        sViewsWithIds.put(R.id.iv_visible, 24);
        sViewsWithIds.put(R.id.tv_visible_text, 25);
        sViewsWithIds.put(R.id.placeholder_view, 26);
        sViewsWithIds.put(R.id.tv_post, 27);
        sViewsWithIds.put(R.id.ll1, 28);
        sViewsWithIds.put(R.id.tv_user1, 29);
        sViewsWithIds.put(R.id.iv_hide_keybord, 30);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills a 31-slot array: slot 0 for the root plus the 30 slots listed in
     * sViewsWithIds.
     */
    public LayoutPublishForEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutPublishForEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout or a ClassCastException is thrown.
        // Arguments follow the parent's parameter order, not slot order: bindings[6] comes first
        // as etContent and bindings[30] fifth as ivHideKeybord.
        super(bindingComponent, root, 0
            , (com.wt.mention.edit.MentionEditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (com.evtavo.baisc.widget.FastFlowLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[15]
            );
        // Slot 0 is the root RelativeLayout, kept only in this private field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag now that mapping is done; setRootTag then tags root with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the lock, replaces any earlier value, including the initial all-ones, with the
        // single bit 0x1; requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; e.g. just after construction the flags are 0x1,
            // so true is returned until executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither argument is read and nothing is stored; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no fields are observed and no change
        // is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags under the lock; no view property is written.
            mDirtyFlags = 0;
        }
    }
}
