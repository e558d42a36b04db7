/*
 * Gives callers direct, typed access to the feedback-type layout's three radio buttons, three row
 * containers and text view. A subclass constructor supplies every view once; the fields are final,
 * so the same instances serve for the binding's whole life.
 */
package com.belrelix.dollarfix.df51.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_feedback_type: typed holders for the views its callers use. */
public abstract class LayoutFeedbackTypeBinding extends ViewDataBinding {
    @NonNull public final android.widget.RadioButton rb1;
    @NonNull public final android.widget.RadioButton rb2;
    @NonNull public final android.widget.RadioButton rb3;
    @NonNull public final android.widget.RelativeLayout rlType1;
    @NonNull public final android.widget.RelativeLayout rlType2;
    @NonNull public final android.widget.RelativeLayout rlType3;
    @NonNull public final android.widget.TextView tvFeedback;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sets how
     * many observable fields get observer slots. The subclass passes 0, so none are set up. The
     * view arguments are stored in the order they are declared.
     */
    protected LayoutFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioButton rb1,
            android.widget.RadioButton rb2,
            android.widget.RadioButton rb3,
            android.widget.RelativeLayout rlType1,
            android.widget.RelativeLayout rlType2,
            android.widget.RelativeLayout rlType3,
            android.widget.TextView tvFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rlType1 = rlType1;
        this.rlType2 = rlType2;
        this.rlType3 = rlType3;
        this.tvFeedback = tvFeedback;
    }
}
