/*
 * Finds the row's views once and keeps the name text in step with the package set as its variable.
 * setVariable stores the package and raises bit 0x1, invalidateAll raises bit 0x2, and either one
 * asks for a rebind. executeBindings then takes and clears the flags under the lock and, if either
 * bit was set, writes the package's name into the text view that has no id.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrelix.dollarfix.df51.mine.R;
import com.evtavo.baisc.db.entity.SoftPackageEntity;

/**
 * Binding of shop_soft_list_item: the views are found once, at construction; the variable "state"
 * (the package, set by ShopScene with the diagnosebases BR id) gives the row's name (binding_1).
 */
public class ShopSoftListItemBindingImpl extends ShopSoftListItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array, 2 to 7, after the root at 0 and the
        // tagged name view at 1.
        sViewsWithIds.put(R.id.free_time, 2);
        sViewsWithIds.put(R.id.iv_hot, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.rl_item, 5);
        sViewsWithIds.put(R.id.tv_renew, 6);
        sViewsWithIds.put(R.id.version_code, 7);
    }
    @NonNull private final TextView mboundView1;
    @Nullable private SoftPackageEntity mState;
    private long mDirtyFlags = -1L;

    public ShopSoftListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root, the name view and the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShopSoftListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the state id is taken, and any other id returns false and leaves the flags alone. A
        // value of another type fails the cast.
        if (com.evtavo.tt.diagnosebases.BR.state == variableId) {
            mState = (SoftPackageEntity) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
            requestRebind();
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // For example, setVariable after a rebind leaves the flags at 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is set. A null package sets null text, which shows nothing.
        if ((dirtyFlags & 0x3L) != 0) mboundView1.setText(mState != null ? mState.getSoftName() : null);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
