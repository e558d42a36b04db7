/*
 * Binds this module's two data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local constant, 1 or 2. getDataBinder then checks the root
 * view's tag against that layout's "layout/<name>_0" tag before it constructs the binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names BR ids.
 * The lookup tables sit in nested classes, so they are filled only when first used.
 */
package com.belrelix.dollarfix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.databinding.LayoutDf51MainBindingImpl;
import com.belrelix.dollarfix.databinding.LayoutTabCustomerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTDF51MAIN = 1;

  private static final int LAYOUT_LAYOUTTABCUSTOMER = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key. That is why local ids start at 1: 0 means the
   * layout id is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_df51_main, LAYOUT_LAYOUTDF51MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_customer, LAYOUT_LAYOUTTABCUSTOMER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module gives 0, fails the test below and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTDF51MAIN: {
          // A root whose tag does not match this layout's tag throws IllegalArgumentException
          // instead of falling through to null.
          if ("layout/layout_df51_main_0".equals(tag)) {
            return new LayoutDf51MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_df51_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABCUSTOMER: {
          if ("layout/layout_tab_customer_0".equals(tag)) {
            return new LayoutTabCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_customer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first root's tag is checked; no case builds a binding from several roots, so the
    // result here is null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR id 0 is "_all", the only entry in the table.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_df51_main_0", R.layout.layout_df51_main);
      sKeys.put("layout/layout_tab_customer_0", R.layout.layout_tab_customer);
    }
  }
}
