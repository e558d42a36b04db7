package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of scene_help_search: typed holders for the views its callers use. */
public abstract class SceneHelpSearchBinding extends ViewDataBinding {
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clearImg;
    @NonNull public final androidx.appcompat.widget.AppCompatEditText etSearch;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFaq;

    protected SceneHelpSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clearImg,
            androidx.appcompat.widget.AppCompatEditText etSearch,
            androidx.recyclerview.widget.RecyclerView rvFaq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearImg = clearImg;
        this.etSearch = etSearch;
        this.rvFaq = rvFaq;
    }

    @NonNull
    public static SceneHelpSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SceneHelpSearchBinding>inflateInternal(inflater, R.layout.scene_help_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHelpSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SceneHelpSearchBinding bind(@NonNull View view) {
        return (SceneHelpSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scene_help_search);
    }
}
