package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of item_medals_1: typed holders for the views its callers use. */
public abstract class ItemMedals1Binding extends ViewDataBinding {
    protected ItemMedals1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMedals1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemMedals1Binding>inflateInternal(inflater, R.layout.item_medals_1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMedals1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMedals1Binding bind(@NonNull View view) {
        return (ItemMedals1Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_medals_1);
    }
}
