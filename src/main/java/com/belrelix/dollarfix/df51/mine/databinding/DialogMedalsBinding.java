/*
 * Holds the nine views of dialog_medals as final typed fields: the texts, icons, progress bar and
 * award row that callers fill in. The protected constructor sets each field once from views found
 * by a subclass. The static bind method gives a caller that already has the inflated dialog view
 * the matching binding without inflating it again.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.R;

/** Binding of dialog_medals: typed holders for the views its callers use. */
public abstract class DialogMedalsBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView giveAwardNext;
    @NonNull public final android.widget.ProgressBar horizontalProgress;
    @NonNull public final android.widget.ImageView ivClose;
    @NonNull public final android.widget.ImageView ivDialogIcon;
    @NonNull public final android.widget.LinearLayout llAward;
    @NonNull public final android.widget.TextView tvMedalsInfo;
    @NonNull public final android.widget.TextView tvMedalsName;
    @NonNull public final android.widget.TextView tvProgress;
    @NonNull public final android.widget.TextView tvRemake;

    /**
     * Parameters follow the field order, giveAwardNext through tvRemake. _localFieldCount goes to
     * the base class, which uses it for observable-field tracking.
     */
    protected DialogMedalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView giveAwardNext,
            android.widget.ProgressBar horizontalProgress,
            android.widget.ImageView ivClose,
            android.widget.ImageView ivDialogIcon,
            android.widget.LinearLayout llAward,
            android.widget.TextView tvMedalsInfo,
            android.widget.TextView tvMedalsName,
            android.widget.TextView tvProgress,
            android.widget.TextView tvRemake) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giveAwardNext = giveAwardNext;
        this.horizontalProgress = horizontalProgress;
        this.ivClose = ivClose;
        this.ivDialogIcon = ivDialogIcon;
        this.llAward = llAward;
        this.tvMedalsInfo = tvMedalsInfo;
        this.tvMedalsName = tvMedalsName;
        this.tvProgress = tvProgress;
        this.tvRemake = tvRemake;
    }

    /**
     * Use this when the dialog's view comes from elsewhere, for example a view inflated without
     * data binding. It must be the root of dialog_medals.
     */
    public static DialogMedalsBinding bind(@NonNull View view) {
        // Passing R.layout.dialog_medals lets the data-binding mapper choose the implementation
        // registered for that layout. The default component is whatever DataBindingUtil currently
        // holds, and the mapper's result is cast to this type.
        return (DialogMedalsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_medals);
    }
}
