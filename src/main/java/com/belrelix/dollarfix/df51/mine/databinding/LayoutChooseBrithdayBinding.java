package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_choose_brithday: typed holders for the views its callers use. */
public abstract class LayoutChooseBrithdayBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btnNext;
    @NonNull public final android.widget.EditText etBrithday;
    @NonNull public final android.widget.ImageView ivBack;
    @NonNull public final android.widget.LinearLayout llEmail;

    protected LayoutChooseBrithdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnNext,
            android.widget.EditText etBrithday,
            android.widget.ImageView ivBack,
            android.widget.LinearLayout llEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etBrithday = etBrithday;
        this.ivBack = ivBack;
        this.llEmail = llEmail;
    }

    @NonNull
    public static LayoutChooseBrithdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutChooseBrithdayBinding>inflateInternal(inflater, R.layout.layout_choose_brithday, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChooseBrithdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChooseBrithdayBinding bind(@NonNull View view) {
        return (LayoutChooseBrithdayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_choose_brithday);
    }
}
