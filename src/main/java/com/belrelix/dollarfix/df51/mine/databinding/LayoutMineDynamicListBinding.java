/*
 * Keeps typed references to the dynamic-list layout's RecyclerView rv and the SmartRefreshLayout
 * smRl. Both are set once by a subclass constructor and never reassigned.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_dynamic_list: typed holders for the views its callers use. */
public abstract class LayoutMineDynamicListBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

    /**
     * Stores rv and smRl in declared order after passing the first three arguments to
     * ViewDataBinding. The subclass passes 0 for the local field count.
     */
    protected LayoutMineDynamicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rv,
            com.scwang.smart.refresh.layout.SmartRefreshLayout smRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.smRl = smRl;
    }
}
