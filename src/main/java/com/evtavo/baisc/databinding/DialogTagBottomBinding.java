package com.evtavo.baisc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.R;

/** Binding of dialog_tag_bottom: typed holders for the views its callers use. */
public abstract class DialogTagBottomBinding extends ViewDataBinding {
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout close;
    @NonNull public final android.widget.TextView createTag;
    @NonNull public final com.evtavo.baisc.widget.FastFlowLayout layoutTag;
    @NonNull public final android.widget.TextView tv1;

    protected DialogTagBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout close,
            android.widget.TextView createTag,
            com.evtavo.baisc.widget.FastFlowLayout layoutTag,
            android.widget.TextView tv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.createTag = createTag;
        this.layoutTag = layoutTag;
        this.tv1 = tv1;
    }

    @NonNull
    public static DialogTagBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogTagBottomBinding>inflateInternal(inflater, R.layout.dialog_tag_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTagBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTagBottomBinding bind(@NonNull View view) {
        return (DialogTagBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tag_bottom);
    }
}
