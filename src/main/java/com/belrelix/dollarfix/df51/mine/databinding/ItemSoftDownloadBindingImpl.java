/*
 * Fills the item_soft_download binding in three steps. A static table maps each child view id to a
 * slot, mapBindings walks the inflated tree and puts each matching view into a ten-slot array, and
 * the private constructor casts slots 1 through 9 into the superclass fields. Because the layout
 * has no variables or expressions, rebinding is just setting and clearing a dirty flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of item_soft_download with no expressions: the views are found once, at construction. */
public class ItemSoftDownloadBindingImpl extends ItemSoftDownloadBinding {
    /**
     * The id-to-slot table is shared by all instances and filled once, in the static block; every
     * slot number must stay below the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_select, 1);
        sViewsWithIds.put(R.id.free_time, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.iv_hot, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.tCarDownload, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_renew, 8);
        sViewsWithIds.put(R.id.version_code, 9);
    }
    private long mDirtyFlags = -1L;

    public ItemSoftDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the root in slot 0 plus the nine mapped views; adding an id to
        // the table needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemSoftDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class in the layout, or construction fails with
        // ClassCastException; for example, R.id.tCarDownload goes to slot 6, which must hold a
        // DownloadProgressButton.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.evtavo.baisc.widget.DownloadProgressButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // This stores the binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // The first rebind is queued here; until it runs, hasPendingBindings returns true.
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
