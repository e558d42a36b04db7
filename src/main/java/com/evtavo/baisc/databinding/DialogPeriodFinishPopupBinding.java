/*
 * Gives typed access to the tv_ok TextView of dialog_period_finish_popup, either from an inflated
 * layout or by binding a view that already exists.
 */
package com.evtavo.baisc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of dialog_period_finish_popup: typed holders for the views its callers use. */
public abstract class DialogPeriodFinishPopupBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView tvOk;

    protected DialogPeriodFinishPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so it is set once here from the view the subclass found.
        this.tvOk = tvOk;
    }

    public static DialogPeriodFinishPopupBinding bind(@NonNull View view) {
        // Expects a view inflated from dialog_period_finish_popup; the result is cast to this
        // type.
        return (DialogPeriodFinishPopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_period_finish_popup);
    }
}
