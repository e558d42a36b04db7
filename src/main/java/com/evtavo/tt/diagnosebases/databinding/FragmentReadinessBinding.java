/*
 * Binds the fragment_readiness layout to 26 public final view references, so callers use typed
 * views instead of id lookups. A subclass built by the data binding library passes those views
 * into the protected constructor, which stores each one in the field of the same name. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_readiness. The bind
 * overloads end in ViewDataBinding.bind with the same id. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavo.tt.diagnosebases.R;

/**
 * The class is abstract, so instances come only from inflate or bind. All references are final and
 * fixed at construction, each tied to one inflated tree.
 */
public abstract class FragmentReadinessBinding extends ViewDataBinding {
    public final RelativeLayout clToolbar;
    public final TextView fragmentDiagnoseTitle;
    public final AppCompatImageButton ibtnToolbarLeft;
    public final ImageView ivSearch;
    public final ImageView ivStates;
    public final LinearLayout llPossibleCauses;
    public final LinearLayout llReadiness1;
    public final LinearLayout llReadiness2;
    public final RecyclerView rv1;
    public final RecyclerView rv2;
    public final TextView tvDis1;
    public final TextView tvDis2;
    public final TextView tvNot1;
    public final TextView tvNot2;
    public final TextView tvNotSupport1;
    public final TextView tvNotSupport2;
    public final TextView tvReport;
    public final TextView tvStates;
    public final TextView tvStatesDescribe;
    public final TextView tvTest1;
    public final TextView tvTest2;
    public final TextView tvTitle1;
    public final TextView tvTitle2;
    /**
     * vBounce is typed as a LinearLayout. view1 and view2 are plain View, so callers get only View
     * methods on those two unless they cast.
     */
    public final LinearLayout vBounce;
    public final View view1;
    public final View view2;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed fields. The views
     * must arrive in the same order as the parameters, because each one is assigned to its
     * matching field.
     */
    protected FragmentReadinessBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clToolbar, TextView fragmentDiagnoseTitle, AppCompatImageButton ibtnToolbarLeft, ImageView ivSearch, ImageView ivStates, LinearLayout llPossibleCauses, LinearLayout llReadiness1, LinearLayout llReadiness2, RecyclerView rv1, RecyclerView rv2, TextView tvDis1, TextView tvDis2, TextView tvNot1, TextView tvNot2, TextView tvNotSupport1, TextView tvNotSupport2, TextView tvReport, TextView tvStates, TextView tvStatesDescribe, TextView tvTest1, TextView tvTest2, TextView tvTitle1, TextView tvTitle2, LinearLayout vBounce, View view1, View view2) {
        // This must come first in the constructor. The ViewDataBinding state is set up from the
        // component and root before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.clToolbar = clToolbar;
        this.fragmentDiagnoseTitle = fragmentDiagnoseTitle;
        this.ibtnToolbarLeft = ibtnToolbarLeft;
        this.ivSearch = ivSearch;
        this.ivStates = ivStates;
        this.llPossibleCauses = llPossibleCauses;
        this.llReadiness1 = llReadiness1;
        this.llReadiness2 = llReadiness2;
        this.rv1 = rv1;
        this.rv2 = rv2;
        this.tvDis1 = tvDis1;
        this.tvDis2 = tvDis2;
        this.tvNot1 = tvNot1;
        this.tvNot2 = tvNot2;
        this.tvNotSupport1 = tvNotSupport1;
        this.tvNotSupport2 = tvNotSupport2;
        this.tvReport = tvReport;
        this.tvStates = tvStates;
        this.tvStatesDescribe = tvStatesDescribe;
        this.tvTest1 = tvTest1;
        this.tvTest2 = tvTest2;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.vBounce = vBounce;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Uses the default component. The root lets LayoutInflater resolve the layout's root
     * parameters, and attachToRoot decides whether the inflated tree is also added to it.
     */
    public static FragmentReadinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReadinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id decides which binding the library creates. The returned object is then
        // cast to this type.
        return (FragmentReadinessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_readiness, root, attachToRoot, component);
    }

    /**
     * For inflating without a parent. It passes through the two-argument form, which uses a null
     * root and false.
     */
    public static FragmentReadinessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReadinessBinding inflate(LayoutInflater inflater, Object component) {
        // Because there is no parent here, the root element's layout parameters are not resolved
        // during inflation. They come from wherever the returned root is later added.
        return (FragmentReadinessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_readiness, null, false, component);
    }

    /**
     * Binds a tree that is already inflated. The view must be the root of fragment_readiness.
     */
    public static FragmentReadinessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReadinessBinding bind(View view, Object component) {
        // Uses the protected static bind inherited from ViewDataBinding and keyed by this layout's
        // id. The result is cast to this type.
        return (FragmentReadinessBinding) bind(component, view, R.layout.fragment_readiness);
    }
}
