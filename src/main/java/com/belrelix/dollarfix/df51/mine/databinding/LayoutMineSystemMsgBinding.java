/*
 * Exposes the system-message layout's SmartRefreshLayout, RecyclerView rvList and StateLayout
 * slLayout as final typed fields. A subclass constructor supplies each view once, and the fields
 * are never reassigned afterward.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_system_msg: typed holders for the views its callers use. */
public abstract class LayoutMineSystemMsgBinding extends ViewDataBinding {
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull public final com.drake.statelayout.StateLayout slLayout;

    /**
     * Forwards the first three arguments to ViewDataBinding, where _localFieldCount sizes the
     * observer slots, then stores the three views in declared order.
     */
    protected LayoutMineSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rvList,
            com.drake.statelayout.StateLayout slLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRefresh = rlRefresh;
        this.rvList = rvList;
        this.slLayout = slLayout;
    }
}
