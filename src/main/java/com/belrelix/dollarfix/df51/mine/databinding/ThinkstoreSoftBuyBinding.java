/*
 * Gives typed access to the store's software-purchase block: four slots named one to four, each
 * with an icon, a container, a price text and a name text, plus a "more" container. All seventeen
 * are final fields set once by the subclass constructor, so they do not change for the binding's
 * life.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of thinkstore_soft_buy: typed holders for the views its callers use. */
public abstract class ThinkstoreSoftBuyBinding extends ViewDataBinding {
    /**
     * Fields are grouped by kind. Within each kind the order is four, one, three, two, which is
     * alphabetical by name and not by slot number.
     */
    @NonNull public final android.widget.ImageView ivSoftFour;
    @NonNull public final android.widget.ImageView ivSoftOne;
    @NonNull public final android.widget.ImageView ivSoftThree;
    @NonNull public final android.widget.ImageView ivSoftTwo;
    @NonNull public final android.widget.LinearLayout llMore;
    @NonNull public final android.widget.LinearLayout llSoftFour;
    @NonNull public final android.widget.LinearLayout llSoftOne;
    @NonNull public final android.widget.LinearLayout llSoftThree;
    @NonNull public final android.widget.LinearLayout llSoftTwo;
    @NonNull public final android.widget.TextView tvPriceFour;
    @NonNull public final android.widget.TextView tvPriceOne;
    @NonNull public final android.widget.TextView tvPriceThree;
    @NonNull public final android.widget.TextView tvPriceTwo;
    @NonNull public final android.widget.TextView tvSoftFour;
    @NonNull public final android.widget.TextView tvSoftOne;
    @NonNull public final android.widget.TextView tvSoftThree;
    @NonNull public final android.widget.TextView tvSoftTwo;

    /**
     * The seventeen parameters follow the field order exactly, and ThinkstoreSoftBuyBindingImpl
     * passes bindings[1] to bindings[17] in that order. An inserted or swapped parameter would
     * send each later view to the wrong field, or fail its cast where the kinds differ.
     */
    protected ThinkstoreSoftBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivSoftFour,
            android.widget.ImageView ivSoftOne,
            android.widget.ImageView ivSoftThree,
            android.widget.ImageView ivSoftTwo,
            android.widget.LinearLayout llMore,
            android.widget.LinearLayout llSoftFour,
            android.widget.LinearLayout llSoftOne,
            android.widget.LinearLayout llSoftThree,
            android.widget.LinearLayout llSoftTwo,
            android.widget.TextView tvPriceFour,
            android.widget.TextView tvPriceOne,
            android.widget.TextView tvPriceThree,
            android.widget.TextView tvPriceTwo,
            android.widget.TextView tvSoftFour,
            android.widget.TextView tvSoftOne,
            android.widget.TextView tvSoftThree,
            android.widget.TextView tvSoftTwo) {
        // _localFieldCount goes to ViewDataBinding unchanged, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSoftFour = ivSoftFour;
        this.ivSoftOne = ivSoftOne;
        this.ivSoftThree = ivSoftThree;
        this.ivSoftTwo = ivSoftTwo;
        this.llMore = llMore;
        this.llSoftFour = llSoftFour;
        this.llSoftOne = llSoftOne;
        this.llSoftThree = llSoftThree;
        this.llSoftTwo = llSoftTwo;
        this.tvPriceFour = tvPriceFour;
        this.tvPriceOne = tvPriceOne;
        this.tvPriceThree = tvPriceThree;
        this.tvPriceTwo = tvPriceTwo;
        this.tvSoftFour = tvSoftFour;
        this.tvSoftOne = tvSoftOne;
        this.tvSoftThree = tvSoftThree;
        this.tvSoftTwo = tvSoftTwo;
    }
}
