/*
 * Keeps typed references to three views of the scene_help_search layout (an ImageView, an
 * AppCompatEditText and a RecyclerView), assigned once by the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_help_search: typed holders for the views its callers use. */
public abstract class SceneHelpSearchBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView clearImg;
    /**
     * Typed as AppCompatEditText, so the view with this id must be that class or a subclass of it.
     */
    @NonNull public final androidx.appcompat.widget.AppCompatEditText etSearch;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFaq;

    protected SceneHelpSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView clearImg,
            androidx.appcompat.widget.AppCompatEditText etSearch,
            androidx.recyclerview.widget.RecyclerView rvFaq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearImg = clearImg;
        this.etSearch = etSearch;
        this.rvFaq = rvFaq;
    }
}
