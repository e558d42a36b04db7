/*
 * Binds the diag_layout_sys_topology_main layout to 37 public final references to its views, so
 * callers can use typed views instead of looking each one up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their four- or two-argument forms. The library returns
 * the concrete subclass for this layout, which fills the fields through the protected constructor.
 * The result is then cast to this type.
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belrelix.dollarfix.basic.view.CodeRainView;
import com.evtavo.tt.diagnosebases.R;

/**
 * The class is abstract, so instances only come from the static inflate and bind methods. The
 * fields are final and set once in the constructor, so a binding always refers to the views of one
 * inflated tree.
 */
public abstract class DiagLayoutSysTopologyMainBinding extends ViewDataBinding {
    public final CheckBox cbListAllSelect;
    public final CodeRainView crv;
    public final ImageView ivBottom;
    public final ImageView ivCar;
    public final ImageView ivScan;
    public final ImageView ivSysScan;
    public final ImageView ivSysSelect;
    public final LinearLayout layoutTabs;
    public final LinearLayout llBaseMenu;
    public final LinearLayout llQuickDiag;
    public final LinearLayout llScanResult;
    public final LinearLayout llSysCount;
    public final LinearLayout llSysCountToNumber;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarQuickScan;
    public final CheckBox rbCheck;
    public final RadioButton rbSysList;
    public final RadioButton rbTopology;
    public final RelativeLayout rlQuickDiag;
    public final RelativeLayout rlSplash;
    public final RelativeLayout rlSysScan;
    public final RelativeLayout rlSysScanTop;
    public final RelativeLayout rlSysSelect;
    public final RadioGroup tabs;
    public final TextView tvDiagnostic;
    public final TextView tvErrorCount;
    public final TextView tvFaultSysCount;
    public final TextView tvGotIt;
    public final TextView tvProgress;
    public final TextView tvProgress1;
    public final TextView tvQd;
    public final TextView tvQuickScanProgress;
    public final TextView tvSysCount;
    public final TextView tvSysScan;
    public final TextView tvSysSelect;
    public final TextView tvTips;
    public final ViewPager viewPager;

    /**
     * The viewCount argument goes to ViewDataBinding as its count of observed local fields. The
     * subclass passes 0 here. The view arguments must arrive in the order of the field list,
     * because each one is stored into the field of the same name.
     */
    protected DiagLayoutSysTopologyMainBinding(Object bindingComponent, View root, int viewCount, CheckBox cbListAllSelect, CodeRainView crv, ImageView ivBottom, ImageView ivCar, ImageView ivScan, ImageView ivSysScan, ImageView ivSysSelect, LinearLayout layoutTabs, LinearLayout llBaseMenu, LinearLayout llQuickDiag, LinearLayout llScanResult, LinearLayout llSysCount, LinearLayout llSysCountToNumber, ProgressBar progressBar, ProgressBar progressBarQuickScan, CheckBox rbCheck, RadioButton rbSysList, RadioButton rbTopology, RelativeLayout rlQuickDiag, RelativeLayout rlSplash, RelativeLayout rlSysScan, RelativeLayout rlSysScanTop, RelativeLayout rlSysSelect, RadioGroup tabs, TextView tvDiagnostic, TextView tvErrorCount, TextView tvFaultSysCount, TextView tvGotIt, TextView tvProgress, TextView tvProgress1, TextView tvQd, TextView tvQuickScanProgress, TextView tvSysCount, TextView tvSysScan, TextView tvSysSelect, TextView tvTips, ViewPager viewPager) {
        // Java requires the superclass constructor to run before any field assignment. The
        // ViewDataBinding part is therefore set up with the component and root before the view
        // references are stored.
        super(bindingComponent, root, viewCount);
        this.cbListAllSelect = cbListAllSelect;
        this.crv = crv;
        this.ivBottom = ivBottom;
        this.ivCar = ivCar;
        this.ivScan = ivScan;
        this.ivSysScan = ivSysScan;
        this.ivSysSelect = ivSysSelect;
        this.layoutTabs = layoutTabs;
        this.llBaseMenu = llBaseMenu;
        this.llQuickDiag = llQuickDiag;
        this.llScanResult = llScanResult;
        this.llSysCount = llSysCount;
        this.llSysCountToNumber = llSysCountToNumber;
        this.progressBar = progressBar;
        this.progressBarQuickScan = progressBarQuickScan;
        this.rbCheck = rbCheck;
        this.rbSysList = rbSysList;
        this.rbTopology = rbTopology;
        this.rlQuickDiag = rlQuickDiag;
        this.rlSplash = rlSplash;
        this.rlSysScan = rlSysScan;
        this.rlSysScanTop = rlSysScanTop;
        this.rlSysSelect = rlSysSelect;
        this.tabs = tabs;
        this.tvDiagnostic = tvDiagnostic;
        this.tvErrorCount = tvErrorCount;
        this.tvFaultSysCount = tvFaultSysCount;
        this.tvGotIt = tvGotIt;
        this.tvProgress = tvProgress;
        this.tvProgress1 = tvProgress1;
        this.tvQd = tvQd;
        this.tvQuickScanProgress = tvQuickScanProgress;
        this.tvSysCount = tvSysCount;
        this.tvSysScan = tvSysScan;
        this.tvSysSelect = tvSysSelect;
        this.tvTips = tvTips;
        this.viewPager = viewPager;
    }

    /**
     * Delegates to the four-argument form with the default component. The root is handed to
     * LayoutInflater to resolve the layout's root parameters. If attachToRoot is true, the
     * inflated tree is also added to that root.
     */
    public static DiagLayoutSysTopologyMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagLayoutSysTopologyMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id picks which binding the library builds. For example, a call from a
        // fragment's view setup with the container and false inflates the tree without attaching
        // it, and returns the binding holding all 37 views.
        return (DiagLayoutSysTopologyMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diag_layout_sys_topology_main, root, attachToRoot, component);
    }

    /**
     * For callers that have no parent view. It delegates to the two-argument form, which passes a
     * null root and attachToRoot false.
     */
    public static DiagLayoutSysTopologyMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagLayoutSysTopologyMainBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root, LayoutInflater has no parent to resolve the root element's layout
        // parameters against. Whoever adds the returned root view to a parent supplies those
        // parameters instead.
        return (DiagLayoutSysTopologyMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diag_layout_sys_topology_main, null, false, component);
    }

    /**
     * Attaches a binding to a view tree that is already inflated. The view passed in must be the
     * root of this layout, since the lookup is keyed by this layout's id.
     */
    public static DiagLayoutSysTopologyMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagLayoutSysTopologyMainBinding bind(View view, Object component) {
        // Calls the protected static ViewDataBinding.bind inherited by this class. The result is
        // cast to this type, so a view from a different layout would not produce a usable binding
        // here.
        return (DiagLayoutSysTopologyMainBinding) bind(component, view, R.layout.diag_layout_sys_topology_main);
    }
}
