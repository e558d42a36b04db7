/*
 * Exposes the liked layout's RecyclerView rvLiked and SmartRefreshLayout srl as final typed
 * fields, filled once by a subclass constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_liked: typed holders for the views its callers use. */
public abstract class LayoutMineLikedBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvLiked;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;

    /**
     * Passes the first three arguments to ViewDataBinding, then stores the two views in declared
     * order.
     */
    protected LayoutMineLikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvLiked,
            com.scwang.smart.refresh.layout.SmartRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLiked = rvLiked;
        this.srl = srl;
    }
}
