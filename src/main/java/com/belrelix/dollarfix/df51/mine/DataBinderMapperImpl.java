/*
 * Maps the layout ids of this module to view binding objects for the androidx data binding
 * library, and back again from view tags to layout ids. A two-step lookup turns an R.layout
 * constant into a small internal code, then a switch on that code checks the root view's tag and
 * builds the matching binding class. Two lazily built tables serve the reverse lookups: tag string
 * to layout id, and binding-variable index to variable name. The mapper also lists nine mappers
 * from other modules, so the library can look there for layouts that are not in this table.
 */
package com.belrelix.dollarfix.df51.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.df51.mine.databinding.ActivityFcaBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ActivityScanCodeBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.DialogMedalsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.HeadThinkstoreTopBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemBlockedBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemFollowingBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemJobTagBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemMedals1BindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemMedalsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemMineLikedBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemSocialMediaBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ItemSoftDownloadBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAboutSceneBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAboutYouBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAccountSecitiryBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAddVehicleBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAgreementBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAlarmManagementBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAuthenticationBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAutomotiveSoftwareBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutBlockedAccountBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseBrithdayBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseCommunityBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseJobBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutDownloadSoftBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutDraftsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackHomeSceneBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackTypeBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutLanguageChangeBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMaintenanceBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMedalsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineCommunityBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicListBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineEmailVerificationBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineFollowBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineLikedBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineResetPwdBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineSystemMsgBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyDeviceSuccBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyVehicleBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSetPwdBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSettingBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutShopBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSoftListBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSystemMsgDetailBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.LayoutTabMineBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.MinCenterItemBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.OemAddOnDetailSceneBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationAgreementBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationGetVerifyCodeBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationLastStepBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneChangePswBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneDemoAdapterBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneDemoBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneDisplaySettingsBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneFeedbackHistoryBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneForgetPswBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpSearchBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneOemAddOnBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SceneRegisterBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ShopHotListItemBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ShopMianSoftSelectBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ShopRecyclerviewBannerItemBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ShopSoftListItemBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.SnRegisterFragmentBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.TestSceneBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ThinkstoreIconTopBindingImpl;
import com.belrelix.dollarfix.df51.mine.databinding.ThinkstoreSoftBuyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding library calls these methods and expects null or 0
 * back when a layout or tag is not in this module. The three tables, the 73 internal codes and the
 * 73 switch cases must stay in step. Adding a layout means adding a constant, a lookup entry in
 * the static block, a case in getDataBinder, an entry in InnerLayoutIdLookup and the import of its
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run densely from 1 to 73 with no gaps or repeats. None is 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module". Giving any layout the code 0 would make its binding unreachable.
   */
  private static final int LAYOUT_ACTIVITYFCA = 1;

  private static final int LAYOUT_ACTIVITYSCANCODE = 2;

  private static final int LAYOUT_DIALOGMEDALS = 3;

  private static final int LAYOUT_HEADTHINKSTORETOP = 4;

  private static final int LAYOUT_ITEMBLOCKED = 5;

  private static final int LAYOUT_ITEMFOLLOWING = 6;

  private static final int LAYOUT_ITEMJOBTAG = 7;

  /**
   * item_medals takes 8 and item_medals_1 takes 9, so the two medal item layouts get separate
   * codes and separate switch cases even though their names differ only by the suffix.
   */
  private static final int LAYOUT_ITEMMEDALS = 8;

  /**
   * The tag this code expects is "layout/item_medals_1_0": the layout's own "_1" plus the "_0"
   * suffix that every tag in this class carries. It must not be confused with
   * "layout/item_medals_0", which belongs to code 8.
   */
  private static final int LAYOUT_ITEMMEDALS1 = 9;

  private static final int LAYOUT_ITEMMINELIKED = 10;

  private static final int LAYOUT_ITEMSOCIALMEDIA = 11;

  private static final int LAYOUT_ITEMSOFTDOWNLOAD = 12;

  private static final int LAYOUT_LAYOUTABOUTSCENE = 13;

  private static final int LAYOUT_LAYOUTABOUTYOU = 14;

  private static final int LAYOUT_LAYOUTACCOUNTSECITIRY = 15;

  private static final int LAYOUT_LAYOUTADDVEHICLE = 16;

  private static final int LAYOUT_LAYOUTAGREEMENT = 17;

  private static final int LAYOUT_LAYOUTALARMMANAGEMENT = 18;

  private static final int LAYOUT_LAYOUTAUTHENTICATION = 19;

  private static final int LAYOUT_LAYOUTAUTOMOTIVESOFTWARE = 20;

  private static final int LAYOUT_LAYOUTBLOCKEDACCOUNT = 21;

  private static final int LAYOUT_LAYOUTCHOOSEBRITHDAY = 22;

  private static final int LAYOUT_LAYOUTCHOOSECOMMUNITY = 23;

  private static final int LAYOUT_LAYOUTCHOOSEJOB = 24;

  private static final int LAYOUT_LAYOUTDOWNLOADSOFT = 25;

  private static final int LAYOUT_LAYOUTDRAFTS = 26;

  private static final int LAYOUT_LAYOUTFEEDBACKHOMESCENE = 27;

  private static final int LAYOUT_LAYOUTFEEDBACKTYPE = 28;

  private static final int LAYOUT_LAYOUTLANGUAGECHANGE = 29;

  private static final int LAYOUT_LAYOUTMAINTENANCE = 30;

  private static final int LAYOUT_LAYOUTMEDALS = 31;

  private static final int LAYOUT_LAYOUTMINECOMMUNITY = 32;

  private static final int LAYOUT_LAYOUTMINEDYNAMIC = 33;

  private static final int LAYOUT_LAYOUTMINEDYNAMICLIST = 34;

  private static final int LAYOUT_LAYOUTMINEEMAILVERIFICATION = 35;

  private static final int LAYOUT_LAYOUTMINEFOLLOW = 36;

  private static final int LAYOUT_LAYOUTMINELIKED = 37;

  private static final int LAYOUT_LAYOUTMINERESETPWD = 38;

  private static final int LAYOUT_LAYOUTMINESYSTEMMSG = 39;

  private static final int LAYOUT_LAYOUTMYDEVICE = 40;

  private static final int LAYOUT_LAYOUTMYDEVICESUCC = 41;

  private static final int LAYOUT_LAYOUTMYVEHICLE = 42;

  private static final int LAYOUT_LAYOUTSETPWD = 43;

  private static final int LAYOUT_LAYOUTSETTING = 44;

  private static final int LAYOUT_LAYOUTSHOP = 45;

  private static final int LAYOUT_LAYOUTSOFTLIST = 46;

  private static final int LAYOUT_LAYOUTSYSTEMMSGDETAIL = 47;

  private static final int LAYOUT_LAYOUTTABMINE = 48;

  private static final int LAYOUT_MINCENTERITEM = 49;

  private static final int LAYOUT_MINELAYOUTACCOUNTSETTINGS = 50;

  private static final int LAYOUT_OEMADDONDETAILSCENE = 51;

  private static final int LAYOUT_SCENEACCOUNTCANCELLATIONAGREEMENT = 52;

  private static final int LAYOUT_SCENEACCOUNTCANCELLATIONGETVERIFYCODE = 53;

  private static final int LAYOUT_SCENEACCOUNTCANCELLATIONLASTSTEP = 54;

  private static final int LAYOUT_SCENECHANGEPSW = 55;

  /**
   * scene_demo takes 56 and scene_demo_adapter takes 57, which follows the layout names in
   * alphabetical order rather than the order of the imports above. The codes only need to be
   * unique and above 0, so this order changes nothing at runtime.
   */
  private static final int LAYOUT_SCENEDEMO = 56;

  private static final int LAYOUT_SCENEDEMOADAPTER = 57;

  private static final int LAYOUT_SCENEDISPLAYSETTINGS = 58;

  private static final int LAYOUT_SCENEFEEDBACKHISTORY = 59;

  private static final int LAYOUT_SCENEFORGETPSW = 60;

  private static final int LAYOUT_SCENEHELP = 61;

  private static final int LAYOUT_SCENEHELPSEARCH = 62;

  private static final int LAYOUT_SCENELOGIN = 63;

  private static final int LAYOUT_SCENEOEMADDON = 64;

  private static final int LAYOUT_SCENEREGISTER = 65;

  private static final int LAYOUT_SHOPHOTLISTITEM = 66;

  private static final int LAYOUT_SHOPMIANSOFTSELECT = 67;

  private static final int LAYOUT_SHOPRECYCLERVIEWBANNERITEM = 68;

  private static final int LAYOUT_SHOPSOFTLISTITEM = 69;

  private static final int LAYOUT_SNREGISTERFRAGMENT = 70;

  private static final int LAYOUT_TESTSCENE = 71;

  private static final int LAYOUT_THINKSTOREICONTOP = 72;

  /**
   * 73 is the highest code, and it equals the initial capacity given to both lookup tables. If a
   * layout is added without raising those capacities, the tables still work; they just grow on the
   * first extra insert.
   */
  private static final int LAYOUT_THINKSTORESOFTBUY = 73;

  /**
   * Keyed by R.layout constant, with the internal code 1..73 as the value. SparseIntArray keeps
   * its int keys sorted and finds them by binary search, so no Integer boxing is needed on every
   * getDataBinder call. The table is filled once, in the static block below, and only read after
   * that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // The static initializer runs when the class is first loaded, before any getDataBinder call,
    // so the table is complete by the time it is read. Each put pairs one R.layout constant with
    // its internal code; if two layouts shared a constant, the later put would overwrite the
    // earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fca, LAYOUT_ACTIVITYFCA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_medals, LAYOUT_DIALOGMEDALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_thinkstore_top, LAYOUT_HEADTHINKSTORETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked, LAYOUT_ITEMBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following, LAYOUT_ITEMFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_tag, LAYOUT_ITEMJOBTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medals, LAYOUT_ITEMMEDALS);
    // Registers item_medals_1 under code 9. A lookup with R.layout.item_medals_1 then yields 9,
    // which selects the case that expects the tag "layout/item_medals_1_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medals_1, LAYOUT_ITEMMEDALS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_liked, LAYOUT_ITEMMINELIKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_media, LAYOUT_ITEMSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_soft_download, LAYOUT_ITEMSOFTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_scene, LAYOUT_LAYOUTABOUTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_you, LAYOUT_LAYOUTABOUTYOU);
    // The layout name layout_account_secitiry is used exactly as written here, in the tag string
    // of case 15 and in the key of InnerLayoutIdLookup. All three places must spell it the same
    // way, or the tag check or the reverse lookup fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_secitiry, LAYOUT_LAYOUTACCOUNTSECITIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_vehicle, LAYOUT_LAYOUTADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_agreement, LAYOUT_LAYOUTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alarm_management, LAYOUT_LAYOUTALARMMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_authentication, LAYOUT_LAYOUTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_automotive_software, LAYOUT_LAYOUTAUTOMOTIVESOFTWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_blocked_account, LAYOUT_LAYOUTBLOCKEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_brithday, LAYOUT_LAYOUTCHOOSEBRITHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_community, LAYOUT_LAYOUTCHOOSECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_job, LAYOUT_LAYOUTCHOOSEJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_soft, LAYOUT_LAYOUTDOWNLOADSOFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drafts, LAYOUT_LAYOUTDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feedback_home_scene, LAYOUT_LAYOUTFEEDBACKHOMESCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feedback_type, LAYOUT_LAYOUTFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_language_change, LAYOUT_LAYOUTLANGUAGECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_maintenance, LAYOUT_LAYOUTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_medals, LAYOUT_LAYOUTMEDALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_community, LAYOUT_LAYOUTMINECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_dynamic, LAYOUT_LAYOUTMINEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_dynamic_list, LAYOUT_LAYOUTMINEDYNAMICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_email_verification, LAYOUT_LAYOUTMINEEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_follow, LAYOUT_LAYOUTMINEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_liked, LAYOUT_LAYOUTMINELIKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_reset_pwd, LAYOUT_LAYOUTMINERESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_system_msg, LAYOUT_LAYOUTMINESYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_device, LAYOUT_LAYOUTMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_device_succ, LAYOUT_LAYOUTMYDEVICESUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_vehicle, LAYOUT_LAYOUTMYVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_set_pwd, LAYOUT_LAYOUTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting, LAYOUT_LAYOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop, LAYOUT_LAYOUTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soft_list, LAYOUT_LAYOUTSOFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_system_msg_detail, LAYOUT_LAYOUTSYSTEMMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_mine, LAYOUT_LAYOUTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.min_center_item, LAYOUT_MINCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_layout_account_settings, LAYOUT_MINELAYOUTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oem_add_on_detail_scene, LAYOUT_OEMADDONDETAILSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_account_cancellation_agreement, LAYOUT_SCENEACCOUNTCANCELLATIONAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_account_cancellation_get_verify_code, LAYOUT_SCENEACCOUNTCANCELLATIONGETVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_account_cancellation_last_step, LAYOUT_SCENEACCOUNTCANCELLATIONLASTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_change_psw, LAYOUT_SCENECHANGEPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_demo, LAYOUT_SCENEDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_demo_adapter, LAYOUT_SCENEDEMOADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_display_settings, LAYOUT_SCENEDISPLAYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_feedback_history, LAYOUT_SCENEFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_forget_psw, LAYOUT_SCENEFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_help, LAYOUT_SCENEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_help_search, LAYOUT_SCENEHELPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_login, LAYOUT_SCENELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_oem_add_on, LAYOUT_SCENEOEMADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_register, LAYOUT_SCENEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_hot_list_item, LAYOUT_SHOPHOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_mian_soft_select, LAYOUT_SHOPMIANSOFTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_recyclerview_banner_item, LAYOUT_SHOPRECYCLERVIEWBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_soft_list_item, LAYOUT_SHOPSOFTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sn_register_fragment, LAYOUT_SNREGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_scene, LAYOUT_TESTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thinkstore_icon_top, LAYOUT_THINKSTOREICONTOP);
    // Last of the 73 entries. Every constant from 1 to 73 appears exactly once in this block, so
    // every switch case below can be reached from some R.layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thinkstore_soft_buy, LAYOUT_THINKSTORESOFTBUY);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. Without a code > 0 for
   * layoutId it returns null, so the library can try a dependency mapper. With a known layout, the
   * root view's tag must name that same layout, or it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module is not a key here, so get returns 0, the if is skipped
    // and the method ends with return null. For R.layout.scene_login the value is 63, which leads
    // to the case LAYOUT_SCENELOGIN below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. A view of a
      // foreign layout therefore never causes a "view must have a tag" error here, and the null
      // return goes back to the caller.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any case, so this is a hard
      // error rather than a null return. Returning null would let the caller think the layout
      // belongs to some other module.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // localizedLayoutId is always between 1 and 73 at this point, and each of those values has a
      // case. Every case either returns a new binding or throws, so control never falls out of the
      // switch for a value from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFCA: {
          // Calling equals on the literal keeps the check null-safe and type-safe: a tag that is a
          // String with other text, or an object that is not a String at all, just compares false
          // and reaches the throw below. A match builds a new binding from the component and the
          // root view on every call; nothing is cached here.
          if ("layout/activity_fca_0".equals(tag)) {
            return new ActivityFcaBindingImpl(component, view);
          }
          // The message names the layout and includes the tag as it was received, turned into text
          // by string concatenation. This lets a mismatch, such as a view inflated from a
          // different layout file, be traced from the log.
          throw new IllegalArgumentException("The tag for activity_fca is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          // Same pattern as above. R.layout.activity_scan_code gives code 2, and only a root tag
          // exactly equal to "layout/activity_scan_code_0" produces an
          // ActivityScanCodeBindingImpl.
          if ("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDALS: {
          if ("layout/dialog_medals_0".equals(tag)) {
            return new DialogMedalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_medals is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADTHINKSTORETOP: {
          if ("layout/head_thinkstore_top_0".equals(tag)) {
            return new HeadThinkstoreTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_thinkstore_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKED: {
          if ("layout/item_blocked_0".equals(tag)) {
            return new ItemBlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWING: {
          if ("layout/item_following_0".equals(tag)) {
            return new ItemFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_following is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOBTAG: {
          if ("layout/item_job_tag_0".equals(tag)) {
            return new ItemJobTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_job_tag is invalid. Received: " + tag);
        }
        // Code 8, for item_medals. If a view tagged "layout/item_medals_1_0" were passed with
        // R.layout.item_medals, the strings would differ and this case would throw instead of
        // building the wrong binding class.
        case  LAYOUT_ITEMMEDALS: {
          if ("layout/item_medals_0".equals(tag)) {
            return new ItemMedalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medals is invalid. Received: " + tag);
        }
        // Code 9. The expected tag carries both suffixes, "_1" from the layout name and the
        // trailing "_0", which keeps it distinct from the tag checked in case 8.
        case  LAYOUT_ITEMMEDALS1: {
          if ("layout/item_medals_1_0".equals(tag)) {
            return new ItemMedals1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medals_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINELIKED: {
          if ("layout/item_mine_liked_0".equals(tag)) {
            return new ItemMineLikedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_liked is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOCIALMEDIA: {
          if ("layout/item_social_media_0".equals(tag)) {
            return new ItemSocialMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOFTDOWNLOAD: {
          if ("layout/item_soft_download_0".equals(tag)) {
            return new ItemSoftDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_soft_download is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABOUTSCENE: {
          if ("layout/layout_about_scene_0".equals(tag)) {
            return new LayoutAboutSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABOUTYOU: {
          if ("layout/layout_about_you_0".equals(tag)) {
            return new LayoutAboutYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_you is invalid. Received: " + tag);
        }
        // The misspelled layout name is matched literally. The tag must read
        // "layout/layout_account_secitiry_0", the same text as key 15 in the static block and the
        // entry in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTACCOUNTSECITIRY: {
          if ("layout/layout_account_secitiry_0".equals(tag)) {
            return new LayoutAccountSecitiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_secitiry is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDVEHICLE: {
          if ("layout/layout_add_vehicle_0".equals(tag)) {
            return new LayoutAddVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAGREEMENT: {
          if ("layout/layout_agreement_0".equals(tag)) {
            return new LayoutAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALARMMANAGEMENT: {
          if ("layout/layout_alarm_management_0".equals(tag)) {
            return new LayoutAlarmManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alarm_management is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUTHENTICATION: {
          if ("layout/layout_authentication_0".equals(tag)) {
            return new LayoutAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUTOMOTIVESOFTWARE: {
          if ("layout/layout_automotive_software_0".equals(tag)) {
            return new LayoutAutomotiveSoftwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_automotive_software is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLOCKEDACCOUNT: {
          if ("layout/layout_blocked_account_0".equals(tag)) {
            return new LayoutBlockedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_blocked_account is invalid. Received: " + tag);
        }
        // Another literal name: the tag must be "layout/layout_choose_brithday_0". A view tagged
        // with a corrected spelling would reach the throw below.
        case  LAYOUT_LAYOUTCHOOSEBRITHDAY: {
          if ("layout/layout_choose_brithday_0".equals(tag)) {
            return new LayoutChooseBrithdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_brithday is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSECOMMUNITY: {
          if ("layout/layout_choose_community_0".equals(tag)) {
            return new LayoutChooseCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSEJOB: {
          if ("layout/layout_choose_job_0".equals(tag)) {
            return new LayoutChooseJobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_job is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOADSOFT: {
          if ("layout/layout_download_soft_0".equals(tag)) {
            return new LayoutDownloadSoftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_soft is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAFTS: {
          if ("layout/layout_drafts_0".equals(tag)) {
            return new LayoutDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBACKHOMESCENE: {
          if ("layout/layout_feedback_home_scene_0".equals(tag)) {
            return new LayoutFeedbackHomeSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_home_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBACKTYPE: {
          if ("layout/layout_feedback_type_0".equals(tag)) {
            return new LayoutFeedbackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANGUAGECHANGE: {
          if ("layout/layout_language_change_0".equals(tag)) {
            return new LayoutLanguageChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_language_change is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINTENANCE: {
          if ("layout/layout_maintenance_0".equals(tag)) {
            return new LayoutMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDALS: {
          if ("layout/layout_medals_0".equals(tag)) {
            return new LayoutMedalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_medals is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINECOMMUNITY: {
          if ("layout/layout_mine_community_0".equals(tag)) {
            return new LayoutMineCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEDYNAMIC: {
          if ("layout/layout_mine_dynamic_0".equals(tag)) {
            return new LayoutMineDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEDYNAMICLIST: {
          if ("layout/layout_mine_dynamic_list_0".equals(tag)) {
            return new LayoutMineDynamicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_dynamic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEEMAILVERIFICATION: {
          if ("layout/layout_mine_email_verification_0".equals(tag)) {
            return new LayoutMineEmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEFOLLOW: {
          if ("layout/layout_mine_follow_0".equals(tag)) {
            return new LayoutMineFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINELIKED: {
          if ("layout/layout_mine_liked_0".equals(tag)) {
            return new LayoutMineLikedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_liked is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINERESETPWD: {
          if ("layout/layout_mine_reset_pwd_0".equals(tag)) {
            return new LayoutMineResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINESYSTEMMSG: {
          if ("layout/layout_mine_system_msg_0".equals(tag)) {
            return new LayoutMineSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYDEVICE: {
          if ("layout/layout_my_device_0".equals(tag)) {
            return new LayoutMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYDEVICESUCC: {
          if ("layout/layout_my_device_succ_0".equals(tag)) {
            return new LayoutMyDeviceSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_device_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYVEHICLE: {
          if ("layout/layout_my_vehicle_0".equals(tag)) {
            return new LayoutMyVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETPWD: {
          if ("layout/layout_set_pwd_0".equals(tag)) {
            return new LayoutSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTING: {
          if ("layout/layout_setting_0".equals(tag)) {
            return new LayoutSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOP: {
          if ("layout/layout_shop_0".equals(tag)) {
            return new LayoutShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOFTLIST: {
          if ("layout/layout_soft_list_0".equals(tag)) {
            return new LayoutSoftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_soft_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYSTEMMSGDETAIL: {
          if ("layout/layout_system_msg_detail_0".equals(tag)) {
            return new LayoutSystemMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_system_msg_detail is invalid. Received: " + tag);
        }
        // Code 48, layout_tab_mine. Like the others, this case takes the DataBindingComponent as
        // given and passes it straight to the binding's constructor without checking it.
        case  LAYOUT_LAYOUTTABMINE: {
          if ("layout/layout_tab_mine_0".equals(tag)) {
            return new LayoutTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINCENTERITEM: {
          if ("layout/min_center_item_0".equals(tag)) {
            return new MinCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for min_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELAYOUTACCOUNTSETTINGS: {
          if ("layout/mine_layout_account_settings_0".equals(tag)) {
            return new MineLayoutAccountSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_layout_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_OEMADDONDETAILSCENE: {
          if ("layout/oem_add_on_detail_scene_0".equals(tag)) {
            return new OemAddOnDetailSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oem_add_on_detail_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEACCOUNTCANCELLATIONAGREEMENT: {
          if ("layout/scene_account_cancellation_agreement_0".equals(tag)) {
            return new SceneAccountCancellationAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_account_cancellation_agreement is invalid. Received: " + tag);
        }
        // Code 53 has the longest tag in the table,
        // "layout/scene_account_cancellation_get_verify_code_0". The comparison is a full string
        // equality, so a prefix or a truncated tag does not match.
        case  LAYOUT_SCENEACCOUNTCANCELLATIONGETVERIFYCODE: {
          if ("layout/scene_account_cancellation_get_verify_code_0".equals(tag)) {
            return new SceneAccountCancellationGetVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_account_cancellation_get_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEACCOUNTCANCELLATIONLASTSTEP: {
          if ("layout/scene_account_cancellation_last_step_0".equals(tag)) {
            return new SceneAccountCancellationLastStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_account_cancellation_last_step is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENECHANGEPSW: {
          if ("layout/scene_change_psw_0".equals(tag)) {
            return new SceneChangePswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_change_psw is invalid. Received: " + tag);
        }
        // Code 56 expects "layout/scene_demo_0" and code 57 expects "layout/scene_demo_adapter_0".
        // The two tags share a prefix, but because equals compares the whole string, each view
        // reaches only its own binding class.
        case  LAYOUT_SCENEDEMO: {
          if ("layout/scene_demo_0".equals(tag)) {
            return new SceneDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEDEMOADAPTER: {
          if ("layout/scene_demo_adapter_0".equals(tag)) {
            return new SceneDemoAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_demo_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEDISPLAYSETTINGS: {
          if ("layout/scene_display_settings_0".equals(tag)) {
            return new SceneDisplaySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_display_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEFEEDBACKHISTORY: {
          if ("layout/scene_feedback_history_0".equals(tag)) {
            return new SceneFeedbackHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_feedback_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEFORGETPSW: {
          if ("layout/scene_forget_psw_0".equals(tag)) {
            return new SceneForgetPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_forget_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEHELP: {
          if ("layout/scene_help_0".equals(tag)) {
            return new SceneHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_help is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEHELPSEARCH: {
          if ("layout/scene_help_search_0".equals(tag)) {
            return new SceneHelpSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_help_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENELOGIN: {
          if ("layout/scene_login_0".equals(tag)) {
            return new SceneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_login is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEOEMADDON: {
          if ("layout/scene_oem_add_on_0".equals(tag)) {
            return new SceneOemAddOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_oem_add_on is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENEREGISTER: {
          if ("layout/scene_register_0".equals(tag)) {
            return new SceneRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scene_register is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPHOTLISTITEM: {
          if ("layout/shop_hot_list_item_0".equals(tag)) {
            return new ShopHotListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_hot_list_item is invalid. Received: " + tag);
        }
        // The layout name shop_mian_soft_select is used as written, here and in the key table, and
        // its binding class name is built from the same text.
        case  LAYOUT_SHOPMIANSOFTSELECT: {
          if ("layout/shop_mian_soft_select_0".equals(tag)) {
            return new ShopMianSoftSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_mian_soft_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPRECYCLERVIEWBANNERITEM: {
          if ("layout/shop_recyclerview_banner_item_0".equals(tag)) {
            return new ShopRecyclerviewBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_recyclerview_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPSOFTLISTITEM: {
          if ("layout/shop_soft_list_item_0".equals(tag)) {
            return new ShopSoftListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_soft_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SNREGISTERFRAGMENT: {
          if ("layout/sn_register_fragment_0".equals(tag)) {
            return new SnRegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sn_register_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTSCENE: {
          if ("layout/test_scene_0".equals(tag)) {
            return new TestSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_THINKSTOREICONTOP: {
          if ("layout/thinkstore_icon_top_0".equals(tag)) {
            return new ThinkstoreIconTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thinkstore_icon_top is invalid. Received: " + tag);
        }
        // Code 73, the last case. After it the switch ends, and the only way to leave the method
        // normally past this point is the final return null. That is reached only when the lookup
        // gave 0.
        case  LAYOUT_THINKSTORESOFTBUY: {
          if ("layout/thinkstore_soft_buy_0".equals(tag)) {
            return new ThinkstoreSoftBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thinkstore_soft_buy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP, since every known code
    // returns or throws inside the switch. Null here means "not this module's layout", not an
    // error.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. It guards null or empty input,
   * looks up the layout the same way as the single-view form, and checks the tag of the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view form, so an unknown layoutId gives 0 and falls through to
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of any further views in the array are not
      // looked at in this method.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws here, just as in the single-view form,
      // even though the switch that follows has nothing to select.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view control passes
      // straight through to return null. No layout in this module is bound through the multi-view
      // path.
      switch(localizedLayoutId) {
      }
    }
    // The result for every input that does not throw above: null or empty arrays, unknown layouts
    // and known layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout constant, using the 73 strings that
   * getDataBinder compares against. Returns 0 for anything it does not know, and callers treat 0
   * as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This check is what keeps a null tag from
    // ever reaching HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys loads that nested class and fills its map, so
    // the cost of building the table is paid on the first call, not at startup. Example:
    // "layout/scene_help_0" gives R.layout.scene_help.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here instead of a NullPointerException when
    // unboxing. A tag without the "_0" suffix, such as "layout/scene_help", is not a key and also
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name by looking it up in InnerBrLookup. Indices 0 to 6
   * map to the seven names listed there; any other index returns null, because SparseArray.get
   * returns null for a missing key and the value is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access loads InnerBrLookup and fills its seven entries. The result is not checked for
    // null before it is returned.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so the data binding library can also ask them about layouts
   * and variables that this class does not know. A fresh list and fresh mapper instances are built
   * on every call, and only one level is listed here; each listed mapper reports its own
   * dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine add calls below, so the backing array is not resized while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The base adapters mapper from the androidx data binding library comes first. The other eight
    // belong to further modules of this program, added in package-name order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belrelix.dollarfix.elm327.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.evtavo.baisc.DataBinderMapperImpl());
    result.add(new com.evtavo.baseres.DataBinderMapperImpl());
    result.add(new com.evtavo.diagnosebase.DataBinderMapperImpl());
    result.add(new com.evtavo.home_bbs.DataBinderMapperImpl());
    result.add(new com.evtavo.thinkim.DataBinderMapperImpl());
    result.add(new com.evtavo.tt.diagnosebases.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the index-to-name table in its own nested class, so it is built only when
   * convertBrIdToString first reads it. Java runs a class's static initializer once, on first use,
   * and makes it thread-safe, so concurrent first calls see a fully filled table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 matches the seven puts below. The keys run from 0 to 6 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Index 0 is "_all", and the six variable names that follow take 1 to 6 in alphabetical
      // order. A change to these indices would change the name convertBrIdToString returns for the
      // same number.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "event");
      sKeys.put(4, "events");
      sKeys.put(5, "state");
      sKeys.put(6, "states");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId, the reverse of what getDataBinder checks. It is
   * a nested holder class so the 73 entries are built on first use of getLayoutId rather than when
   * the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 73 matches the number of puts. With HashMap's default load factor of 0.75, the
     * table still grows once while these entries are added, but lookups are unaffected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Each key is exactly the tag string that the matching switch case compares against, and
      // each value is the R.layout constant of that case. If a key and its case string diverged,
      // getLayoutId could return a layout id whose getDataBinder call would then throw on the same
      // tag.
      sKeys.put("layout/activity_fca_0", R.layout.activity_fca);
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/dialog_medals_0", R.layout.dialog_medals);
      sKeys.put("layout/head_thinkstore_top_0", R.layout.head_thinkstore_top);
      sKeys.put("layout/item_blocked_0", R.layout.item_blocked);
      sKeys.put("layout/item_following_0", R.layout.item_following);
      sKeys.put("layout/item_job_tag_0", R.layout.item_job_tag);
      sKeys.put("layout/item_medals_0", R.layout.item_medals);
      // "layout/item_medals_1_0" maps to R.layout.item_medals_1, and "layout/item_medals_0" two
      // lines up maps to R.layout.item_medals, so the two medal tags resolve to different layouts.
      sKeys.put("layout/item_medals_1_0", R.layout.item_medals_1);
      sKeys.put("layout/item_mine_liked_0", R.layout.item_mine_liked);
      sKeys.put("layout/item_social_media_0", R.layout.item_social_media);
      sKeys.put("layout/item_soft_download_0", R.layout.item_soft_download);
      sKeys.put("layout/layout_about_scene_0", R.layout.layout_about_scene);
      sKeys.put("layout/layout_about_you_0", R.layout.layout_about_you);
      sKeys.put("layout/layout_account_secitiry_0", R.layout.layout_account_secitiry);
      sKeys.put("layout/layout_add_vehicle_0", R.layout.layout_add_vehicle);
      sKeys.put("layout/layout_agreement_0", R.layout.layout_agreement);
      sKeys.put("layout/layout_alarm_management_0", R.layout.layout_alarm_management);
      sKeys.put("layout/layout_authentication_0", R.layout.layout_authentication);
      sKeys.put("layout/layout_automotive_software_0", R.layout.layout_automotive_software);
      sKeys.put("layout/layout_blocked_account_0", R.layout.layout_blocked_account);
      sKeys.put("layout/layout_choose_brithday_0", R.layout.layout_choose_brithday);
      sKeys.put("layout/layout_choose_community_0", R.layout.layout_choose_community);
      sKeys.put("layout/layout_choose_job_0", R.layout.layout_choose_job);
      sKeys.put("layout/layout_download_soft_0", R.layout.layout_download_soft);
      sKeys.put("layout/layout_drafts_0", R.layout.layout_drafts);
      sKeys.put("layout/layout_feedback_home_scene_0", R.layout.layout_feedback_home_scene);
      sKeys.put("layout/layout_feedback_type_0", R.layout.layout_feedback_type);
      sKeys.put("layout/layout_language_change_0", R.layout.layout_language_change);
      sKeys.put("layout/layout_maintenance_0", R.layout.layout_maintenance);
      sKeys.put("layout/layout_medals_0", R.layout.layout_medals);
      sKeys.put("layout/layout_mine_community_0", R.layout.layout_mine_community);
      sKeys.put("layout/layout_mine_dynamic_0", R.layout.layout_mine_dynamic);
      sKeys.put("layout/layout_mine_dynamic_list_0", R.layout.layout_mine_dynamic_list);
      sKeys.put("layout/layout_mine_email_verification_0", R.layout.layout_mine_email_verification);
      sKeys.put("layout/layout_mine_follow_0", R.layout.layout_mine_follow);
      sKeys.put("layout/layout_mine_liked_0", R.layout.layout_mine_liked);
      sKeys.put("layout/layout_mine_reset_pwd_0", R.layout.layout_mine_reset_pwd);
      sKeys.put("layout/layout_mine_system_msg_0", R.layout.layout_mine_system_msg);
      sKeys.put("layout/layout_my_device_0", R.layout.layout_my_device);
      sKeys.put("layout/layout_my_device_succ_0", R.layout.layout_my_device_succ);
      sKeys.put("layout/layout_my_vehicle_0", R.layout.layout_my_vehicle);
      sKeys.put("layout/layout_set_pwd_0", R.layout.layout_set_pwd);
      sKeys.put("layout/layout_setting_0", R.layout.layout_setting);
      sKeys.put("layout/layout_shop_0", R.layout.layout_shop);
      sKeys.put("layout/layout_soft_list_0", R.layout.layout_soft_list);
      sKeys.put("layout/layout_system_msg_detail_0", R.layout.layout_system_msg_detail);
      sKeys.put("layout/layout_tab_mine_0", R.layout.layout_tab_mine);
      sKeys.put("layout/min_center_item_0", R.layout.min_center_item);
      sKeys.put("layout/mine_layout_account_settings_0", R.layout.mine_layout_account_settings);
      sKeys.put("layout/oem_add_on_detail_scene_0", R.layout.oem_add_on_detail_scene);
      sKeys.put("layout/scene_account_cancellation_agreement_0", R.layout.scene_account_cancellation_agreement);
      // The longest key. The map matches whole strings, so only the full tag gives
      // R.layout.scene_account_cancellation_get_verify_code, and anything shorter gives 0.
      sKeys.put("layout/scene_account_cancellation_get_verify_code_0", R.layout.scene_account_cancellation_get_verify_code);
      sKeys.put("layout/scene_account_cancellation_last_step_0", R.layout.scene_account_cancellation_last_step);
      sKeys.put("layout/scene_change_psw_0", R.layout.scene_change_psw);
      sKeys.put("layout/scene_demo_0", R.layout.scene_demo);
      sKeys.put("layout/scene_demo_adapter_0", R.layout.scene_demo_adapter);
      sKeys.put("layout/scene_display_settings_0", R.layout.scene_display_settings);
      sKeys.put("layout/scene_feedback_history_0", R.layout.scene_feedback_history);
      sKeys.put("layout/scene_forget_psw_0", R.layout.scene_forget_psw);
      sKeys.put("layout/scene_help_0", R.layout.scene_help);
      sKeys.put("layout/scene_help_search_0", R.layout.scene_help_search);
      sKeys.put("layout/scene_login_0", R.layout.scene_login);
      sKeys.put("layout/scene_oem_add_on_0", R.layout.scene_oem_add_on);
      sKeys.put("layout/scene_register_0", R.layout.scene_register);
      sKeys.put("layout/shop_hot_list_item_0", R.layout.shop_hot_list_item);
      sKeys.put("layout/shop_mian_soft_select_0", R.layout.shop_mian_soft_select);
      sKeys.put("layout/shop_recyclerview_banner_item_0", R.layout.shop_recyclerview_banner_item);
      sKeys.put("layout/shop_soft_list_item_0", R.layout.shop_soft_list_item);
      sKeys.put("layout/sn_register_fragment_0", R.layout.sn_register_fragment);
      sKeys.put("layout/test_scene_0", R.layout.test_scene);
      sKeys.put("layout/thinkstore_icon_top_0", R.layout.thinkstore_icon_top);
      // Last of the 73 entries, one for each switch case in getDataBinder. Keys are unique, so no
      // put overwrites another.
      sKeys.put("layout/thinkstore_soft_buy_0", R.layout.thinkstore_soft_buy);
    }
  }
}
