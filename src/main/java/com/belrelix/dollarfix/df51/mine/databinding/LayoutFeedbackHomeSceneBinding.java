/*
 * Holds twelve views of the layout_feedback_home_scene screen as final fields: four EditTexts for
 * input, three LinearLayout sections, a RadioButton, a RecyclerView for images and three
 * TextViews. The protected constructor assigns each one once, after ViewDataBinding receives the
 * binding component, root and observed-field count. Because many parameters share a type, the
 * subclass must pass the views in exactly this field order.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_feedback_home_scene: typed holders for the views its callers use. */
public abstract class LayoutFeedbackHomeSceneBinding extends ViewDataBinding {
    /**
     * All four EditText fields come first, in alphabetical order of their names. This block of
     * same-typed parameters is where a swap would go unnoticed at compile time.
     */
    @NonNull public final android.widget.EditText etBrand;
    @NonNull public final android.widget.EditText etContact;
    @NonNull public final android.widget.EditText etProblem;
    @NonNull public final android.widget.EditText etVhicleModel;
    /**
     * The three LinearLayout sections are plain containers. Showing or hiding a part of the form
     * goes through these fields.
     */
    @NonNull public final android.widget.LinearLayout llDetiles;
    @NonNull public final android.widget.LinearLayout llFollowingConditions;
    @NonNull public final android.widget.LinearLayout llInputInfo;
    /**
     * This is the only RadioButton here, so a checked state for the upload choice is read through
     * this field.
     */
    @NonNull public final android.widget.RadioButton rbUpload;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvImgs;
    /**
     * The three trailing TextViews are all the same type, so their order against the constructor
     * arguments is not checked by the compiler.
     */
    @NonNull public final android.widget.TextView tvCheck;
    @NonNull public final android.widget.TextView tvNoYet;
    @NonNull public final android.widget.TextView tvSubmit;

    /**
     * Parameters mirror the fields one for one. Changing a field means changing this list and the
     * subclass call together.
     */
    protected LayoutFeedbackHomeSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etBrand,
            android.widget.EditText etContact,
            android.widget.EditText etProblem,
            android.widget.EditText etVhicleModel,
            android.widget.LinearLayout llDetiles,
            android.widget.LinearLayout llFollowingConditions,
            android.widget.LinearLayout llInputInfo,
            android.widget.RadioButton rbUpload,
            androidx.recyclerview.widget.RecyclerView rvImgs,
            android.widget.TextView tvCheck,
            android.widget.TextView tvNoYet,
            android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etBrand = etBrand;
        this.etContact = etContact;
        this.etProblem = etProblem;
        this.etVhicleModel = etVhicleModel;
        this.llDetiles = llDetiles;
        this.llFollowingConditions = llFollowingConditions;
        this.llInputInfo = llInputInfo;
        this.rbUpload = rbUpload;
        this.rvImgs = rvImgs;
        this.tvCheck = tvCheck;
        this.tvNoYet = tvNoYet;
        this.tvSubmit = tvSubmit;
    }
}
