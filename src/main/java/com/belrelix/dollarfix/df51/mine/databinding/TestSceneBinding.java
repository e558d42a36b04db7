package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of test_scene: typed holders for the views its callers use. */
public abstract class TestSceneBinding extends ViewDataBinding {
    protected TestSceneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TestSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TestSceneBinding>inflateInternal(inflater, R.layout.test_scene, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestSceneBinding bind(@NonNull View view) {
        return (TestSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.test_scene);
    }
}
