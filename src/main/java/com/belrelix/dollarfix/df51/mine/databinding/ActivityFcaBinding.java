/*
 * Holds the five views of activity_fca that callers use as final typed fields. Each field is set
 * once, by the protected constructor, from views that a subclass finds in the layout.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_fca: typed holders for the views its callers use. */
public abstract class ActivityFcaBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btGetTime;
    @NonNull public final android.widget.TextView tvBuyNow;
    @NonNull public final android.widget.TextView tvSn;
    @NonNull public final android.widget.TextView tvState;
    @NonNull public final android.widget.TextView tvTime;

    /**
     * Views are passed in field order. _localFieldCount is the number of observable fields the
     * binding watches, and it goes straight to the base class.
     */
    protected ActivityFcaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btGetTime,
            android.widget.TextView tvBuyNow,
            android.widget.TextView tvSn,
            android.widget.TextView tvState,
            android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btGetTime = btGetTime;
        this.tvBuyNow = tvBuyNow;
        this.tvSn = tvSn;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }
}
