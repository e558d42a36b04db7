package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of oem_add_on_detail_scene: typed holders for the views its callers use. */
public abstract class OemAddOnDetailSceneBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView btnGet;
    @NonNull public final android.widget.TextView delete;
    @NonNull public final android.widget.ImageView ivDownloadState;
    @NonNull public final android.widget.ProgressBar progressBar;
    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.TextView tvSoftVersionSize;

    protected OemAddOnDetailSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnGet,
            android.widget.TextView delete,
            android.widget.ImageView ivDownloadState,
            android.widget.ProgressBar progressBar,
            android.widget.TextView tvName,
            android.widget.TextView tvSoftVersionSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGet = btnGet;
        this.delete = delete;
        this.ivDownloadState = ivDownloadState;
        this.progressBar = progressBar;
        this.tvName = tvName;
        this.tvSoftVersionSize = tvSoftVersionSize;
    }

    @NonNull
    public static OemAddOnDetailSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OemAddOnDetailSceneBinding>inflateInternal(inflater, R.layout.oem_add_on_detail_scene, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OemAddOnDetailSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OemAddOnDetailSceneBinding bind(@NonNull View view) {
        return (OemAddOnDetailSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.oem_add_on_detail_scene);
    }
}
