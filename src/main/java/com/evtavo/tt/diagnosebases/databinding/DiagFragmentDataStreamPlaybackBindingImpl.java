/*
 * Builds the playback binding from an inflated tree. mapBindings fills a seven-slot array with the
 * root LinearLayout and the six views listed by id, the parent stores those six, and the root's
 * tag is cleared and replaced by a reference to this binding. A single dirty bit, read and written
 * under the object's monitor, records whether a rebind is pending. With no bound expressions,
 * executeBindings only resets it.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/** DiagFragmentDataStreamPlaybackBinding for diag_fragment_data_stream_playback: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class DiagFragmentDataStreamPlaybackBindingImpl extends DiagFragmentDataStreamPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the constructor's casts: horizontal_tab_group in 1, the three image
        // views in 2 to 4, pb_play in 5 and tv_progress_indicator in 6.
        sViewsWithIds.put(R.id.horizontal_tab_group, 1);
        sViewsWithIds.put(R.id.iv_last, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.pb_play, 5);
        sViewsWithIds.put(R.id.tv_progress_indicator, 6);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagFragmentDataStreamPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiagFragmentDataStreamPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this class never registers an observable, so no registration of its own
        // leads to onFieldChange.
        super(bindingComponent, root, 0
            , (com.evtavo.diagnosebase.view.widgets.HorizontalTabGroup) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.evtavo.diagnosebase.view.widgets.SimpleProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until that frame runs.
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
            // The result is true from construction until the first executeBindings, and again
            // after every invalidateAll.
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
