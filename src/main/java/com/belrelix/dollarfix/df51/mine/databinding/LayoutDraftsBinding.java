package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_drafts: typed holders for the views its callers use. */
public abstract class LayoutDraftsBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvDrafts;

    protected LayoutDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvDrafts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDrafts = rvDrafts;
    }

    @NonNull
    public static LayoutDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDraftsBinding>inflateInternal(inflater, R.layout.layout_drafts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDraftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDraftsBinding bind(@NonNull View view) {
        return (LayoutDraftsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_drafts);
    }
}
