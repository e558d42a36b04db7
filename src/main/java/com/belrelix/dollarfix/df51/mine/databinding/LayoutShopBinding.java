/*
 * Declares typed holders for the seven id'd views of layout_shop: a Material AppBarLayout, a
 * Banner, two ImageViews, an AutoCompleteTextView, a RecyclerView and a SmartRefreshLayout. The
 * generated subclass passes them in constructor order. Each field is final, so changing a view
 * type here also requires the matching cast in the subclass to change.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_shop: typed holders for the views its callers use. */
public abstract class LayoutShopBinding extends ViewDataBinding {
    @NonNull public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull public final com.youth.banner.Banner banner;
    @NonNull public final android.widget.ImageView ibtnToolbarLeft;
    @NonNull public final android.widget.AutoCompleteTextView inputVin;
    @NonNull public final android.widget.ImageView ivInput;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

    protected LayoutShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBar,
            com.youth.banner.Banner banner,
            android.widget.ImageView ibtnToolbarLeft,
            android.widget.AutoCompleteTextView inputVin,
            android.widget.ImageView ivInput,
            androidx.recyclerview.widget.RecyclerView rv,
            com.scwang.smart.refresh.layout.SmartRefreshLayout smRl) {
        // Forwards the local field count to ViewDataBinding. The subclass passes 0 because it has
        // no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.banner = banner;
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.inputVin = inputVin;
        this.ivInput = ivInput;
        this.rv = rv;
        this.smRl = smRl;
    }
}
