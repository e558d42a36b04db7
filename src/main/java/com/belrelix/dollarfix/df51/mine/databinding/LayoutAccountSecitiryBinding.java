/*
 * Holds the four views of layout_account_secitiry that callers reach: three LinearLayout rows and
 * one TextView. A subclass supplies them once through the protected constructor, which stores each
 * in a final field.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_account_secitiry: typed holders for the views its callers use. */
public abstract class LayoutAccountSecitiryBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llAccountCancellation;
    @NonNull public final android.widget.LinearLayout llBlock;
    @NonNull public final android.widget.LinearLayout llPassword;
    @NonNull public final android.widget.TextView tvEmail;

    /**
     * The three LinearLayout parameters share a type, so keeping the subclass's argument order the
     * same as this list is what keeps llBlock and llPassword from being swapped.
     */
    protected LayoutAccountSecitiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llAccountCancellation,
            android.widget.LinearLayout llBlock,
            android.widget.LinearLayout llPassword,
            android.widget.TextView tvEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAccountCancellation = llAccountCancellation;
        this.llBlock = llBlock;
        this.llPassword = llPassword;
        this.tvEmail = tvEmail;
    }
}
