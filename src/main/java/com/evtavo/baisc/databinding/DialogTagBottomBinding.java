/*
 * Gives typed access to four views of dialog_tag_bottom: the close and create_tag texts, the
 * layout_tag FastFlowLayout and tv1. A binding comes either from inflation or from bind(view).
 */
package com.evtavo.baisc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of dialog_tag_bottom: typed holders for the views its callers use. */
public abstract class DialogTagBottomBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView close;
    @NonNull public final android.widget.TextView createTag;
    @NonNull public final com.evtavo.baisc.widget.FastFlowLayout layoutTag;
    @NonNull public final android.widget.TextView tv1;

    /**
     * Parameters arrive from the subclass in slot order 1 to 4; swapping two of them would put the
     * wrong view in a field.
     */
    protected DialogTagBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView close,
            android.widget.TextView createTag,
            com.evtavo.baisc.widget.FastFlowLayout layoutTag,
            android.widget.TextView tv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.createTag = createTag;
        this.layoutTag = layoutTag;
        this.tv1 = tv1;
    }

    public static DialogTagBottomBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_tag_bottom; the result is cast to this
        // type.
        return (DialogTagBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tag_bottom);
    }
}
