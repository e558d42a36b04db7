package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_account_cancellation_agreement: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationAgreementBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView accountCancellationNoticeT;
    @NonNull public final android.widget.TextView accountCancellationT;
    @NonNull public final android.widget.CheckBox agreeCb;

    protected SceneAccountCancellationAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView accountCancellationNoticeT,
            android.widget.TextView accountCancellationT,
            android.widget.CheckBox agreeCb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCancellationNoticeT = accountCancellationNoticeT;
        this.accountCancellationT = accountCancellationT;
        this.agreeCb = agreeCb;
    }

    @NonNull
    public static SceneAccountCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneAccountCancellationAgreementBinding>inflateInternal(inflater, R.layout.scene_account_cancellation_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneAccountCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneAccountCancellationAgreementBinding bind(@NonNull View view) {
        return (SceneAccountCancellationAgreementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_account_cancellation_agreement);
    }
}
