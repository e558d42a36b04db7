/*
 * Maps this package's layout resources to their binding classes and back. getDataBinder turns a
 * layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag before building the matching binding. getLayoutId goes the other way through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The two layout tables must
 * list the same five layouts with matching tag strings, or a layout resolves in one direction
 * only. collectDependencies names five further mappers for layouts this class does not hold.
 */
package com.evtavo.baisc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavo.baisc.databinding.BaseCenterTipBindingImpl;
import com.evtavo.baisc.databinding.DialogCommunityPeriodFinishBindingImpl;
import com.evtavo.baisc.databinding.DialogImperialUnitChangeBindingImpl;
import com.evtavo.baisc.databinding.DialogPeriodFinishPopupBindingImpl;
import com.evtavo.baisc.databinding.DialogTagBottomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because a missing key in SparseIntArray yields 0, so 0 must stay free
   * to mean an unknown layout.
   */
  private static final int LAYOUT_BASECENTERTIP = 1;

  private static final int LAYOUT_DIALOGCOMMUNITYPERIODFINISH = 2;

  private static final int LAYOUT_DIALOGIMPERIALUNITCHANGE = 3;

  private static final int LAYOUT_DIALOGPERIODFINISHPOPUP = 4;

  private static final int LAYOUT_DIALOGTAGBOTTOM = 5;

  /**
   * Keys are R.layout ids and values are the local codes above, one entry for each of the five put
   * calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_center_tip, LAYOUT_BASECENTERTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_period_finish, LAYOUT_DIALOGCOMMUNITYPERIODFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_imperial_unit_change, LAYOUT_DIALOGIMPERIALUNITCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_period_finish_popup, LAYOUT_DIALOGPERIODFINISHPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tag_bottom, LAYOUT_DIALOGTAGBOTTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, which skips the switch and returns null; for example
    // R.layout.dialog_tag_bottom gives 5 and reaches the last case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its own layout and throws
      // IllegalArgumentException on any other tag, so a view is never bound with the wrong binding
      // class.
      switch(localizedLayoutId) {
        case  LAYOUT_BASECENTERTIP: {
          if ("layout/base_center_tip_0".equals(tag)) {
            return new BaseCenterTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_center_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMUNITYPERIODFINISH: {
          if ("layout/dialog_community_period_finish_0".equals(tag)) {
            return new DialogCommunityPeriodFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_community_period_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMPERIALUNITCHANGE: {
          if ("layout/dialog_imperial_unit_change_0".equals(tag)) {
            return new DialogImperialUnitChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_imperial_unit_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERIODFINISHPOPUP: {
          if ("layout/dialog_period_finish_popup_0".equals(tag)) {
            return new DialogPeriodFinishPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_period_finish_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGBOTTOM: {
          if ("layout/dialog_tag_bottom_0".equals(tag)) {
            return new DialogTagBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_bottom is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws
    // RuntimeException.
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
    // Null and unknown tags both give 0, meaning no layout; for example
    // "layout/dialog_tag_bottom_0" gives R.layout.dialog_tag_bottom.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belrelix.dollarfix.elm327.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.evtavo.baseres.DataBinderMapperImpl());
    result.add(new com.evtavo.diagnosebase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means it is built on first use of sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the full tag string and built lazily in the
   * same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/base_center_tip_0", R.layout.base_center_tip);
      sKeys.put("layout/dialog_community_period_finish_0", R.layout.dialog_community_period_finish);
      sKeys.put("layout/dialog_imperial_unit_change_0", R.layout.dialog_imperial_unit_change);
      sKeys.put("layout/dialog_period_finish_popup_0", R.layout.dialog_period_finish_popup);
      sKeys.put("layout/dialog_tag_bottom_0", R.layout.dialog_tag_bottom);
    }
  }
}
