/*
 * Maps the two layouts of this module to their binding classes for the data-binding runtime. A
 * layout resource id is first turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag must then match the expected string before a binding is built. getLayoutId does
 * the reverse lookup, from tag to resource id. collectDependencies adds the base adapters mapper,
 * so ids from that library are handled as well.
 */
package com.evtavo.baseres;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baseres.databinding.LayoutInfoGlobalBindingImpl;
import com.evtavo.baseres.databinding.LayoutPidLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTINFOGLOBAL = 1;

  private static final int LAYOUT_LAYOUTPIDLOADING = 2;

  /**
   * A SparseIntArray returns 0 for unknown keys, which is why the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_global, LAYOUT_LAYOUTINFOGLOBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pid_loading, LAYOUT_LAYOUTPIDLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this module fall through to null, so another mapper can answer for them.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to a layout, so this throws rather than returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTINFOGLOBAL: {
          // Only this exact tag is accepted; any other value throws with the tag in the message.
          if ("layout/layout_info_global_0".equals(tag)) {
            return new LayoutInfoGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_global is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPIDLOADING: {
          if ("layout/layout_pid_loading_0".equals(tag)) {
            return new LayoutPidLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pid_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root form only checks the first view's tag for these layouts and then returns
    // null; an empty or null array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; any other id gives null.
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
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_info_global_0", R.layout.layout_info_global);
      sKeys.put("layout/layout_pid_loading_0", R.layout.layout_pid_loading);
    }
  }
}
