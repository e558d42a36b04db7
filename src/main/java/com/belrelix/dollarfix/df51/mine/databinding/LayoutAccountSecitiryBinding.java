package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_account_secitiry: typed holders for the views its callers use. */
public abstract class LayoutAccountSecitiryBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llAccountCancellation;
    @NonNull public final android.widget.LinearLayout llBlock;
    @NonNull public final android.widget.LinearLayout llPassword;
    @NonNull public final android.widget.TextView tvEmail;

    protected LayoutAccountSecitiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llAccountCancellation,
            android.widget.LinearLayout llBlock,
            android.widget.LinearLayout llPassword,
            android.widget.TextView tvEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAccountCancellation = llAccountCancellation;
        this.llBlock = llBlock;
        this.llPassword = llPassword;
        this.tvEmail = tvEmail;
    }

    @NonNull
    public static LayoutAccountSecitiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutAccountSecitiryBinding>inflateInternal(inflater, R.layout.layout_account_secitiry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAccountSecitiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAccountSecitiryBinding bind(@NonNull View view) {
        return (LayoutAccountSecitiryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_account_secitiry);
    }
}
