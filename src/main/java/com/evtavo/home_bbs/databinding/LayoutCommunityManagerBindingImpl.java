/*
 * Concrete binding for layout_community_manager. The public constructor walks the inflated tree
 * once and collects views into an array whose slots are the numbers in sViewsWithIds; the private
 * constructor then casts each slot into the matching superclass field. Slot 0 holds a FrameLayout
 * that this class keeps privately. No variables or observable fields are handled, so the
 * dirty-flag cycle updates no views and only records whether a pass is pending: invalidateAll sets
 * a bit, requestRebind schedules a pass, and executeBindings clears the bits. mDirtyFlags is read
 * and written under the instance lock.
 */
package com.evtavo.home_bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

public class LayoutCommunityManagerBindingImpl extends LayoutCommunityManagerBinding {

    /**
     * Null, so no included layouts are mapped and mapBindings collects only this layout's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array; a view whose id is absent from
     * this map is not collected.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 43, leaving slot 0 for the FrameLayout. For example,
        // R.id.app_bar_layout lands in bindings[1], which becomes appBarLayout.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.rl_community, 3);
        sViewsWithIds.put(R.id.iv_communal_background, 4);
        sViewsWithIds.put(R.id.iv_community_img_bg, 5);
        sViewsWithIds.put(R.id.rl_community_info, 6);
        sViewsWithIds.put(R.id.tv_manager_icon, 7);
        sViewsWithIds.put(R.id.tv_manager_name, 8);
        sViewsWithIds.put(R.id.tv_dynamic, 9);
        sViewsWithIds.put(R.id.tv_follower, 10);
        sViewsWithIds.put(R.id.iv_create_icon, 11);
        sViewsWithIds.put(R.id.tv_create_name, 12);
        sViewsWithIds.put(R.id.tv_creator, 13);
        sViewsWithIds.put(R.id.tv_manager, 14);
        sViewsWithIds.put(R.id.ll_community_info, 15);
        sViewsWithIds.put(R.id.tv_community_info, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.rl_assessment_period, 18);
        sViewsWithIds.put(R.id.tv_assessment_period, 19);
        sViewsWithIds.put(R.id.tv_time_left, 20);
        sViewsWithIds.put(R.id.ll_days, 21);
        sViewsWithIds.put(R.id.tv_day, 22);
        sViewsWithIds.put(R.id.ll_hours, 23);
        sViewsWithIds.put(R.id.tv_hours, 24);
        sViewsWithIds.put(R.id.ll_min, 25);
        sViewsWithIds.put(R.id.tv_min, 26);
        sViewsWithIds.put(R.id.tv_completion_progress, 27);
        sViewsWithIds.put(R.id.horizontal_progress, 28);
        sViewsWithIds.put(R.id.tv_progress, 29);
        sViewsWithIds.put(R.id.ll_title, 30);
        sViewsWithIds.put(R.id.tv_poins_tilte, 31);
        sViewsWithIds.put(R.id.tv_poins, 32);
        sViewsWithIds.put(R.id.cl_toolbar, 33);
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 34);
        sViewsWithIds.put(R.id.fragment_diagnose_title, 35);
        sViewsWithIds.put(R.id.iv_push_dynamic, 36);
        sViewsWithIds.put(R.id.iv_toolbar_search, 37);
        sViewsWithIds.put(R.id.iv_toolbar_share, 38);
        sViewsWithIds.put(R.id.indicator, 39);
        sViewsWithIds.put(R.id.rl_community_bottom, 40);
        sViewsWithIds.put(R.id.sl_layout, 41);
        sViewsWithIds.put(R.id.vp, 42);
        sViewsWithIds.put(R.id.iv_push_dynamic_float, 43);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public LayoutCommunityManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array length: slot 0 plus the 43 mapped slots. An id mapped to 44 or above
        // would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private LayoutCommunityManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. Each cast must match the view class in the layout, or a
        // ClassCastException is thrown while the binding is built. For example, bindings[42] is
        // the view with R.id.vp and is cast to ViewPager for vp.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[33]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[39]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.drake.statelayout.StateLayout) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[42]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the FrameLayout. setRootTag then records this binding on root so
        // it can later be found from the view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends at 0x1 rather than all ones, and a
        // first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since no variables have bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value while storing nothing, so setting a variable has no
        // effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll. With no expressions, there is nothing
        // else to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
