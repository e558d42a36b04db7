package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of layout_system_msg_detail: typed holders for the views its callers use. */
public abstract class LayoutSystemMsgDetailBinding extends ViewDataBinding {
    @NonNull public final android.webkit.WebView wvWebview;

    protected LayoutSystemMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.webkit.WebView wvWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvWebview = wvWebview;
    }

    @NonNull
    public static LayoutSystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutSystemMsgDetailBinding>inflateInternal(inflater, R.layout.layout_system_msg_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSystemMsgDetailBinding bind(@NonNull View view) {
        return (LayoutSystemMsgDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_system_msg_detail);
    }
}
