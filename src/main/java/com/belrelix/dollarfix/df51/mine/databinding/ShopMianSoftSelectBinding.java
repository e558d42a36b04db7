package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of shop_mian_soft_select: typed holders for the views its callers use. */
public abstract class ShopMianSoftSelectBinding extends ViewDataBinding {
    @NonNull public final android.widget.RadioGroup rgType;

    protected ShopMianSoftSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup rgType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgType = rgType;
    }

    @NonNull
    public static ShopMianSoftSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShopMianSoftSelectBinding>inflateInternal(inflater, R.layout.shop_mian_soft_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMianSoftSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShopMianSoftSelectBinding bind(@NonNull View view) {
        return (ShopMianSoftSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shop_mian_soft_select);
    }
}
