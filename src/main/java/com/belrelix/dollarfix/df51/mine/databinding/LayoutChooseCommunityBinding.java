/*
 * Holds the three views of the layout_choose_community screen as final fields, set once by the
 * protected constructor after ViewDataBinding receives the binding component, root and
 * observed-field count. The views are a TextView, a SmartRefreshLayout and a RecyclerView.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_choose_community: typed holders for the views its callers use. */
public abstract class LayoutChooseCommunityBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView createCommunalNext;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;

    /**
     * The views are passed in field order. Each parameter has a distinct type, so a misordered
     * subclass call fails to compile.
     */
    protected LayoutChooseCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView createCommunalNext,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createCommunalNext = createCommunalNext;
        this.rlRefresh = rlRefresh;
        this.rv = rv;
    }
}
