/*
 * Holds the single RecyclerView of layout_drafts as a final field, set once by the protected
 * constructor after ViewDataBinding gets the root and binding component.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_drafts: typed holders for the views its callers use. */
public abstract class LayoutDraftsBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvDrafts;

    protected LayoutDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvDrafts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDrafts = rvDrafts;
    }
}
