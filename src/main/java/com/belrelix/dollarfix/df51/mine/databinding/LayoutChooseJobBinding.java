/*
 * Holds two views of the layout_choose_job screen, a TextView and a RecyclerView, as final fields.
 * Only the protected constructor assigns them, after ViewDataBinding has taken the root and
 * binding component.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_choose_job: typed holders for the views its callers use. */
public abstract class LayoutChooseJobBinding extends ViewDataBinding {
    /**
     * The field has the same name as the one in LayoutChooseCommunityBinding, but it belongs to a
     * separate class, so each binding reaches only its own layout's view.
     */
    @NonNull public final android.widget.TextView createCommunalNext;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvJobTag;

    protected LayoutChooseJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView createCommunalNext,
            androidx.recyclerview.widget.RecyclerView rvJobTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createCommunalNext = createCommunalNext;
        this.rvJobTag = rvJobTag;
    }
}
