/*
 * Holds five views of head_thinkstore_top as final typed fields: three ImageViews and two
 * RelativeLayouts. A subclass supplies them once through the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of head_thinkstore_top: typed holders for the views its callers use. */
public abstract class HeadThinkstoreTopBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView imgView;
    @NonNull public final android.widget.ImageView ivActivity;
    @NonNull public final android.widget.ImageView ivTcode;
    @NonNull public final android.widget.RelativeLayout rlActivity;
    @NonNull public final android.widget.RelativeLayout rlTcode;

    /**
     * Parameters come in field order, with imgView first. The implementation therefore hands
     * imgView a different bindings slot from its place in this list.
     */
    protected HeadThinkstoreTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imgView,
            android.widget.ImageView ivActivity,
            android.widget.ImageView ivTcode,
            android.widget.RelativeLayout rlActivity,
            android.widget.RelativeLayout rlTcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgView = imgView;
        this.ivActivity = ivActivity;
        this.ivTcode = ivTcode;
        this.rlActivity = rlActivity;
        this.rlTcode = rlTcode;
    }
}
