package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_oem_add_on: typed holders for the views its callers use. */
public abstract class SceneOemAddOnBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView bottombar;
    @NonNull public final android.widget.TextView delete;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;

    protected SceneOemAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView bottombar,
            android.widget.TextView delete,
            androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottombar = bottombar;
        this.delete = delete;
        this.rv = rv;
    }

    @NonNull
    public static SceneOemAddOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneOemAddOnBinding>inflateInternal(inflater, R.layout.scene_oem_add_on, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneOemAddOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneOemAddOnBinding bind(@NonNull View view) {
        return (SceneOemAddOnBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_oem_add_on);
    }
}
