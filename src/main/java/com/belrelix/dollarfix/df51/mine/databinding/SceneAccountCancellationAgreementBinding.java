/*
 * Declares typed holders for the three id'd views of scene_account_cancellation_agreement: two
 * TextViews and a CheckBox. The generated subclass passes them in the parameter order shown.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_account_cancellation_agreement: typed holders for the views its callers use. */
public abstract class SceneAccountCancellationAgreementBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView accountCancellationNoticeT;
    @NonNull public final android.widget.TextView accountCancellationT;
    @NonNull public final android.widget.CheckBox agreeCb;

    protected SceneAccountCancellationAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView accountCancellationNoticeT,
            android.widget.TextView accountCancellationT,
            android.widget.CheckBox agreeCb) {
        // Hands the local field count to ViewDataBinding. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCancellationNoticeT = accountCancellationNoticeT;
        this.accountCancellationT = accountCancellationT;
        this.agreeCb = agreeCb;
    }
}
