package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_about_you: typed holders for the views its callers use. */
public abstract class LayoutAboutYouBinding extends ViewDataBinding {
    protected LayoutAboutYouBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutAboutYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutAboutYouBinding>inflateInternal(inflater, R.layout.layout_about_you, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAboutYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAboutYouBinding bind(@NonNull View view) {
        return (LayoutAboutYouBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_about_you);
    }
}
