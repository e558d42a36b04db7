/*
 * Finds five views of head_thinkstore_top by id, one of them through the shared resource module's
 * id, and passes them to the typed holders. It tracks one dirty bit that marks a rebind as
 * pending, although the rebind sets nothing on the views.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of head_thinkstore_top with no expressions: the views are found once, at construction. */
public class HeadThinkstoreTopBindingImpl extends HeadThinkstoreTopBinding {
    /**
     * Ids from this module take slots 1 to 4, and img_view takes slot 5. Slot 0 stays with the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_activity, 1);
        sViewsWithIds.put(R.id.iv_tcode, 2);
        sViewsWithIds.put(R.id.rl_activity, 3);
        sViewsWithIds.put(R.id.rl_tcode, 4);
        // img_view is looked up under com.evtavo.baseres.R, not this module's R, so its slot is
        // filled only if that module's view id appears in the layout.
        sViewsWithIds.put(com.evtavo.baseres.R.id.img_view, 5);
    }
    private long mDirtyFlags = -1L;

    public HeadThinkstoreTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HeadThinkstoreTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor lists imgView first, so bindings[5] comes first here, followed by slots
        // 1 to 4 for ivActivity, ivTcode, rlActivity and rlTcode in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override
    protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
