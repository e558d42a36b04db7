package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_shop: typed holders for the views its callers use. */
public abstract class LayoutShopBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ibtnToolbarLeft;
    @NonNull public final android.widget.ImageView ivInput;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

    protected LayoutShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ibtnToolbarLeft,
            android.widget.ImageView ivInput,
            androidx.recyclerview.widget.RecyclerView rv,
            com.scwang.smart.refresh.layout.SmartRefreshLayout smRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.ivInput = ivInput;
        this.rv = rv;
        this.smRl = smRl;
    }

    @NonNull
    public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutShopBinding>inflateInternal(inflater, R.layout.layout_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutShopBinding bind(@NonNull View view) {
        return (LayoutShopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_shop);
    }
}
