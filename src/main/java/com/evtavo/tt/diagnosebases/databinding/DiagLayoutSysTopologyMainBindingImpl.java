/*
 * Fills the abstract binding's view fields from the inflated tree. It uses a table from view ids
 * to slots 1 to 37, while slot 0 is the root RelativeLayout. mapBindings walks the tree once into
 * a 38-slot array, and the private constructor casts each slot into the superclass field. The
 * layout binds no variables and watches no observable fields: setVariable stores nothing,
 * onFieldChange reports no change, and executeBindings only clears the dirty flags. Those flags
 * are read and written under the instance lock. The constructor sets them, invalidateAll requests
 * a rebind, and executeBindings sets them back to zero.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belrelix.dollarfix.basic.view.CodeRainView;
import com.evtavo.tt.diagnosebases.R;

public class DiagLayoutSysTopologyMainBindingImpl extends DiagLayoutSysTopologyMainBinding {
    /**
     * Null means mapBindings has no included layouts to place into slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view resource id, with the value being that view's index in the bindings array. It
     * is filled once in the static block before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every read and write happens inside synchronized(this). A nonzero value means a rebind is
     * pending.
     */
    private long mDirtyFlags;
    /**
     * The root view of the layout, taken from slot 0. It is not exposed as a public field like the
     * other views.
     */
    private final RelativeLayout mboundView0;

    public DiagLayoutSysTopologyMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 38 is slot 0 for the root plus the 37 ids mapped in the static block. If a
        // view id is added to the table, this count and the constructor's casts must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private DiagLayoutSysTopologyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings index here must match the index given to that view's id in the static
        // block. For example, crv reads bindings[13] because R.id.crv is put at 13.
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (CodeRainView) bindings[13], (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[31], (ImageView) bindings[34], (LinearLayout) bindings[1], (LinearLayout) bindings[26], (LinearLayout) bindings[11], (LinearLayout) bindings[22], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (ProgressBar) bindings[9], (ProgressBar) bindings[18], (CheckBox) bindings[37], (RadioButton) bindings[5], (RadioButton) bindings[4], (RelativeLayout) bindings[27], (RelativeLayout) bindings[35], (RelativeLayout) bindings[29], (RelativeLayout) bindings[6], (RelativeLayout) bindings[32], (RadioGroup) bindings[3], (TextView) bindings[7], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[36], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[30], (TextView) bindings[33], (TextView) bindings[8], (ViewPager) bindings[25]);
        // The -1 is replaced right away when invalidateAll sets the flag to 1. Both values are
        // nonzero, so the binding counts as pending from construction on.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then records this binding on the root view,
        // so later lookups by that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings. hasPendingBindings
        // therefore stays true until that run happens.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots run from 1 to 37 in this order. Slot 0 is left for the root view that mapBindings
        // puts in first.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_tabs, 1);
        sViewsWithIds.put(R.id.cb_list_all_select, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.rb_topology, 4);
        sViewsWithIds.put(R.id.rb_sys_list, 5);
        sViewsWithIds.put(R.id.rl_sys_scan_top, 6);
        sViewsWithIds.put(R.id.tv_diagnostic, 7);
        // This id comes from the com.evtavo.baisc R class rather than this module's R. The
        // tv_tips view is looked up under that id.
        sViewsWithIds.put(com.evtavo.baisc.R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.tv_progress, 10);
        sViewsWithIds.put(R.id.ll_quick_diag, 11);
        sViewsWithIds.put(R.id.iv_scan, 12);
        sViewsWithIds.put(R.id.crv, 13);
        sViewsWithIds.put(R.id.iv_car, 14);
        sViewsWithIds.put(R.id.iv_bottom, 15);
        sViewsWithIds.put(R.id.tv_progress1, 16);
        sViewsWithIds.put(R.id.tv_quick_scan_progress, 17);
        sViewsWithIds.put(R.id.progress_bar_quick_scan, 18);
        sViewsWithIds.put(R.id.ll_sys_count, 19);
        sViewsWithIds.put(R.id.ll_sys_count_to_number, 20);
        sViewsWithIds.put(R.id.tv_sys_count, 21);
        sViewsWithIds.put(R.id.ll_scan_result, 22);
        sViewsWithIds.put(R.id.tv_error_count, 23);
        sViewsWithIds.put(R.id.tv_fault_sys_count, 24);
        sViewsWithIds.put(R.id.viewPager, 25);
        sViewsWithIds.put(R.id.ll_base_menu, 26);
        sViewsWithIds.put(R.id.rl_quick_diag, 27);
        sViewsWithIds.put(R.id.tv_qd, 28);
        sViewsWithIds.put(R.id.rl_sys_scan, 29);
        sViewsWithIds.put(R.id.tv_sys_scan, 30);
        sViewsWithIds.put(R.id.iv_sys_scan, 31);
        sViewsWithIds.put(R.id.rl_sys_select, 32);
        sViewsWithIds.put(R.id.tv_sys_select, 33);
        sViewsWithIds.put(R.id.iv_sys_select, 34);
        sViewsWithIds.put(R.id.rl_splash, 35);
        sViewsWithIds.put(R.id.tv_got_it, 36);
        sViewsWithIds.put(R.id.rb_check, 37);
    }
}
