/*
 * A concrete binding for layout_dtc_lib. The public constructor makes one call to the library's
 * mapBindings, which walks the inflated tree and returns an array with the root at slot 0 and each
 * view that has an id at the slot sViewsWithIds gives it. The private constructor then casts those
 * slots into the base class fields. A single dirty bit is the only state: invalidateAll sets it
 * and asks for a rebind, and executeBindings clears it.
 */
package com.belrelix.dollarfix.df51.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.service.R;

/** LayoutDtcLibBinding for layout_dtc_lib: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class LayoutDtcLibBindingImpl extends LayoutDtcLibBinding {

    /**
     * Null, because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the slots run from 1 to 26, and slot 0
     * is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.key_0, 1);
        sViewsWithIds.put(R.id.key_1, 2);
        sViewsWithIds.put(R.id.key_2, 3);
        sViewsWithIds.put(R.id.key_3, 4);
        sViewsWithIds.put(R.id.key_4, 5);
        sViewsWithIds.put(R.id.key_5, 6);
        sViewsWithIds.put(R.id.key_6, 7);
        sViewsWithIds.put(R.id.key_7, 8);
        sViewsWithIds.put(R.id.key_8, 9);
        sViewsWithIds.put(R.id.key_9, 10);
        sViewsWithIds.put(R.id.key_a, 11);
        sViewsWithIds.put(R.id.key_b, 12);
        sViewsWithIds.put(R.id.key_c, 13);
        sViewsWithIds.put(R.id.key_d, 14);
        sViewsWithIds.put(R.id.key_del, 15);
        sViewsWithIds.put(R.id.key_e, 16);
        sViewsWithIds.put(R.id.key_f, 17);
        sViewsWithIds.put(R.id.key_p, 18);
        sViewsWithIds.put(R.id.key_small_b, 19);
        sViewsWithIds.put(R.id.key_small_c, 20);
        sViewsWithIds.put(R.id.key_u, 21);
        sViewsWithIds.put(R.id.ll_keybord, 22);
        sViewsWithIds.put(R.id.ll_retype, 23);
        sViewsWithIds.put(R.id.psw_et, 24);
        sViewsWithIds.put(R.id.rv, 25);
        sViewsWithIds.put(R.id.tv_empty, 26);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1, so
     * hasPendingBindings is true from creation until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDtcLibBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the array: the root plus the 26 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutDtcLibBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave its id; for example, key_del is at slot
        // 15 and becomes keyDel, so renumbering a slot needs the same change here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (com.evtavo.baisc.widget.MNPasswordEditText) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the root carried while mapBindings found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can get it back from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the same monitor as the writes in invalidateAll and executeBindings, so a
        // caller on another thread reads the current flag.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores every id, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the dirty bit is the only work, which makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
