/*
 * Builds the concrete FragmentReadinessBinding for fragment_readiness by walking the inflated tree
 * once with mapBindings and passing 26 views to the parent constructor by slot. The ids in
 * sViewsWithIds appear in alphabetical order of name and take slots 1 to 26 in that order, while
 * slot 0 holds the root LinearLayout. mDirtyFlags is guarded by the instance lock: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** FragmentReadinessBinding for fragment_readiness: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class FragmentReadinessBindingImpl extends FragmentReadinessBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adding or renaming an id here shifts no other slot by itself, but the private
        // constructor's cast list and the parent constructor's parameter order must be changed to
        // match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_diagnose_title, 2);
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.iv_states, 5);
        sViewsWithIds.put(R.id.ll_possible_causes, 6);
        sViewsWithIds.put(R.id.ll_readiness1, 7);
        sViewsWithIds.put(R.id.ll_readiness2, 8);
        sViewsWithIds.put(R.id.rv1, 9);
        sViewsWithIds.put(R.id.rv2, 10);
        sViewsWithIds.put(R.id.tv_dis1, 11);
        sViewsWithIds.put(R.id.tv_dis2, 12);
        sViewsWithIds.put(R.id.tv_not1, 13);
        sViewsWithIds.put(R.id.tv_not2, 14);
        sViewsWithIds.put(R.id.tv_not_support1, 15);
        sViewsWithIds.put(R.id.tv_not_support2, 16);
        sViewsWithIds.put(R.id.tv_report, 17);
        sViewsWithIds.put(R.id.tv_states, 18);
        sViewsWithIds.put(R.id.tv_states_describe, 19);
        sViewsWithIds.put(R.id.tv_test1, 20);
        sViewsWithIds.put(R.id.tv_test2, 21);
        sViewsWithIds.put(R.id.tv_title1, 22);
        sViewsWithIds.put(R.id.tv_title2, 23);
        sViewsWithIds.put(R.id.v_bounce, 24);
        sViewsWithIds.put(R.id.view1, 25);
        sViewsWithIds.put(R.id.view2, 26);
    }
    /**
     * All bits set so the binding is dirty even before the constructor's invalidateAll reduces the
     * flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array has length 27: 26 id slots plus slot 0 for the root; a view whose id is not in
     * sViewsWithIds is not collected into it.
     */
    public FragmentReadinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must match the declared view classes: slot 3 is an AppCompatImageButton, slot 24 a
     * LinearLayout, and slots 25 and 26 plain Views, while most of the rest are TextViews. Any
     * mismatch throws ClassCastException during construction; 0 tells the parent that no
     * observable fields are tracked.
     */
    private FragmentReadinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root view, then setRootTag stores this binding
        // there so DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings resets the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts every id and stores nothing, since there are no variables to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed, so a change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag only; none of the 26 views is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
