package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of shop_recyclerview_banner_item: typed holders for the views its callers use. */
public abstract class ShopRecyclerviewBannerItemBinding extends ViewDataBinding {
    protected ShopRecyclerviewBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
