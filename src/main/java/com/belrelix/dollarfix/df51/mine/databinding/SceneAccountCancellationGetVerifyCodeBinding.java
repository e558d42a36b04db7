package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_account_cancellation_get_verify_code: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationGetVerifyCodeBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivBack;
    @NonNull public final com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt;

    protected SceneAccountCancellationGetVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivBack,
            com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.pswYzmEt = pswYzmEt;
    }
}
