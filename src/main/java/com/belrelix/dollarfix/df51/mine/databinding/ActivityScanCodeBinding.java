package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of activity_scan_code: typed holders for the views its callers use. */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivLight;
    @NonNull public final cn.bingoogolapple.qrcode.zxing.ZXingView zxScan;

    protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivLight,
            cn.bingoogolapple.qrcode.zxing.ZXingView zxScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLight = ivLight;
        this.zxScan = zxScan;
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScanCodeBinding bind(@NonNull View view) {
        return (ActivityScanCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_code);
    }
}
