package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of item_social_media: typed holders for the views its callers use. */
public abstract class ItemSocialMediaBinding extends ViewDataBinding {
    protected ItemSocialMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemSocialMediaBinding>inflateInternal(inflater, R.layout.item_social_media, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSocialMediaBinding bind(@NonNull View view) {
        return (ItemSocialMediaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_social_media);
    }
}
