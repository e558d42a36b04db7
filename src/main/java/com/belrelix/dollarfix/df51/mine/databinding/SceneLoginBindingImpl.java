/*
 * Binds the login screen layout to a binding object. A static table gives each id'd view a slot in
 * a bindings array. The constructor fills that array from the inflated tree and passes each slot,
 * cast to its widget type, to the superclass. The layout has no variables or observed fields, so
 * the binding methods touch no views. The dirty flag only tracks whether a rebind is pending.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

public class SceneLoginBindingImpl extends SceneLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included sub-layouts to map.
        sIncludes = null;
        // Slots 1 to 30 belong to id'd views and slot 0 is the root, which is why mapBindings is
        // asked for an array of 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_hello, 2);
        sViewsWithIds.put(R.id.iv_bottom_bg, 3);
        sViewsWithIds.put(R.id.rl_psw_login, 4);
        sViewsWithIds.put(R.id.tv_login_title, 5);
        sViewsWithIds.put(R.id.tv_login_tips, 6);
        sViewsWithIds.put(R.id.ll_email, 7);
        sViewsWithIds.put(R.id.iv_email, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.iv_clean, 10);
        sViewsWithIds.put(R.id.ll_psw, 11);
        sViewsWithIds.put(R.id.iv_psw, 12);
        sViewsWithIds.put(R.id.et_psw, 13);
        sViewsWithIds.put(R.id.iv_see, 14);
        sViewsWithIds.put(R.id.psw_yzm_et, 15);
        sViewsWithIds.put(R.id.tv_forget_psw, 16);
        sViewsWithIds.put(R.id.btn_login, 17);
        sViewsWithIds.put(R.id.btn_get_code, 18);
        sViewsWithIds.put(R.id.btn_password_login, 19);
        sViewsWithIds.put(R.id.btn_resend, 20);
        sViewsWithIds.put(R.id.tv_cant_receve_code, 21);
        sViewsWithIds.put(R.id.btn_verification_code_login, 22);
        sViewsWithIds.put(R.id.tv_no_account, 23);
        sViewsWithIds.put(R.id.tv_create_now, 24);
        sViewsWithIds.put(R.id.ll_third, 25);
        sViewsWithIds.put(R.id.google_singin, 26);
        sViewsWithIds.put(R.id.fb_singin, 27);
        sViewsWithIds.put(R.id.rl_agreement, 28);
        sViewsWithIds.put(R.id.rb_en, 29);
        sViewsWithIds.put(R.id.tv_agreement, 30);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SceneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and puts each view into the slot its id maps to: 31
        // slots, one root plus 30 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private SceneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 18 (btn_get_code) comes first and slot 17 (btn_login) second, so
        // reordering either list without the other miscasts views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (com.evtavo.baisc.widget.MNPasswordEditText) bindings[15]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            );
        // The root has no id entry, so it is always slot 0. Clearing its tag removes the marker
        // mapBindings used to find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same monitor.
        synchronized(this) {
                // 0x1L is the single flag in the mapping below, so any invalidation sets exactly
                // that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, pending work depends only on this object's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so change notifications never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole batch because no expressions write to views.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
