/*
 * Holds typed references to nine views of the shop_hot_list_item layout: a Banner, five
 * LinearLayouts and three TextViews. A subclass finds them once and passes them to the protected
 * constructor, which stores each in a final field so callers use them without id lookups.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of shop_hot_list_item: typed holders for the views its callers use. */
public abstract class ShopHotListItemBinding extends ViewDataBinding {
    /**
     * The Banner type comes from the com.youth.banner library; the view with this id must be that
     * class for the subclass's cast to succeed.
     */
    @NonNull public final com.youth.banner.Banner banner;
    @NonNull public final android.widget.LinearLayout llHotListMore;
    @NonNull public final android.widget.LinearLayout llHotListOne;
    @NonNull public final android.widget.LinearLayout llHotListThree;
    @NonNull public final android.widget.LinearLayout llHotListTow;
    @NonNull public final android.widget.LinearLayout llRevUp;
    @NonNull public final android.widget.TextView tvHotListOne;
    @NonNull public final android.widget.TextView tvHotListThree;
    @NonNull public final android.widget.TextView tvHotListTow;

    /**
     * The five LinearLayout and three TextView parameters share types, so the compiler cannot
     * check their order, and it must follow the field order.
     */
    protected ShopHotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.youth.banner.Banner banner,
            android.widget.LinearLayout llHotListMore,
            android.widget.LinearLayout llHotListOne,
            android.widget.LinearLayout llHotListThree,
            android.widget.LinearLayout llHotListTow,
            android.widget.LinearLayout llRevUp,
            android.widget.TextView tvHotListOne,
            android.widget.TextView tvHotListThree,
            android.widget.TextView tvHotListTow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.llHotListMore = llHotListMore;
        this.llHotListOne = llHotListOne;
        this.llHotListThree = llHotListThree;
        this.llHotListTow = llHotListTow;
        this.llRevUp = llRevUp;
        this.tvHotListOne = tvHotListOne;
        this.tvHotListThree = tvHotListThree;
        this.tvHotListTow = tvHotListTow;
    }
}
