/*
 * Exposes the nine views of layout_about_scene that callers use: an app icon, six LinearLayout
 * rows and two TextViews. A subclass finds the views once and hands them to the protected
 * constructor. That constructor initializes the base binding first and then assigns each view to
 * its final field.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_about_scene: typed holders for the views its callers use. */
public abstract class LayoutAboutSceneBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivAppIcon;
    @NonNull public final android.widget.LinearLayout llCommunity;
    @NonNull public final android.widget.LinearLayout llDislike;
    @NonNull public final android.widget.LinearLayout llLike;
    @NonNull public final android.widget.LinearLayout llPrivacyAgreement;
    @NonNull public final android.widget.LinearLayout llServiceAgreement;
    @NonNull public final android.widget.LinearLayout llUserAgreement;
    @NonNull public final android.widget.TextView tvAppName;
    @NonNull public final android.widget.TextView tvAppVersionName;

    /**
     * Parameter order must match the subclass call, because six parameters share the LinearLayout
     * type; passing two of them in the wrong order compiles cleanly but gives llLike the view
     * meant for llDislike.
     */
    protected LayoutAboutSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivAppIcon,
            android.widget.LinearLayout llCommunity,
            android.widget.LinearLayout llDislike,
            android.widget.LinearLayout llLike,
            android.widget.LinearLayout llPrivacyAgreement,
            android.widget.LinearLayout llServiceAgreement,
            android.widget.LinearLayout llUserAgreement,
            android.widget.TextView tvAppName,
            android.widget.TextView tvAppVersionName) {
        // The base class must be set up before any field is assigned, because Java requires the
        // super call to come first in the constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
        this.llCommunity = llCommunity;
        this.llDislike = llDislike;
        this.llLike = llLike;
        this.llPrivacyAgreement = llPrivacyAgreement;
        this.llServiceAgreement = llServiceAgreement;
        this.llUserAgreement = llUserAgreement;
        this.tvAppName = tvAppName;
        this.tvAppVersionName = tvAppVersionName;
    }
}
