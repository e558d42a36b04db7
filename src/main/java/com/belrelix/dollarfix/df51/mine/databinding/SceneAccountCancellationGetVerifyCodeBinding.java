package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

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

    @NonNull
    public static SceneAccountCancellationGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneAccountCancellationGetVerifyCodeBinding>inflateInternal(inflater, R.layout.scene_account_cancellation_get_verify_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneAccountCancellationGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneAccountCancellationGetVerifyCodeBinding bind(@NonNull View view) {
        return (SceneAccountCancellationGetVerifyCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_account_cancellation_get_verify_code);
    }
}
