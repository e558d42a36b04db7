/*
 * Maps this module's layout resource ids to data-binding classes so the androidx data binding
 * library can build a binding for an inflated view. A static SparseIntArray turns a resource id
 * into a dense local number from 1 to 42. getDataBinder switches on that number, checks the root
 * view's tag against one exact string per layout, and constructs the matching BindingImpl from the
 * given component and view. getLayoutId goes the other way, from a tag string back to the resource
 * id, through a HashMap built on first use, and convertBrIdToString resolves small integer ids to
 * names through a SparseArray built the same way. All tables are filled once in static
 * initializers and only read afterwards, while collectDependencies hands the library further
 * mappers to consult alongside this one.
 */
package com.evtavo.home_bbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.databinding.ItemAssessmentTaskBindingImpl;
import com.evtavo.home_bbs.databinding.ItemCommunityBlockListBindingImpl;
import com.evtavo.home_bbs.databinding.ItemCommunityDynamicBindingImpl;
import com.evtavo.home_bbs.databinding.ItemCommunityDynamicImageBindingImpl;
import com.evtavo.home_bbs.databinding.ItemCommunityPersonnelBindingImpl;
import com.evtavo.home_bbs.databinding.ItemCreateCommunityBindingImpl;
import com.evtavo.home_bbs.databinding.ItemSystemNotificationBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityAssessmentBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityBlockListBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityDynamicBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityEditBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityIntroductionEditBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityManagerBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityMandatesBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityPersonnelBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunitySynopsisBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCommunityTaskBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCreateCommunalBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutCreateCommunalStyleBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutDynamicBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutDynamicDetailsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutDynamicRichEditorDetailsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutFmBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutHotTopicsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutIntegralBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutLikesListBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutPublishBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutPublishForEditBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutRankingsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutSearchBbsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutSearchBbsDetailsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutSearchUsersBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTabBbsHomeBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTabCommunityBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTabDynamicBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTabFollowBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTabRankingsBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutTopicDetailBindingImpl;
import com.evtavo.home_bbs.databinding.LayoutVideoDynamicDetailsBindingImpl;
import com.evtavo.home_bbs.databinding.ScenePublishRichEidtor1BindingImpl;
import com.evtavo.home_bbs.databinding.ScenePublishRichEidtorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four parallel structures must agree for every layout: a local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag literal, and an entry in
 * InnerLayoutIdLookup. A layout added to only some of them makes getDataBinder return null, or
 * getLayoutId return 0, for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 42, each used once. None may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats any value not above 0
   * as a layout outside this module.
   */
  private static final int LAYOUT_ITEMASSESSMENTTASK = 1;

  private static final int LAYOUT_ITEMCOMMUNITYBLOCKLIST = 2;

  private static final int LAYOUT_ITEMCOMMUNITYDYNAMIC = 3;

  private static final int LAYOUT_ITEMCOMMUNITYDYNAMICIMAGE = 4;

  private static final int LAYOUT_ITEMCOMMUNITYPERSONNEL = 5;

  private static final int LAYOUT_ITEMCREATECOMMUNITY = 6;

  private static final int LAYOUT_ITEMSYSTEMNOTIFICATION = 7;

  private static final int LAYOUT_LAYOUTCOMMUNITY = 8;

  private static final int LAYOUT_LAYOUTCOMMUNITYASSESSMENT = 9;

  private static final int LAYOUT_LAYOUTCOMMUNITYBLOCKLIST = 10;

  private static final int LAYOUT_LAYOUTCOMMUNITYDYNAMIC = 11;

  private static final int LAYOUT_LAYOUTCOMMUNITYEDIT = 12;

  private static final int LAYOUT_LAYOUTCOMMUNITYINTRODUCTIONEDIT = 13;

  private static final int LAYOUT_LAYOUTCOMMUNITYMANAGER = 14;

  private static final int LAYOUT_LAYOUTCOMMUNITYMANDATES = 15;

  private static final int LAYOUT_LAYOUTCOMMUNITYPERSONNEL = 16;

  private static final int LAYOUT_LAYOUTCOMMUNITYSYNOPSIS = 17;

  private static final int LAYOUT_LAYOUTCOMMUNITYTASK = 18;

  private static final int LAYOUT_LAYOUTCREATECOMMUNAL = 19;

  private static final int LAYOUT_LAYOUTCREATECOMMUNALSTYLE = 20;

  private static final int LAYOUT_LAYOUTDYNAMIC = 21;

  private static final int LAYOUT_LAYOUTDYNAMICDETAILS = 22;

  private static final int LAYOUT_LAYOUTDYNAMICRICHEDITORDETAILS = 23;

  private static final int LAYOUT_LAYOUTFM = 24;

  private static final int LAYOUT_LAYOUTHOTTOPICS = 25;

  private static final int LAYOUT_LAYOUTINTEGRAL = 26;

  private static final int LAYOUT_LAYOUTLIKESLIST = 27;

  private static final int LAYOUT_LAYOUTPUBLISH = 28;

  private static final int LAYOUT_LAYOUTPUBLISHFOREDIT = 29;

  private static final int LAYOUT_LAYOUTRANKINGS = 30;

  private static final int LAYOUT_LAYOUTSEARCHBBS = 31;

  private static final int LAYOUT_LAYOUTSEARCHBBSDETAILS = 32;

  private static final int LAYOUT_LAYOUTSEARCHUSERS = 33;

  private static final int LAYOUT_LAYOUTTABBBSHOME = 34;

  private static final int LAYOUT_LAYOUTTABCOMMUNITY = 35;

  private static final int LAYOUT_LAYOUTTABDYNAMIC = 36;

  private static final int LAYOUT_LAYOUTTABFOLLOW = 37;

  private static final int LAYOUT_LAYOUTTABRANKINGS = 38;

  private static final int LAYOUT_LAYOUTTOPICDETAIL = 39;

  private static final int LAYOUT_LAYOUTVIDEODYNAMICDETAILS = 40;

  private static final int LAYOUT_SCENEPUBLISHRICHEIDTOR = 41;

  /**
   * The highest local number, 42, equals the number of layouts and the initial capacity given to
   * both layout lookup tables.
   */
  private static final int LAYOUT_SCENEPUBLISHRICHEIDTOR1 = 42;

  /**
   * Keyed by R.layout resource id and valued by local number. The capacity of 42 holds every entry
   * of the static block, so filling it needs no growth of the backing arrays. It is written only
   * during class initialization, which the JVM runs once under a lock, so later reads from any
   * thread see the finished table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted and
    // finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assessment_task, LAYOUT_ITEMASSESSMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_block_list, LAYOUT_ITEMCOMMUNITYBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_dynamic, LAYOUT_ITEMCOMMUNITYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_dynamic_image, LAYOUT_ITEMCOMMUNITYDYNAMICIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_personnel, LAYOUT_ITEMCOMMUNITYPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_community, LAYOUT_ITEMCREATECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_notification, LAYOUT_ITEMSYSTEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community, LAYOUT_LAYOUTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_assessment, LAYOUT_LAYOUTCOMMUNITYASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_block_list, LAYOUT_LAYOUTCOMMUNITYBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_dynamic, LAYOUT_LAYOUTCOMMUNITYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_edit, LAYOUT_LAYOUTCOMMUNITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_introduction_edit, LAYOUT_LAYOUTCOMMUNITYINTRODUCTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_manager, LAYOUT_LAYOUTCOMMUNITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_mandates, LAYOUT_LAYOUTCOMMUNITYMANDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_personnel, LAYOUT_LAYOUTCOMMUNITYPERSONNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_synopsis, LAYOUT_LAYOUTCOMMUNITYSYNOPSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_task, LAYOUT_LAYOUTCOMMUNITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_communal, LAYOUT_LAYOUTCREATECOMMUNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_communal_style, LAYOUT_LAYOUTCREATECOMMUNALSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dynamic, LAYOUT_LAYOUTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dynamic_details, LAYOUT_LAYOUTDYNAMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dynamic_rich_editor_details, LAYOUT_LAYOUTDYNAMICRICHEDITORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fm, LAYOUT_LAYOUTFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_topics, LAYOUT_LAYOUTHOTTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_integral, LAYOUT_LAYOUTINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_likes_list, LAYOUT_LAYOUTLIKESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_publish, LAYOUT_LAYOUTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_publish_for_edit, LAYOUT_LAYOUTPUBLISHFOREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rankings, LAYOUT_LAYOUTRANKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bbs, LAYOUT_LAYOUTSEARCHBBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bbs_details, LAYOUT_LAYOUTSEARCHBBSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_users, LAYOUT_LAYOUTSEARCHUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_bbs_home, LAYOUT_LAYOUTTABBBSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_community, LAYOUT_LAYOUTTABCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_dynamic, LAYOUT_LAYOUTTABDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_follow, LAYOUT_LAYOUTTABFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_rankings, LAYOUT_LAYOUTTABRANKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_detail, LAYOUT_LAYOUTTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_dynamic_details, LAYOUT_LAYOUTVIDEODYNAMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_publish_rich_eidtor, LAYOUT_SCENEPUBLISHRICHEIDTOR);
    // scene_publish_rich_eidtor1 is a separate layout from scene_publish_rich_eidtor, with its own
    // local number 42, its own tag and its own binding class. The 1 is part of the layout name and
    // is unrelated to the trailing _0 in the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_publish_rich_eidtor1, LAYOUT_SCENEPUBLISHRICHEIDTOR1);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null without touching the view
   * when layoutId is not one of the 42 layouts listed here. It throws RuntimeException when the
   * view has no tag, and IllegalArgumentException when the tag does not match the layout. For
   * example, R.layout.layout_fm maps to 24 and selects the LAYOUT_LAYOUTFM case, where a view
   * tagged "layout/layout_fm_0" yields a new LayoutFmBindingImpl and any other tag is reported in
   * the exception message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was not put in the static block comes back as SparseIntArray's default of
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values reach the tag check, so views of layouts unknown here are never
    // required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the null check, the string comparison and the exception
      // message.
      final Object tag = view.getTag();
      // Without this check a null tag would still fail, but through the selected case's
      // IllegalArgumentException with "Received: null". Here it fails earlier with a
      // RuntimeException whose message does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default because the lookup only ever yields the 42 constants or 0, and 0
      // was filtered out above. Every case either returns a new binding or throws, so control
      // never falls into the next case or out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMASSESSMENTTASK: {
          // The literal sits on the left of equals, so a tag of any type is compared without a
          // cast. Anything other than this exact string simply fails to match.
          if ("layout/item_assessment_task_0".equals(tag)) {
            // A fresh binding is built on every call and nothing in this class caches it, so two
            // calls for the same view construct two bindings.
            return new ItemAssessmentTaskBindingImpl(component, view);
          }
          // The message includes the received tag. A view inflated from a different layout
          // therefore shows that layout's tag, for instance "layout/layout_fm_0" reaching this
          // case.
          throw new IllegalArgumentException("The tag for item_assessment_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYBLOCKLIST: {
          if ("layout/item_community_block_list_0".equals(tag)) {
            return new ItemCommunityBlockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_block_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYDYNAMIC: {
          if ("layout/item_community_dynamic_0".equals(tag)) {
            return new ItemCommunityDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYDYNAMICIMAGE: {
          if ("layout/item_community_dynamic_image_0".equals(tag)) {
            return new ItemCommunityDynamicImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_dynamic_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYPERSONNEL: {
          if ("layout/item_community_personnel_0".equals(tag)) {
            return new ItemCommunityPersonnelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_personnel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATECOMMUNITY: {
          if ("layout/item_create_community_0".equals(tag)) {
            return new ItemCreateCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMNOTIFICATION: {
          if ("layout/item_system_notification_0".equals(tag)) {
            return new ItemSystemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITY: {
          if ("layout/layout_community_0".equals(tag)) {
            return new LayoutCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYASSESSMENT: {
          if ("layout/layout_community_assessment_0".equals(tag)) {
            return new LayoutCommunityAssessmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_assessment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYBLOCKLIST: {
          if ("layout/layout_community_block_list_0".equals(tag)) {
            return new LayoutCommunityBlockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_block_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYDYNAMIC: {
          if ("layout/layout_community_dynamic_0".equals(tag)) {
            return new LayoutCommunityDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYEDIT: {
          if ("layout/layout_community_edit_0".equals(tag)) {
            return new LayoutCommunityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYINTRODUCTIONEDIT: {
          if ("layout/layout_community_introduction_edit_0".equals(tag)) {
            return new LayoutCommunityIntroductionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_introduction_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYMANAGER: {
          if ("layout/layout_community_manager_0".equals(tag)) {
            return new LayoutCommunityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYMANDATES: {
          if ("layout/layout_community_mandates_0".equals(tag)) {
            return new LayoutCommunityMandatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_mandates is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYPERSONNEL: {
          if ("layout/layout_community_personnel_0".equals(tag)) {
            return new LayoutCommunityPersonnelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_personnel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYSYNOPSIS: {
          if ("layout/layout_community_synopsis_0".equals(tag)) {
            return new LayoutCommunitySynopsisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_synopsis is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYTASK: {
          if ("layout/layout_community_task_0".equals(tag)) {
            return new LayoutCommunityTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATECOMMUNAL: {
          if ("layout/layout_create_communal_0".equals(tag)) {
            return new LayoutCreateCommunalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_communal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATECOMMUNALSTYLE: {
          if ("layout/layout_create_communal_style_0".equals(tag)) {
            return new LayoutCreateCommunalStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_communal_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDYNAMIC: {
          if ("layout/layout_dynamic_0".equals(tag)) {
            return new LayoutDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDYNAMICDETAILS: {
          if ("layout/layout_dynamic_details_0".equals(tag)) {
            return new LayoutDynamicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dynamic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDYNAMICRICHEDITORDETAILS: {
          if ("layout/layout_dynamic_rich_editor_details_0".equals(tag)) {
            return new LayoutDynamicRichEditorDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dynamic_rich_editor_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFM: {
          if ("layout/layout_fm_0".equals(tag)) {
            return new LayoutFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOTTOPICS: {
          if ("layout/layout_hot_topics_0".equals(tag)) {
            return new LayoutHotTopicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hot_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTEGRAL: {
          if ("layout/layout_integral_0".equals(tag)) {
            return new LayoutIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIKESLIST: {
          if ("layout/layout_likes_list_0".equals(tag)) {
            return new LayoutLikesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_likes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISH: {
          if ("layout/layout_publish_0".equals(tag)) {
            return new LayoutPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISHFOREDIT: {
          if ("layout/layout_publish_for_edit_0".equals(tag)) {
            return new LayoutPublishForEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish_for_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANKINGS: {
          if ("layout/layout_rankings_0".equals(tag)) {
            return new LayoutRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rankings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBBS: {
          if ("layout/layout_search_bbs_0".equals(tag)) {
            return new LayoutSearchBbsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bbs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBBSDETAILS: {
          if ("layout/layout_search_bbs_details_0".equals(tag)) {
            return new LayoutSearchBbsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bbs_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHUSERS: {
          if ("layout/layout_search_users_0".equals(tag)) {
            return new LayoutSearchUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_users is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABBBSHOME: {
          if ("layout/layout_tab_bbs_home_0".equals(tag)) {
            return new LayoutTabBbsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_bbs_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABCOMMUNITY: {
          if ("layout/layout_tab_community_0".equals(tag)) {
            return new LayoutTabCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABDYNAMIC: {
          if ("layout/layout_tab_dynamic_0".equals(tag)) {
            return new LayoutTabDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABFOLLOW: {
          if ("layout/layout_tab_follow_0".equals(tag)) {
            return new LayoutTabFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABRANKINGS: {
          if ("layout/layout_tab_rankings_0".equals(tag)) {
            return new LayoutTabRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_rankings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICDETAIL: {
          if ("layout/layout_topic_detail_0".equals(tag)) {
            return new LayoutTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEODYNAMICDETAILS: {
          if ("layout/layout_video_dynamic_details_0".equals(tag)) {
            return new LayoutVideoDynamicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_dynamic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEPUBLISHRICHEIDTOR: {
          if ("layout/scene_publish_rich_eidtor_0".equals(tag)) {
            return new ScenePublishRichEidtorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_publish_rich_eidtor is invalid. Received: " + tag);
        }
        // This tag ends in "eidtor1_0" and differs from the previous case's "eidtor_0" only by the
        // 1. Each of the two cases therefore accepts only its own tag.
        case  LAYOUT_SCENEPUBLISHRICHEIDTOR1: {
          if ("layout/scene_publish_rich_eidtor1_0".equals(tag)) {
            return new ScenePublishRichEidtor1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_publish_rich_eidtor1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the resource id belongs to none of the
    // layouts listed here. Returning null leaves the id for the other mappers the library
    // consults.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It returns null for a null or empty array
   * and checks only that the first view of a known layout carries a tag. It returns null in every
   * case where it does not throw, so none of the 42 layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking before indexing keeps views[0] from throwing ArrayIndexOutOfBoundsException on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation from resource id to local number as the single-view method, with 0 for
    // unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, a tag is required only for layouts listed in this module.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Unlike the per-layout exceptions of the single-view method, this message does not name
        // the layout.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to a resource id. For example, "layout/layout_fm_0" returns
   * R.layout.layout_fm, while "layout/layout_fm" without the suffix, any unlisted tag, or null
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means a null tag never touches InnerLayoutIdLookup and so never
    // triggers that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block. The 42-entry map is
    // therefore built on the first non-null lookup rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a local id from InnerBrLookup: 1 gives "data" and 4 gives "state". Any id
   * outside 0 to 5, negative ids included, gives null, since SparseArray.get returns null for a
   * missing key and there is no range check.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the first call here initializes InnerBrLookup and fills its six
    // entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies further mappers, one for the data binding library's base adapters and seven from
   * other packages, so that layouts and ids owned by those modules can be resolved alongside this
   * module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 matches the eight adds below, so the list never grows while it is being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Each call constructs new mapper instances, and this class keeps no reference to them or to
    // the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belrelix.dollarfix.dashboard.DataBinderMapperImpl());
    result.add(new com.belrelix.dollarfix.elm327.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.evtavo.baisc.DataBinderMapperImpl());
    result.add(new com.evtavo.baseres.DataBinderMapperImpl());
    result.add(new com.evtavo.diagnosebase.DataBinderMapperImpl());
    result.add(new com.evtavo.tt.diagnosebases.DataBinderMapperImpl());
    // The caller receives a plain ArrayList of its own, so changing it has no effect on later
    // calls.
    return result;
  }

  /**
   * Holder for the id-to-name table. As a separate nested class it is initialized on the first use
   * of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 6 matches the six names put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // The ids are consecutive from 0, so every id from 0 to 5 resolves, with 0 mapping to
      // "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "events");
      sKeys.put(4, "state");
      sKeys.put(5, "states");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, read only by getLayoutId and initialized on first
   * access like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 42 uses a table of 64 buckets. With the default load factor of
     * 0.75 its resize threshold is 48, so the 42 puts below fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Keys must stay identical to the tag literals compared in getDataBinder's switch cases.
      // Otherwise getLayoutId could find a layout whose binding then fails the tag check, or miss
      // a tag that getDataBinder accepts.
      sKeys.put("layout/item_assessment_task_0", R.layout.item_assessment_task);
      sKeys.put("layout/item_community_block_list_0", R.layout.item_community_block_list);
      sKeys.put("layout/item_community_dynamic_0", R.layout.item_community_dynamic);
      sKeys.put("layout/item_community_dynamic_image_0", R.layout.item_community_dynamic_image);
      sKeys.put("layout/item_community_personnel_0", R.layout.item_community_personnel);
      sKeys.put("layout/item_create_community_0", R.layout.item_create_community);
      sKeys.put("layout/item_system_notification_0", R.layout.item_system_notification);
      sKeys.put("layout/layout_community_0", R.layout.layout_community);
      sKeys.put("layout/layout_community_assessment_0", R.layout.layout_community_assessment);
      sKeys.put("layout/layout_community_block_list_0", R.layout.layout_community_block_list);
      sKeys.put("layout/layout_community_dynamic_0", R.layout.layout_community_dynamic);
      sKeys.put("layout/layout_community_edit_0", R.layout.layout_community_edit);
      sKeys.put("layout/layout_community_introduction_edit_0", R.layout.layout_community_introduction_edit);
      sKeys.put("layout/layout_community_manager_0", R.layout.layout_community_manager);
      sKeys.put("layout/layout_community_mandates_0", R.layout.layout_community_mandates);
      sKeys.put("layout/layout_community_personnel_0", R.layout.layout_community_personnel);
      sKeys.put("layout/layout_community_synopsis_0", R.layout.layout_community_synopsis);
      sKeys.put("layout/layout_community_task_0", R.layout.layout_community_task);
      sKeys.put("layout/layout_create_communal_0", R.layout.layout_create_communal);
      sKeys.put("layout/layout_create_communal_style_0", R.layout.layout_create_communal_style);
      sKeys.put("layout/layout_dynamic_0", R.layout.layout_dynamic);
      sKeys.put("layout/layout_dynamic_details_0", R.layout.layout_dynamic_details);
      sKeys.put("layout/layout_dynamic_rich_editor_details_0", R.layout.layout_dynamic_rich_editor_details);
      sKeys.put("layout/layout_fm_0", R.layout.layout_fm);
      sKeys.put("layout/layout_hot_topics_0", R.layout.layout_hot_topics);
      sKeys.put("layout/layout_integral_0", R.layout.layout_integral);
      sKeys.put("layout/layout_likes_list_0", R.layout.layout_likes_list);
      sKeys.put("layout/layout_publish_0", R.layout.layout_publish);
      sKeys.put("layout/layout_publish_for_edit_0", R.layout.layout_publish_for_edit);
      sKeys.put("layout/layout_rankings_0", R.layout.layout_rankings);
      sKeys.put("layout/layout_search_bbs_0", R.layout.layout_search_bbs);
      sKeys.put("layout/layout_search_bbs_details_0", R.layout.layout_search_bbs_details);
      sKeys.put("layout/layout_search_users_0", R.layout.layout_search_users);
      sKeys.put("layout/layout_tab_bbs_home_0", R.layout.layout_tab_bbs_home);
      sKeys.put("layout/layout_tab_community_0", R.layout.layout_tab_community);
      sKeys.put("layout/layout_tab_dynamic_0", R.layout.layout_tab_dynamic);
      sKeys.put("layout/layout_tab_follow_0", R.layout.layout_tab_follow);
      sKeys.put("layout/layout_tab_rankings_0", R.layout.layout_tab_rankings);
      sKeys.put("layout/layout_topic_detail_0", R.layout.layout_topic_detail);
      sKeys.put("layout/layout_video_dynamic_details_0", R.layout.layout_video_dynamic_details);
      sKeys.put("layout/scene_publish_rich_eidtor_0", R.layout.scene_publish_rich_eidtor);
      // With all keys distinct, the map ends with 42 entries, the same count as
      // INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would silently replace the earlier value.
      sKeys.put("layout/scene_publish_rich_eidtor1_0", R.layout.scene_publish_rich_eidtor1);
    }
  }
}
