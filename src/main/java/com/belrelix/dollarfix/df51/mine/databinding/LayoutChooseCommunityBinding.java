package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_choose_community: typed holders for the views its callers use. */
public abstract class LayoutChooseCommunityBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView createCommunalNext;
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;

    protected LayoutChooseCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView createCommunalNext,
            com.scwang.smart.refresh.layout.SmartRefreshLayout rlRefresh,
            androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createCommunalNext = createCommunalNext;
        this.rlRefresh = rlRefresh;
        this.rv = rv;
    }

    @NonNull
    public static LayoutChooseCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutChooseCommunityBinding>inflateInternal(inflater, R.layout.layout_choose_community, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChooseCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChooseCommunityBinding bind(@NonNull View view) {
        return (LayoutChooseCommunityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_choose_community);
    }
}
