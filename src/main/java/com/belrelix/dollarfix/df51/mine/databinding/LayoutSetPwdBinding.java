/*
 * Declares typed holders for the six id'd views of layout_set_pwd: two EditText inputs, two
 * ImageViews named ivSee1 and ivSee2, and two TextViews. The subclass passes them in the parameter
 * order shown. Each field is final, so a holder keeps the view found when the binding was built.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_set_pwd: typed holders for the views its callers use. */
public abstract class LayoutSetPwdBinding extends ViewDataBinding {
    @NonNull public final android.widget.EditText etInputPwd;
    @NonNull public final android.widget.EditText etInputPwdAgain;
    @NonNull public final android.widget.ImageView ivSee1;
    @NonNull public final android.widget.ImageView ivSee2;
    @NonNull public final android.widget.TextView tvCurrentEmail;
    @NonNull public final android.widget.TextView createConfirmNext;

    protected LayoutSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etInputPwd,
            android.widget.EditText etInputPwdAgain,
            android.widget.ImageView ivSee1,
            android.widget.ImageView ivSee2,
            android.widget.TextView tvCurrentEmail,
            android.widget.TextView createConfirmNext) {
        // Passes the local field count through unchanged. The generated subclass gives 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputPwd = etInputPwd;
        this.etInputPwdAgain = etInputPwdAgain;
        this.ivSee1 = ivSee1;
        this.ivSee2 = ivSee2;
        this.tvCurrentEmail = tvCurrentEmail;
        this.createConfirmNext = createConfirmNext;
    }
}
