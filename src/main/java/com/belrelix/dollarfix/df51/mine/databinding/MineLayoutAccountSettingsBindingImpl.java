/*
 * Concrete binding for the account settings layout. A static table maps each view id to a slot;
 * the public constructor has the runtime walk the inflated tree into a 39-slot array, and the
 * private constructor passes each slot to the parent's fields. One dirty-flag field, always
 * accessed while synchronized on this, records whether a rebind is pending: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it. The layout has no variables or observed
 * fields, so a rebind only resets the flag.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;
import com.evtavo.baisc.widget.FastFlowLayout;

public class MineLayoutAccountSettingsBindingImpl extends MineLayoutAccountSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_icon, 1);
        sViewsWithIds.put(R.id.iv_user_icon, 2);
        sViewsWithIds.put(R.id.rl_user_name, 3);
        sViewsWithIds.put(R.id.tv_uname, 4);
        sViewsWithIds.put(R.id.iv_name_arrow_right, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.rl_select_mine_bg_photo, 7);
        sViewsWithIds.put(R.id.tv_mine_bg, 8);
        sViewsWithIds.put(R.id.iv_mine_background, 9);
        sViewsWithIds.put(R.id.rl_birthday_name, 10);
        sViewsWithIds.put(R.id.tv_birthday, 11);
        sViewsWithIds.put(R.id.iv_birthday_arrow_right, 12);
        sViewsWithIds.put(R.id.tv_user_birthday, 13);
        sViewsWithIds.put(R.id.rl_user_job, 14);
        sViewsWithIds.put(R.id.tv_job, 15);
        sViewsWithIds.put(R.id.iv_job_arrow_right, 16);
        sViewsWithIds.put(R.id.tv_user_job, 17);
        sViewsWithIds.put(R.id.ffl_board_tag, 18);
        sViewsWithIds.put(R.id.rl_user_about, 19);
        sViewsWithIds.put(R.id.tv_about, 20);
        sViewsWithIds.put(R.id.iv_about_arrow_right, 21);
        sViewsWithIds.put(R.id.tv_user_about, 22);
        sViewsWithIds.put(R.id.rl_display_settings, 23);
        sViewsWithIds.put(R.id.tv_display_settings, 24);
        sViewsWithIds.put(R.id.iv_display_settings, 25);
        sViewsWithIds.put(R.id.rl_user_email, 26);
        sViewsWithIds.put(R.id.tv_user_email, 27);
        sViewsWithIds.put(R.id.iv_email_arrow_right, 28);
        sViewsWithIds.put(R.id.tv_email, 29);
        sViewsWithIds.put(R.id.ll_psw_change, 30);
        sViewsWithIds.put(R.id.delete_account_ll, 31);
        sViewsWithIds.put(R.id.ll_car_auth, 32);
        sViewsWithIds.put(R.id.ll_technician_auth, 33);
        sViewsWithIds.put(R.id.ll_blogger_auth, 34);
        sViewsWithIds.put(R.id.bottombar, 35);
        sViewsWithIds.put(R.id.update_user, 36);
        sViewsWithIds.put(com.evtavo.baseres.R.id.iv_edit_user_job, 37);
        sViewsWithIds.put(com.evtavo.baseres.R.id.tv_user_label, 38);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Asks for 39 slots, one past the highest slot in sViewsWithIds; a new table entry needs this
     * count raised too, or its slot falls outside the array.
     */
    public MineLayoutAccountSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order, and each cast throws if the
     * view with that id has a different type.
     */
    private MineLayoutAccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[31]
            , (FastFlowLayout) bindings[18]
            , (ImageView) bindings[21]
            , (ImageView) bindings[12]
            , (ImageView) bindings[25]
            , (ImageView) bindings[28]
            , (ImageView) bindings[16]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[33]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[24]
            , (TextView) bindings[29]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[27]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[36]
            , (ImageView) bindings[37]
            , (TextView) bindings[38]
            );
        // Slot 0 is the root LinearLayout; it has no id entry in the table and is referenced only
        // here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this layout uses, replacing the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
