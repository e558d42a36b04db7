/*
 * Declares typed holders for the five id'd views of scene_account_cancellation_get_verify_code: an
 * ImageView, an MNPasswordEditText and three TextViews. The generated subclass supplies them in
 * the order of the constructor parameters. Each field is final.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_account_cancellation_get_verify_code: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationGetVerifyCodeBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivBack;
    @NonNull public final com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt;
    @NonNull public final android.widget.TextView emailT;
    @NonNull public final android.widget.TextView getCodeT;
    @NonNull public final android.widget.TextView cannotReceiveCodeT;

    protected SceneAccountCancellationGetVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivBack,
            com.evtavo.baisc.widget.MNPasswordEditText pswYzmEt,
            android.widget.TextView emailT,
            android.widget.TextView getCodeT,
            android.widget.TextView cannotReceiveCodeT) {
        // Forwards the local field count. The subclass passes 0, so no observable slots are set
        // up.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.pswYzmEt = pswYzmEt;
        this.emailT = emailT;
        this.getCodeT = getCodeT;
        this.cannotReceiveCodeT = cannotReceiveCodeT;
    }
}
