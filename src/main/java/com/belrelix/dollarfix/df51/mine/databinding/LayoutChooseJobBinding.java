package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_choose_job: typed holders for the views its callers use. */
public abstract class LayoutChooseJobBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView createCommunalNext;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvJobTag;

    protected LayoutChooseJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView createCommunalNext,
            androidx.recyclerview.widget.RecyclerView rvJobTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createCommunalNext = createCommunalNext;
        this.rvJobTag = rvJobTag;
    }

    @NonNull
    public static LayoutChooseJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutChooseJobBinding>inflateInternal(inflater, R.layout.layout_choose_job, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChooseJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChooseJobBinding bind(@NonNull View view) {
        return (LayoutChooseJobBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_choose_job);
    }
}
