package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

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

    @NonNull
    public static LayoutAboutSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutAboutSceneBinding>inflateInternal(inflater, R.layout.layout_about_scene, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAboutSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAboutSceneBinding bind(@NonNull View view) {
        return (LayoutAboutSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_about_scene);
    }
}
