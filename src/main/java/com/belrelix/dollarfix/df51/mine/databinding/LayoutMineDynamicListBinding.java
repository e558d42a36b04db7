package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_dynamic_list: typed holders for the views its callers use. */
public abstract class LayoutMineDynamicListBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout smRl;

    protected LayoutMineDynamicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rv,
            com.scwang.smart.refresh.layout.SmartRefreshLayout smRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.smRl = smRl;
    }

    @NonNull
    public static LayoutMineDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMineDynamicListBinding>inflateInternal(inflater, R.layout.layout_mine_dynamic_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMineDynamicListBinding bind(@NonNull View view) {
        return (LayoutMineDynamicListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mine_dynamic_list);
    }
}
