/*
 * Maps six layouts of this module to their data binding classes. getDataBinder first turns an
 * R.layout id into a local index, then checks the root view's tag and builds the matching
 * BindingImpl. getLayoutId does the reverse, from a root tag to the R.layout id.
 * convertBrIdToString names binding variable ids. collectDependencies adds the base adapters
 * mapper, so layouts and variables not listed here are looked up there.
 */
package com.belrelix.dollarfix.df51.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.service.R;

import com.belrelix.dollarfix.df51.service.databinding.ItemImHeadBindingImpl;
import com.belrelix.dollarfix.df51.service.databinding.LayoutDtcLibBindingImpl;
import com.belrelix.dollarfix.df51.service.databinding.LayoutEvapTestBindingImpl;
import com.belrelix.dollarfix.df51.service.databinding.LayoutSpeedClockReportlistBindingImpl;
import com.belrelix.dollarfix.df51.service.databinding.LayoutTabServiceBindingImpl;
import com.belrelix.dollarfix.df51.service.databinding.ServiceSceneCountrySelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Finds the bindings of the com.belrelix.dollarfix.df51.service layouts (6) by layout id or root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes start at 1, because SparseIntArray.get returns 0 for a missing key; 0
   * therefore means "not a layout of this mapper".
   */
  private static final int LAYOUT_ITEMIMHEAD = 1;
  private static final int LAYOUT_LAYOUTDTCLIB = 2;
  private static final int LAYOUT_LAYOUTEVAPTEST = 3;
  private static final int LAYOUT_LAYOUTSPEEDCLOCKREPORTLIST = 4;
  private static final int LAYOUT_LAYOUTTABSERVICE = 5;
  private static final int LAYOUT_SERVICESCENECOUNTRYSELECT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_head, LAYOUT_ITEMIMHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dtc_lib, LAYOUT_LAYOUTDTCLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_evap_test, LAYOUT_LAYOUTEVAPTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_speed_clock_reportlist, LAYOUT_LAYOUTSPEEDCLOCKREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_service, LAYOUT_LAYOUTTABSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_scene_country_select, LAYOUT_SERVICESCENECOUNTRYSELECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the whole block and ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Every layout listed here needs its root tag, because the tag is what selects and validates
      // the binding.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMIMHEAD: {
          // The tag has to be the exact "layout/<name>_0" string. A tag for a different layout
          // throws instead of producing the wrong binding.
          if ("layout/item_im_head_0".equals(tag)) {
            return new ItemImHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_head is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTDTCLIB: {
          if ("layout/layout_dtc_lib_0".equals(tag)) {
            return new LayoutDtcLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dtc_lib is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTEVAPTEST: {
          if ("layout/layout_evap_test_0".equals(tag)) {
            return new LayoutEvapTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_evap_test is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSPEEDCLOCKREPORTLIST: {
          if ("layout/layout_speed_clock_reportlist_0".equals(tag)) {
            return new LayoutSpeedClockReportlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_speed_clock_reportlist is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTABSERVICE: {
          if ("layout/layout_tab_service_0".equals(tag)) {
            return new LayoutTabServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_service is invalid. Received: " + tag);
        }
        case LAYOUT_SERVICESCENECOUNTRYSELECT: {
          if ("layout/service_scene_country_select_0".equals(tag)) {
            return new ServiceSceneCountrySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_scene_country_select is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the lookup for layouts with several root views. An empty or null array has no tag to
    // read.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the six layouts is handled as multi-root: a known id only has its tag checked, and
    // the method still returns null.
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
    // For example, "layout/layout_dtc_lib_0" returns R.layout.layout_dtc_lib; any tag not listed
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in the table, since SparseArray.get gives null for a
    // missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper, so bindings and names that this mapper lacks can be found
    // there.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 is "_all"; the others name the binding variables that the layouts use.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "events");
      sKeys.put(4, "state");
      sKeys.put(5, "states");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Each key is the root tag that getDataBinder checks for the same layout, so a change to one
      // table has to be made in the other as well.
      sKeys.put("layout/item_im_head_0", R.layout.item_im_head);
      sKeys.put("layout/layout_dtc_lib_0", R.layout.layout_dtc_lib);
      sKeys.put("layout/layout_evap_test_0", R.layout.layout_evap_test);
      sKeys.put("layout/layout_speed_clock_reportlist_0", R.layout.layout_speed_clock_reportlist);
      sKeys.put("layout/layout_tab_service_0", R.layout.layout_tab_service);
      sKeys.put("layout/service_scene_country_select_0", R.layout.service_scene_country_select);
    }
  }
}
