/*
 * Builds the binding for layout_dynamic_details, a screen with a Banner, a RoundLinesIndicator, a
 * RecyclerView and many image and text views. The public constructor runs mapBindings over the
 * root into a 37-slot array, placing views in slots through sViewsWithIds. The private constructor
 * casts slots 1 to 36, in that exact order, into the parent constructor's parameters and keeps
 * slot 0 as the root LinearLayout. After that only mDirtyFlags changes, always under
 * synchronized(this): invalidateAll sets it to 1 and asks for a rebind, executeBindings resets it
 * to 0, and hasPendingBindings reports it.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutDynamicDetailsBinding for layout_dynamic_details: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutDynamicDetailsBindingImpl extends LayoutDynamicDetailsBinding {

    /**
     * No include tags in this layout, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 36 in alphabetical order of their names. Each index is both the
        // position in the bindings array and the argument position in the super call, so inserting
        // an id means renumbering every later slot and its matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_1, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.iv_ad, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_badge1, 5);
        sViewsWithIds.put(R.id.iv_badge2, 6);
        sViewsWithIds.put(R.id.iv_badge3, 7);
        sViewsWithIds.put(R.id.iv_badge4, 8);
        sViewsWithIds.put(R.id.iv_choose_img, 9);
        sViewsWithIds.put(R.id.iv_comment, 10);
        sViewsWithIds.put(R.id.iv_icon, 11);
        sViewsWithIds.put(R.id.iv_icon_center, 12);
        sViewsWithIds.put(R.id.iv_like, 13);
        sViewsWithIds.put(R.id.iv_share, 14);
        sViewsWithIds.put(R.id.iv_user_icon, 15);
        sViewsWithIds.put(R.id.ll_badge, 16);
        sViewsWithIds.put(R.id.ll_comment, 17);
        sViewsWithIds.put(R.id.ll_detail, 18);
        sViewsWithIds.put(R.id.ll_like, 19);
        sViewsWithIds.put(R.id.publish_time, 20);
        sViewsWithIds.put(R.id.rl_communitie, 21);
        sViewsWithIds.put(R.id.rl_input_comment_center, 22);
        // R.id.rv also appears in the other layouts' tables; each table is applied only to its own
        // view tree, so here it resolves to this layout's RecyclerView.
        sViewsWithIds.put(R.id.rv, 23);
        sViewsWithIds.put(R.id.tv_comment_count, 24);
        sViewsWithIds.put(R.id.tv_comment_count_bottom, 25);
        sViewsWithIds.put(R.id.tv_content, 26);
        sViewsWithIds.put(R.id.tv_follow, 27);
        sViewsWithIds.put(R.id.tv_img_page, 28);
        sViewsWithIds.put(R.id.tv_jion, 29);
        sViewsWithIds.put(R.id.tv_like_count, 30);
        sViewsWithIds.put(R.id.tv_member_num, 31);
        sViewsWithIds.put(R.id.tv_name, 32);
        sViewsWithIds.put(R.id.tv_say_something_bottom, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.tv_topics, 35);
        sViewsWithIds.put(R.id.tv_user_name, 36);
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 1; after that only bit 0 is ever
     * used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDynamicDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the 36 views with ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private LayoutDynamicDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i goes to the i-th view parameter, and each cast fixes the expected class of that
        // view. For example, slot 1 must be a com.youth.banner.Banner and slot 2 a
        // RoundLinesIndicator, so changing a view's class in the layout requires changing the
        // matching cast too.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (com.youth.banner.indicator.RoundLinesIndicator) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings relied on; setRootTag then stores this binding on the root, so
        // a later bind of the same view returns this instance.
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
        // No variables, so every id is accepted and the value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock as invalidateAll keeps hasPendingBindings consistent
            // when a rebind request overlaps with a pass.
            mDirtyFlags = 0;
        }
    }
}
