/*
 * Concrete layout_publish binding. The static table assigns twenty-seven ids to slots 1 to 27, and
 * the public constructor has mapBindings fill a twenty-eight-slot array from the tree. The private
 * constructor casts each slot to its declared view type for the superclass fields and keeps slot
 * 0, the root LinearLayout. It then tags the root with this binding and calls invalidateAll.
 * mDirtyFlags, guarded by the instance lock, stays nonzero from then until the scheduled
 * executeBindings runs.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutPublishBinding for layout_publish: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutPublishBindingImpl extends LayoutPublishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 27 follow the alphabetical order of the id names and must equal the bindings
        // indexes cast in the private constructor. For example, R.id.rv_img is slot 15, so
        // bindings[15] becomes rvImg as a RecyclerView.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.iv_hide_keybord, 3);
        sViewsWithIds.put(R.id.iv_select_community_arrow, 4);
        sViewsWithIds.put(R.id.iv_select_community_icon, 5);
        sViewsWithIds.put(R.id.iv_visible, 6);
        sViewsWithIds.put(R.id.layout_tag, 7);
        sViewsWithIds.put(R.id.ll1, 8);
        sViewsWithIds.put(R.id.ll_draft, 9);
        sViewsWithIds.put(R.id.ll_title, 10);
        sViewsWithIds.put(R.id.ll_viewing_range, 11);
        sViewsWithIds.put(R.id.placeholder_view, 12);
        sViewsWithIds.put(R.id.rl_select_category, 13);
        sViewsWithIds.put(R.id.rl_select_community, 14);
        sViewsWithIds.put(R.id.rv_img, 15);
        sViewsWithIds.put(R.id.rv_topic, 16);
        sViewsWithIds.put(R.id.sc, 17);
        sViewsWithIds.put(R.id.tv_ad_user, 18);
        sViewsWithIds.put(R.id.tv_categorty_tips, 19);
        // The one id taken from the baseres resource class instead of this module's R; lookup is
        // by its integer value, so the tv_current_title_num view still lands in slot 20 and
        // becomes tvCurrentTitleNum.
        sViewsWithIds.put(com.evtavo.baseres.R.id.tv_current_title_num, 20);
        sViewsWithIds.put(R.id.tv_post, 21);
        sViewsWithIds.put(R.id.tv_select_community, 22);
        sViewsWithIds.put(R.id.tv_select_community_name, 23);
        sViewsWithIds.put(R.id.tv_topics, 24);
        sViewsWithIds.put(R.id.tv_user1, 25);
        sViewsWithIds.put(R.id.tv_visible_text, 26);
        sViewsWithIds.put(R.id.v_select_category, 27);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: index 0 for the root LinearLayout plus the twenty-seven mapped ids. Any new id
        // needs both a table entry and a larger length here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wt.mention.edit.MentionEditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.evtavo.baisc.widget.FastFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings happens on
        // the scheduled pass and not during construction.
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
        // Ignores both arguments and reports true for every variable id; no value is stored, and
        // the dirty flag is left as it is.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change
        // notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
