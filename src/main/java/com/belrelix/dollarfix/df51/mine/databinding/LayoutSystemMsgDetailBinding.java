/*
 * Declares the typed holder for layout_system_msg_detail's single WebView, which the generated
 * subclass finds and passes to the protected constructor.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_system_msg_detail: typed holders for the views its callers use. */
public abstract class LayoutSystemMsgDetailBinding extends ViewDataBinding {
    @NonNull public final android.webkit.WebView wvWebview;

    protected LayoutSystemMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.webkit.WebView wvWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final once assigned, so callers keep the WebView located at construction.
        this.wvWebview = wvWebview;
    }
}
