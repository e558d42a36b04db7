/*
 * Keeps typed references to three views of the scene_oem_add_on layout (two TextViews and a
 * RecyclerView), assigned once by the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_oem_add_on: typed holders for the views its callers use. */
public abstract class SceneOemAddOnBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView bottombar;
    @NonNull public final android.widget.TextView delete;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;

    /**
     * bottombar and delete are both TextViews, so their arguments must stay in field order.
     */
    protected SceneOemAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView bottombar,
            android.widget.TextView delete,
            androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottombar = bottombar;
        this.delete = delete;
        this.rv = rv;
    }
}
