/*
 * Exposes the medals layout's two ImageViews, its RecyclerView and the text views tvCurrentScore
 * and tvMedalsName as final typed fields, filled once by a subclass constructor. The parameter
 * order here differs from the slot order in the subclass's id map, so the two must be matched by
 * type and name, not by position.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_medals: typed holders for the views its callers use. */
public abstract class LayoutMedalsBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ibtnToolbarLeft;
    @NonNull public final android.widget.ImageView ivIcon;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvMedals;
    @NonNull public final android.widget.TextView tvCurrentScore;
    @NonNull public final android.widget.TextView tvMedalsName;

    /**
     * The arguments are stored in declared order: ivIcon comes second and rvMedals third, whatever
     * slots the caller took them from.
     */
    protected LayoutMedalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ibtnToolbarLeft,
            android.widget.ImageView ivIcon,
            androidx.recyclerview.widget.RecyclerView rvMedals,
            android.widget.TextView tvCurrentScore,
            android.widget.TextView tvMedalsName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.ivIcon = ivIcon;
        this.rvMedals = rvMedals;
        this.tvCurrentScore = tvCurrentScore;
        this.tvMedalsName = tvMedalsName;
    }
}
