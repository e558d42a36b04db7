package com.belrelix.dollarfix.df51.mine;

public final class R {
    private R(){

    }
    public static final class layout{
        public static final int activity_fca = 0x7f0d0030;

        public static final int activity_scan_code = 0x7f0d003b;

        public static final int dialog_agreement = 0x7f0d014c;

        public static final int dialog_medals = 0x7f0d016a;

        public static final int dialog_wheel = 0x7f0d017f;

        public static final int dialog_wheel_ex = 0x7f0d0180;

        public static final int dialog_wheel_make = 0x7f0d0181;

        public static final int head_thinkstore_top = 0x7f0d01a1;

        public static final int item_alarm_management = 0x7f0d01aa;

        public static final int item_blocked = 0x7f0d01ac;

        public static final int item_certification = 0x7f0d01ad;

        public static final int item_certification_top = 0x7f0d01ae;

        public static final int item_device_list = 0x7f0d01d2;

        public static final int item_faq_list = 0x7f0d01d7;

        public static final int item_faq_search_list = 0x7f0d01d8;

        public static final int item_feedback_history = 0x7f0d01d9;

        public static final int item_following = 0x7f0d01dc;

        public static final int item_grid_select_language = 0x7f0d01e1;

        public static final int item_job_tag = 0x7f0d01f3;

        public static final int item_make_search = 0x7f0d01f8;

        public static final int item_manual = 0x7f0d01f9;

        public static final int item_medals = 0x7f0d01fa;

        public static final int item_medals_1 = 0x7f0d01fb;

        public static final int item_mine = 0x7f0d0202;

        public static final int item_mine_community = 0x7f0d0203;

        public static final int item_mine_data = 0x7f0d0204;

        public static final int item_mine_dynamic = 0x7f0d0205;

        public static final int item_mine_liked = 0x7f0d0206;

        public static final int item_mine_setting = 0x7f0d0207;

        public static final int item_my_devices = 0x7f0d020a;

        public static final int item_my_vehicle = 0x7f0d020b;

        public static final int item_oem_add_on = 0x7f0d020f;

        public static final int item_social_media = 0x7f0d021d;

        public static final int item_soft_download = 0x7f0d021e;

        public static final int layout_about_scene = 0x7f0d022b;

        public static final int layout_about_you = 0x7f0d022c;

        public static final int layout_account_secitiry = 0x7f0d022d;

        public static final int layout_add_vehicle = 0x7f0d022e;

        public static final int layout_agreement = 0x7f0d022f;

        public static final int layout_alarm_management = 0x7f0d0230;

        public static final int layout_authentication = 0x7f0d0231;

        public static final int layout_automotive_software = 0x7f0d0232;

        public static final int layout_block = 0x7f0d0233;

        public static final int layout_blocked_account = 0x7f0d0234;

        public static final int layout_choose_brithday = 0x7f0d023a;

        public static final int layout_choose_community = 0x7f0d023b;

        public static final int layout_choose_job = 0x7f0d023c;

        public static final int layout_download_soft = 0x7f0d0254;

        public static final int layout_drafts = 0x7f0d0255;

        public static final int layout_empty_view = 0x7f0d025c;

        public static final int layout_feedback_home_scene = 0x7f0d025f;

        public static final int layout_feedback_type = 0x7f0d0260;

        public static final int layout_language_change = 0x7f0d026b;

        public static final int layout_maintenance = 0x7f0d026f;

        public static final int layout_medals = 0x7f0d0270;

        public static final int layout_mine_community = 0x7f0d0273;

        public static final int layout_mine_dynamic = 0x7f0d0274;

        public static final int layout_mine_dynamic_list = 0x7f0d0275;

        public static final int layout_mine_email_verification = 0x7f0d0276;

        public static final int layout_mine_follow = 0x7f0d0277;

        public static final int layout_mine_liked = 0x7f0d0278;

        public static final int layout_mine_reset_pwd = 0x7f0d0279;

        public static final int layout_mine_system_msg = 0x7f0d027a;

        public static final int layout_my_device = 0x7f0d027d;

        public static final int layout_my_device_succ = 0x7f0d027e;

        public static final int layout_my_vehicle = 0x7f0d027f;

        public static final int layout_set_pwd = 0x7f0d0291;

        public static final int layout_setting = 0x7f0d0292;

        public static final int layout_shop = 0x7f0d0293;

        public static final int layout_soft_list = 0x7f0d0294;

        public static final int layout_system_msg_detail = 0x7f0d0298;

        public static final int layout_tab_mine = 0x7f0d029f;

        public static final int min_center_item = 0x7f0d02ca;

        public static final int mine_layout_account_settings = 0x7f0d02cb;

        public static final int my_devices_more_laytou = 0x7f0d02fd;

        public static final int oem_add_on_detail_scene = 0x7f0d030e;

        public static final int ppw_activation_fail = 0x7f0d032b;

        public static final int scene_account_cancellation_agreement = 0x7f0d0347;

        public static final int scene_account_cancellation_get_verify_code = 0x7f0d0348;

        public static final int scene_account_cancellation_last_step = 0x7f0d0349;

        public static final int scene_change_psw = 0x7f0d034c;

        public static final int scene_demo = 0x7f0d034d;

        public static final int scene_demo_adapter = 0x7f0d034e;

        public static final int scene_display_settings = 0x7f0d0350;

        public static final int scene_feedback_history = 0x7f0d0352;

        public static final int scene_forget_psw = 0x7f0d0353;

        public static final int scene_help = 0x7f0d0354;

        public static final int scene_help_search = 0x7f0d0355;

        public static final int scene_login = 0x7f0d0357;

        public static final int scene_oem_add_on = 0x7f0d0359;

        public static final int scene_register = 0x7f0d035e;

        public static final int shop_hot_list_item = 0x7f0d0367;

        public static final int shop_mian_soft_select = 0x7f0d0368;

        public static final int shop_recyclerview_banner_item = 0x7f0d0369;

        public static final int shop_soft_list_item = 0x7f0d036a;

        public static final int sn_regist_tip_layout = 0x7f0d036b;

        public static final int sn_register_fragment = 0x7f0d036c;

        public static final int sn_reigster_status_layout = 0x7f0d036d;

        public static final int test_scene = 0x7f0d0374;

        public static final int thinkstore_icon_top = 0x7f0d0375;

        public static final int thinkstore_soft_buy = 0x7f0d0376;

        private layout(){

        }

    }

    public static final class drawable{
        public static final int ic_draft = 0x7f0803a0;

        public static final int icon_delete_drafts = 0x7f08055a;

        public static final int login_email_level = 0x7f0805d3;

        public static final int login_psw_level = 0x7f0805d5;

        public static final int login_see_psw_level = 0x7f0805d6;

        public static final int mine_dynamic_post_bg = 0x7f08064e;

        public static final int mine_my_devices_icon_level = 0x7f08065e;

        public static final int shape_car_classification = 0x7f080815;

        public static final int shape_car_classification_normal = 0x7f080816;

        public static final int shape_dialog_medals_bg = 0x7f080842;

        public static final int shape_edit_profile_bg = 0x7f08084a;

        public static final int shape_error_msg = 0x7f080850;

        public static final int shape_followed_bg = 0x7f080857;

        public static final int shape_has_device_connect_bg = 0x7f08085c;

        public static final int shape_has_device_disconnect_bg = 0x7f08085d;

        public static final int shape_has_vehicle_bg = 0x7f08085e;

        public static final int shape_has_vehicle_big_bg = 0x7f08085f;

        public static final int shape_job_tag = 0x7f080871;

        public static final int shape_job_tag_select = 0x7f080872;

        public static final int shape_medals_bg = 0x7f080877;

        public static final int shape_medals_info_bg = 0x7f080878;

        public static final int shape_mine_background = 0x7f08087a;

        public static final int shape_mine_chat_bg = 0x7f08087d;

        public static final int shape_set_pwd_bg = 0x7f08088a;

        private drawable(){

        }
    }

    public static final class id{
        public static final int account_cancellation_notice_t = 0x7f0a004e;

        public static final int account_cancellation_t = 0x7f0a004f;

        public static final int agree_cb = 0x7f0a0079;

        public static final int alarm = 0x7f0a007a;

        public static final int app_bar = 0x7f0a0087;

        public static final int banner = 0x7f0a00a0;

        public static final int bottombar = 0x7f0a00c5;

        public static final int bt_get_time = 0x7f0a00d1;

        public static final int bt_sure = 0x7f0a00d2;

        public static final int btn_confirm = 0x7f0a00db;

        public static final int btn_down = 0x7f0a00dc;

        public static final int btn_get = 0x7f0a00e4;

        public static final int btn_get_code = 0x7f0a00e5;

        public static final int btn_login = 0x7f0a00e7;

        public static final int btn_next = 0x7f0a00e9;

        public static final int btn_no_vin = 0x7f0a00eb;

        public static final int btn_ok = 0x7f0a00ec;

        public static final int btn_password_login = 0x7f0a00ed;

        public static final int btn_register = 0x7f0a00f1;

        public static final int btn_resend = 0x7f0a00f2;

        public static final int btn_reset_pwd = 0x7f0a00f3;

        public static final int btn_verification_code_login = 0x7f0a0101;

        public static final int cannot_receive_code_t = 0x7f0a011e;

        public static final int cb = 0x7f0a013e;

        public static final int cb_list_select = 0x7f0a0142;

        public static final int cb_select = 0x7f0a0144;

        public static final int check = 0x7f0a0152;

        public static final int cl_toolbar = 0x7f0a016d;

        public static final int clear_img = 0x7f0a0171;

        public static final int coll = 0x7f0a0179;

        public static final int create_about_ok = 0x7f0a01a6;

        public static final int create_communal_next = 0x7f0a01a7;

        public static final int create_confirm_next = 0x7f0a01a8;

        public static final int day_lv = 0x7f0a01c3;

        public static final int delete = 0x7f0a01c9;

        public static final int delete_account_ll = 0x7f0a01ca;

        public static final int desc = 0x7f0a01cd;

        public static final int edit = 0x7f0a021c;

        public static final int email_t = 0x7f0a022d;

        public static final int et_about_you = 0x7f0a023e;

        public static final int et_brand = 0x7f0a0242;

        public static final int et_brithday = 0x7f0a0243;

        public static final int et_contact = 0x7f0a0246;

        public static final int et_email = 0x7f0a0249;

        public static final int et_function = 0x7f0a024b;

        public static final int et_input_pwd = 0x7f0a024d;

        public static final int et_input_pwd_again = 0x7f0a024e;

        public static final int et_make_name = 0x7f0a0252;

        public static final int et_model_name = 0x7f0a0257;

        public static final int et_nick_name = 0x7f0a0258;

        public static final int et_old_psw = 0x7f0a0259;

        public static final int et_problem = 0x7f0a025b;

        public static final int et_psw = 0x7f0a025c;

        public static final int et_psw1 = 0x7f0a025d;

        public static final int et_psw2 = 0x7f0a025e;

        public static final int et_search = 0x7f0a0261;

        public static final int et_search_info = 0x7f0a0262;

        public static final int et_sn = 0x7f0a0266;

        public static final int et_uname_input = 0x7f0a026a;

        public static final int et_vehicel_name = 0x7f0a026b;

        public static final int et_verification_code = 0x7f0a026c;

        public static final int et_vertify_code = 0x7f0a026d;

        public static final int et_vhicle_model = 0x7f0a026e;

        public static final int et_vin = 0x7f0a026f;

        public static final int et_vin_name = 0x7f0a0271;

        public static final int et_year = 0x7f0a0272;

        public static final int et_year_name = 0x7f0a0273;

        public static final int fb_singin = 0x7f0a02c1;

        public static final int ffl_board_tag = 0x7f0a02c3;

        public static final int fl_banner = 0x7f0a02d9;

        public static final int fragment_diagnose_title = 0x7f0a02ef;

        public static final int free_time = 0x7f0a02f0;

        public static final int get_code_t = 0x7f0a02fb;

        public static final int give_award_next = 0x7f0a02fe;

        public static final int google_singin = 0x7f0a0301;

        public static final int horizontal_progress = 0x7f0a031e;

        public static final int ibtn_toolbar_left = 0x7f0a0325;

        public static final int icon = 0x7f0a0329;

        public static final int icon_name = 0x7f0a032e;

        public static final int icon_rl = 0x7f0a0331;

        public static final int indicator = 0x7f0a0361;

        public static final int input_vin = 0x7f0a036b;

        public static final int item_community = 0x7f0a0373;

        public static final int iv = 0x7f0a037e;

        public static final int iv_about_arrow_right = 0x7f0a038c;

        public static final int iv_activate = 0x7f0a038f;

        public static final int iv_activity = 0x7f0a0390;

        public static final int iv_app_icon = 0x7f0a0395;

        public static final int iv_arrow = 0x7f0a0396;

        public static final int iv_auth_car = 0x7f0a0397;

        public static final int iv_auth_influencer = 0x7f0a0398;

        public static final int iv_auth_technician = 0x7f0a0399;

        public static final int iv_back = 0x7f0a039b;

        public static final int iv_bg_color = 0x7f0a03a0;

        public static final int iv_birthday_arrow_right = 0x7f0a03a1;

        public static final int iv_bottom_bg = 0x7f0a03a6;

        public static final int iv_center_icon = 0x7f0a03a9;

        public static final int iv_clean = 0x7f0a03ae;

        public static final int iv_close = 0x7f0a03b0;

        public static final int iv_connected_tag = 0x7f0a03b9;

        public static final int iv_del = 0x7f0a03be;

        public static final int iv_delete = 0x7f0a03c1;

        public static final int iv_dialog_icon = 0x7f0a03c3;

        public static final int iv_display_settings = 0x7f0a03c5;

        public static final int iv_download_state = 0x7f0a03c7;

        public static final int iv_drafts_icon = 0x7f0a03c9;

        public static final int iv_edit = 0x7f0a03ce;

        public static final int iv_email = 0x7f0a03d0;

        public static final int iv_email_arrow_right = 0x7f0a03d1;

        public static final int iv_finish = 0x7f0a03da;

        public static final int iv_hello = 0x7f0a03e3;

        public static final int iv_hot = 0x7f0a03eb;

        public static final int iv_icon = 0x7f0a03ec;

        public static final int iv_input = 0x7f0a03f6;

        public static final int iv_invitation = 0x7f0a03f7;

        public static final int iv_job_arrow_right = 0x7f0a03fa;

        public static final int iv_light = 0x7f0a03fd;

        public static final int iv_like = 0x7f0a03fe;

        public static final int iv_liked = 0x7f0a0400;

        public static final int iv_liked_icon = 0x7f0a0401;

        public static final int iv_medals = 0x7f0a0405;

        public static final int iv_medals1 = 0x7f0a0406;

        public static final int iv_medals2 = 0x7f0a0407;

        public static final int iv_mine_background = 0x7f0a040b;

        public static final int iv_name_arrow_right = 0x7f0a0411;

        public static final int iv_nick_name = 0x7f0a0413;

        public static final int iv_nick_name_clean = 0x7f0a0414;

        public static final int iv_personnel_icon = 0x7f0a0419;

        public static final int iv_pic = 0x7f0a041b;

        public static final int iv_psw = 0x7f0a0423;

        public static final int iv_scan_vin = 0x7f0a042b;

        public static final int iv_search_icon = 0x7f0a042e;

        public static final int iv_see = 0x7f0a0430;

        public static final int iv_see0 = 0x7f0a0431;

        public static final int iv_see1 = 0x7f0a0432;

        public static final int iv_see2 = 0x7f0a0433;

        public static final int iv_select = 0x7f0a0434;

        public static final int iv_setting_icon = 0x7f0a0438;

        public static final int iv_soft_four = 0x7f0a043b;

        public static final int iv_soft_one = 0x7f0a043c;

        public static final int iv_soft_three = 0x7f0a043d;

        public static final int iv_soft_two = 0x7f0a043e;

        public static final int iv_tcode = 0x7f0a0448;

        public static final int iv_toolbar_edit = 0x7f0a044b;

        public static final int iv_toolbar_search = 0x7f0a044c;

        public static final int iv_toolbar_share = 0x7f0a044d;

        public static final int iv_upload_vehicle = 0x7f0a0450;

        public static final int iv_user_background = 0x7f0a0451;

        public static final int iv_user_icon = 0x7f0a0452;

        public static final int iv_vehicle_selected = 0x7f0a0455;

        public static final int layout_select = 0x7f0a0480;

        public static final int left_title = 0x7f0a0489;

        public static final int ll = 0x7f0a04a2;

        public static final int ll_about_us = 0x7f0a04a4;

        public static final int ll_account_cancellation = 0x7f0a04a5;

        public static final int ll_account_security = 0x7f0a04a6;

        public static final int ll_add = 0x7f0a04a7;

        public static final int ll_auth = 0x7f0a04a9;

        public static final int ll_authentication = 0x7f0a04aa;

        public static final int ll_authentication_result = 0x7f0a04ab;

        public static final int ll_award = 0x7f0a04ad;

        public static final int ll_block = 0x7f0a04b1;

        public static final int ll_blocked = 0x7f0a04b2;

        public static final int ll_blogger_auth = 0x7f0a04b3;

        public static final int ll_bluetooth_firmware_fix = 0x7f0a04b4;

        public static final int ll_car_auth = 0x7f0a04b8;

        public static final int ll_center = 0x7f0a04bc;

        public static final int ll_change_language = 0x7f0a04bd;

        public static final int ll_clean_cache = 0x7f0a04bf;

        public static final int ll_click_add = 0x7f0a04c0;

        public static final int ll_common_function = 0x7f0a04c4;

        public static final int ll_community = 0x7f0a04c5;

        public static final int ll_detiles = 0x7f0a04ce;

        public static final int ll_device_list = 0x7f0a04cf;

        public static final int ll_dislike = 0x7f0a04d1;

        public static final int ll_drafts = 0x7f0a04d3;

        public static final int ll_dynamic = 0x7f0a04d4;

        public static final int ll_dynamic_content = 0x7f0a04d5;

        public static final int ll_email = 0x7f0a04d7;

        public static final int ll_empty = 0x7f0a04d8;

        public static final int ll_enter_password = 0x7f0a04d9;

        public static final int ll_enter_password_again = 0x7f0a04da;

        public static final int ll_facebook = 0x7f0a04db;

        public static final int ll_fca = 0x7f0a04de;

        public static final int ll_firmware = 0x7f0a04df;

        public static final int ll_firmware_upgrade = 0x7f0a04e0;

        public static final int ll_followed_chat = 0x7f0a04e2;

        public static final int ll_following_conditions = 0x7f0a04e3;

        public static final int ll_google = 0x7f0a04e8;

        public static final int ll_hot_list_more = 0x7f0a04ed;

        public static final int ll_hot_list_one = 0x7f0a04ee;

        public static final int ll_hot_list_three = 0x7f0a04ef;

        public static final int ll_hot_list_tow = 0x7f0a04f0;

        public static final int ll_input_info = 0x7f0a04f7;

        public static final int ll_like = 0x7f0a04fd;

        public static final int ll_log_out = 0x7f0a0501;

        public static final int ll_medals = 0x7f0a0506;

        public static final int ll_more = 0x7f0a050b;

        public static final int ll_nick = 0x7f0a050d;

        public static final int ll_old_psw = 0x7f0a050f;

        public static final int ll_password = 0x7f0a0510;

        public static final int ll_point = 0x7f0a0513;

        public static final int ll_privacy_agreement = 0x7f0a0517;

        public static final int ll_psw = 0x7f0a0518;

        public static final int ll_psw2 = 0x7f0a0519;

        public static final int ll_psw_change = 0x7f0a051a;

        public static final int ll_read_codes = 0x7f0a051d;

        public static final int ll_reddit = 0x7f0a0520;

        public static final int ll_rename = 0x7f0a0522;

        public static final int ll_report = 0x7f0a0523;

        public static final int ll_reset_list = 0x7f0a0524;

        public static final int ll_rev_up = 0x7f0a0526;

        public static final int ll_search = 0x7f0a052d;

        public static final int ll_select_make = 0x7f0a052f;

        public static final int ll_service_agreement = 0x7f0a0531;

        public static final int ll_soft_four = 0x7f0a0532;

        public static final int ll_soft_one = 0x7f0a0533;

        public static final int ll_soft_three = 0x7f0a0534;

        public static final int ll_soft_two = 0x7f0a0535;

        public static final int ll_software = 0x7f0a0536;

        public static final int ll_software_list = 0x7f0a0537;

        public static final int ll_store = 0x7f0a0539;

        public static final int ll_technician_auth = 0x7f0a0540;

        public static final int ll_third = 0x7f0a0544;

        public static final int ll_user_agreement = 0x7f0a054e;

        public static final int ll_user_info = 0x7f0a054f;

        public static final int ll_user_operator = 0x7f0a0550;

        public static final int ll_user_update = 0x7f0a0551;

        public static final int ll_verification_code = 0x7f0a0553;

        public static final int ll_youtube = 0x7f0a0557;

        public static final int loopView = 0x7f0a0568;

        public static final int mine_data_list = 0x7f0a059e;

        public static final int month_lv = 0x7f0a05a4;

        public static final int msg = 0x7f0a05e0;

        public static final int name = 0x7f0a05fd;

        public static final int nsl_authentication = 0x7f0a062c;

        public static final int ok = 0x7f0a0639;

        public static final int pb = 0x7f0a0660;

        public static final int price = 0x7f0a0691;

        public static final int progress_bar = 0x7f0a0696;

        public static final int psw_yzm_et = 0x7f0a06ae;

        public static final int rb_0 = 0x7f0a06bb;

        public static final int rb_1 = 0x7f0a06bc;

        public static final int rb_2 = 0x7f0a06bd;

        public static final int rb_3 = 0x7f0a06be;

        public static final int rb_all = 0x7f0a06bf;

        public static final int rb_american = 0x7f0a06c0;

        public static final int rb_asian = 0x7f0a06c1;

        public static final int rb_en = 0x7f0a06c3;

        public static final int rb_european = 0x7f0a06c4;

        public static final int rb_metric = 0x7f0a06c5;

        public static final int rb_upload = 0x7f0a06c8;

        public static final int rg = 0x7f0a06e3;

        public static final int rg_type = 0x7f0a06e4;

        public static final int rl_account = 0x7f0a06ef;

        public static final int rl_activity = 0x7f0a06f0;

        public static final int rl_agreement = 0x7f0a06f1;

        public static final int rl_authentication = 0x7f0a06f3;

        public static final int rl_bg = 0x7f0a06f4;

        public static final int rl_birthday_name = 0x7f0a06f5;

        public static final int rl_bottom_bar = 0x7f0a06fb;

        public static final int rl_buy_address = 0x7f0a06fc;

        public static final int rl_car_owner = 0x7f0a06fd;

        public static final int rl_display_settings = 0x7f0a070b;

        public static final int rl_icon = 0x7f0a0710;

        public static final int rl_influencer = 0x7f0a0711;

        public static final int rl_item = 0x7f0a0713;

        public static final int rl_manufacturer = 0x7f0a0717;

        public static final int rl_medals = 0x7f0a0718;

        public static final int rl_model = 0x7f0a071a;

        public static final int rl_my_device = 0x7f0a071c;

        public static final int rl_my_points = 0x7f0a071d;

        public static final int rl_my_vehicle = 0x7f0a071e;

        public static final int rl_oem_add_on = 0x7f0a0721;

        public static final int rl_psw_login = 0x7f0a0727;

        public static final int rl_psw_register = 0x7f0a0728;

        public static final int rl_refresh = 0x7f0a072c;

        public static final int rl_select_mine_bg_photo = 0x7f0a0735;

        public static final int rl_tcode = 0x7f0a0742;

        public static final int rl_technician = 0x7f0a0743;

        public static final int rl_type1 = 0x7f0a0749;

        public static final int rl_type2 = 0x7f0a074a;

        public static final int rl_type3 = 0x7f0a074b;

        public static final int rl_user_about = 0x7f0a074c;

        public static final int rl_user_email = 0x7f0a074d;

        public static final int rl_user_job = 0x7f0a074e;

        public static final int rl_user_name = 0x7f0a0750;

        public static final int rl_vehicle_type = 0x7f0a0752;

        public static final int rl_year = 0x7f0a0755;

        public static final int rv = 0x7f0a0766;

        public static final int rvMine = 0x7f0a076f;

        public static final int rv_automotive_software = 0x7f0a0772;

        public static final int rv_center = 0x7f0a0773;

        public static final int rv_community = 0x7f0a0774;

        public static final int rv_demo1_content = 0x7f0a0779;

        public static final int rv_device = 0x7f0a077a;

        public static final int rv_drafts = 0x7f0a077b;

        public static final int rv_faq = 0x7f0a0780;

        public static final int rv_following = 0x7f0a0782;

        public static final int rv_following1 = 0x7f0a0783;

        public static final int rv_imgs = 0x7f0a078a;

        public static final int rv_job_tag = 0x7f0a078c;

        public static final int rv_liked = 0x7f0a078d;

        public static final int rv_list = 0x7f0a078e;

        public static final int rv_load_list = 0x7f0a078f;

        public static final int rv_maintenance = 0x7f0a0791;

        public static final int rv_medals = 0x7f0a0793;

        public static final int rv_my_devices = 0x7f0a0797;

        public static final int rv_recommended = 0x7f0a079a;

        public static final int rv_top = 0x7f0a07a5;

        public static final int scan_img = 0x7f0a07b0;

        public static final int sl_layout = 0x7f0a07f4;

        public static final int sl_layout_community = 0x7f0a07f5;

        public static final int sl_layout_following = 0x7f0a07f6;

        public static final int sm_rl = 0x7f0a07f8;

        public static final int smart_bar = 0x7f0a07fd;

        public static final int srl = 0x7f0a0826;

        public static final int sv_info = 0x7f0a085a;

        public static final int sv_root = 0x7f0a085d;

        public static final int tCarDownload = 0x7f0a0860;

        public static final int title = 0x7f0a08a3;

        public static final int tv = 0x7f0a08d5;

        public static final int tv_about = 0x7f0a08e4;

        public static final int tv_account = 0x7f0a08e6;

        public static final int tv_account_security = 0x7f0a08e8;

        public static final int tv_add = 0x7f0a08ef;

        public static final int tv_add_name = 0x7f0a08f0;

        public static final int tv_add_vehicle = 0x7f0a08f2;

        public static final int tv_agree = 0x7f0a08fa;

        public static final int tv_agreement = 0x7f0a08fb;

        public static final int tv_all = 0x7f0a08fe;

        public static final int tv_all_medals = 0x7f0a08ff;

        public static final int tv_american = 0x7f0a0901;

        public static final int tv_app_name = 0x7f0a0902;

        public static final int tv_app_version_name = 0x7f0a0903;

        public static final int tv_asian = 0x7f0a0904;

        public static final int tv_auth_car = 0x7f0a0907;

        public static final int tv_auth_technician = 0x7f0a0908;

        public static final int tv_authentication_desc = 0x7f0a0909;

        public static final int tv_authentication_title = 0x7f0a090a;

        public static final int tv_bio = 0x7f0a0912;

        public static final int tv_birthday = 0x7f0a0913;

        public static final int tv_brief = 0x7f0a0919;

        public static final int tv_buy_now = 0x7f0a091c;

        public static final int tv_cache_size = 0x7f0a091e;

        public static final int tv_cant_receve_code = 0x7f0a0922;

        public static final int tv_change_language = 0x7f0a0929;

        public static final int tv_chat = 0x7f0a092a;

        public static final int tv_check = 0x7f0a092c;

        public static final int tv_close = 0x7f0a0932;

        public static final int tv_connect = 0x7f0a0944;

        public static final int tv_content = 0x7f0a0949;

        public static final int tv_create_now = 0x7f0a0951;

        public static final int tv_current_email = 0x7f0a0958;

        public static final int tv_current_score = 0x7f0a0959;

        public static final int tv_date = 0x7f0a095f;

        public static final int tv_date_detail = 0x7f0a0960;

        public static final int tv_device_address = 0x7f0a0965;

        public static final int tv_device_name = 0x7f0a0966;

        public static final int tv_display_settings = 0x7f0a0973;

        public static final int tv_email = 0x7f0a0989;

        public static final int tv_err_msg = 0x7f0a098c;

        public static final int tv_european = 0x7f0a0991;

        public static final int tv_facebook = 0x7f0a0994;

        public static final int tv_feedback = 0x7f0a099b;

        public static final int tv_follow = 0x7f0a09a2;

        public static final int tv_followed = 0x7f0a09a3;

        public static final int tv_forget_psw = 0x7f0a09a5;

        public static final int tv_google = 0x7f0a09b0;

        public static final int tv_hello = 0x7f0a09b3;

        public static final int tv_hot_list_one = 0x7f0a09bf;

        public static final int tv_hot_list_three = 0x7f0a09c0;

        public static final int tv_hot_list_tow = 0x7f0a09c1;

        public static final int tv_influencer = 0x7f0a09cc;

        public static final int tv_job = 0x7f0a09d9;

        public static final int tv_job_tag = 0x7f0a09db;

        public static final int tv_join = 0x7f0a09dc;

        public static final int tv_like_number1 = 0x7f0a09e7;

        public static final int tv_liked_date = 0x7f0a09e8;

        public static final int tv_liked_name = 0x7f0a09e9;

        public static final int tv_list_title = 0x7f0a09ea;

        public static final int tv_login = 0x7f0a09ed;

        public static final int tv_login_now = 0x7f0a09ee;

        public static final int tv_login_tips = 0x7f0a09ef;

        public static final int tv_login_title = 0x7f0a09f0;

        public static final int tv_logout = 0x7f0a09f1;

        public static final int tv_make = 0x7f0a09f4;

        public static final int tv_make_title = 0x7f0a09f6;

        public static final int tv_manager_icon = 0x7f0a09f9;

        public static final int tv_manufacturer = 0x7f0a09fb;

        public static final int tv_medal_title = 0x7f0a09fe;

        public static final int tv_medals = 0x7f0a09ff;

        public static final int tv_medals_info = 0x7f0a0a00;

        public static final int tv_medals_name = 0x7f0a0a01;

        public static final int tv_medals_title = 0x7f0a0a02;

        public static final int tv_member_title = 0x7f0a0a05;

        public static final int tv_message = 0x7f0a0a07;

        public static final int tv_mine_bg = 0x7f0a0a0d;

        public static final int tv_model = 0x7f0a0a12;

        public static final int tv_model_title = 0x7f0a0a15;

        public static final int tv_more = 0x7f0a0a17;

        public static final int tv_name = 0x7f0a0a1f;

        public static final int tv_news_total = 0x7f0a0a24;

        public static final int tv_nick_name = 0x7f0a0a25;

        public static final int tv_no = 0x7f0a0a26;

        public static final int tv_no_account = 0x7f0a0a27;

        public static final int tv_no_detail = 0x7f0a0a29;

        public static final int tv_no_yet = 0x7f0a0a2a;

        public static final int tv_number = 0x7f0a0a34;

        public static final int tv_oem_add_on_tips = 0x7f0a0a3b;

        public static final int tv_ok = 0x7f0a0a3d;

        public static final int tv_password = 0x7f0a0a44;

        public static final int tv_personnel_name = 0x7f0a0a47;

        public static final int tv_points = 0x7f0a0a4e;

        public static final int tv_points_title = 0x7f0a0a4f;

        public static final int tv_posts = 0x7f0a0a52;

        public static final int tv_price = 0x7f0a0a5b;

        public static final int tv_price_four = 0x7f0a0a5c;

        public static final int tv_price_one = 0x7f0a0a5d;

        public static final int tv_price_three = 0x7f0a0a5e;

        public static final int tv_price_two = 0x7f0a0a5f;

        public static final int tv_progress = 0x7f0a0a61;

        public static final int tv_psw_input_tips = 0x7f0a0a65;

        public static final int tv_recommended = 0x7f0a0a70;

        public static final int tv_recommended_text = 0x7f0a0a71;

        public static final int tv_reddit = 0x7f0a0a73;

        public static final int tv_register_tips = 0x7f0a0a74;

        public static final int tv_remake = 0x7f0a0a77;

        public static final int tv_renew = 0x7f0a0a79;

        public static final int tv_retry = 0x7f0a0a80;

        public static final int tv_rev_title = 0x7f0a0a82;

        public static final int tv_send = 0x7f0a0a92;

        public static final int tv_setting_name = 0x7f0a0a95;

        public static final int tv_sn = 0x7f0a0a9b;

        public static final int tv_social_input = 0x7f0a0a9d;

        public static final int tv_social_media_text = 0x7f0a0a9e;

        public static final int tv_soft_four = 0x7f0a0a9f;

        public static final int tv_soft_one = 0x7f0a0aa1;

        public static final int tv_soft_three = 0x7f0a0aa2;

        public static final int tv_soft_two = 0x7f0a0aa3;

        public static final int tv_soft_version_size = 0x7f0a0aa4;

        public static final int tv_state = 0x7f0a0aa9;

        public static final int tv_submit = 0x7f0a0ab6;

        public static final int tv_tag = 0x7f0a0ac7;

        public static final int tv_text_count = 0x7f0a0ad5;

        public static final int tv_time = 0x7f0a0ad6;

        public static final int tv_tips = 0x7f0a0adb;

        public static final int tv_title = 0x7f0a0aeb;

        public static final int tv_tv_personnel_dynamic = 0x7f0a0af6;

        public static final int tv_uname = 0x7f0a0afb;

        public static final int tv_uname_text = 0x7f0a0afc;

        public static final int tv_unblock = 0x7f0a0afd;

        public static final int tv_upload_tips = 0x7f0a0b08;

        public static final int tv_user_about = 0x7f0a0b0a;

        public static final int tv_user_birthday = 0x7f0a0b0b;

        public static final int tv_user_email = 0x7f0a0b0c;

        public static final int tv_user_job = 0x7f0a0b0d;

        public static final int tv_user_name = 0x7f0a0b0f;

        public static final int tv_vehicle_count = 0x7f0a0b16;

        public static final int tv_vehicle_desc = 0x7f0a0b17;

        public static final int tv_vehicle_name = 0x7f0a0b19;

        public static final int tv_vehicle_title = 0x7f0a0b1a;

        public static final int tv_vehicle_type = 0x7f0a0b1b;

        public static final int tv_version = 0x7f0a0b1d;

        public static final int tv_vin = 0x7f0a0b20;

        public static final int tv_vin_title = 0x7f0a0b25;

        public static final int tv_year = 0x7f0a0b29;

        public static final int tv_year_title = 0x7f0a0b2b;

        public static final int tv_youtube = 0x7f0a0b2c;

        public static final int unit = 0x7f0a0b38;

        public static final int update_user = 0x7f0a0b3c;

        public static final int v_line = 0x7f0a0b4d;

        public static final int value = 0x7f0a0b5d;

        public static final int version_code = 0x7f0a0b65;

        public static final int view_make_line = 0x7f0a0b7c;

        public static final int view_model_line = 0x7f0a0b7d;

        public static final int view_social_line = 0x7f0a0b84;

        public static final int view_vin_line = 0x7f0a0b8d;

        public static final int view_year_line = 0x7f0a0b8e;

        public static final int vp = 0x7f0a0ba0;

        public static final int wv_webview = 0x7f0a0bb9;

        public static final int year_lv = 0x7f0a0bbf;

        public static final int zx_scan = 0x7f0a0bc1;

        private id(){

        }
    }





}
