/*
 * Connects the views of layout_community_edit to the fields of LayoutCommunityEditBinding and
 * keeps one dirty flag. The public constructor has mapBindings walk the inflated tree into an
 * 11-slot array. The private constructor then casts each slot into a base-class field, tags the
 * root and calls invalidateAll to schedule a first rebind. The layout has no variables or observed
 * fields, so each rebind only clears the flag.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** LayoutCommunityEditBinding for layout_community_edit: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutCommunityEditBindingImpl extends LayoutCommunityEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ten ids take slots 1 to 10 and mapBindings is
        // asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 1);
        sViewsWithIds.put(R.id.iv_communal_icon, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.rl_community_introduction, 4);
        sViewsWithIds.put(R.id.rl_community_name, 5);
        sViewsWithIds.put(R.id.rl_select_community, 6);
        sViewsWithIds.put(R.id.rl_select_community_photo, 7);
        sViewsWithIds.put(R.id.rl_user_management, 8);
        sViewsWithIds.put(R.id.tv_community_bg_name_desc, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll lowers it to 0x1, executeBindings
     * lowers it to 0, and hasPendingBindings reads any nonzero value as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommunityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutCommunityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, which here equals slot order 1
        // to 10; a view of another type fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after the root's marker tag is cleared and records this binding on the root, so the
        // binding can be found from the view.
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
