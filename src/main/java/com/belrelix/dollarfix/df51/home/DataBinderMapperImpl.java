/*
 * Decides which binding class to build for an inflated layout of this module. getDataBinder turns
 * the resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root's tag against the expected "layout/<name>_0" string before it constructs the matching
 * Impl. getLayoutId runs the other way, from tag to resource id, through InnerLayoutIdLookup.
 * Unknown layouts give null or 0, so another mapper, such as the one from collectDependencies, can
 * answer. The two tables must stay in step: a layout added to only one is either never built or
 * never found by its tag.
 */
package com.belrelix.dollarfix.df51.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.home.R;

import com.belrelix.dollarfix.df51.home.databinding.ActivityNoResultBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.ActivityResetSearchBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.AdapterCenterIconBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutDataStreamBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutDataStreamCfgBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutElmDtcdetailBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdCombineSelectBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdScanBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdScanLoadsuccBindingImpl;
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Finds the bindings of the com.belrelix.dollarfix.df51.home layouts (10) by layout id or root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYNORESULT = 1;
  private static final int LAYOUT_ACTIVITYRESETSEARCH = 2;
  private static final int LAYOUT_ADAPTERCENTERICON = 3;
  private static final int LAYOUT_LAYOUTDATASTREAM = 4;
  private static final int LAYOUT_LAYOUTDATASTREAMCFG = 5;
  private static final int LAYOUT_LAYOUTELMDTCDETAIL = 6;
  private static final int LAYOUT_LAYOUTOBDCOMBINESELECT = 7;
  private static final int LAYOUT_LAYOUTOBDSCAN = 8;
  private static final int LAYOUT_LAYOUTOBDSCANLOADSUCC = 9;
  private static final int LAYOUT_LAYOUTTABHOME = 10;

  /**
   * Maps each resource layout id to a local id. It holds eleven keys, because two layouts share
   * one local id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_result, LAYOUT_ACTIVITYNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_search, LAYOUT_ACTIVITYRESETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_center_icon, LAYOUT_ADAPTERCENTERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_data_stream, LAYOUT_LAYOUTDATASTREAM);
    // layout_obd_data_stream_graph shares LAYOUT_LAYOUTDATASTREAM, so inflating it builds a
    // LayoutDataStreamBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_obd_data_stream_graph, LAYOUT_LAYOUTDATASTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_data_stream_cfg, LAYOUT_LAYOUTDATASTREAMCFG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_elm_dtcdetail, LAYOUT_LAYOUTELMDTCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_obd_combine_select, LAYOUT_LAYOUTOBDCOMBINESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_obd_scan, LAYOUT_LAYOUTOBDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_obd_scan_loadsucc, LAYOUT_LAYOUTOBDSCANLOADSUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_home, LAYOUT_LAYOUTTABHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_tab_home gives 10 and reaches the last case. A layout from
    // another module gives 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is the "layout/<name>_0" string that data binding writes on each layout root. A
      // known layout whose root has no tag fails hard instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYNORESULT: {
          if ("layout/activity_no_result_0".equals(tag)) {
            return new ActivityNoResultBindingImpl(component, view);
          }
          // A known layout id with an unexpected tag throws, rather than building an Impl whose
          // casts of the mapped views could fail.
          throw new IllegalArgumentException("The tag for activity_no_result is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRESETSEARCH: {
          if ("layout/activity_reset_search_0".equals(tag)) {
            return new ActivityResetSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_search is invalid. Received: " + tag);
        }
        case LAYOUT_ADAPTERCENTERICON: {
          if ("layout/adapter_center_icon_0".equals(tag)) {
            return new AdapterCenterIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_center_icon is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTDATASTREAM: {
          // Either tag is accepted because both layout resources map to this case, and the same
          // Impl class casts the views of whichever root it got.
          if ("layout/layout_data_stream_0".equals(tag) || "layout/layout_obd_data_stream_graph_0".equals(tag)) {
            return new LayoutDataStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_data_stream is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTDATASTREAMCFG: {
          if ("layout/layout_data_stream_cfg_0".equals(tag)) {
            return new LayoutDataStreamCfgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_data_stream_cfg is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTELMDTCDETAIL: {
          if ("layout/layout_elm_dtcdetail_0".equals(tag)) {
            return new LayoutElmDtcdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_elm_dtcdetail is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTOBDCOMBINESELECT: {
          if ("layout/layout_obd_combine_select_0".equals(tag)) {
            return new LayoutObdCombineSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_obd_combine_select is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTOBDSCAN: {
          if ("layout/layout_obd_scan_0".equals(tag)) {
            return new LayoutObdScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_obd_scan is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTOBDSCANLOADSUCC: {
          if ("layout/layout_obd_scan_loadsucc_0".equals(tag)) {
            return new LayoutObdScanLoadsuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_obd_scan_loadsucc is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTABHOME: {
          if ("layout/layout_tab_home_0".equals(tag)) {
            return new LayoutTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles a layout given as several root views. Null or empty input returns null. For a known
   * layout the first view must carry a tag, but every path then returns null, so this mapper
   * builds none of its layouts from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, which becomes 0. For example,
    // "layout/layout_obd_scan_0" gives R.layout.layout_obd_scan.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base-adapters mapper is the only dependency; it is consulted for layouts that
    // are not listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0, "_all", is the data binding id for a change to every property; 1 to 5 are the BR
      // ids of the named variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "events");
      sKeys.put(4, "state");
      sKeys.put(5, "states");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // The keys must match the tags that getDataBinder checks. Both data stream tags appear here,
      // each with its own resource id.
      sKeys.put("layout/activity_no_result_0", R.layout.activity_no_result);
      sKeys.put("layout/activity_reset_search_0", R.layout.activity_reset_search);
      sKeys.put("layout/adapter_center_icon_0", R.layout.adapter_center_icon);
      sKeys.put("layout/layout_data_stream_0", R.layout.layout_data_stream);
      sKeys.put("layout/layout_obd_data_stream_graph_0", R.layout.layout_obd_data_stream_graph);
      sKeys.put("layout/layout_data_stream_cfg_0", R.layout.layout_data_stream_cfg);
      sKeys.put("layout/layout_elm_dtcdetail_0", R.layout.layout_elm_dtcdetail);
      sKeys.put("layout/layout_obd_combine_select_0", R.layout.layout_obd_combine_select);
      sKeys.put("layout/layout_obd_scan_0", R.layout.layout_obd_scan);
      sKeys.put("layout/layout_obd_scan_loadsucc_0", R.layout.layout_obd_scan_loadsucc);
      sKeys.put("layout/layout_tab_home_0", R.layout.layout_tab_home);
    }
  }
}
