/*
 * Builds the layout_create_communal_style binding in two constructor steps. The public constructor
 * fills a 14-slot array from the root, and the private one casts slots 1 to 13 into the parent's
 * view fields and keeps slot 0, the root LinearLayout, for itself. After that the only mutable
 * state is mDirtyFlags, read and written under synchronized(this). invalidateAll sets it to 1 and
 * requests a rebind, executeBindings sets it back to 0, and hasPendingBindings reports whether a
 * pass is still due.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutCreateCommunalStyleBinding for layout_create_communal_style: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutCreateCommunalStyleBindingImpl extends LayoutCreateCommunalStyleBinding {

    /**
     * Null because the layout contains no include tags that would need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root, so numbering
        // starts at 1 and the array needs 14 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_communal_next, 1);
        sViewsWithIds.put(R.id.ffl_board_tag, 2);
        sViewsWithIds.put(R.id.ffl_tag, 3);
        sViewsWithIds.put(R.id.rb_en, 4);
        sViewsWithIds.put(R.id.rl_select_board, 5);
        sViewsWithIds.put(R.id.rl_select_community_bg_photo, 6);
        sViewsWithIds.put(R.id.rl_select_community_photo, 7);
        sViewsWithIds.put(R.id.rl_select_tag, 8);
        sViewsWithIds.put(R.id.tv_community_bg_name_title, 9);
        sViewsWithIds.put(R.id.tv_community_name_title, 10);
        sViewsWithIds.put(R.id.tv_community_rules, 11);
        sViewsWithIds.put(R.id.tv_select_community_board_name_title, 12);
        sViewsWithIds.put(R.id.tv_select_tag_title, 13);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 1 before
     * construction finishes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCreateCommunalStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutCreateCommunalStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.evtavo.baisc.widget.FastFlowLayout) bindings[2]
            , (com.evtavo.baisc.widget.FastFlowLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root. setRootTag then records this
        // binding on the root view, so later bind or getBinding calls on that view reuse this
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted, the value is discarded and nothing is marked
        // dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
