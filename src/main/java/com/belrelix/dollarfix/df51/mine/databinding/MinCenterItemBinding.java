/*
 * Typed references to the three views of the min_center_item layout, with static methods that
 * inflate that layout or bind an existing view of it. Overloads without a component use
 * DataBindingUtil's default component and forward to the ones that take it, which call
 * ViewDataBinding with the layout id. The concrete subclass supplies the views through the
 * protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MinCenterItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    /**
     * This LinearLayout is the layout's root view, filled from slot 0 of the mapped bindings.
     */
    @NonNull
    public final android.widget.LinearLayout llReadCodes;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * The subclass passes views by position, so the order icon, llReadCodes, tvName must match the
     * slots it casts.
     */
    protected MinCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout llReadCodes
        , android.widget.TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.llReadCodes = llReadCodes;
        this.tvName = tvName;
    }

    @NonNull
    public static MinCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MinCenterItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MinCenterItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Deprecated, but still the path the non-deprecated overloads take into inflateInternal
        // for this layout.
        return ViewDataBinding.<MinCenterItemBinding>inflateInternal(inflater, com.belrelix.dollarfix.df51.mine.R.layout.min_center_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MinCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MinCenterItemBinding>inflateInternal(inflater, com.belrelix.dollarfix.df51.mine.R.layout.min_center_item, null, false, component);
    }

    public static MinCenterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MinCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic binding resolved for min_center_item to this type.
        return (MinCenterItemBinding)bind(component, view, com.belrelix.dollarfix.df51.mine.R.layout.min_center_item);
    }
}
