package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_mine_liked: typed holders for the views its callers use. */
public abstract class LayoutMineLikedBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvLiked;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;

    protected LayoutMineLikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvLiked,
            com.scwang.smart.refresh.layout.SmartRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLiked = rvLiked;
        this.srl = srl;
    }

    @NonNull
    public static LayoutMineLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMineLikedBinding>inflateInternal(inflater, R.layout.layout_mine_liked, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineLikedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMineLikedBinding bind(@NonNull View view) {
        return (LayoutMineLikedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mine_liked);
    }
}
