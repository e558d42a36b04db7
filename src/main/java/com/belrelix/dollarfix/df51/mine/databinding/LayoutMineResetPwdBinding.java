package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_reset_pwd: typed holders for the views its callers use. */
public abstract class LayoutMineResetPwdBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btnResetPwd;
    @NonNull public final android.widget.EditText etEmail;
    @NonNull public final android.widget.ImageView ivBack;

    protected LayoutMineResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnResetPwd,
            android.widget.EditText etEmail,
            android.widget.ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResetPwd = btnResetPwd;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
    }

    @NonNull
    public static LayoutMineResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMineResetPwdBinding>inflateInternal(inflater, R.layout.layout_mine_reset_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMineResetPwdBinding bind(@NonNull View view) {
        return (LayoutMineResetPwdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mine_reset_pwd);
    }
}
