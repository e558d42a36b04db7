/*
 * Resolves the data binding classes of 25 layouts. getDataBinder turns a layout resource id into a
 * local index from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag
 * names that same layout, and builds its BindingImpl. An unknown id gives null, while a known id
 * with a missing or wrong tag throws. getLayoutId maps a root tag back to its resource id, and
 * convertBrIdToString maps binding variable ids to the names in BR. collectDependencies hands back
 * the androidx base adapters mapper as the one other mapper.
 */
package com.evtavo.tt.diagnosebases;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

import com.evtavo.tt.diagnosebases.databinding.DiagFragmentAutoDiagnoseBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentBluetoothFirmwareFixBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentChannelWindowsBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentCustomFunctionBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamGraphBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamPlaybackBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamSelectWithChildBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDiagnoseHistoryBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentHistoryRecordBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentMultiPageShowBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentReplayListBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentVehiclesInfoBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagItemDataStreamValueChild1BindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagItemDatastremValueBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagItemDiagnoseHistoryRecordBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagLayoutObdEnvironmentReportBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagLayoutSysTopologyMainBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagPopupChooseCountryBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagPopupDrawerSelectDataStreamBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditDiagnoseInfoBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditShopInfoBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DiagPopupEditTechnicianBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.DialogItemVehicleListBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.FragmentReadinessBindingImpl;
import com.evtavo.tt.diagnosebases.databinding.SoftDownMianListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Finds the bindings of the com.evtavo.tt.diagnosebases layouts (25) by layout id or root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 25 without gaps. 0 is left free because SparseIntArray.get returns
   * 0 for a missing key, which getDataBinder reads as a layout it does not know.
   */
  private static final int LAYOUT_DIAGFRAGMENTAUTODIAGNOSE = 1;
  private static final int LAYOUT_DIAGFRAGMENTBLUETOOTHFIRMWAREFIX = 2;
  private static final int LAYOUT_DIAGFRAGMENTCHANNELWINDOWS = 3;
  private static final int LAYOUT_DIAGFRAGMENTCUSTOMFUNCTION = 4;
  private static final int LAYOUT_DIAGFRAGMENTDATASTREAMGRAPH = 5;
  private static final int LAYOUT_DIAGFRAGMENTDATASTREAMPLAYBACK = 6;
  private static final int LAYOUT_DIAGFRAGMENTDATASTREAMSELECTWITHCHILD = 7;
  private static final int LAYOUT_DIAGFRAGMENTDIAGNOSEHISTORY = 8;
  private static final int LAYOUT_DIAGFRAGMENTHISTORYRECORD = 9;
  private static final int LAYOUT_DIAGFRAGMENTMULTIPAGESHOW = 10;
  private static final int LAYOUT_DIAGFRAGMENTREPLAYLIST = 11;
  private static final int LAYOUT_DIAGFRAGMENTVEHICLESINFO = 12;
  private static final int LAYOUT_DIAGITEMDATASTREAMVALUECHILD1 = 13;
  private static final int LAYOUT_DIAGITEMDATASTREMVALUE = 14;
  private static final int LAYOUT_DIAGITEMDIAGNOSEHISTORYRECORD = 15;
  private static final int LAYOUT_DIAGLAYOUTOBDENVIRONMENTREPORT = 16;
  private static final int LAYOUT_DIAGLAYOUTSYSTOPOLOGYMAIN = 17;
  private static final int LAYOUT_DIAGPOPUPCHOOSECOUNTRY = 18;
  private static final int LAYOUT_DIAGPOPUPDRAWERSELECTDATASTREAM = 19;
  private static final int LAYOUT_DIAGPOPUPEDITDIAGNOSEINFO = 20;
  private static final int LAYOUT_DIAGPOPUPEDITSHOPINFO = 21;
  private static final int LAYOUT_DIAGPOPUPEDITTECHNICIAN = 22;
  private static final int LAYOUT_DIALOGITEMVEHICLELIST = 23;
  private static final int LAYOUT_FRAGMENTREADINESS = 24;
  /**
   * The last index is 25; a new layout needs the next number here, a put below, a case in
   * getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SOFTDOWNMIANLISTITEM = 25;

  /**
   * Keys are R.layout ids and values the local indexes; the 25 only sizes the array up front.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Filled once when the class loads, before any lookup; the entries follow the order of the
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_auto_diagnose, LAYOUT_DIAGFRAGMENTAUTODIAGNOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_bluetooth_firmware_fix, LAYOUT_DIAGFRAGMENTBLUETOOTHFIRMWAREFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_channel_windows, LAYOUT_DIAGFRAGMENTCHANNELWINDOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_custom_function, LAYOUT_DIAGFRAGMENTCUSTOMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_data_stream_graph, LAYOUT_DIAGFRAGMENTDATASTREAMGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_data_stream_playback, LAYOUT_DIAGFRAGMENTDATASTREAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_data_stream_select_with_child, LAYOUT_DIAGFRAGMENTDATASTREAMSELECTWITHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_diagnose_history, LAYOUT_DIAGFRAGMENTDIAGNOSEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_history_record, LAYOUT_DIAGFRAGMENTHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_multi_page_show, LAYOUT_DIAGFRAGMENTMULTIPAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_replay_list, LAYOUT_DIAGFRAGMENTREPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_fragment_vehicles_info, LAYOUT_DIAGFRAGMENTVEHICLESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_item_data_stream_value_child1, LAYOUT_DIAGITEMDATASTREAMVALUECHILD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_item_datastrem_value, LAYOUT_DIAGITEMDATASTREMVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_item_diagnose_history_record, LAYOUT_DIAGITEMDIAGNOSEHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_layout_obd_environment_report, LAYOUT_DIAGLAYOUTOBDENVIRONMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_layout_sys_topology_main, LAYOUT_DIAGLAYOUTSYSTOPOLOGYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_popup_choose_country, LAYOUT_DIAGPOPUPCHOOSECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_popup_drawer_select_data_stream, LAYOUT_DIAGPOPUPDRAWERSELECTDATASTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_popup_edit_diagnose_info, LAYOUT_DIAGPOPUPEDITDIAGNOSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_popup_edit_shop_info, LAYOUT_DIAGPOPUPEDITSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diag_popup_edit_technician, LAYOUT_DIAGPOPUPEDITTECHNICIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item_vehicle_list, LAYOUT_DIALOGITEMVEHICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_readiness, LAYOUT_FRAGMENTREADINESS);
    // Last of the 25 puts; each layout appears once, so no key is overwritten.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soft_down_mian_list_item, LAYOUT_SOFTDOWNMIANLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.fragment_readiness gives 24; any other id gives 0 and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is refused outright, before the switch.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns or throws, so none falls through even without break statements, and for
      // indexes 1 to 25 the switch always ends the method.
      switch (localizedLayoutId) {
        // Index 1. The literal-first equals compares the whole tag; a tag of another type, such as
        // an Integer, just fails the test and reaches the throw.
        case LAYOUT_DIAGFRAGMENTAUTODIAGNOSE: {
          if ("layout/diag_fragment_auto_diagnose_0".equals(tag)) {
            return new DiagFragmentAutoDiagnoseBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through its
          // toString().
          throw new IllegalArgumentException("The tag for diag_fragment_auto_diagnose is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGFRAGMENTBLUETOOTHFIRMWAREFIX: {
          if ("layout/diag_fragment_bluetooth_firmware_fix_0".equals(tag)) {
            return new DiagFragmentBluetoothFirmwareFixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_bluetooth_firmware_fix is invalid. Received: " + tag);
        }
        // The component argument goes unchanged into every binding constructor; this mapper never
        // reads it.
        case LAYOUT_DIAGFRAGMENTCHANNELWINDOWS: {
          if ("layout/diag_fragment_channel_windows_0".equals(tag)) {
            return new DiagFragmentChannelWindowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_channel_windows is invalid. Received: " + tag);
        }
        // Index 4. Each binding is built over the view passed in, and this mapper keeps no
        // reference to either the view or the binding.
        case LAYOUT_DIAGFRAGMENTCUSTOMFUNCTION: {
          if ("layout/diag_fragment_custom_function_0".equals(tag)) {
            return new DiagFragmentCustomFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_custom_function is invalid. Received: " + tag);
        }
        // Indexes 5 and 6 share a name prefix but still need their full, distinct tags.
        case LAYOUT_DIAGFRAGMENTDATASTREAMGRAPH: {
          if ("layout/diag_fragment_data_stream_graph_0".equals(tag)) {
            return new DiagFragmentDataStreamGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_data_stream_graph is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGFRAGMENTDATASTREAMPLAYBACK: {
          if ("layout/diag_fragment_data_stream_playback_0".equals(tag)) {
            return new DiagFragmentDataStreamPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_data_stream_playback is invalid. Received: " + tag);
        }
        // Only exact equality counts, with no prefix or pattern matching, so a tag with extra
        // text, for example a trailing space, throws.
        case LAYOUT_DIAGFRAGMENTDATASTREAMSELECTWITHCHILD: {
          if ("layout/diag_fragment_data_stream_select_with_child_0".equals(tag)) {
            return new DiagFragmentDataStreamSelectWithChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_data_stream_select_with_child is invalid. Received: " + tag);
        }
        // Index 8. Only the tag string decides, whatever layout the view came from; a view of this
        // layout whose tag was replaced would throw.
        case LAYOUT_DIAGFRAGMENTDIAGNOSEHISTORY: {
          if ("layout/diag_fragment_diagnose_history_0".equals(tag)) {
            return new DiagFragmentDiagnoseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_diagnose_history is invalid. Received: " + tag);
        }
        // diag_fragment_history_record (9) and diag_item_diagnose_history_record (15) are separate
        // layouts, so a view of one passed with the other's id throws here.
        case LAYOUT_DIAGFRAGMENTHISTORYRECORD: {
          if ("layout/diag_fragment_history_record_0".equals(tag)) {
            return new DiagFragmentHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_history_record is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGFRAGMENTMULTIPAGESHOW: {
          if ("layout/diag_fragment_multi_page_show_0".equals(tag)) {
            return new DiagFragmentMultiPageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_multi_page_show is invalid. Received: " + tag);
        }
        // Index 11. Nothing is cached between calls, so each matching call builds a new binding.
        case LAYOUT_DIAGFRAGMENTREPLAYLIST: {
          if ("layout/diag_fragment_replay_list_0".equals(tag)) {
            return new DiagFragmentReplayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_replay_list is invalid. Received: " + tag);
        }
        // Index 12. As in every case, the binding class name is the layout name in camel case with
        // BindingImpl appended.
        case LAYOUT_DIAGFRAGMENTVEHICLESINFO: {
          if ("layout/diag_fragment_vehicles_info_0".equals(tag)) {
            return new DiagFragmentVehiclesInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_fragment_vehicles_info is invalid. Received: " + tag);
        }
        // Indexes 13 and 14 are two differently spelled layouts; each tag must match its own
        // resource name letter for letter, as InnerLayoutIdLookup does.
        case LAYOUT_DIAGITEMDATASTREAMVALUECHILD1: {
          if ("layout/diag_item_data_stream_value_child1_0".equals(tag)) {
            return new DiagItemDataStreamValueChild1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_item_data_stream_value_child1 is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGITEMDATASTREMVALUE: {
          if ("layout/diag_item_datastrem_value_0".equals(tag)) {
            return new DiagItemDatastremValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_item_datastrem_value is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGITEMDIAGNOSEHISTORYRECORD: {
          if ("layout/diag_item_diagnose_history_record_0".equals(tag)) {
            return new DiagItemDiagnoseHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_item_diagnose_history_record is invalid. Received: " + tag);
        }
        // Indexes 16 and 17, like the rest, are found through the lookup table and not by parsing
        // names, so layout names need no common prefix.
        case LAYOUT_DIAGLAYOUTOBDENVIRONMENTREPORT: {
          if ("layout/diag_layout_obd_environment_report_0".equals(tag)) {
            return new DiagLayoutObdEnvironmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_layout_obd_environment_report is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGLAYOUTSYSTOPOLOGYMAIN: {
          if ("layout/diag_layout_sys_topology_main_0".equals(tag)) {
            return new DiagLayoutSysTopologyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_layout_sys_topology_main is invalid. Received: " + tag);
        }
        // Indexes 18 to 22 follow the same pattern: a wrong tag throws IllegalArgumentException,
        // while a null tag has already thrown the plain RuntimeException above.
        case LAYOUT_DIAGPOPUPCHOOSECOUNTRY: {
          if ("layout/diag_popup_choose_country_0".equals(tag)) {
            return new DiagPopupChooseCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_popup_choose_country is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGPOPUPDRAWERSELECTDATASTREAM: {
          if ("layout/diag_popup_drawer_select_data_stream_0".equals(tag)) {
            return new DiagPopupDrawerSelectDataStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_popup_drawer_select_data_stream is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGPOPUPEDITDIAGNOSEINFO: {
          if ("layout/diag_popup_edit_diagnose_info_0".equals(tag)) {
            return new DiagPopupEditDiagnoseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_popup_edit_diagnose_info is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGPOPUPEDITSHOPINFO: {
          if ("layout/diag_popup_edit_shop_info_0".equals(tag)) {
            return new DiagPopupEditShopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_popup_edit_shop_info is invalid. Received: " + tag);
        }
        case LAYOUT_DIAGPOPUPEDITTECHNICIAN: {
          if ("layout/diag_popup_edit_technician_0".equals(tag)) {
            return new DiagPopupEditTechnicianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diag_popup_edit_technician is invalid. Received: " + tag);
        }
        // dialog_item_vehicle_list (23) and fragment_readiness (24) lack the diag_ prefix yet are
        // handled exactly like the others.
        case LAYOUT_DIALOGITEMVEHICLELIST: {
          if ("layout/dialog_item_vehicle_list_0".equals(tag)) {
            return new DialogItemVehicleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item_vehicle_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTREADINESS: {
          if ("layout/fragment_readiness_0".equals(tag)) {
            return new FragmentReadinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_readiness is invalid. Received: " + tag);
        }
        // Index 25 is the last case; no higher index can come out of the lookup, which holds only
        // these values.
        case LAYOUT_SOFTDOWNMIANLISTITEM: {
          if ("layout/soft_down_mian_list_item_0".equals(tag)) {
            return new SoftDownMianListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soft_down_mian_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Several-root form. It returns null for every input: after the tag check on views[0] no case
   * builds a binding, since none of these layouts is handled from several roots here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout id with an untagged first view still
      // throws.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // E.g. layout/fragment_readiness_0 gives R.layout.fragment_readiness; a tag missing from the
    // map gives 0 rather than an unboxing error.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // E.g. 4 gives state; an id not in InnerBrLookup gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists only the androidx base adapters mapper; a new list and a new mapper are built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on first use of sKeys, not when the outer class loads. Its
   * numbers must stay equal to the BR fields of the same names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Same order and numbers as BR, from _all at 0 through states at 5; convertBrIdToString
      // returns these names.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "events");
      sKeys.put(4, "state");
      // The last id is 5; a new binding variable needs a BR field and an entry here with the same
      // number.
      sKeys.put(5, "states");
    }
  }

  /**
   * Tag-to-id map, the inverse of the tag checks in getDataBinder. Each key must equal the string
   * its case compares, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Built on first use by getLayoutId, in the same layout order as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/diag_fragment_auto_diagnose_0", R.layout.diag_fragment_auto_diagnose);
      sKeys.put("layout/diag_fragment_bluetooth_firmware_fix_0", R.layout.diag_fragment_bluetooth_firmware_fix);
      sKeys.put("layout/diag_fragment_channel_windows_0", R.layout.diag_fragment_channel_windows);
      sKeys.put("layout/diag_fragment_custom_function_0", R.layout.diag_fragment_custom_function);
      sKeys.put("layout/diag_fragment_data_stream_graph_0", R.layout.diag_fragment_data_stream_graph);
      sKeys.put("layout/diag_fragment_data_stream_playback_0", R.layout.diag_fragment_data_stream_playback);
      sKeys.put("layout/diag_fragment_data_stream_select_with_child_0", R.layout.diag_fragment_data_stream_select_with_child);
      sKeys.put("layout/diag_fragment_diagnose_history_0", R.layout.diag_fragment_diagnose_history);
      sKeys.put("layout/diag_fragment_history_record_0", R.layout.diag_fragment_history_record);
      sKeys.put("layout/diag_fragment_multi_page_show_0", R.layout.diag_fragment_multi_page_show);
      sKeys.put("layout/diag_fragment_replay_list_0", R.layout.diag_fragment_replay_list);
      sKeys.put("layout/diag_fragment_vehicles_info_0", R.layout.diag_fragment_vehicles_info);
      sKeys.put("layout/diag_item_data_stream_value_child1_0", R.layout.diag_item_data_stream_value_child1);
      sKeys.put("layout/diag_item_datastrem_value_0", R.layout.diag_item_datastrem_value);
      sKeys.put("layout/diag_item_diagnose_history_record_0", R.layout.diag_item_diagnose_history_record);
      sKeys.put("layout/diag_layout_obd_environment_report_0", R.layout.diag_layout_obd_environment_report);
      sKeys.put("layout/diag_layout_sys_topology_main_0", R.layout.diag_layout_sys_topology_main);
      sKeys.put("layout/diag_popup_choose_country_0", R.layout.diag_popup_choose_country);
      sKeys.put("layout/diag_popup_drawer_select_data_stream_0", R.layout.diag_popup_drawer_select_data_stream);
      sKeys.put("layout/diag_popup_edit_diagnose_info_0", R.layout.diag_popup_edit_diagnose_info);
      sKeys.put("layout/diag_popup_edit_shop_info_0", R.layout.diag_popup_edit_shop_info);
      sKeys.put("layout/diag_popup_edit_technician_0", R.layout.diag_popup_edit_technician);
      sKeys.put("layout/dialog_item_vehicle_list_0", R.layout.dialog_item_vehicle_list);
      sKeys.put("layout/fragment_readiness_0", R.layout.fragment_readiness);
      // Last entry, paired with index 25 above.
      sKeys.put("layout/soft_down_mian_list_item_0", R.layout.soft_down_mian_list_item);
    }
  }
}
