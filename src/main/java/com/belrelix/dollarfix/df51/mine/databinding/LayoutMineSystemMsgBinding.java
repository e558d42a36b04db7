package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_system_msg: typed holders for the views its callers use. */
public abstract class LayoutMineSystemMsgBinding extends ViewDataBinding {
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull public final com.drake.statelayout.StateLayout slLayout;

    protected LayoutMineSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rvList,
            com.drake.statelayout.StateLayout slLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRefresh = rlRefresh;
        this.rvList = rvList;
        this.slLayout = slLayout;
    }

    @NonNull
    public static LayoutMineSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMineSystemMsgBinding>inflateInternal(inflater, R.layout.layout_mine_system_msg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMineSystemMsgBinding bind(@NonNull View view) {
        return (LayoutMineSystemMsgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mine_system_msg);
    }
}
