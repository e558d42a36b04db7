/*
 * Builds the layout_dynamic_rich_editor_details binding. The public constructor runs mapBindings
 * with a 31-slot array and the sViewsWithIds table. The private constructor hands views to the
 * parent by explicit slot index rather than in slot order, keeping slot 0 as the root
 * LinearLayout. After construction the only mutable state is mDirtyFlags, accessed under
 * synchronized(this): invalidateAll sets it to 1 and requests a rebind, executeBindings clears it
 * and touches no view, and hasPendingBindings checks it.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutDynamicRichEditorDetailsBinding for layout_dynamic_rich_editor_details: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutDynamicRichEditorDetailsBindingImpl extends LayoutDynamicRichEditorDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are not alphabetical across the whole table. Slots 1 to 13 and 14 to 28
        // each form an alphabetical run, then iv_icon_center and publish_time take 29 and 30; only
        // the pairing with the super call's indexes matters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.iv_user_icon, 4);
        sViewsWithIds.put(R.id.ll_comment, 5);
        // This id comes from com.evtavo.baseres.R, not this module's R; the view in slot 6 becomes
        // the msg field.
        sViewsWithIds.put(com.evtavo.baseres.R.id.msg, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.tv_comment_count, 8);
        sViewsWithIds.put(R.id.tv_comment_count_bottom, 9);
        sViewsWithIds.put(R.id.tv_follow, 10);
        sViewsWithIds.put(R.id.tv_like_count, 11);
        sViewsWithIds.put(R.id.tv_say_something_bottom, 12);
        sViewsWithIds.put(R.id.tv_user_name, 13);
        sViewsWithIds.put(R.id.iv_ad, 14);
        sViewsWithIds.put(R.id.iv_badge1, 15);
        sViewsWithIds.put(R.id.iv_badge2, 16);
        sViewsWithIds.put(R.id.iv_badge3, 17);
        sViewsWithIds.put(R.id.iv_badge4, 18);
        sViewsWithIds.put(R.id.iv_choose_img, 19);
        sViewsWithIds.put(R.id.iv_share, 20);
        sViewsWithIds.put(R.id.ll_like, 21);
        sViewsWithIds.put(R.id.rl_communitie, 22);
        sViewsWithIds.put(R.id.rl_input_comment_center, 23);
        sViewsWithIds.put(R.id.tv_content, 24);
        sViewsWithIds.put(R.id.tv_jion, 25);
        sViewsWithIds.put(R.id.tv_member_num, 26);
        sViewsWithIds.put(R.id.tv_name, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.iv_icon_center, 29);
        sViewsWithIds.put(R.id.publish_time, 30);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDynamicRichEditorDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 covers the thirty views with ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutDynamicRichEditorDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast names its
        // slot: the first, ivAd, is slot 14 and the second, ivBack, slot 1. Slot 24 must be a
        // RichEditorRead and slot 6 the baseres msg TextView. To add a view, give it a new slot in
        // sViewsWithIds, raise the 31 above, and insert its cast at the parent parameter's
        // position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.example.home_bbs_module.richEditor.RichEditorRead) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root; setRootTag then stores this binding there,
        // so binding the same view again returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings returns true until executeBindings runs.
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
        // Accepts any id and ignores the value, since there is nothing to assign.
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
