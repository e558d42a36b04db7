/*
 * Binds the multi-page show fragment layout. One walk of the view tree fills a four-slot array:
 * the root LinearLayout in slot 0, and the KeyboardView, ViewPager and TabLayout in slots 1 to 3,
 * which go to the base class. A single dirty flag under the instance lock is set by invalidateAll
 * (which also requests a rebind), reported by hasPendingBindings and cleared by executeBindings.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentMultiPageShowBinding for diag_fragment_multi_page_show: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentMultiPageShowBindingImpl extends DiagFragmentMultiPageShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 3, matching the casts in the private constructor; moving an id
        // here without changing its cast gives a ClassCastException at construction.
        sViewsWithIds.put(R.id.keyboard_view, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.table, 3);
    }
    /**
     * Every bit is set initially, so the binding counts as pending until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagFragmentMultiPageShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slot 0 for the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiagFragmentMultiPageShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.inputmethodservice.KeyboardView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first bind pass.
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
            // True from construction or any invalidateAll until executeBindings resets the flags
            // to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing it, so setting a variable changes
        // nothing here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
