/*
 * Maps this module's one data-binding layout to its binding class. getDataBinder first turns the
 * layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's
 * tag picks the implementation. getLayoutId goes the other way, from root tag to resource id, and
 * convertBrIdToString names binding variable ids. collectDependencies adds the base-adapters
 * mapper so its bindings are looked up alongside these.
 */
package com.belrelix.dollarfix.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.dashboard.R;

import com.belrelix.dollarfix.dashboard.databinding.LayoutDashBoardItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Finds the bindings of the com.belrelix.dollarfix.dashboard layouts (1) by layout id or root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTDASHBOARDITEM = 1;

  /**
   * Maps resource id to local index; SparseIntArray.get answers 0 for an unknown id, which is why
   * local indexes start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dash_board_item, LAYOUT_LAYOUTDASHBOARDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of this module's, so null is returned.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_LAYOUTDASHBOARDITEM: {
          // The root tag must match exactly; any other tag on this layout throws instead of
          // falling through to null.
          if ("layout/layout_dash_board_item_0".equals(tag)) {
            return new LayoutDashBoardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dash_board_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag check runs here: after it, a known layout id still yields null, as an unknown
    // one does.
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
    // Maps root tag to resource id; an unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0..5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is listed so its bindings and variable names are looked up
    // alongside this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "events");
      sKeys.put(4, "state");
      sKeys.put(5, "states");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_dash_board_item_0", R.layout.layout_dash_board_item);
    }
  }
}
