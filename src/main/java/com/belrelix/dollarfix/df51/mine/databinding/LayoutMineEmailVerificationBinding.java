/*
 * Exposes the email-verification layout's single tvSend text view as a final typed field, set once
 * by a subclass constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_email_verification: typed holders for the views its callers use. */
public abstract class LayoutMineEmailVerificationBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView tvSend;

    protected LayoutMineEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSend = tvSend;
    }
}
