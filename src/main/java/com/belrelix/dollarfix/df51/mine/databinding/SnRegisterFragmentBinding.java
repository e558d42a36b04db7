/*
 * Exposes the serial-number field and the confirm view of the registration form as final fields,
 * set once from the views its subclass found.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of sn_register_fragment: typed holders for the views its callers use. */
public abstract class SnRegisterFragmentBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView btnConfirm;
    @NonNull public final android.widget.EditText etSn;

    /**
     * Parameter order must match the order in which SnRegisterFragmentBindingImpl passes
     * bindings[1] and bindings[2].
     */
    protected SnRegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnConfirm,
            android.widget.EditText etSn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etSn = etSn;
    }
}
