/*
 * Keeps typed references to four views of the scene_help layout (a LinearLayout, two RecyclerViews
 * and a TextView), set once by the protected constructor from the views a subclass finds.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_help: typed holders for the views its callers use. */
public abstract class SceneHelpBinding extends ViewDataBinding {
    @NonNull public final android.widget.LinearLayout llSearch;
    /**
     * rvDevice and rvFaq share a type, so swapping their arguments in the subclass would compile
     * but attach each list to the wrong view.
     */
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
}
