/*
 * Finds the ten views of layout_download_soft in one walk over the inflated tree and casts each
 * into the base class's typed field by slot. It then tags the root with this binding and marks it
 * dirty. The rebind that follows only clears mDirtyFlags, since no data feeds any view, and every
 * read and write of that flag holds the binding's lock.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_download_soft with no expressions: the views are found once, at construction. */
public class LayoutDownloadSoftBindingImpl extends LayoutDownloadSoftBinding {
    /**
     * Ids map to slots 1 to 10 and slot 0 is the root, so the array that mapBindings fills has 11
     * slots. A duplicate slot number here would leave one view out of its field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_select, 1);
        sViewsWithIds.put(R.id.fragment_diagnose_title, 2);
        sViewsWithIds.put(R.id.ibtn_toolbar_left, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.iv_finish, 5);
        sViewsWithIds.put(R.id.iv_toolbar_edit, 6);
        sViewsWithIds.put(R.id.iv_toolbar_search, 7);
        sViewsWithIds.put(R.id.ok, 8);
        sViewsWithIds.put(R.id.rl_bottom_bar, 9);
        sViewsWithIds.put(R.id.vp, 10);
    }
    /**
     * All bits start set, so hasPendingBindings reports true from the moment of construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutDownloadSoftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Slots 5 to 7 are all cast to ImageView, so a wrong slot number among them would compile and
     * run but bind the wrong image.
     */
    private LayoutDownloadSoftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Follows the clearing of the root's tag and stores this binding as that tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Requested after the flag write, so the scheduled executeBindings finds the bit set.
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
