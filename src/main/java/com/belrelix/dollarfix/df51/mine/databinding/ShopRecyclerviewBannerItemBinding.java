package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of shop_recyclerview_banner_item: typed holders for the views its callers use. */
public abstract class ShopRecyclerviewBannerItemBinding extends ViewDataBinding {
    protected ShopRecyclerviewBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ShopRecyclerviewBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShopRecyclerviewBannerItemBinding>inflateInternal(inflater, R.layout.shop_recyclerview_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopRecyclerviewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShopRecyclerviewBannerItemBinding bind(@NonNull View view) {
        return (ShopRecyclerviewBannerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shop_recyclerview_banner_item);
    }
}
