/*
 * Stores the one view callers use from the scene_feedback_history layout, a RecyclerView, which
 * the subclass looks up and passes to the constructor to keep in a final field.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/** Binding of scene_feedback_history: typed holders for the views its callers use. */
public abstract class SceneFeedbackHistoryBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rv;

    protected SceneFeedbackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
}
