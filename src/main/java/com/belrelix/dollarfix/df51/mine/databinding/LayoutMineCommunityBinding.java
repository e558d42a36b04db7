/*
 * Holds typed references to the community layout's EditText, SmartRefreshLayout, the two lists
 * rvCommunity and rvRecommended, a StateLayout and the tvRecommended text view. The subclass
 * supplies each view once, and the fields are final and never reassigned.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_community: typed holders for the views its callers use. */
public abstract class LayoutMineCommunityBinding extends ViewDataBinding {
    @NonNull public final android.widget.EditText etSearchInfo;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvCommunity;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvRecommended;
    @NonNull public final com.drake.statelayout.StateLayout slLayoutCommunity;
    @NonNull public final android.widget.TextView tvRecommended;

    /**
     * The six view arguments are taken by position, and the subclass passes them from its bindings
     * array. The two RecyclerView parameters share a type, so swapping them would compile and run,
     * binding each field to the other list. _localFieldCount only goes to ViewDataBinding.
     */
    protected LayoutMineCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etSearchInfo,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rvCommunity,
            androidx.recyclerview.widget.RecyclerView rvRecommended,
            com.drake.statelayout.StateLayout slLayoutCommunity,
            android.widget.TextView tvRecommended) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchInfo = etSearchInfo;
        this.rlRefresh = rlRefresh;
        this.rvCommunity = rvCommunity;
        this.rvRecommended = rvRecommended;
        this.slLayoutCommunity = slLayoutCommunity;
        this.tvRecommended = tvRecommended;
    }
}
