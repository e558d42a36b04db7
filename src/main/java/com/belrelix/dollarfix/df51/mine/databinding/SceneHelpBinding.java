package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_help: typed holders for the views its callers use. */
public abstract class SceneHelpBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llSearch;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvDevice;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFaq;
    @NonNull public final android.widget.TextView tvFeedback;

    protected SceneHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llSearch,
            androidx.recyclerview.widget.RecyclerView rvDevice,
            androidx.recyclerview.widget.RecyclerView rvFaq,
            android.widget.TextView tvFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSearch = llSearch;
        this.rvDevice = rvDevice;
        this.rvFaq = rvFaq;
        this.tvFeedback = tvFeedback;
    }

    @NonNull
    public static SceneHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneHelpBinding>inflateInternal(inflater, R.layout.scene_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneHelpBinding bind(@NonNull View view) {
        return (SceneHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_help);
    }
}
