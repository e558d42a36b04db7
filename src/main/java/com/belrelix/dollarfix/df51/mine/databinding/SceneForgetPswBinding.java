/*
 * Holds typed references to eleven views of the scene_forget_psw layout: two Buttons, two
 * EditTexts, two ImageViews, one AppCompatImageView, one LinearLayout, one MNPasswordEditText and
 * two TextViews. The subclass looks them up once and passes them to the protected constructor,
 * which keeps each in a final field for callers to use directly.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_forget_psw: typed holders for the views its callers use. */
public abstract class SceneForgetPswBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btnGetCode;
    @NonNull public final android.widget.Button btnResend;
    @NonNull public final android.widget.EditText etEmail;
    @NonNull public final android.widget.EditText etPsw;
    @NonNull public final android.widget.ImageView ivBack;
    /**
     * Typed as AppCompatImageView, not ImageView, so the view with this id must be that class or a
     * subclass of it for the cast in the subclass to pass.
     */
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivClean;
    @NonNull public final android.widget.ImageView ivEmail;
    @NonNull public final android.widget.LinearLayout llEmail;
    @NonNull public final com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt;
    @NonNull public final android.widget.TextView tvLoginTitle;
    @NonNull public final android.widget.TextView tvRegisterTips;

    /**
     * The argument order must match the field order, as the subclass passes bindings slots 1 to 11
     * in sequence.
     */
    protected SceneForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnGetCode,
            android.widget.Button btnResend,
            android.widget.EditText etEmail,
            android.widget.EditText etPsw,
            android.widget.ImageView ivBack,
            androidx.appcompat.widget.AppCompatImageView ivClean,
            android.widget.ImageView ivEmail,
            android.widget.LinearLayout llEmail,
            com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt,
            android.widget.TextView tvLoginTitle,
            android.widget.TextView tvRegisterTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.btnResend = btnResend;
        this.etEmail = etEmail;
        this.etPsw = etPsw;
        this.ivBack = ivBack;
        this.ivClean = ivClean;
        this.ivEmail = ivEmail;
        this.llEmail = llEmail;
        this.pswYzmEt = pswYzmEt;
        this.tvLoginTitle = tvLoginTitle;
        this.tvRegisterTips = tvRegisterTips;
    }
}
