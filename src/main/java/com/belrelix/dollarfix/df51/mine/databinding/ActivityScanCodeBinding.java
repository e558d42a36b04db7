/*
 * Holds the two views of activity_scan_code, an ImageView and the ZXingView scanner of the
 * bingoogolapple QR library, as final typed fields. A subclass finds both views and passes them to
 * the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_scan_code: typed holders for the views its callers use. */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivLight;
    @NonNull public final cn.bingoogolapple.qrcode.zxing.ZXingView zxScan;

    /**
     * Sets each view once, in declaration order. The local field count goes unchanged to the base
     * class.
     */
    protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivLight,
            cn.bingoogolapple.qrcode.zxing.ZXingView zxScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLight = ivLight;
        this.zxScan = zxScan;
    }
}
