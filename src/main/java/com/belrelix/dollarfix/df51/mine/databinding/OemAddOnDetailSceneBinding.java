/*
 * Declares typed holders for the six id'd views of oem_add_on_detail_scene: four TextViews, an
 * ImageView and a ProgressBar. The subclass provides them in the parameter order below. The fields
 * are final, so each holder refers to the view found at construction.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
        // Passes the local field count to ViewDataBinding. The subclass uses 0, so no observable
        // field slots exist.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGet = btnGet;
        this.delete = delete;
        this.ivDownloadState = ivDownloadState;
        this.progressBar = progressBar;
        this.tvName = tvName;
        this.tvSoftVersionSize = tvSoftVersionSize;
    }
}
