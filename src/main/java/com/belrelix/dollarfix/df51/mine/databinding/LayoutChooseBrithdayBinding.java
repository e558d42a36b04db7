/*
 * Holds four views of the layout_choose_brithday screen as final fields: a Button, an EditText, an
 * ImageView and a LinearLayout. Only the protected constructor assigns them, after handing the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_choose_brithday: typed holders for the views its callers use. */
public abstract class LayoutChooseBrithdayBinding extends ViewDataBinding {
    @NonNull public final android.widget.Button btnNext;
    @NonNull public final android.widget.EditText etBrithday;
    @NonNull public final android.widget.ImageView ivBack;
    @NonNull public final android.widget.LinearLayout llEmail;

    /**
     * The views arrive positionally, in field order. The four types differ, so a misordered call
     * fails to compile rather than swapping views.
     */
    protected LayoutChooseBrithdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnNext,
            android.widget.EditText etBrithday,
            android.widget.ImageView ivBack,
            android.widget.LinearLayout llEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etBrithday = etBrithday;
        this.ivBack = ivBack;
        this.llEmail = llEmail;
    }
}
