/*
 * Holds typed references to the reset-password layout's Button, EditText and ImageView. The
 * subclass passes them once, and the fields stay fixed for the binding's life.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_reset_pwd: typed holders for the views its callers use. */
public abstract class LayoutMineResetPwdBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btnResetPwd;
    @NonNull public final android.widget.EditText etEmail;
    @NonNull public final android.widget.ImageView ivBack;

    /**
     * The three views are stored in declared order. _localFieldCount only reaches ViewDataBinding,
     * and the subclass passes 0.
     */
    protected LayoutMineResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnResetPwd,
            android.widget.EditText etEmail,
            android.widget.ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResetPwd = btnResetPwd;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
    }
}
