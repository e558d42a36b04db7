package com.evtavo.baisc;

public final class R {
  private R() {}

  public static final class array {
    public static final int lan_type = 2130903058;

    public static final int language_list = 2130903059;

    private array() {}
  }

  public static final class attr {
    public static final int awv_centerTextColor = 2130968668;

    /** 横线颜色
     */
    public static final int awv_dividerTextColor = 2130968669;

    /** 选中的位置
     */
    public static final int awv_initialPosition = 2130968670;

    public static final int awv_isCurve = 2130968671;

    /** 是否循环
     */
    public static final int awv_isLoop = 2130968672;

    /** 显示的item的个数
     */
    public static final int awv_itemsVisibleCount = 2130968673;

    /** 线之间的间距
     */
    public static final int awv_lineSpace = 2130968674;

    /** 其他item的颜色
     */
    public static final int awv_outerTextColor = 2130968675;

    public static final int awv_scaleX = 2130968676;

    /** 字体大小
     */
    public static final int awv_textsize = 2130968677;

    /** 背景默认颜色
     */
    public static final int backgroundColorNormal = 2130968681;

    /** 背景按钮按下颜色
     */
    public static final int backgroundColorPressed = 2130968682;

    /** 背景颜色
     */
    public static final int background_drawable = 2130968692;

    /** 第二个 背景颜色
     */
    public static final int background_second_drawable = 2130968693;

    /** 气泡字体颜色
     */
    public static final int bubbleScroller_highlightColor = 2130968811;

    /** 气泡字体大小
     */
    public static final int bubbleScroller_highlightSize = 2130968812;

    /** 字体颜色
     */
    public static final int bubbleScroller_textColor = 2130968813;

    /** 字体大小
     */
    public static final int bubbleScroller_textSize = 2130968814;

    /** 高度
     */
    public static final int drawableHeight = 2130969212;

    /** 宽度
     */
    public static final int drawableWidth = 2130969221;

    /** 下拉父View的宽度
     */
    public static final int drop_parent_width = 2130969226;

    /** 内容之间的水平间距
     */
    public static final int fastFlowLayout_childSpacing = 2130969317;

    /** 最后一行child之间的间距
     */
    public static final int fastFlowLayout_childSpacingForLastRow = 2130969318;

    /** 是否自动缩小控件
     */
    public static final int fastFlowLayout_enableShrinkView = 2130969319;

    public static final int fastFlowLayout_expandRows = 2130969320;

    public static final int fastFlowLayout_flow = 2130969321;

    /** 最小的space
     */
    public static final int fastFlowLayout_minChildSpacing = 2130969322;

    /** 行之间的间距
     */
    public static final int fastFlowLayout_rowSpacing = 2130969323;

    /** 每行的垂直对齐方式
     */
    public static final int fastFlowLayout_rowVerticalGravity = 2130969324;

    /** 是否需要反向
     */
    public static final int fastFlowLayout_rtl = 2130969325;

    /** 需要收缩的行数
     */
    public static final int fastFlowLayout_shrinkRows = 2130969326;

    /** 图片的大小
     */
    public static final int iconSize = 2130969452;

    /** 播放按钮
     */
    public static final int icon_play = 2130969456;

    /** 图片
     */
    public static final int imageSrc = 2130969466;

    /** 是否自动播放
     */
    public static final int is_auto_play = 2130969487;

    /** 是否需要限制TextView的byte长度
     */
    public static final int need_word_byte_limit = 2130969866;

    public static final int progress_btn_background_color = 2130970010;

    public static final int progress_btn_background_second_color = 2130970011;

    /** inner ball style
     */
    public static final int progress_btn_ball_style = 2130970012;

    public static final int progress_btn_border_width = 2130970013;

    /** 圆角大小
     */
    public static final int progress_btn_radius = 2130970014;

    /** 下载到具体数值后，中间的文字的颜色
     */
    public static final int progress_btn_text_color = 2130970015;

    /** cover progressView text color
     */
    public static final int progress_btn_text_cover_color = 2130970016;

    /** 字体大小
     */
    public static final int progress_text_size = 2130970018;

    /** 背景颜色
     */
    public static final int psw_background_color = 2130970022;

    /** 选中框背景色
     */
    public static final int psw_bg_selected_color = 2130970023;

    /** 边框色
     */
    public static final int psw_border_color = 2130970024;

    /** 边框圆角半径
     */
    public static final int psw_border_radius = 2130970025;

    /** 选中框边框色
     */
    public static final int psw_border_selected_color = 2130970026;

    /** 边框尺寸
     */
    public static final int psw_border_width = 2130970027;

    public static final int psw_cover_bitmap_id = 2130970028;

    /** 显示密码的图片尺寸
     */
    public static final int psw_cover_bitmap_width = 2130970029;

    /** 填充色
     */
    public static final int psw_cover_circle_color = 2130970030;

    public static final int psw_cover_circle_radius = 2130970031;

    /** 密码显示字符
     */
    public static final int psw_cover_text = 2130970032;

    /** 光标颜色
     */
    public static final int psw_cursor_color = 2130970033;

    /** 光标圆角大小
     */
    public static final int psw_cursor_corner_radius = 2130970034;

    /** 光标尺寸
     */
    public static final int psw_cursor_height = 2130970035;

    /** 光标宽度
     */
    public static final int psw_cursor_width = 2130970036;

    /** item 间距
     */
    public static final int psw_item_margin = 2130970037;

    /** 显示出来的模式
     */
    public static final int psw_mode = 2130970038;

    /** 显示光标
     */
    public static final int psw_show_cursor = 2130970039;

    /** 显示风格
     */
    public static final int psw_style = 2130970040;

    /** 密码颜色
     */
    public static final int psw_text_color = 2130970041;

    public static final int scroll_time = 2130970135;

    /** 选中的字体颜色
     */
    public static final int sidebarSelectTextColor = 2130970280;

    /** 选中的字体大小
     */
    public static final int sidebarSelectTextSize = 2130970281;

    /** 未选中的字体颜色
     */
    public static final int sidebarUnSelectTextColor = 2130970282;

    /** 未选中的字体大小
     */
    public static final int sidebarUnSelectTextSize = 2130970283;

    /** WordView 背景颜色
     */
    public static final int sidebarWordBackground = 2130970284;

    public static final int sidebarWordTextColor = 2130970285;

    public static final int sidebarWordTextSize = 2130970286;

    /** scrollBar view 圆角
     */
    public static final int smart_background_corner = 2130970303;

    public static final int smart_can_scroll_style = 2130970304;

    public static final int smart_cant_scroll_style = 2130970305;

    public static final int smart_dismiss_time = 2130970306;

    /** scrollbar view 是否支持拖动查找位置
     */
    public static final int smart_enable_drag = 2130970307;

    /** scrollBar view 布局方向
     */
    public static final int smart_orientation = 2130970308;

    /** slider view 背景色
     */
    public static final int smart_slider_color = 2130970309;

    /** slider view 圆角
     */
    public static final int smart_slider_corner = 2130970310;

    /** slider view 背景图
     */
    public static final int smart_slider_img = 2130970311;

    /** slider宽度/高度
     */
    public static final int smart_slider_length = 2130970312;

    /** scrollBar view 样式
     */
    public static final int smart_slider_style = 2130970313;

    /** 默认选中下标
     */
    public static final int tabSelectedIndex = 2130970465;

    /** 默认颜色
     */
    public static final int textColorNormal = 2130970521;

    /** 按下颜色
     */
    public static final int textColorPressed = 2130970522;

    /** 标题
     */
    public static final int titleText = 2130970582;

    /** 标题大小
     */
    public static final int titleTextSize = 2130970586;

    /** 最上层的遮罩层
     */
    public static final int top_cover_background = 2130970605;

    /** 字符限制的长度
     */
    public static final int word_byte_limit_lengh = 2130970714;

    private attr() {}
  }

  public static final class color {
    public static final int app_a06945 = 2131099685;

    public static final int app_home_free = 2131099686;

    public static final int app_mall_desc = 2131099687;

    public static final int black = 2131099729;

    public static final int color_f5f5f5 = 2131099919;

    public static final int green = 2131100048;

    public static final int purple_200 = 2131100794;

    public static final int purple_500 = 2131100795;

    public static final int purple_700 = 2131100796;

    public static final int soft_tips_tag = 2131100809;

    public static final int teal_200 = 2131100819;

    public static final int teal_700 = 2131100820;

    public static final int themeColor = 2131100876;

    public static final int white = 2131100920;

    private color() {}
  }

  public static final class drawable {
    public static final int base_home_icon_normal = 2131230852;

    public static final int base_home_icon_press = 2131230853;

    public static final int base_ic_close = 2131230854;

    public static final int base_loading_bg = 2131230855;

    public static final int base_pop_bg = 2131230856;

    public static final int bg_bottom_dialog = 2131230947;

    public static final int bg_bottom_dialog_0ccccccc = 2131230948;

    public static final int download_level = 2131231442;

    public static final int home_item_bg = 2131231565;

    public static final int ic_draft_gray = 2131231649;

    public static final int ic_empty_common = 2131231666;

    public static final int ic_shar_copy_link = 2131232013;

    public static final int ic_type_article = 2131232040;

    public static final int ic_type_post = 2131232041;

    public static final int ms_drop_down_bg_radius = 2131232397;

    public static final int shape_base_toast = 2131232765;

    public static final int shape_dialog_tag_bg = 2131232835;

    public static final int shape_period_bg = 2131232898;

    public static final int shape_unselect_tag_bg = 2131232919;

    public static final int sort_text_view_hint_bg = 2131232936;

    private drawable() {}
  }

  public static final class id {
    public static final int Bitmap = 2131361800;

    public static final int Circle = 2131361803;

    public static final int OriginalText = 2131361813;

    public static final int STYLE_BALL_JUMP = 2131361820;

    public static final int STYLE_BALL_PULSE = 2131361821;

    public static final int StyleDefault = 2131361825;

    public static final int StyleOneself = 2131361826;

    public static final int StyleUnderLine = 2131361827;

    public static final int Text = 2131361830;

    public static final int addDeviceWarmmsg = 2131361908;

    public static final int addItNow = 2131361909;

    public static final int add_img_ll = 2131361910;

    public static final int align = 2131361916;

    public static final int always_show = 2131361921;

    public static final int area_tv = 2131361933;

    public static final int auto = 2131361939;

    public static final int base_content_bg_view = 2131361962;

    public static final int base_message_num_text = 2131361963;

    public static final int base_message_text = 2131361964;

    public static final int bottom = 2131361980;

    public static final int bottombar = 2131361989;

    public static final int bt_enhanced_diagnosis = 2131362000;

    public static final int btn_allow = 2131362006;

    public static final int btn_cancel = 2131362009;

    public static final int btn_confirm = 2131362011;

    public static final int btn_end_time = 2131362014;

    public static final int btn_start_date = 2131362045;

    public static final int cancel = 2131362075;

    public static final int car_info_vin_view_name = 2131362079;

    public static final int car_info_vin_view_value = 2131362080;

    public static final int cb = 2131362110;

    public static final int cb_check = 2131362112;

    public static final int center = 2131362119;

    public static final int choose_tab = 2131362138;

    public static final int city_listview = 2131362143;

    public static final int city_tv = 2131362144;

    public static final int cl_ble = 2131362146;

    public static final int cl_file = 2131362149;

    public static final int cl_location = 2131362152;

    public static final int cl_notice = 2131362153;

    public static final int cl_root = 2131362155;

    public static final int close = 2131362166;

    public static final int close_iv = 2131362167;

    public static final int confirm_bt = 2131362189;

    public static final int constraint = 2131362192;

    public static final int create_tag = 2131362217;

    public static final int ctv_check = 2131362220;

    public static final int cv_article = 2131362230;

    public static final int cv_post = 2131362231;

    public static final int data_stream_bt = 2131362235;

    public static final int datetimepicker = 2131362242;

    public static final int delete = 2131362249;

    public static final int deviceDisconnected = 2131362263;

    public static final int deviceDisconnectedWarmmsg = 2131362264;

    public static final int deviceNotDetected = 2131362265;

    public static final int deviceNotSupported = 2131362266;

    public static final int diag_view = 2131362272;

    public static final int dismiss_awhile = 2131362290;

    public static final int dismiss_gone = 2131362291;

    public static final int dismiss_invisible = 2131362292;

    public static final int diver_v = 2131362294;

    public static final int edit = 2131362332;

    public static final int edit_password = 2131362338;

    public static final int enhancedDiagnoseDesc = 2131362361;

    public static final int enhancedDiagnoseWarnmsg = 2131362362;

    public static final int et_input = 2131362380;

    public static final int fiv = 2131362516;

    public static final int fl = 2131362520;

    public static final int fl_home_icon = 2131362527;

    public static final int fl_web_container = 2131362531;

    public static final int freeze_frame_bt = 2131362545;

    public static final int gridview = 2131362567;

    public static final int guideline = 2131362576;

    public static final int horizontal = 2131362587;

    public static final int iconNull = 2131362602;

    public static final int img_count_t = 2131362634;

    public static final int img_srl = 2131362643;

    public static final int info_global = 2131362663;

    public static final int item_bt = 2131362674;

    public static final int iv = 2131362686;

    public static final int iv_account = 2131362702;

    public static final int iv_ad = 2131362705;

    public static final int iv_add = 2131362706;

    public static final int iv_back = 2131362715;

    public static final int iv_ble = 2131362722;

    public static final int iv_clear = 2131362735;

    public static final int iv_close = 2131362736;

    public static final int iv_close1 = 2131362737;

    public static final int iv_del = 2131362750;

    public static final int iv_drop_arrow = 2131362762;

    public static final int iv_file = 2131362777;

    public static final int iv_home_icon = 2131362794;

    public static final int iv_icon = 2131362796;

    public static final int iv_location = 2131362818;

    public static final int iv_notice = 2131362838;

    public static final int iv_password_visible = 2131362840;

    public static final int iv_tips = 2131362889;

    public static final int layout_tag = 2131362946;

    public static final int listview = 2131362974;

    public static final int ll_container = 2131363016;

    public static final int ll_draft = 2131363026;

    public static final int ll_loc = 2131363072;

    public static final int ll_menu_root = 2131363080;

    public static final int ll_oil_price = 2131363086;

    public static final int ll_root_view = 2131363114;

    public static final int ll_station_state = 2131363128;

    public static final int ll_tip = 2131363142;

    public static final int loading_layout = 2131363169;

    public static final int lv_list = 2131363179;

    public static final int menuIcon = 2131363213;

    public static final int menuName = 2131363214;

    public static final int msg = 2131363296;

    public static final int name = 2131363325;

    public static final int nbholder = 2131363337;

    public static final int np_datetime_day = 2131363365;

    public static final int np_datetime_month = 2131363368;

    public static final int np_datetime_year = 2131363370;

    public static final int o2_sensor_monitor_bt = 2131363375;

    public static final int obd_scan_bt = 2131363381;

    public static final int ok = 2131363385;

    public static final int on_board_monitoring_test_bt = 2131363398;

    public static final int pb = 2131363424;

    public static final int progress_bar = 2131363478;

    public static final int province_tv = 2131363484;

    public static final int rb = 2131363514;

    public static final int reconnect = 2131363533;

    public static final int reset_bt = 2131363550;

    public static final int rl = 2131363562;

    public static final int rl_diesel = 2131363594;

    public static final int rl_download = 2131363596;

    public static final int rl_license_fail = 2131363604;

    public static final int rl_midgrade = 2131363609;

    public static final int rl_premium = 2131363621;

    public static final int rl_regular = 2131363629;

    public static final int rv = 2131363686;

    public static final int rvSon = 2131363696;

    public static final int rv_tools = 2131363748;

    public static final int sbholder = 2131363755;

    public static final int scrollView = 2131363772;

    public static final int selectImg = 2131363807;

    public static final int selected_line = 2131363815;

    public static final int smog_test_bt = 2131363838;

    public static final int sortView = 2131363845;

    public static final int state_layout = 2131363902;

    public static final int title = 2131364003;

    public static final int title_tv = 2131364024;

    public static final int top = 2131364032;

    public static final int top_alarm = 2131364034;

    public static final int tv = 2131364053;

    public static final int tv1 = 2131364055;

    public static final int tvTips = 2131364063;

    public static final int tv_account_message = 2131364071;

    public static final int tv_account_title = 2131364073;

    public static final int tv_ble_message = 2131364116;

    public static final int tv_ble_title = 2131364117;

    public static final int tv_bottom_line = 2131364119;

    public static final int tv_bottom_tips = 2131364120;

    public static final int tv_buy = 2131364123;

    public static final int tv_cancel = 2131364129;

    public static final int tv_community_name_count = 2131364158;

    public static final int tv_confirm = 2131364163;

    public static final int tv_content = 2131364169;

    public static final int tv_date = 2131364191;

    public static final int tv_diesel_price = 2131364206;

    public static final int tv_diesel_tag = 2131364207;

    public static final int tv_duration = 2131364223;

    public static final int tv_file_message = 2131364252;

    public static final int tv_file_title = 2131364255;

    public static final int tv_fraction = 2131364262;

    public static final int tv_home_name = 2131364285;

    public static final int tv_info = 2131364301;

    public static final int tv_location_message = 2131364331;

    public static final int tv_location_title = 2131364332;

    public static final int tv_menu_item = 2131364358;

    public static final int tv_message = 2131364359;

    public static final int tv_message_tips = 2131364360;

    public static final int tv_midgrade_price = 2131364361;

    public static final int tv_midgrade_tag = 2131364362;

    public static final int tv_msg = 2131364377;

    public static final int tv_name = 2131364383;

    public static final int tv_notice = 2131364402;

    public static final int tv_notice_message = 2131364403;

    public static final int tv_ok = 2131364413;

    public static final int tv_premium_price = 2131364440;

    public static final int tv_premium_tag = 2131364441;

    public static final int tv_progress = 2131364449;

    public static final int tv_regular_price = 2131364469;

    public static final int tv_regular_tag = 2131364470;

    public static final int tv_retry = 2131364480;

    public static final int tv_retry1 = 2131364481;

    public static final int tv_station_address = 2131364526;

    public static final int tv_station_distance = 2131364527;

    public static final int tv_station_name = 2131364529;

    public static final int tv_station_state = 2131364530;

    public static final int tv_sure = 2131364538;

    public static final int tv_tips = 2131364571;

    public static final int tv_tips1 = 2131364572;

    public static final int tv_title = 2131364587;

    public static final int tv_title1 = 2131364588;

    public static final int tv_title_text = 2131364591;

    public static final int tv_upgrade = 2131364614;

    public static final int tv_upgrade_apk = 2131364615;

    public static final int tv_user_name = 2131364623;

    public static final int tv_velocity = 2131364636;

    public static final int tv_version = 2131364637;

    public static final int tv_version_name = 2131364638;

    public static final int unit = 2131364664;

    public static final int v_line = 2131364685;

    public static final int v_top = 2131364695;

    public static final int vehicle_information_bt = 2131364707;

    public static final int vertical = 2131364710;

    public static final int view_tag = 2131364742;

    public static final int visible = 2131364760;

    public static final int 倍数缩放 = 2131364802;

    public static final int 固定大小 = 2131364803;

    private id() {}
  }

  public static final class layout {
    public static final int app_in_message_center = 2131558464;

    public static final int base_center_tip = 2131558469;

    public static final int base_container_scene_layout = 2131558470;

    public static final int base_custom_toast_layout = 2131558471;

    public static final int base_drop_edit_view = 2131558472;

    public static final int base_home_item_view = 2131558473;

    public static final int base_layout = 2131558474;

    public static final int base_layout_dialog_spinner = 2131558475;

    public static final int base_layout_lonin_dropdown_view = 2131558476;

    public static final int base_loading = 2131558477;

    public static final int base_menu_item = 2131558478;

    public static final int base_menu_layout = 2131558479;

    public static final int base_password_view = 2131558480;

    public static final int base_pop = 2131558481;

    public static final int base_pop_top_title = 2131558482;

    public static final int base_select_item = 2131558486;

    public static final int base_setting_item_view = 2131558487;

    public static final int base_tip = 2131558488;

    public static final int base_toast = 2131558491;

    public static final int baseres_simple_spinner_check_item = 2131558495;

    public static final int car_info_vin_view_d = 2131558501;

    public static final int diag_item_simple_spinner = 2131558648;

    public static final int dialog_alarm = 2131558733;

    public static final int dialog_alarm_input = 2131558734;

    public static final int dialog_apk_new_version = 2131558735;

    public static final int dialog_bluetooth_firmware_fix = 2131558737;

    public static final int dialog_bt_disconnected = 2131558739;

    public static final int dialog_bt_fix = 2131558740;

    public static final int dialog_center_ad_for_home = 2131558742;

    public static final int dialog_community_period_finish = 2131558746;

    public static final int dialog_date_time_pick = 2131558749;

    public static final int dialog_device_name_input = 2131558750;

    public static final int dialog_device_notdetected = 2131558751;

    public static final int dialog_device_notsupported = 2131558752;

    public static final int dialog_downloading = 2131558753;

    public static final int dialog_imperial_unit_change = 2131558756;

    public static final int dialog_job_item = 2131558759;

    public static final int dialog_period_finish_popup = 2131558764;

    public static final int dialog_publish_type = 2131558769;

    public static final int dialog_rename_input = 2131558770;

    public static final int dialog_report_filter = 2131558771;

    public static final int dialog_set_community_name_input = 2131558773;

    public static final int dialog_share = 2131558774;

    public static final int dialog_single_input = 2131558775;

    public static final int dialog_tag_bottom = 2131558776;

    public static final int dialog_tag_item = 2131558777;

    public static final int dialog_uer_expired = 2131558778;

    public static final int dialog_upgrade_soft = 2131558779;

    public static final int dialog_vin_input = 2131558782;

    public static final int empty_view = 2131558791;

    public static final int empty_view1 = 2131558792;

    public static final int empty_view2 = 2131558793;

    public static final int gv_filter_image = 2131558816;

    public static final int item_gas_station = 2131558880;

    public static final int item_imperial_unit = 2131558897;

    public static final int item_list_login_dropdown = 2131558902;

    public static final int item_menu = 2131558911;

    public static final int item_menu_son = 2131558912;

    public static final int item_report_filter_vehicle_list = 2131558932;

    public static final int item_share_app = 2131558940;

    public static final int layout_bottom_load_dialog = 2131558966;

    public static final int layout_bottom_menu_dialog = 2131558967;

    public static final int layout_center_custom_dialog = 2131558968;

    public static final int layout_center_load_dialog = 2131558969;

    public static final int permission_diag_layout = 2131559185;

    public static final int picker_layout = 2131559186;

    public static final int pop_jdcitypicker = 2131559208;

    public static final int pop_jdcitypicker_item = 2131559209;

    public static final int soft_select_mian_list_item = 2131559279;

    public static final int view_sidebar_layout = 2131559321;

    public static final int vinscan_car_select = 2131559325;

    public static final int x5webview_layout = 2131559327;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755028;

    private mipmap() {}
  }

  public static final class string {
    public static final int ABARTH = 2131951616;

    public static final int ACURA = 2131951617;

    public static final int ALTO = 2131951618;

    public static final int ANKAI = 2131951619;

    public static final int ASTONMARTIN = 2131951620;

    public static final int ASTONMARTIN_SF = 2131951621;

    public static final int AUDI = 2131951622;

    public static final int AUDI_SF = 2131951623;

    public static final int AUSTFORD = 2131951624;

    public static final int AUSTHOLDEN = 2131951625;

    public static final int AUTOSEARCH = 2131951626;

    public static final int AUTOSEARCH_SF = 2131951627;

    public static final int BAIC = 2131951628;

    public static final int BAICHS = 2131951629;

    public static final int BAICSEN = 2131951630;

    public static final int BAICWW = 2131951631;

    public static final int BAICXIN = 2131951632;

    public static final int BAIC_SF = 2131951633;

    public static final int BEIBEN = 2131951634;

    public static final int BEILV = 2131951635;

    public static final int BEIQIZY = 2131951636;

    public static final int BEIQI_TY = 2131951637;

    public static final int BENTLEY = 2131951638;

    public static final int BENZ = 2131951639;

    public static final int BENZ_SF = 2131951640;

    public static final int BISUTY = 2131951641;

    public static final int BISUZY = 2131951642;

    public static final int BJXD = 2131951643;

    public static final int BMW = 2131951644;

    public static final int BMW_SF = 2131951645;

    public static final int BORGWARD = 2131951646;

    public static final int BQWW = 2131951647;

    public static final int BQZZ = 2131951648;

    public static final int BUGATTI = 2131951649;

    public static final int BUICK = 2131951650;

    public static final int BXFIAT = 2131951651;

    public static final int BXGM = 2131951652;

    public static final int CADILLAC = 2131951653;

    public static final int CALM = 2131951654;

    public static final int CAMC = 2131951655;

    public static final int CHANGAN = 2131951656;

    public static final int CHANGANFORD = 2131951657;

    public static final int CHANGAN_SF = 2131951658;

    public static final int CHANGCHENG = 2131951659;

    public static final int CHANGCHENGNRJZY = 2131951660;

    public static final int CHANGCHENGZY = 2131951661;

    public static final int CHANGCHENG_SF = 2131951662;

    public static final int CHANGFENG = 2131951663;

    public static final int CHANGHE = 2131951664;

    public static final int CHANGHE_SF = 2131951665;

    public static final int CHAOCHAIZY = 2131951666;

    public static final int CHBUICK = 2131951667;

    public static final int CHCADILLAC = 2131951668;

    public static final int CHCHEVROLET = 2131951669;

    public static final int CHDAIHATSU = 2131951670;

    public static final int CHDAIHATSUTY = 2131951671;

    public static final int CHEVROLET = 2131951672;

    public static final int CHRYSLER = 2131951674;

    public static final int CHRYSLER_SF = 2131951675;

    public static final int CHSUZUKI = 2131951676;

    public static final int CHTCZY = 2131951677;

    public static final int CHUANQI = 2131951678;

    public static final int CHUANQIZY = 2131951679;

    public static final int CHZY = 2131951680;

    public static final int CITROEN = 2131951681;

    public static final int CITROEN_SF = 2131951682;

    public static final int CMC = 2131951683;

    public static final int COWINZY = 2131951684;

    public static final int COWIN_TY = 2131951685;

    public static final int CQISUZU = 2131951690;

    public static final int CTRUCKZY = 2131951691;

    public static final int CUMMINS = 2131951692;

    public static final int DACHAI = 2131951693;

    public static final int DACIA = 2131951694;

    public static final int DAEWOO = 2131951695;

    public static final int DAEWOO_SF = 2131951696;

    public static final int DAF = 2131951697;

    public static final int DAIHATSU = 2131951698;

    public static final int DAIHATSU_SF = 2131951699;

    public static final int DELPHI = 2131951700;

    public static final int DEMO = 2131951701;

    public static final int DEMO_SF = 2131951702;

    public static final int DENSO_DIESEL = 2131951703;

    public static final int DFAC = 2131951704;

    public static final int DFACZY = 2131951705;

    public static final int DFACZYJS = 2131951706;

    public static final int DFBF = 2131951707;

    public static final int DFCITROENZY = 2131951708;

    public static final int DFECU = 2131951709;

    public static final int DFFG = 2131951710;

    public static final int DFFX = 2131951711;

    public static final int DFFXZY = 2131951712;

    public static final int DFHONDA = 2131951713;

    public static final int DFL = 2131951714;

    public static final int DFLEZY = 2131951715;

    public static final int DFLIUZHOU = 2131951716;

    public static final int DFLZY = 2131951717;

    public static final int DFNISSAN = 2131951718;

    public static final int DFPEUGEOT = 2131951719;

    public static final int DFXK = 2131951720;

    public static final int DFXK_SF = 2131951721;

    public static final int DFXNYZY = 2131951722;

    public static final int DIESEL = 2131951723;

    public static final int DODGE = 2131951724;

    public static final int DONGFENGFS = 2131951725;

    public static final int DONGNAN = 2131951726;

    public static final int DR = 2131951727;

    public static final int DS_CHANGCHENG = 2131951728;

    public static final int DS_CHRYSLER = 2131951729;

    public static final int DS_CITROEN = 2131951730;

    public static final int DS_FIAT = 2131951731;

    public static final int DS_GM = 2131951732;

    public static final int DS_HTJT = 2131951733;

    public static final int DS_JACTY = 2131951734;

    public static final int DS_MAXUS = 2131951735;

    public static final int DS_MAZDA = 2131951736;

    public static final int DS_MITSUBISHI = 2131951737;

    public static final int DS_NISSAN = 2131951738;

    public static final int DS_NJYWKTY = 2131951739;

    public static final int DS_OPEL = 2131951740;

    public static final int DS_PEUGEOT = 2131951741;

    public static final int DS_SAICMG = 2131951742;

    public static final int DS_SAICROEWE = 2131951743;

    public static final int DS_SPRINTER = 2131951744;

    public static final int DS_TOYOTA = 2131951745;

    public static final int DS_USAFORD = 2131951746;

    public static final int DS_VOLVO = 2131951747;

    public static final int DS_VW = 2131951748;

    public static final int DS_ZZNISSAN = 2131951749;

    public static final int ECUAID = 2131951750;

    public static final int ECUAID_SF = 2131951751;

    public static final int EOBD2 = 2131951753;

    public static final int EOBD2_SF = 2131951754;

    public static final int EOBDEVI = 2131951755;

    public static final int EUROFORD = 2131951756;

    public static final int EV_ACURA = 2131951757;

    public static final int EV_AUDI = 2131951758;

    public static final int EV_BAIC = 2131951759;

    public static final int EV_BAICSEN = 2131951760;

    public static final int EV_BAICWW = 2131951761;

    public static final int EV_BAICXIN = 2131951762;

    public static final int EV_BENTLEY = 2131951763;

    public static final int EV_BENZ = 2131951764;

    public static final int EV_BJXD = 2131951765;

    public static final int EV_BMW = 2131951766;

    public static final int EV_BUGATTI = 2131951767;

    public static final int EV_BUICK = 2131951768;

    public static final int EV_CADILLAC = 2131951769;

    public static final int EV_CHANGAN = 2131951770;

    public static final int EV_CHANGANFORD = 2131951771;

    public static final int EV_CHANGCHENGZY = 2131951772;

    public static final int EV_CHBUICK = 2131951773;

    public static final int EV_CHCADILLAC = 2131951774;

    public static final int EV_CHCHEVROLET = 2131951775;

    public static final int EV_CHDAIHATSU = 2131951776;

    public static final int EV_CHEVROLET = 2131951777;

    public static final int EV_CHRYSLER = 2131951778;

    public static final int EV_CHUANQIZY = 2131951779;

    public static final int EV_CHZY = 2131951780;

    public static final int EV_CITROEN = 2131951781;

    public static final int EV_DACIA = 2131951782;

    public static final int EV_DFBF = 2131951783;

    public static final int EV_DFCITROENZY = 2131951784;

    public static final int EV_DFHONDA = 2131951785;

    public static final int EV_DFNISSAN = 2131951786;

    public static final int EV_DFPEUGEOT = 2131951787;

    public static final int EV_DODGE = 2131951788;

    public static final int EV_DONGNAN = 2131951789;

    public static final int EV_EUROFORD = 2131951790;

    public static final int EV_FLYER = 2131951791;

    public static final int EV_FUKANG = 2131951792;

    public static final int EV_FUTIAN = 2131951793;

    public static final int EV_GM = 2131951794;

    public static final int EV_GMSA = 2131951795;

    public static final int EV_GQMITSUBISHI = 2131951796;

    public static final int EV_GZHONDA = 2131951797;

    public static final int EV_HANTENGZY = 2131951798;

    public static final int EV_HCBMW = 2131951799;

    public static final int EV_HMAZDA = 2131951800;

    public static final int EV_HMAZDA_ZY = 2131951801;

    public static final int EV_HONDA = 2131951802;

    public static final int EV_HUACHENZY = 2131951803;

    public static final int EV_HYUNDAI = 2131951804;

    public static final int EV_INFINITI = 2131951805;

    public static final int EV_JAC = 2131951806;

    public static final int EV_JEEP = 2131951807;

    public static final int EV_JETOUR = 2131951808;

    public static final int EV_JILIZY = 2131951809;

    public static final int EV_JMEV = 2131951810;

    public static final int EV_KARRY = 2131951811;

    public static final int EV_KIA = 2131951812;

    public static final int EV_LAMBORGHINI = 2131951813;

    public static final int EV_LEXUS = 2131951814;

    public static final int EV_LIEBAOZY = 2131951815;

    public static final int EV_LIFAN = 2131951816;

    public static final int EV_LINCOLN = 2131951817;

    public static final int EV_LIUWEI_TY = 2131951818;

    public static final int EV_LIUWEI_TY_PAKISTAN = 2131951819;

    public static final int EV_LUFENG = 2131951820;

    public static final int EV_LYNKCO = 2131951821;

    public static final int EV_MAXUS = 2131951822;

    public static final int EV_MAYBACH = 2131951823;

    public static final int EV_MINI = 2131951824;

    public static final int EV_MITSUBISHI = 2131951825;

    public static final int EV_NISSAN = 2131951826;

    public static final int EV_NISSANGTR = 2131951827;

    public static final int EV_OPEL = 2131951828;

    public static final int EV_PEUGEOT = 2131951829;

    public static final int EV_PORSCHE = 2131951830;

    public static final int EV_QIRUIXNYZY = 2131951831;

    public static final int EV_RENAULT = 2131951832;

    public static final int EV_RENAULTSAMSUNG = 2131951833;

    public static final int EV_ROLLSROYCE = 2131951834;

    public static final int EV_SAICMG = 2131951835;

    public static final int EV_SAICROEWE = 2131951836;

    public static final int EV_SGM = 2131951837;

    public static final int EV_SPRINTER = 2131951838;

    public static final int EV_TJTOYOTA = 2131951839;

    public static final int EV_TJYQZY = 2131951840;

    public static final int EV_TOYOTA = 2131951841;

    public static final int EV_TRUMPCHI = 2131951842;

    public static final int EV_USAFORD = 2131951843;

    public static final int EV_VAUXHALL = 2131951844;

    public static final int EV_VENUCIA = 2131951845;

    public static final int EV_VOLVO = 2131951846;

    public static final int EV_VW = 2131951847;

    public static final int EV_WM = 2131951848;

    public static final int EV_YUEDA = 2131951849;

    public static final int EV_YUEJINZY = 2131951850;

    public static final int EV_ZHIDOU = 2131951851;

    public static final int EV_ZHONGTAI = 2131951852;

    public static final int EXEED = 2131951853;

    public static final int FAWJIEFANG = 2131951854;

    public static final int FERRARI = 2131951855;

    public static final int FERRARI_SF = 2131951856;

    public static final int FIAT = 2131951857;

    public static final int FIAT_SF = 2131951858;

    public static final int FLYER = 2131951859;

    public static final int FLYER_SF = 2131951860;

    public static final int FOTONAUMAN = 2131951861;

    public static final int FUDI = 2131951862;

    public static final int FUDIZY = 2131951863;

    public static final int FUKANG = 2131951864;

    public static final int FUQI = 2131951865;

    public static final int FUTIAN = 2131951866;

    public static final int FUTIAN_SF = 2131951867;

    public static final int GAZ = 2131951868;

    public static final int GM = 2131951869;

    public static final int GMSA = 2131951870;

    public static final int GM_SF = 2131951871;

    public static final int GQMITSUBISHI = 2131951872;

    public static final int GUANGQIHINO = 2131951873;

    public static final int GWMDTEST = 2131951874;

    public static final int GWMPTEST = 2131951875;

    public static final int GZHONDA = 2131951876;

    public static final int HAFEI = 2131951877;

    public static final int HAFEI_SF = 2131951878;

    public static final int HANGTIANMIT_TY = 2131951879;

    public static final int HANTENG = 2131951880;

    public static final int HANTENGZY = 2131951881;

    public static final int HAOJUEZY = 2131951882;

    public static final int HAOQING = 2131951883;

    public static final int HBQC = 2131951884;

    public static final int HCBMW = 2131951885;

    public static final int HCXY = 2131951886;

    public static final int HD_ABS = 2131951887;

    public static final int HD_ALLISON = 2131951888;

    public static final int HD_ASHOK_LEYLAND = 2131951889;

    public static final int HD_ASTRA = 2131951890;

    public static final int HD_AUTOCAR = 2131951891;

    public static final int HD_BENDIX_ABS = 2131951892;

    public static final int HD_BENZ = 2131951893;

    public static final int HD_BLUEBIRD = 2131951894;

    public static final int HD_BONLUCK = 2131951895;

    public static final int HD_BOSCH = 2131951896;

    public static final int HD_BREMACH = 2131951897;

    public static final int HD_BYD = 2131951898;

    public static final int HD_CAPACITY = 2131951899;

    public static final int HD_CATERPILLAR = 2131951900;

    public static final int HD_CHANGAN = 2131951901;

    public static final int HD_CHANGCHAI = 2131951902;

    public static final int HD_CHAOCHAI = 2131951903;

    public static final int HD_COBUS = 2131951904;

    public static final int HD_CREDO = 2131951905;

    public static final int HD_CTRUCKTY = 2131951906;

    public static final int HD_DAYUN = 2131951907;

    public static final int HD_DETROIT = 2131951908;

    public static final int HD_DFAC = 2131951909;

    public static final int HD_DFLXCZY = 2131951910;

    public static final int HD_DFLZ = 2131951911;

    public static final int HD_DFLZSYZY = 2131951912;

    public static final int HD_DOOSAN = 2131951913;

    public static final int HD_EATON = 2131951914;

    public static final int HD_ECTEK = 2131951915;

    public static final int HD_ECU = 2131951916;

    public static final int HD_ECU_BD = 2131951917;

    public static final int HD_ERF = 2131951918;

    public static final int HD_FAWHONGTAZY = 2131951919;

    public static final int HD_FREIGHTLINER = 2131951920;

    public static final int HD_FUSO = 2131951921;

    public static final int HD_GEELYZY = 2131951922;

    public static final int HD_GOLDENDRAGON = 2131951923;

    public static final int HD_HALDEX_ABS = 2131951924;

    public static final int HD_HIGER = 2131951925;

    public static final int HD_HINO = 2131951926;

    public static final int HD_HYUNDAI = 2131951927;

    public static final int HD_INTERNATIONAL = 2131951928;

    public static final int HD_IRISBUS = 2131951929;

    public static final int HD_IRIZAR = 2131951930;

    public static final int HD_ISUZU = 2131951931;

    public static final int HD_IVECO = 2131951932;

    public static final int HD_JAC_HEAVY = 2131951933;

    public static final int HD_JAC_LIGHT = 2131951934;

    public static final int HD_JAC_MEDIUM = 2131951935;

    public static final int HD_JINBEIQK = 2131951936;

    public static final int HD_JMC = 2131951937;

    public static final int HD_JOHNDEERE = 2131951938;

    public static final int HD_KAMAZ = 2131951939;

    public static final int HD_KARRY = 2131951940;

    public static final int HD_KARRYTRUCK = 2131951941;

    public static final int HD_KENWORTH = 2131951942;

    public static final int HD_KINGLONG = 2131951943;

    public static final int HD_LAIDONG = 2131951944;

    public static final int HD_MACHINERY = 2131951945;

    public static final int HD_MAN = 2131951946;

    public static final int HD_MAXXFORCE = 2131951947;

    public static final int HD_MAZ = 2131951948;

    public static final int HD_NEOPLAN = 2131951949;

    public static final int HD_OBD = 2131951950;

    public static final int HD_PACCAR = 2131951951;

    public static final int HD_PETERBILT = 2131951952;

    public static final int HD_QUANCHAITY = 2131951953;

    public static final int HD_RENAULT = 2131951954;

    public static final int HD_SCR = 2131951955;

    public static final int HD_SETRA = 2131951956;

    public static final int HD_SIDA = 2131951957;

    public static final int HD_SITCAR = 2131951958;

    public static final int HD_STERLING = 2131951959;

    public static final int HD_SUNLONG = 2131951960;

    public static final int HD_SUNWIN = 2131951961;

    public static final int HD_TATA = 2131951962;

    public static final int HD_THOMASBUILT = 2131951963;

    public static final int HD_VOLVO = 2131951964;

    public static final int HD_VW = 2131951965;

    public static final int HD_WABCO_ABS = 2131951966;

    public static final int HD_WAW = 2131951967;

    public static final int HD_WESTERN_STAR = 2131951968;

    public static final int HD_WUZHOULONG = 2131951969;

    public static final int HD_XICHAI = 2131951970;

    public static final int HD_XINCHAI = 2131951971;

    public static final int HD_XINFENG = 2131951972;

    public static final int HD_YANGCHAI = 2131951973;

    public static final int HD_YQSH = 2131951974;

    public static final int HD_YUFENG = 2131951975;

    public static final int HD_ZHONGTONG = 2131951976;

    public static final int HIGER = 2131951977;

    public static final int HIGER_TY = 2131951978;

    public static final int HM = 2131951979;

    public static final int HMAZDA = 2131951980;

    public static final int HMAZDA_SF = 2131951981;

    public static final int HMAZDA_ZY = 2131951982;

    public static final int HONDA = 2131951983;

    public static final int HONDA_SF = 2131951984;

    public static final int HONGYAN = 2131951985;

    public static final int HTJT = 2131951986;

    public static final int HUACHEN = 2131951987;

    public static final int HUACHENZY = 2131951988;

    public static final int HUACHEN_SF = 2131951989;

    public static final int HUANGHAI = 2131951990;

    public static final int HUAYANG = 2131951991;

    public static final int HUIZHONG = 2131951992;

    public static final int HYUNDAI = 2131951993;

    public static final int HYUNDAIPLUS = 2131951994;

    public static final int HYUNDAI_SF = 2131951995;

    public static final int INDIANMAHINDRA = 2131951998;

    public static final int INDIANMARUTI = 2131951999;

    public static final int INDIANTATA = 2131952000;

    public static final int INDONESIADAIHATSU = 2131952001;

    public static final int INDONESIASUZUKI = 2131952002;

    public static final int INFINITI = 2131952003;

    public static final int IRCITROEN = 2131952012;

    public static final int IRKIA = 2131952013;

    public static final int IRPEUGEOT = 2131952014;

    public static final int ISUZU = 2131952015;

    public static final int ISUZU_SF = 2131952016;

    public static final int IVECO = 2131952017;

    public static final int IVECO_SF = 2131952018;

    public static final int IZH = 2131952019;

    public static final int JAC = 2131952020;

    public static final int JACALGERIAZY = 2131952021;

    public static final int JACAQZY = 2131952022;

    public static final int JACCARZY = 2131952023;

    public static final int JACDGNCZY = 2131952024;

    public static final int JACMINITRUCKZY = 2131952025;

    public static final int JACPICKUPZY = 2131952026;

    public static final int JACTY = 2131952027;

    public static final int JACTY_SF = 2131952028;

    public static final int JAC_HD = 2131952029;

    public static final int JAGUAR = 2131952030;

    public static final int JAGUAR_CUSTOM = 2131952031;

    public static final int JDMC = 2131952032;

    public static final int JEEP = 2131952033;

    public static final int JETOUR = 2131952034;

    public static final int JIACHUANZY = 2131952035;

    public static final int JIACHUAN_TY = 2131952036;

    public static final int JIANGHUAI = 2131952037;

    public static final int JIAO = 2131952038;

    public static final int JIAO_SF = 2131952039;

    public static final int JILIZY = 2131952040;

    public static final int JINBEIQKZY = 2131952041;

    public static final int JINLONG = 2131952042;

    public static final int JINLONG_SF = 2131952043;

    public static final int JIQING = 2131952044;

    public static final int JIQINGZY = 2131952045;

    public static final int JMEV = 2131952046;

    public static final int JOYLONG = 2131952047;

    public static final int JOYLONGZY = 2131952048;

    public static final int JOYLONG_SF = 2131952049;

    public static final int JPISUZU = 2131952050;

    public static final int JPISUZU_SF = 2131952051;

    public static final int JUNMA = 2131952052;

    public static final int KAMA = 2131952053;

    public static final int KANDIZY = 2131952054;

    public static final int KARRY = 2131952055;

    public static final int KARRY_TY = 2131952056;

    public static final int KAWEIZY = 2131952057;

    public static final int KAWEI_TY = 2131952058;

    public static final int KIA = 2131952059;

    public static final int KIAPLUS = 2131952060;

    public static final int KIA_SF = 2131952061;

    public static final int KINGLONG = 2131952062;

    public static final int KINGLONGTY = 2131952063;

    public static final int KOBELCO = 2131952064;

    public static final int KOREAHYUNDAI = 2131952065;

    public static final int KOREAKIA = 2131952066;

    public static final int LAMBORGHINI = 2131952069;

    public static final int LANCIA = 2131952070;

    public static final int LANDROVER = 2131952071;

    public static final int LANDROVER_CRP = 2131952072;

    public static final int LANDROVER_DC = 2131952073;

    public static final int LANDROVER_DC_SF = 2131952074;

    public static final int LANDROVER_DEMO = 2131952075;

    public static final int LANDROVER_DF = 2131952076;

    public static final int LANDROVER_DF_SF = 2131952077;

    public static final int LANDROVER_DS = 2131952078;

    public static final int LANDROVER_DS_SF = 2131952079;

    public static final int LANDROVER_FL = 2131952080;

    public static final int LANDROVER_FL_SF = 2131952081;

    public static final int LANDROVER_RR = 2131952082;

    public static final int LANDROVER_RRE = 2131952083;

    public static final int LANDROVER_RRE_SF = 2131952084;

    public static final int LANDROVER_RRS = 2131952085;

    public static final int LANDROVER_RRS_SF = 2131952086;

    public static final int LANDROVER_RR_SF = 2131952087;

    public static final int LANDROVER_SF = 2131952088;

    public static final int LANDROVER_VL = 2131952089;

    public static final int LANDROVER_VL_SF = 2131952090;

    public static final int LEXUS = 2131952091;

    public static final int LIEBAOZY = 2131952092;

    public static final int LIFAN = 2131952093;

    public static final int LIFAN_SF = 2131952094;

    public static final int LINCOLN = 2131952095;

    public static final int LIUWEI = 2131952096;

    public static final int LIUWEI_TY = 2131952097;

    public static final int LIUWEI_TY_PAKISTAN = 2131952098;

    public static final int LIUWEI_TY_SF = 2131952099;

    public static final int LUFENG = 2131952100;

    public static final int LUXGEN = 2131952101;

    public static final int LUXGEN_SF = 2131952102;

    public static final int LYNKCO = 2131952103;

    public static final int MACK = 2131952104;

    public static final int MAHINDRA = 2131952105;

    public static final int MALAYSIA_PERODUA = 2131952106;

    public static final int MALAYSIA_PROTON = 2131952107;

    public static final int MARUTI = 2131952108;

    public static final int MASERATI = 2131952109;

    public static final int MASERATI_SF = 2131952110;

    public static final int MAXUS = 2131952111;

    public static final int MAXUS_SF = 2131952112;

    public static final int MAYBACH = 2131952113;

    public static final int MAZDA = 2131952114;

    public static final int MAZDA_SF = 2131952115;

    public static final int MINI = 2131952116;

    public static final int MITSUBISHI = 2131952117;

    public static final int MITSUBISHI_SF = 2131952118;

    public static final int MVM = 2131952121;

    public static final int MYHRTY = 2131952122;

    public static final int MYHRZY = 2131952123;

    public static final int MYXCTY = 2131952124;

    public static final int MYXINCHEN = 2131952125;

    public static final int NISSAN = 2131952126;

    public static final int NISSANGTR = 2131952127;

    public static final int NISSAN_SF = 2131952128;

    public static final int NJFIAT = 2131952129;

    public static final int NJYWK = 2131952130;

    public static final int NJYWKTY = 2131952131;

    public static final int OPEL = 2131952133;

    public static final int OPEL_SF = 2131952134;

    public static final int PAZ = 2131952135;

    public static final int PERODUA = 2131952136;

    public static final int PEUGEOT = 2131952137;

    public static final int PEUGEOT_SF = 2131952138;

    public static final int PORSCHE = 2131952139;

    public static final int PORSCHE_SF = 2131952140;

    public static final int PROTON = 2131952141;

    public static final int QIRUI = 2131952142;

    public static final int QIRUIXNYZY = 2131952143;

    public static final int QIRUIXNY_TY = 2131952144;

    public static final int QIRUI_TY = 2131952145;

    public static final int QIRUI_TY_SF = 2131952146;

    public static final int QOROS = 2131952147;

    public static final int QRWHZY = 2131952148;

    public static final int QRWH_TY = 2131952149;

    public static final int RELY = 2131952150;

    public static final int RELY_TY = 2131952151;

    public static final int RENAULT = 2131952152;

    public static final int RENAULTSAMSUNG = 2131952153;

    public static final int RENAULT_SF = 2131952154;

    public static final int RESETADBLUE = 2131952155;

    public static final int RESETAFS = 2131952156;

    public static final int RESETAFS_SF = 2131952157;

    public static final int RESETAIRBAG = 2131952158;

    public static final int RESETAIRFUEL = 2131952159;

    public static final int RESETBLEED = 2131952160;

    public static final int RESETBLEED_SF = 2131952161;

    public static final int RESETBMS = 2131952162;

    public static final int RESETBMS_SF = 2131952163;

    public static final int RESETBOX = 2131952164;

    public static final int RESETBOX_SF = 2131952165;

    public static final int RESETBRAKE = 2131952166;

    public static final int RESETBRAKE_SF = 2131952167;

    public static final int RESETCOOLANT = 2131952168;

    public static final int RESETDPF = 2131952169;

    public static final int RESETDPF_SF = 2131952170;

    public static final int RESETEGR = 2131952171;

    public static final int RESETEGR_SF = 2131952172;

    public static final int RESETETS = 2131952173;

    public static final int RESETETS_SF = 2131952174;

    public static final int RESETGEAR = 2131952175;

    public static final int RESETIMMO = 2131952176;

    public static final int RESETIMMO_SF = 2131952177;

    public static final int RESETINJEC = 2131952178;

    public static final int RESETINJEC_SF = 2131952179;

    public static final int RESETLANGUAGE = 2131952180;

    public static final int RESETNOXSENSOR = 2131952181;

    public static final int RESETODO = 2131952182;

    public static final int RESETOIL = 2131952183;

    public static final int RESETOIL_SF = 2131952184;

    public static final int RESETSAS = 2131952185;

    public static final int RESETSAS_SF = 2131952186;

    public static final int RESETSEAT = 2131952187;

    public static final int RESETSTOPSTART = 2131952188;

    public static final int RESETSUN = 2131952189;

    public static final int RESETSUN_SF = 2131952190;

    public static final int RESETSUS = 2131952191;

    public static final int RESETSUS_SF = 2131952192;

    public static final int RESETTPMS = 2131952193;

    public static final int RESETTPMS_SF = 2131952194;

    public static final int RESETTRANSPORT = 2131952195;

    public static final int RESETTYRE = 2131952196;

    public static final int RESETWINDOW = 2131952197;

    public static final int RIICH = 2131952198;

    public static final int RIICH_TY = 2131952199;

    public static final int ROLLSROYCE = 2131952200;

    public static final int ROMEO = 2131952201;

    public static final int ROVER = 2131952202;

    public static final int ROVER_SF = 2131952203;

    public static final int SAAB = 2131952204;

    public static final int SAAB_SF = 2131952205;

    public static final int SAICMG = 2131952206;

    public static final int SAICMG_SF = 2131952207;

    public static final int SAICROEWE = 2131952208;

    public static final int SAICROEWE_SF = 2131952209;

    public static final int SAIPA = 2131952210;

    public static final int SAMSUNG = 2131952211;

    public static final int SCANIA = 2131952212;

    public static final int SEAT = 2131952215;

    public static final int SEAT_SF = 2131952216;

    public static final int SEAZ = 2131952217;

    public static final int SGM = 2131952218;

    public static final int SGM_SF = 2131952219;

    public static final int SHACMAN = 2131952220;

    public static final int SHANGCHAI = 2131952221;

    public static final int SHANGHAIHINO = 2131952222;

    public static final int SHAOLINAUTO = 2131952223;

    public static final int SHENLONGZY = 2131952224;

    public static final int SHUANGHUAN = 2131952225;

    public static final int SHUGUANG = 2131952226;

    public static final int SHUGUANGZY = 2131952227;

    public static final int SHVW = 2131952228;

    public static final int SIEMENS_DIESEL = 2131952229;

    public static final int SILVERBUS = 2131952230;

    public static final int SINOGOLDZY = 2131952231;

    public static final int SINOTRUK = 2131952232;

    public static final int SKODA = 2131952233;

    public static final int SKODA_SF = 2131952234;

    public static final int SMART = 2131952235;

    public static final int SMART_SF = 2131952236;

    public static final int SPRINTER = 2131952237;

    public static final int SPRINTER_SF = 2131952238;

    public static final int SSANGYONG = 2131952239;

    public static final int SSANGYONG_SF = 2131952240;

    public static final int SUBARU = 2131952241;

    public static final int SUBARU_SF = 2131952242;

    public static final int SUZUKI = 2131952243;

    public static final int SUZUKI_SF = 2131952244;

    public static final int SWM = 2131952245;

    public static final int TATA = 2131952247;

    public static final int TC_BISUZJ = 2131952248;

    public static final int TC_CHANGHE = 2131952249;

    public static final int TC_CHANGHEZJ = 2131952250;

    public static final int TC_CHERY = 2131952251;

    public static final int TC_CHERYEV = 2131952252;

    public static final int TC_CHERYEVZJ = 2131952253;

    public static final int TC_CHERYZJ = 2131952254;

    public static final int TC_CHTCZJ = 2131952255;

    public static final int TC_COWIN = 2131952256;

    public static final int TC_COWINZJ = 2131952257;

    public static final int TC_DFECUZJ = 2131952258;

    public static final int TC_DFFX = 2131952259;

    public static final int TC_DFFXZJ = 2131952260;

    public static final int TC_DFPVZJ = 2131952261;

    public static final int TC_EXEEDZJ = 2131952262;

    public static final int TC_FAWCAR = 2131952263;

    public static final int TC_FAWJILIN = 2131952264;

    public static final int TC_FAWJIQING = 2131952265;

    public static final int TC_FENGSHEN = 2131952266;

    public static final int TC_FENGSHENZJ = 2131952267;

    public static final int TC_FENGYE = 2131952268;

    public static final int TC_GEELY = 2131952269;

    public static final int TC_GEELYZJ = 2131952270;

    public static final int TC_GWM = 2131952271;

    public static final int TC_GWMZJ = 2131952272;

    public static final int TC_HANTENGZJ = 2131952273;

    public static final int TC_HIGER = 2131952274;

    public static final int TC_HIGERZJ = 2131952275;

    public static final int TC_HUACHEN = 2131952276;

    public static final int TC_HUACHENZJ = 2131952277;

    public static final int TC_HUANGHAIZJ = 2131952278;

    public static final int TC_JACCAR = 2131952279;

    public static final int TC_JACDGNC = 2131952280;

    public static final int TC_JACMINI = 2131952281;

    public static final int TC_JACMINITRUCKZJ = 2131952282;

    public static final int TC_JACPCZJ = 2131952283;

    public static final int TC_JACPICKUP = 2131952284;

    public static final int TC_JACPICKUPZJ = 2131952285;

    public static final int TC_JETOUR = 2131952286;

    public static final int TC_JETOURZJ = 2131952287;

    public static final int TC_JIABAOZJ = 2131952288;

    public static final int TC_JOYLONG = 2131952289;

    public static final int TC_JOYLONGZJ = 2131952290;

    public static final int TC_KANDIZJ = 2131952291;

    public static final int TC_KARRY = 2131952292;

    public static final int TC_KARRYPKZJ = 2131952293;

    public static final int TC_KARRYZJ = 2131952294;

    public static final int TC_KAWEI = 2131952295;

    public static final int TC_KAWEIZJ = 2131952296;

    public static final int TC_KINGLONGZJ = 2131952297;

    public static final int TC_LEOPAARD = 2131952298;

    public static final int TC_LEOPAARDZJ = 2131952299;

    public static final int TC_MYHR = 2131952300;

    public static final int TC_MYHRZJ = 2131952301;

    public static final int TC_NAVECO = 2131952302;

    public static final int TC_NAVECOZJ = 2131952303;

    public static final int TC_RELYZJ = 2131952304;

    public static final int TC_RIICHZJ = 2131952305;

    public static final int TC_SANYAZJ = 2131952306;

    public static final int TC_SINOGOLD = 2131952307;

    public static final int TC_SINOGOLDZJ = 2131952308;

    public static final int TC_TJFAW = 2131952309;

    public static final int TC_TJFAWZJ = 2131952310;

    public static final int TC_WEICHAI = 2131952311;

    public static final int TC_WEICHAIZJ = 2131952312;

    public static final int TC_XINCHENZJ = 2131952313;

    public static final int TC_YEMA = 2131952314;

    public static final int TC_YEMAZJ = 2131952315;

    public static final int TC_YQJCZJ = 2131952316;

    public static final int TC_YUEJIN = 2131952317;

    public static final int TC_YUEJINZJ = 2131952318;

    public static final int TC_ZEDRIVZJ = 2131952319;

    public static final int TC_ZHIJUN = 2131952320;

    public static final int TC_ZHONGXING = 2131952321;

    public static final int TC_ZXAUTOZJ = 2131952322;

    public static final int TC_ZZNISSAN = 2131952323;

    public static final int TC_ZZNISSANZJ = 2131952324;

    public static final int TJTOYOTA = 2131952325;

    public static final int TJYQZY = 2131952326;

    public static final int TLISUZU = 2131952327;

    public static final int TOYOTA = 2131952328;

    public static final int TOYOTA_SF = 2131952329;

    public static final int TPMSRELEARN = 2131952330;

    public static final int TRUMPCHI = 2131952331;

    public static final int TRUMPCHI_SF = 2131952332;

    public static final int UAZ = 2131952334;

    public static final int UD = 2131952335;

    public static final int UFO = 2131952336;

    public static final int USAFORD = 2131952337;

    public static final int USAFORD_SF = 2131952338;

    public static final int VAUXHALL = 2131952339;

    public static final int VAZ = 2131952340;

    public static final int VENUCIA = 2131952341;

    public static final int VOLKSWAGEN = 2131952342;

    public static final int VOLVO = 2131952343;

    public static final int VOLVO_SF = 2131952344;

    public static final int VW = 2131952345;

    public static final int VW_SF = 2131952346;

    public static final int WEILI = 2131952348;

    public static final int WELTMEISTERZY = 2131952349;

    public static final int WP_DIESEL = 2131952350;

    public static final int XGHC = 2131952351;

    public static final int XGHCZY = 2131952352;

    public static final int XGHXZY = 2131952353;

    public static final int XIALI = 2131952354;

    public static final int XIALI_SF = 2131952355;

    public static final int YAOXINGZY = 2131952356;

    public static final int YAXING = 2131952357;

    public static final int YINXIANG = 2131952358;

    public static final int YONGYUAN = 2131952359;

    public static final int YOUNGLOTUS = 2131952360;

    public static final int YQEF = 2131952361;

    public static final int YQMAZDA = 2131952362;

    public static final int YQVW = 2131952363;

    public static final int YUCHAI = 2131952364;

    public static final int YUEDA = 2131952365;

    public static final int YUEJIN = 2131952366;

    public static final int YUEJINZY = 2131952367;

    public static final int YUNNEI = 2131952368;

    public static final int YUTONG = 2131952369;

    public static final int ZAZ = 2131952370;

    public static final int ZHIDOU = 2131952371;

    public static final int ZHIJUNZY = 2131952372;

    public static final int ZHONGSHUN = 2131952373;

    public static final int ZHONGSHUN_SF = 2131952374;

    public static final int ZHONGTAI = 2131952375;

    public static final int ZHONGTAI_SF = 2131952376;

    public static final int ZHONGXING = 2131952377;

    public static final int ZHONGXINGZHY = 2131952378;

    public static final int ZHONGXING_SF = 2131952379;

    public static final int ZZNISSAN = 2131952380;

    public static final int ZZNISSANZY = 2131952381;

    public static final int ar = 2131952647;

    public static final int de = 2131953013;

    public static final int el = 2131953618;

    public static final int en = 2131953625;

    public static final int en_ = 2131953626;

    public static final int es = 2131953664;

    public static final int fa = 2131953838;

    public static final int fr = 2131953884;

    public static final int hu = 2131953925;

    public static final int it = 2131953981;

    public static final int ja = 2131953983;

    public static final int km = 2131953989;

    public static final int ko = 2131953991;

    public static final int lo = 2131954002;

    public static final int my = 2131954770;

    public static final int nl = 2131954814;

    public static final int pl = 2131956422;

    public static final int pt = 2131956546;

    public static final int ru = 2131956615;

    public static final int th = 2131956744;

    public static final int tr = 2131956874;

    public static final int vi = 2131956952;

    public static final int zh = 2131956997;

    public static final int zhrtaw = 2131956998;

    private string() {}
  }

  public static final class style {
    public static final int Theme_ThinkTool = 2132018080;

    public static final int tab = 2132018739;

    private style() {}
  }

  public static final class styleable {
    public static final int BubbleScroller_bubbleScroller_highlightColor = 0;

    public static final int BubbleScroller_bubbleScroller_highlightSize = 1;

    public static final int BubbleScroller_bubbleScroller_textColor = 2;

    public static final int BubbleScroller_bubbleScroller_textSize = 3;

    public static final int ByteLimitEditText_need_word_byte_limit = 0;

    public static final int ByteLimitEditText_word_byte_limit_lengh = 1;

    public static final int DefaultTabLayout_tabSelectedIndex = 0;

    public static final int DownloadProgressButton_background_drawable = 0;

    public static final int DownloadProgressButton_background_second_drawable = 1;

    public static final int DownloadProgressButton_icon_play = 2;

    public static final int DownloadProgressButton_progress_btn_background_color = 3;

    public static final int DownloadProgressButton_progress_btn_background_second_color = 4;

    public static final int DownloadProgressButton_progress_btn_ball_style = 5;

    public static final int DownloadProgressButton_progress_btn_border_width = 6;

    public static final int DownloadProgressButton_progress_btn_radius = 7;

    public static final int DownloadProgressButton_progress_btn_text_color = 8;

    public static final int DownloadProgressButton_progress_btn_text_cover_color = 9;

    public static final int DownloadProgressButton_progress_text_size = 10;

    public static final int DownloadProgressButton_top_cover_background = 11;

    public static final int DropdownEditText_drop_parent_width = 0;

    public static final int FastFlowLayout_android_gravity = 0;

    public static final int FastFlowLayout_fastFlowLayout_childSpacing = 1;

    public static final int FastFlowLayout_fastFlowLayout_childSpacingForLastRow = 2;

    public static final int FastFlowLayout_fastFlowLayout_enableShrinkView = 3;

    public static final int FastFlowLayout_fastFlowLayout_expandRows = 4;

    public static final int FastFlowLayout_fastFlowLayout_flow = 5;

    public static final int FastFlowLayout_fastFlowLayout_minChildSpacing = 6;

    public static final int FastFlowLayout_fastFlowLayout_rowSpacing = 7;

    public static final int FastFlowLayout_fastFlowLayout_rowVerticalGravity = 8;

    public static final int FastFlowLayout_fastFlowLayout_rtl = 9;

    public static final int FastFlowLayout_fastFlowLayout_shrinkRows = 10;

    public static final int LoopView_awv_centerTextColor = 0;

    public static final int LoopView_awv_dividerTextColor = 1;

    public static final int LoopView_awv_initialPosition = 2;

    public static final int LoopView_awv_isCurve = 3;

    public static final int LoopView_awv_isLoop = 4;

    public static final int LoopView_awv_itemsVisibleCount = 5;

    public static final int LoopView_awv_lineSpace = 6;

    public static final int LoopView_awv_outerTextColor = 7;

    public static final int LoopView_awv_scaleX = 8;

    public static final int LoopView_awv_textsize = 9;

    public static final int MNPasswordEditText_psw_background_color = 0;

    public static final int MNPasswordEditText_psw_bg_selected_color = 1;

    public static final int MNPasswordEditText_psw_border_color = 2;

    public static final int MNPasswordEditText_psw_border_radius = 3;

    public static final int MNPasswordEditText_psw_border_selected_color = 4;

    public static final int MNPasswordEditText_psw_border_width = 5;

    public static final int MNPasswordEditText_psw_cover_bitmap_id = 6;

    public static final int MNPasswordEditText_psw_cover_bitmap_width = 7;

    public static final int MNPasswordEditText_psw_cover_circle_color = 8;

    public static final int MNPasswordEditText_psw_cover_circle_radius = 9;

    public static final int MNPasswordEditText_psw_cover_text = 10;

    public static final int MNPasswordEditText_psw_cursor_color = 11;

    public static final int MNPasswordEditText_psw_cursor_corner_radius = 12;

    public static final int MNPasswordEditText_psw_cursor_height = 13;

    public static final int MNPasswordEditText_psw_cursor_width = 14;

    public static final int MNPasswordEditText_psw_item_margin = 15;

    public static final int MNPasswordEditText_psw_mode = 16;

    public static final int MNPasswordEditText_psw_show_cursor = 17;

    public static final int MNPasswordEditText_psw_style = 18;

    public static final int MNPasswordEditText_psw_text_color = 19;

    public static final int SettingItemView_backgroundColorNormal = 0;

    public static final int SettingItemView_backgroundColorPressed = 1;

    public static final int SettingItemView_iconSize = 2;

    public static final int SettingItemView_imageSrc = 3;

    public static final int SettingItemView_textColorNormal = 4;

    public static final int SettingItemView_textColorPressed = 5;

    public static final int SettingItemView_titleText = 6;

    public static final int SettingItemView_titleTextSize = 7;

    public static final int SettingRadioButton_drawableHeight = 0;

    public static final int SettingRadioButton_drawableWidth = 1;

    public static final int SideBarView_is_auto_play = 0;

    public static final int SideBarView_scroll_time = 1;

    public static final int SideBarView_sidebarSelectTextColor = 2;

    public static final int SideBarView_sidebarSelectTextSize = 3;

    public static final int SideBarView_sidebarUnSelectTextColor = 4;

    public static final int SideBarView_sidebarUnSelectTextSize = 5;

    public static final int SideBarView_sidebarWordBackground = 6;

    public static final int SideBarView_sidebarWordTextColor = 7;

    public static final int SideBarView_sidebarWordTextSize = 8;

    public static final int SmartScrollBar_smart_background_corner = 0;

    public static final int SmartScrollBar_smart_can_scroll_style = 1;

    public static final int SmartScrollBar_smart_cant_scroll_style = 2;

    public static final int SmartScrollBar_smart_dismiss_time = 3;

    public static final int SmartScrollBar_smart_enable_drag = 4;

    public static final int SmartScrollBar_smart_orientation = 5;

    public static final int SmartScrollBar_smart_slider_color = 6;

    public static final int SmartScrollBar_smart_slider_corner = 7;

    public static final int SmartScrollBar_smart_slider_img = 8;

    public static final int SmartScrollBar_smart_slider_length = 9;

    public static final int SmartScrollBar_smart_slider_style = 10;

    public static final int[] BubbleScroller = {
      2130968811, 2130968812, 2130968813, 2130968814
    };

    public static final int[] ByteLimitEditText = {
      2130969866, 2130970714
    };

    public static final int[] DefaultTabLayout = {
      2130970465
    };

    public static final int[] DownloadProgressButton = {
      2130968692, 2130968693, 2130969456, 2130970010, 2130970011, 2130970012,
      2130970013, 2130970014, 2130970015, 2130970016, 2130970018, 2130970605
    };

    public static final int[] DropdownEditText = {
      2130969226
    };

    public static final int[] FastFlowLayout = {
      16842927, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
      2130969323, 2130969324, 2130969325, 2130969326
    };

    public static final int[] LoopView = {
      2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
      2130968675, 2130968676, 2130968677
    };

    public static final int[] MNPasswordEditText = {
      2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
      2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035,
      2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041
    };

    public static final int[] SettingItemView = {
      2130968681, 2130968682, 2130969452, 2130969466, 2130970521, 2130970522,
      2130970582, 2130970586
    };

    public static final int[] SettingRadioButton = {
      2130969212, 2130969221
    };

    public static final int[] SideBarView = {
      2130969487, 2130970135, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284,
      2130970285, 2130970286
    };

    public static final int[] SmartScrollBar = {
      2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308,
      2130970309, 2130970310, 2130970311, 2130970312, 2130970313
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132148225;

    public static final int data_extraction_rules = 2132148226;

    private xml() {}
  }
}
