package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
