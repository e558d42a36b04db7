/*
 * Declares typed view references for the layout_tab_mine layout, plus static entry points that
 * inflate that layout or bind an existing view of it. Each inflate or bind overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one. That overload calls into ViewDataBinding with the layout id, and the resulting
 * binding's constructor feeds the views into the protected constructor here. All fields are final
 * and are assigned once in that constructor, so they stay fixed for the life of the binding.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTabMineBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivActivate;
    @NonNull
    public final android.widget.ImageView ivAuthCar;
    @NonNull
    public final android.widget.ImageView ivAuthInfluencer;
    @NonNull
    public final android.widget.ImageView ivAuthTechnician;
    @NonNull
    public final android.widget.ImageView ivBgColor;
    @NonNull
    public final android.widget.ImageView ivInvitation;
    @NonNull
    public final android.widget.ImageView ivToolbarShare;
    @NonNull
    public final android.widget.ImageView ivUserBackground;
    @NonNull
    public final android.widget.ImageView ivUserIcon;
    @NonNull
    public final android.widget.LinearLayout llAuth;
    @NonNull
    public final android.widget.LinearLayout llCenter;
    @NonNull
    public final android.widget.LinearLayout llCommonFunction;
    @NonNull
    public final android.widget.LinearLayout llReport;
    @NonNull
    public final android.widget.LinearLayout llStore;
    /**
     * Declared as a RelativeLayout even though its name starts with ll, so any code that casts it
     * or lays out its children must go by the declared type.
     */
    @NonNull
    public final android.widget.RelativeLayout llUserInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mineDataList;
    @NonNull
    public final android.widget.RelativeLayout rlCarOwner;
    @NonNull
    public final android.widget.RelativeLayout rlInfluencer;
    @NonNull
    public final android.widget.RelativeLayout rlMedals;
    /**
     * This field and rlMyVehicle are LinearLayouts despite the rl prefix, while the other rl
     * fields are RelativeLayouts.
     */
    @NonNull
    public final android.widget.LinearLayout rlMyDevice;
    @NonNull
    public final android.widget.RelativeLayout rlMyPoints;
    @NonNull
    public final android.widget.LinearLayout rlMyVehicle;
    @NonNull
    public final android.widget.RelativeLayout rlTechnician;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCenter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMine;
    /**
     * Holds the scrolling container as an AndroidX NestedScrollView, so scroll listeners and calls
     * must use that class's API.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.evtavo.baisc.utils.core.SmartScrollBar smartBar;
    @NonNull
    public final android.widget.TextView tvAllMedals;
    @NonNull
    public final android.widget.TextView tvAuthCar;
    @NonNull
    public final android.widget.TextView tvAuthTechnician;
    @NonNull
    public final android.widget.TextView tvBio;
    @NonNull
    public final android.widget.TextView tvInfluencer;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvMedalTitle;
    @NonNull
    public final android.widget.TextView tvMedals;
    @NonNull
    public final android.widget.TextView tvMemberTitle;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvPoints;
    @NonNull
    public final android.widget.TextView tvPointsTitle;
    @NonNull
    public final android.widget.TextView tvTips;
    /**
     * The parameter order is a contract with the subclass, which passes views by position.
     * Inserting or swapping two parameters of the same type would still compile but would bind the
     * wrong views. _localFieldCount is the number of observable local fields the base class
     * tracks.
     */
    protected LayoutTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivActivate
        , android.widget.ImageView ivAuthCar
        , android.widget.ImageView ivAuthInfluencer
        , android.widget.ImageView ivAuthTechnician
        , android.widget.ImageView ivBgColor
        , android.widget.ImageView ivInvitation
        , android.widget.ImageView ivToolbarShare
        , android.widget.ImageView ivUserBackground
        , android.widget.ImageView ivUserIcon
        , android.widget.LinearLayout llAuth
        , android.widget.LinearLayout llCenter
        , android.widget.LinearLayout llCommonFunction
        , android.widget.LinearLayout llReport
        , android.widget.LinearLayout llStore
        , android.widget.RelativeLayout llUserInfo
        , androidx.recyclerview.widget.RecyclerView mineDataList
        , android.widget.RelativeLayout rlCarOwner
        , android.widget.RelativeLayout rlInfluencer
        , android.widget.RelativeLayout rlMedals
        , android.widget.LinearLayout rlMyDevice
        , android.widget.RelativeLayout rlMyPoints
        , android.widget.LinearLayout rlMyVehicle
        , android.widget.RelativeLayout rlTechnician
        , androidx.recyclerview.widget.RecyclerView rvCenter
        , androidx.recyclerview.widget.RecyclerView rvMine
        , androidx.core.widget.NestedScrollView scrollView
        , com.evtavo.baisc.utils.core.SmartScrollBar smartBar
        , android.widget.TextView tvAllMedals
        , android.widget.TextView tvAuthCar
        , android.widget.TextView tvAuthTechnician
        , android.widget.TextView tvBio
        , android.widget.TextView tvInfluencer
        , android.widget.TextView tvLogin
        , android.widget.TextView tvMedalTitle
        , android.widget.TextView tvMedals
        , android.widget.TextView tvMemberTitle
        , android.widget.TextView tvNickName
        , android.widget.TextView tvPoints
        , android.widget.TextView tvPointsTitle
        , android.widget.TextView tvTips
        ) {
        // Java requires the superclass call first, and because the fields are final each one is
        // assigned exactly once after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivate = ivActivate;
        this.ivAuthCar = ivAuthCar;
        this.ivAuthInfluencer = ivAuthInfluencer;
        this.ivAuthTechnician = ivAuthTechnician;
        this.ivBgColor = ivBgColor;
        this.ivInvitation = ivInvitation;
        this.ivToolbarShare = ivToolbarShare;
        this.ivUserBackground = ivUserBackground;
        this.ivUserIcon = ivUserIcon;
        this.llAuth = llAuth;
        this.llCenter = llCenter;
        this.llCommonFunction = llCommonFunction;
        this.llReport = llReport;
        this.llStore = llStore;
        this.llUserInfo = llUserInfo;
        this.mineDataList = mineDataList;
        this.rlCarOwner = rlCarOwner;
        this.rlInfluencer = rlInfluencer;
        this.rlMedals = rlMedals;
        this.rlMyDevice = rlMyDevice;
        this.rlMyPoints = rlMyPoints;
        this.rlMyVehicle = rlMyVehicle;
        this.rlTechnician = rlTechnician;
        this.rvCenter = rvCenter;
        this.rvMine = rvMine;
        this.scrollView = scrollView;
        this.smartBar = smartBar;
        this.tvAllMedals = tvAllMedals;
        this.tvAuthCar = tvAuthCar;
        this.tvAuthTechnician = tvAuthTechnician;
        this.tvBio = tvBio;
        this.tvInfluencer = tvInfluencer;
        this.tvLogin = tvLogin;
        this.tvMedalTitle = tvMedalTitle;
        this.tvMedals = tvMedals;
        this.tvMemberTitle = tvMemberTitle;
        this.tvNickName = tvNickName;
        this.tvPoints = tvPoints;
        this.tvPointsTitle = tvPointsTitle;
        this.tvTips = tvTips;
    }

    /**
     * Inflates with no parent and uses the default component from DataBindingUtil, which is null
     * unless one has been set.
     */
    @NonNull
    public static LayoutTabMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the parent and attachToRoot through. When attachToRoot is false, the parent only
     * supplies layout parameters and the inflated view is returned unattached.
     */
    @NonNull
    public static LayoutTabMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet it is still the path the non-deprecated overload above takes. It asks
     * ViewDataBinding to inflate layout_tab_mine and returns the result typed as this class.
     */
    @NonNull
    @Deprecated
    public static LayoutTabMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTabMineBinding>inflateInternal(inflater, com.belrelix.dollarfix.df51.mine.R.layout.layout_tab_mine, root, attachToRoot, component);
    }

    /**
     * Same as the overload above but with no parent and attachToRoot false, so the returned view
     * is not attached anywhere.
     */
    @NonNull
    @Deprecated
    public static LayoutTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutTabMineBinding>inflateInternal(inflater, com.belrelix.dollarfix.df51.mine.R.layout.layout_tab_mine, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one, using the
     * default component.
     */
    public static LayoutTabMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTabMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind resolves a binding for the view and the layout_tab_mine id,
        // and the cast narrows that generic result to this type.
        return (LayoutTabMineBinding)bind(component, view, com.belrelix.dollarfix.df51.mine.R.layout.layout_tab_mine);
    }
}
