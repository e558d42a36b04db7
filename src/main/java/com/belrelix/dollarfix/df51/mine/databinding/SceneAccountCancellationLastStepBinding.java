package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_account_cancellation_last_step: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationLastStepBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView accountCancellationT;

    protected SceneAccountCancellationLastStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView accountCancellationT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCancellationT = accountCancellationT;
    }

    @NonNull
    public static SceneAccountCancellationLastStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneAccountCancellationLastStepBinding>inflateInternal(inflater, R.layout.scene_account_cancellation_last_step, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneAccountCancellationLastStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneAccountCancellationLastStepBinding bind(@NonNull View view) {
        return (SceneAccountCancellationLastStepBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_account_cancellation_last_step);
    }
}
