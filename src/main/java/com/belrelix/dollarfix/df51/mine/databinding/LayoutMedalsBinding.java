package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_medals: typed holders for the views its callers use. */
public abstract class LayoutMedalsBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ibtnToolbarLeft;
    @NonNull public final android.widget.ImageView ivIcon;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMedals;
    @NonNull public final android.widget.TextView tvCurrentScore;
    @NonNull public final android.widget.TextView tvMedalsName;

    protected LayoutMedalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ibtnToolbarLeft,
            android.widget.ImageView ivIcon,
            androidx.recyclerview.widget.RecyclerView rvMedals,
            android.widget.TextView tvCurrentScore,
            android.widget.TextView tvMedalsName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.ivIcon = ivIcon;
        this.rvMedals = rvMedals;
        this.tvCurrentScore = tvCurrentScore;
        this.tvMedalsName = tvMedalsName;
    }

    @NonNull
    public static LayoutMedalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMedalsBinding>inflateInternal(inflater, R.layout.layout_medals, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMedalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMedalsBinding bind(@NonNull View view) {
        return (LayoutMedalsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_medals);
    }
}
