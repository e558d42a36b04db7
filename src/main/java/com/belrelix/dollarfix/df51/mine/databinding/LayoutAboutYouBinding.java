/*
 * Holds the two views of layout_about_you that callers use, an EditText and a TextView, in final
 * fields set once by the subclass.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_about_you: typed holders for the views its callers use. */
public abstract class LayoutAboutYouBinding extends ViewDataBinding {
    @NonNull public final android.widget.EditText etAboutYou;
    @NonNull public final android.widget.TextView createAboutOk;

    /**
     * The EditText comes first and the TextView second, which matches the order of the subclass's
     * slots 1 and 2.
     */
    protected LayoutAboutYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etAboutYou,
            android.widget.TextView createAboutOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAboutYou = etAboutYou;
        this.createAboutOk = createAboutOk;
    }
}
