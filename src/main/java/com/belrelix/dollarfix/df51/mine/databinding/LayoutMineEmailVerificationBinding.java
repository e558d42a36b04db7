package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_email_verification: typed holders for the views its callers use. */
public abstract class LayoutMineEmailVerificationBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView tvSend;

    protected LayoutMineEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSend = tvSend;
    }

    @NonNull
    public static LayoutMineEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMineEmailVerificationBinding>inflateInternal(inflater, R.layout.layout_mine_email_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMineEmailVerificationBinding bind(@NonNull View view) {
        return (LayoutMineEmailVerificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mine_email_verification);
    }
}
