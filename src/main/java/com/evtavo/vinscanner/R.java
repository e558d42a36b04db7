package com.evtavo.vinscanner;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int cpu_power_mode_entries = 2130903044;
        public static final int cpu_power_mode_values = 2130903045;
        public static final int cpu_thread_num_entries = 2130903046;
        public static final int cpu_thread_num_values = 2130903047;
        public static final int image_name_entries = 2130903054;
        public static final int image_name_values = 2130903055;
        public static final int input_color_format_entries = 2130903056;
        public static final int input_color_format_values = 2130903057;

        private array() {
        }
    }

    public static final class drawable {
        public static final int bg_button = 2131230949;
        public static final int bg_radius_5dp = 2131230979;
        public static final int bg_target = 2131230985;
        public static final int bg_white_radius_10dp = 2131230991;
        public static final int ic_confirm = 2131231616;
        public static final int ic_delete = 2131231625;
        public static final int ic_down = 2131231642;
        public static final int ic_edit = 2131231660;
        public static final int ic_flash = 2131231675;
        public static final int ic_lens_switch = 2131231776;
        public static final int ic_photo = 2131231967;
        public static final int ic_refresh = 2131231985;
        public static final int ic_shutter = 2131232024;
        public static final int ic_shutter_focused = 2131232025;
        public static final int ic_shutter_normal = 2131232026;
        public static final int ic_shutter_pressed = 2131232027;
        public static final int ic_take = 2131232032;
        public static final int ic_up = 2131232044;
        public static final int selector_switch = 2131232753;
        public static final int shape_vinscan_list = 2131232926;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099729;
        public static final int color_button = 2131099901;
        public static final int purple_200 = 2131100794;
        public static final int purple_500 = 2131100795;
        public static final int purple_700 = 2131100796;
        public static final int selector_color_take_photo = 2131100806;
        public static final int teal_200 = 2131100819;
        public static final int teal_700 = 2131100820;
        public static final int white = 2131100920;

        private color() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558455;
        public static final int dialog_edit_vin = 2131558755;
        public static final int rv_analysis_item = 2131559234;
        public static final int rv_analysis_title = 2131559235;
        public static final int rv_empty = 2131559236;
        public static final int rv_history_item = 2131559237;
        public static final int rv_history_title = 2131559238;

        private layout() {
        }
    }

    public static final class raw {
        public static final int beep = 2131886080;
        public static final int eng_traineddata = 2131886083;

        private raw() {
        }
    }

    public static final class string {
        public static final int CHOOSE_PRE_INSTALLED_MODEL_KEY = 2131951673;
        public static final int CPU_POWER_MODE_DEFAULT = 2131951686;
        public static final int CPU_POWER_MODE_KEY = 2131951687;
        public static final int CPU_THREAD_NUM_DEFAULT = 2131951688;
        public static final int CPU_THREAD_NUM_KEY = 2131951689;
        public static final int ENABLE_CUSTOM_SETTINGS_KEY = 2131951752;
        public static final int IMAGE_PATH_DEFAULT = 2131951996;
        public static final int IMAGE_PATH_KEY = 2131951997;
        public static final int INPUT_COLOR_FORMAT_DEFAULT = 2131952004;
        public static final int INPUT_COLOR_FORMAT_KEY = 2131952005;
        public static final int INPUT_MEAN_DEFAULT = 2131952006;
        public static final int INPUT_MEAN_KEY = 2131952007;
        public static final int INPUT_SHAPE_DEFAULT = 2131952008;
        public static final int INPUT_SHAPE_KEY = 2131952009;
        public static final int INPUT_STD_DEFAULT = 2131952010;
        public static final int INPUT_STD_KEY = 2131952011;
        public static final int LABEL_PATH_DEFAULT = 2131952067;
        public static final int LABEL_PATH_KEY = 2131952068;
        public static final int MODEL_PATH_DEFAULT = 2131952119;
        public static final int MODEL_PATH_KEY = 2131952120;
        public static final int SCORE_THRESHOLD_DEFAULT = 2131952213;
        public static final int SCORE_THRESHOLD_KEY = 2131952214;
        public static final int app_name = 2131952553;
        public static final int app_permission_denied = 2131952576;
        public static final int cancel = 2131952780;
        public static final int confirm = 2131952953;
        public static final int current_analysis_result = 2131952990;
        public static final int delete_history_record = 2131953025;
        public static final int edit_the_vin = 2131953617;
        public static final int hide_history_data = 2131953909;
        public static final int history_data = 2131953912;
        public static final int image_analysis_result = 2131953966;
        public static final int mine_add_media_name = 2131954253;
        public static final int mine_input_make = 2131954388;
        public static final int mine_input_model = 2131954389;
        public static final int mine_input_year = 2131954391;
        public static final int mine_no_vin = 2131954442;
        public static final int mine_select_social_media = 2131954519;
        public static final int mine_social_media_username = 2131954560;
        public static final int mine_upload_vehicle_photo = 2131954611;
        public static final int no_data = 2131954819;
        public static final int please_enter_the_correct_vin = 2131956439;
        public static final int query_historical_data = 2131956554;
        public static final int sure = 2131956724;
        public static final int whether_to_delete_the_record = 2131956971;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 2132017164;
        public static final int AppTheme_PopupOverlay = 2132017165;
        public static final int OverflowMenuStyle = 2132017580;
        public static final int Theme_VINScanner = 2132018081;
        public static final int Theme_VINScanner_NoActionBar = 2132018082;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132148231;
        public static final int settings = 2132148235;

        private xml() {
        }
    }

    public static final class id {
        public static final int btn_cancel;
        public static final int btn_confirm;
        public static final int camera_mask;
        public static final int camera_preview;
        public static final int et_vin;
        public static final int guideline_scanner_left;
        public static final int guideline_scanner_right;
        public static final int img_confirm;
        public static final int img_edit;
        public static final int img_history_confirm;
        public static final int img_history_delete;
        public static final int img_preview;
        public static final int img_refresh;
        public static final int img_take_photo;
        public static final int iv_back;
        public static final int iv_flash_light;
        public static final int rv_result;
        public static final int scroll_content;
        public static final int tv_time;
        public static final int tv_title;
        public static final int tv_vin;
        public static final int v_line;
        public static final int v_scanner_bottom;

        static {
            btn_cancel = 2131362009;
            btn_confirm = 2131362011;
            camera_mask = 2131362073;
            camera_preview = 2131362074;
            et_vin = 2131362415;
            guideline_scanner_left = 2131362577;
            guideline_scanner_right = 2131362578;
            img_confirm = 2131362633;
            img_edit = 2131362637;
            img_history_confirm = 2131362638;
            img_history_delete = 2131362639;
            img_preview = 2131362641;
            img_refresh = 2131362642;
            img_take_photo = 2131362644;
            iv_back = 2131362715;
            iv_flash_light = 2131362779;
            rv_result = 2131363739;
            scroll_content = 2131363773;
            tv_time = 2131364566;
            tv_title = 2131364587;
            tv_vin = 2131364640;
            v_line = 2131364685;
            v_scanner_bottom = 2131364689;
        }

        private id() {
        }
    }
}
