/*
 * Holds typed references to the follow layout's search EditText, SmartRefreshLayout, the two lists
 * rvFollowing and rvFollowing1, the two StateLayouts slLayout and slLayoutFollowing, and
 * tvRecommendedText. A subclass supplies every view once. Because two pairs share a type, a
 * mixed-up argument compiles and only shows at runtime as the wrong view.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_mine_follow: typed holders for the views its callers use. */
public abstract class LayoutMineFollowBinding extends ViewDataBinding {
    @NonNull public final android.widget.EditText etSearchInfo;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFollowing;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFollowing1;
    @NonNull public final com.drake.statelayout.StateLayout slLayout;
    @NonNull public final com.drake.statelayout.StateLayout slLayoutFollowing;
    @NonNull public final android.widget.TextView tvRecommendedText;

    /**
     * Arguments are stored in their declared order. The RecyclerView pair and the StateLayout pair
     * each have to be passed in this order to reach the right fields.
     */
    protected LayoutMineFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etSearchInfo,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rvFollowing,
            androidx.recyclerview.widget.RecyclerView rvFollowing1,
            com.drake.statelayout.StateLayout slLayout,
            com.drake.statelayout.StateLayout slLayoutFollowing,
            android.widget.TextView tvRecommendedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchInfo = etSearchInfo;
        this.rlRefresh = rlRefresh;
        this.rvFollowing = rvFollowing;
        this.rvFollowing1 = rvFollowing1;
        this.slLayout = slLayout;
        this.slLayoutFollowing = slLayoutFollowing;
        this.tvRecommendedText = tvRecommendedText;
    }
}
