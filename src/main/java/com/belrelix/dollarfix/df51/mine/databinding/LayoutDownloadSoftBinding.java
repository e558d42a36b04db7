/*
 * Holds ten views of the layout_download_soft screen as final fields: a CheckBox, toolbar images,
 * a title, a MagicIndicator tab strip, a ViewPager and a bottom bar. The protected constructor
 * assigns each one once, after handing the binding component, root and observed-field count to
 * ViewDataBinding. Because several parameters share the ImageView and TextView types, the subclass
 * must keep the exact field order when it passes them.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_download_soft: typed holders for the views its callers use. */
public abstract class LayoutDownloadSoftBinding extends ViewDataBinding {
    /**
     * This CheckBox is the only compound button here, so reading or setting a checked state goes
     * through this field.
     */
    @NonNull public final android.widget.CheckBox cbSelect;
    @NonNull public final android.widget.TextView fragmentDiagnoseTitle;
    @NonNull public final android.widget.ImageView ibtnToolbarLeft;
    /**
     * This field is typed as the MagicIndicator library view, so the methods reachable through it
     * are that library's.
     */
    @NonNull public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    @NonNull public final android.widget.ImageView ivFinish;
    @NonNull public final android.widget.ImageView ivToolbarEdit;
    @NonNull public final android.widget.ImageView ivToolbarSearch;
    /**
     * The field is a TextView named ok. The name is used as it stands.
     */
    @NonNull public final android.widget.TextView ok;
    @NonNull public final android.widget.RelativeLayout rlBottomBar;
    /**
     * This is the androidx ViewPager, not ViewPager2, so adapters set through it must be ViewPager
     * adapters.
     */
    @NonNull public final androidx.viewpager.widget.ViewPager vp;

    /**
     * There are four ImageView and two TextView parameters. Swapping two of the same type compiles
     * without error but puts the wrong view in a field.
     */
    protected LayoutDownloadSoftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox cbSelect,
            android.widget.TextView fragmentDiagnoseTitle,
            android.widget.ImageView ibtnToolbarLeft,
            net.lucode.hackware.magicindicator.MagicIndicator indicator,
            android.widget.ImageView ivFinish,
            android.widget.ImageView ivToolbarEdit,
            android.widget.ImageView ivToolbarSearch,
            android.widget.TextView ok,
            android.widget.RelativeLayout rlBottomBar,
            androidx.viewpager.widget.ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.fragmentDiagnoseTitle = fragmentDiagnoseTitle;
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.indicator = indicator;
        this.ivFinish = ivFinish;
        this.ivToolbarEdit = ivToolbarEdit;
        this.ivToolbarSearch = ivToolbarSearch;
        this.ok = ok;
        this.rlBottomBar = rlBottomBar;
        this.vp = vp;
    }
}
