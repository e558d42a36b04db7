/*
 * Concrete binding for activity_main. The public constructor walks the root once with mapBindings,
 * which uses sViewsWithIds to put each view that has an id at a fixed index of an 8-slot array,
 * with the root LinearLayout at index 0. Slots 1 to 7 are cast and handed to the superclass fields
 * in constructor order. The layout has no variables or observed fields, so setVariable stores
 * nothing, onFieldChange never reports a change, and a rebind only clears mDirtyFlags under this
 * object's lock. invalidateAll sets the flag and asks for a rebind; executeBindings clears it.
 */
package com.evtavo.vinscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.vinscanner.R;

/** ActivityMainBinding for activity_main: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids come from com.evtavo.baseres.R, not from this module's R, so the layout's ids
        // must be defined there. Their slots run from 1 to 7 because slot 0 is the root.
        sViewsWithIds.put(com.evtavo.baseres.R.id.camera_mask, 1);
        sViewsWithIds.put(com.evtavo.baseres.R.id.camera_preview, 2);
        sViewsWithIds.put(com.evtavo.baseres.R.id.img_preview, 3);
        sViewsWithIds.put(com.evtavo.baseres.R.id.img_take_photo, 4);
        sViewsWithIds.put(com.evtavo.baseres.R.id.iv_back, 5);
        sViewsWithIds.put(com.evtavo.baseres.R.id.iv_flash_light, 6);
        sViewsWithIds.put(com.evtavo.baseres.R.id.rv_result, 7);
    }
    /**
     * All bits start set, so bindings are pending even before the constructor's invalidateAll
     * narrows the flag to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven mapped views; it must stay in step with sViewsWithIds and
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtavo.vinscanner.view.CameraMaskView) bindings[1]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the root's layout tag once mapping is done; setRootTag then ties the root view to
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit is used, since there is nothing to track per variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
