/*
 * Holds the six id-bearing views of a shop software row as final public fields, each set once by
 * the subclass constructor from the views it found.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of shop_soft_list_item: typed holders for the views its callers use. */
public abstract class ShopSoftListItemBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView freeTime;
    @NonNull public final android.widget.ImageView ivHot;
    @NonNull public final android.widget.TextView price;
    @NonNull public final android.widget.RelativeLayout rlItem;
    @NonNull public final android.widget.TextView tvRenew;
    @NonNull public final android.widget.TextView versionCode;

    /**
     * Parameters follow the field order, and ShopSoftListItemBindingImpl passes bindings[2] to
     * bindings[7] in that order, so reordering either side hands a view to the wrong field or
     * fails its cast.
     */
    protected ShopSoftListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView freeTime,
            android.widget.ImageView ivHot,
            android.widget.TextView price,
            android.widget.RelativeLayout rlItem,
            android.widget.TextView tvRenew,
            android.widget.TextView versionCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeTime = freeTime;
        this.ivHot = ivHot;
        this.price = price;
        this.rlItem = rlItem;
        this.tvRenew = tvRenew;
        this.versionCode = versionCode;
    }
}
