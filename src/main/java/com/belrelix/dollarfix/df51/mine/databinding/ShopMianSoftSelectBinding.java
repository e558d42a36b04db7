/*
 * Keeps a typed reference to the one view callers use from the shop_mian_soft_select layout, a
 * RadioGroup, which the protected constructor stores once in a final field.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of shop_mian_soft_select: typed holders for the views its callers use. */
public abstract class ShopMianSoftSelectBinding extends ViewDataBinding {
    @NonNull public final android.widget.RadioGroup rgType;

    protected ShopMianSoftSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup rgType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgType = rgType;
    }
}
