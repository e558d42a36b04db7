package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_demo: typed holders for the views its callers use. */
public abstract class SceneDemoBinding extends ViewDataBinding {
    protected SceneDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SceneDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneDemoBinding>inflateInternal(inflater, R.layout.scene_demo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneDemoBinding bind(@NonNull View view) {
        return (SceneDemoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_demo);
    }
}
