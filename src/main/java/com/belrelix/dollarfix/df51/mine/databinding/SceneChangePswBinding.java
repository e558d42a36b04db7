/*
 * Holds typed references to the views of the scene_change_psw layout: three EditTexts, three
 * ImageViews, one LinearLayout and two TextViews. A subclass finds these views once in the
 * inflated tree and hands them to the protected constructor, which stores each in a final field,
 * so callers read the fields directly instead of looking views up by id.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of scene_change_psw: typed holders for the views its callers use. */
public abstract class SceneChangePswBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and never changes, so a caller may keep a
     * reference for the life of the binding.
     */
    @NonNull public final android.widget.EditText etOldPsw;
    @NonNull public final android.widget.EditText etPsw1;
    @NonNull public final android.widget.EditText etPsw2;
    @NonNull public final android.widget.ImageView ivSee;
    @NonNull public final android.widget.ImageView ivSee0;
    @NonNull public final android.widget.ImageView ivSee2;
    @NonNull public final android.widget.LinearLayout llOldPsw;
    @NonNull public final android.widget.TextView tvEmail;
    @NonNull public final android.widget.TextView tvSubmit;

    /**
     * Parameters follow the field order; same-typed ones such as the three EditTexts must keep
     * that order in the subclass, since the compiler cannot catch a swap.
     */
    protected SceneChangePswBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etOldPsw,
            android.widget.EditText etPsw1,
            android.widget.EditText etPsw2,
            android.widget.ImageView ivSee,
            android.widget.ImageView ivSee0,
            android.widget.ImageView ivSee2,
            android.widget.LinearLayout llOldPsw,
            android.widget.TextView tvEmail,
            android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOldPsw = etOldPsw;
        this.etPsw1 = etPsw1;
        this.etPsw2 = etPsw2;
        this.ivSee = ivSee;
        this.ivSee0 = ivSee0;
        this.ivSee2 = ivSee2;
        this.llOldPsw = llOldPsw;
        this.tvEmail = tvEmail;
        this.tvSubmit = tvSubmit;
    }
}
