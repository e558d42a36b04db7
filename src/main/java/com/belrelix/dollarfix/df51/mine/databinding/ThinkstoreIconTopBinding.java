/*
 * Holds the five LinearLayout entries of the store's top icon row as final fields, set once from
 * the subclass constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of thinkstore_icon_top: typed holders for the views its callers use. */
public abstract class ThinkstoreIconTopBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llDeviceList;
    @NonNull public final android.widget.LinearLayout llFca;
    @NonNull public final android.widget.LinearLayout llPoint;
    @NonNull public final android.widget.LinearLayout llResetList;
    @NonNull public final android.widget.LinearLayout llSoftwareList;

    /**
     * Arguments arrive in field order. ThinkstoreIconTopBindingImpl passes bindings[1] to
     * bindings[5] in that same order, which matches the slot numbers in its id table.
     */
    protected ThinkstoreIconTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llDeviceList,
            android.widget.LinearLayout llFca,
            android.widget.LinearLayout llPoint,
            android.widget.LinearLayout llResetList,
            android.widget.LinearLayout llSoftwareList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDeviceList = llDeviceList;
        this.llFca = llFca;
        this.llPoint = llPoint;
        this.llResetList = llResetList;
        this.llSoftwareList = llSoftwareList;
    }
}
