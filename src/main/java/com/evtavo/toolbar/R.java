package com.evtavo.toolbar;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_back_arrow_black = 2131231583;
        public static final int ic_back_arrow_wihte = 2131231584;
        public static final int toolbar_left_arrow_top = 2131233025;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int toolbar_height = 2131166227;
        public static final int toolbar_right_btn_height = 2131166228;
        public static final int toolbar_right_btn_width = 2131166229;
        public static final int toolbar_right_width = 2131166230;
        public static final int toolbar_top_height = 2131166231;

        private dimen() {
        }
    }

    public static final class color {
        public static final int battery_high = 2131099693;
        public static final int battery_low = 2131099694;
        public static final int battery_medium = 2131099695;
        public static final int white = 2131100920;

        private color() {
        }
    }

    public static final class id {
        public static final int cl_container = 2131362148;
        public static final int fm = 2131362537;
        public static final int horizontal_left = 2131362588;
        public static final int horizontal_right = 2131362592;
        public static final int left = 2131362950;
        public static final int line = 2131362957;
        public static final int ll_bg = 2131362992;
        public static final int ll_diag_info = 2131363024;
        public static final int ll_right_option = 2131363112;
        public static final int recycle = 2131363538;
        public static final int recycler_view = 2131363542;
        public static final int rl_bg = 2131363572;
        public static final int rl_empty = 2131363597;
        public static final int statusbarutil_fake_status_bar_view = 2131363915;
        public static final int statusbarutil_translucent_view = 2131363916;
        public static final int title = 2131364003;
        public static final int title_bar_back = 2131364012;
        public static final int tv_car_info = 2131364131;
        public static final int tv_path = 2131364421;
        public static final int tv_title = 2131364587;
        public static final int vertical_bottom = 2131364711;
        public static final int vertical_top = 2131364713;

        private id() {
        }
    }

    public static final class attr {
        public static final int bv_border_color = 2130968833;
        public static final int bv_border_padding = 2130968834;
        public static final int bv_border_width = 2130968835;
        public static final int bv_charging_speed = 2130968836;
        public static final int bv_header_color = 2130968837;
        public static final int bv_header_width = 2130968838;
        public static final int bv_no_charging_color_high = 2130968839;
        public static final int bv_orientation = 2130968840;
        public static final int bv_power_color_high = 2130968841;
        public static final int bv_power_color_low = 2130968842;
        public static final int bv_power_color_medium = 2130968843;
        public static final int bv_power_value_low = 2130968844;
        public static final int bv_power_value_medium = 2130968845;
        public static final int bv_radis = 2130968846;

        private attr() {
        }
    }

    public static final class layout {
        public static final int base_bottom_bar_item = 2131558466;
        public static final int base_bottom_title_layout = 2131558467;
        public static final int base_bottom_title_layout_for_tool_pro = 2131558468;
        public static final int base_popup_bottom_bar = 2131558483;
        public static final int base_popup_bottom_bar_item = 2131558484;
        public static final int toolbar_bottom_expand_recycleview = 2131559287;
        public static final int toolbar_title_top_for_tool_pro = 2131559288;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int[] BatteryView = {2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846};
        public static final int BatteryView_bv_border_color = 0;
        public static final int BatteryView_bv_border_padding = 1;
        public static final int BatteryView_bv_border_width = 2;
        public static final int BatteryView_bv_charging_speed = 3;
        public static final int BatteryView_bv_header_color = 4;
        public static final int BatteryView_bv_header_width = 5;
        public static final int BatteryView_bv_no_charging_color_high = 6;
        public static final int BatteryView_bv_orientation = 7;
        public static final int BatteryView_bv_power_color_high = 8;
        public static final int BatteryView_bv_power_color_low = 9;
        public static final int BatteryView_bv_power_color_medium = 10;
        public static final int BatteryView_bv_power_value_low = 11;
        public static final int BatteryView_bv_power_value_medium = 12;
        public static final int BatteryView_bv_radis = 13;

        private styleable() {
        }
    }
}
