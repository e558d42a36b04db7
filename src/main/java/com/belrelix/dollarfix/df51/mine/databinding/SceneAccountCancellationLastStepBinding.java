/*
 * Declares the typed holder for the single id'd TextView of scene_account_cancellation_last_step,
 * which the generated subclass passes in.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_account_cancellation_last_step: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationLastStepBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView accountCancellationT;

    protected SceneAccountCancellationLastStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView accountCancellationT) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so it keeps the TextView located when the binding was constructed.
        this.accountCancellationT = accountCancellationT;
    }
}
