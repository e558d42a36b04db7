/*
 * Keeps typed, final references to the nine views of item_soft_download that callers reach
 * directly, one of them a DownloadProgressButton from the project's own widget package. A subclass
 * looks the views up once and passes them to the protected constructor. That constructor sets up
 * the base binding and then stores each view in its field, so each binding always refers to the
 * views of the tree it was built from.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of item_soft_download: typed holders for the views its callers use. */
public abstract class ItemSoftDownloadBinding extends ViewDataBinding {
    @NonNull public final android.widget.CheckBox cbSelect;
    @NonNull public final android.widget.TextView freeTime;
    @NonNull public final android.widget.ImageView icon;
    @NonNull public final android.widget.ImageView ivHot;
    @NonNull public final android.widget.TextView name;
    @NonNull public final com.evtavo.baisc.widget.DownloadProgressButton tCarDownload;
    @NonNull public final android.widget.TextView tvPrice;
    @NonNull public final android.widget.TextView tvRenew;
    @NonNull public final android.widget.TextView versionCode;

    /**
     * The subclass must pass the views in exactly this order: five parameters are TextViews and
     * two are ImageViews, so a swap still compiles but puts the wrong view behind a field.
     */
    protected ItemSoftDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox cbSelect,
            android.widget.TextView freeTime,
            android.widget.ImageView icon,
            android.widget.ImageView ivHot,
            android.widget.TextView name,
            com.evtavo.baisc.widget.DownloadProgressButton tCarDownload,
            android.widget.TextView tvPrice,
            android.widget.TextView tvRenew,
            android.widget.TextView versionCode) {
        // The local field count is the number of observable fields the base class watches; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.freeTime = freeTime;
        this.icon = icon;
        this.ivHot = ivHot;
        this.name = name;
        this.tCarDownload = tCarDownload;
        this.tvPrice = tvPrice;
        this.tvRenew = tvRenew;
        this.versionCode = versionCode;
    }
}
