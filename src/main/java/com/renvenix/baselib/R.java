package com.renvenix.baselib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_in = 2130771988;
        public static final int bottom_out = 2130771989;

        private anim() {
        }
    }

    public static final class Id {
        public static final int bt_cancel = 2131427567;
        public static final int bt_confirm = 2131427579;
        public static final int btn_cancle = 2131427663;
        public static final int btn_next = 2131427700;
        public static final int btn_positive = 2131427705;
        public static final int btn_rescan = 2131427720;
        public static final int cb = 2131427815;
        public static final int content_view = 2131427920;
        public static final int empty_retry_view = 2131428138;
        public static final int empty_view = 2131428140;
        public static final int error_retry_view = 2131428151;
        public static final int error_view = 2131428153;
        public static final int error_view_tv = 2131428154;
        public static final int et_value = 2131428220;
        public static final int group = 2131428481;
        public static final int icon = 2131428552;
        public static final int imageView2 = 2131428576;
        public static final int iv_back = 2131428750;
        public static final int iv_close = 2131428774;
        public static final int iv_connect_finish_status = 2131428779;
        public static final int iv_refresh = 2131428934;
        public static final int iv_top_state = 2131428982;
        public static final int linearlayout_bottom_btn = 2131429128;
        public static final int ll_charge_health = 2131429181;
        public static final int ll_loading = 2131429286;
        public static final int ll_open_system_test = 2131429308;
        public static final int ll_report = 2131429343;
        public static final int ll_test_battery = 2131429387;
        public static final int ll_toast_view = 2131429402;
        public static final int loading_view = 2131429445;
        public static final int magic_indicator = 2131429476;
        public static final int no_network_retry_view = 2131429608;
        public static final int no_network_view = 2131429609;
        public static final int no_network_view_tv = 2131429610;
        public static final int pb_bar = 2131429675;
        public static final int rb_12v = 2131429790;
        public static final int rb_24v = 2131429792;
        public static final int rb_6v = 2131429797;
        public static final int recyclerview = 2131429827;
        public static final int rg_battery_voltage = 2131429870;
        public static final int riv_cca = 2131429882;
        public static final int riv_input_standard = 2131429883;
        public static final int riv_no_load_voltage = 2131429884;
        public static final int riv_on_load_voltage = 2131429885;
        public static final int riv_resistance = 2131429886;
        public static final int riv_soc = 2131429887;
        public static final int riv_soh = 2131429888;
        public static final int riv_start_time = 2131429889;
        public static final int riv_start_voltage = 2131429890;
        public static final int riv_voltage = 2131429891;
        public static final int rl_title = 2131429988;
        public static final int rl_top_header = 2131429994;
        public static final int rv = 2131430018;
        public static final int sb = 2131430075;
        public static final int status_bar = 2131430244;
        public static final int sub_title = 2131430257;
        public static final int test_report_rv = 2131430313;
        public static final int time = 2131430346;
        public static final int title = 2131430354;
        public static final int toast_message = 2131430378;
        public static final int toast_text = 2131430379;
        public static final int toolbar_view = 2131430386;
        public static final int tv_battery = 2131430467;
        public static final int tv_battery_state = 2131430468;
        public static final int tv_content_title = 2131430579;
        public static final int tv_create_pdf = 2131430590;
        public static final int tv_desc = 2131430611;
        public static final int tv_desc_fail = 2131430612;
        public static final int tv_diode_ripple = 2131430625;
        public static final int tv_inputCCA = 2131430808;
        public static final int tv_max = 2131430867;
        public static final int tv_message = 2131430873;
        public static final int tv_min = 2131430876;
        public static final int tv_start_state = 2131431116;
        public static final int tv_test_time = 2131431158;
        public static final int tv_tip_diode_ripple = 2131431183;
        public static final int tv_tip_start = 2131431184;
        public static final int tv_title = 2131431214;
        public static final int tv_title_battery_health = 2131431215;
        public static final int tv_title_charge_health = 2131431216;
        public static final int tv_title_report = 2131431220;
        public static final int tv_title_system_test = 2131431222;
        public static final int tv_toolbar_center = 2131431233;
        public static final int tv_toolbar_left = 2131431235;
        public static final int tv_toolbar_right = 2131431236;
        public static final int tv_toolbar_right_left = 2131431237;
        public static final int tv_top_name = 2131431242;
        public static final int tv_type_title = 2131431269;
        public static final int tv_unit = 2131431276;
        public static final int tv_value = 2131431303;
        public static final int v_line = 2131431393;
        public static final int view_pager = 2131431509;
        public static final int waveView = 2131431551;
        public static final int webview_base = 2131431559;

        private Id() {
        }
    }

    public static final class layout {
        public static final int activity_battery_select = 2131623990;
        public static final int activity_battery_standard_select = 2131623991;
        public static final int activity_base_webview = 2131623989;
        public static final int activity_recharge_test = 2131624074;
        public static final int activity_report = 2131624080;
        public static final int activity_system_test = 2131624096;
        public static final int activity_test_result = 2131624101;
        public static final int activity_web_view_result = 2131624111;
        public static final int common_title_view = 2131624176;
        public static final int dialog_battery_buy = 2131624254;
        public static final int dialog_bt_connect = 2131624257;
        public static final int dialog_loading = 2131624264;
        public static final int dialog_tip = 2131624267;
        public static final int empty_view = 2131624282;
        public static final int error_view = 2131624283;
        public static final int fragment_home_battery_holder = 2131624407;
        public static final int fragment_report = 2131624493;
        public static final int item_battery_select = 2131624587;
        public static final int item_report_list = 2131624798;
        public static final int l_result_item = 2131624851;
        public static final int layout_toast = 2131624892;
        public static final int loading_view = 2131624962;
        public static final int no_network_view = 2131625024;
        public static final int test_report = 2131625190;
        public static final int toastview_conten = 2131625205;
        public static final int toolbar_custom = 2131625206;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int drawable_progress_bluetooth = 2131231097;
        public static final int ic_launcher_foreground = 2131231452;
        public static final int pb_webview_style = 2131231802;
        public static final int progress_bar_ct = 2131231879;
        public static final int select_common_checkbox = 2131231985;
        public static final int selector_battery_color_tab = 2131232009;
        public static final int selector_common_btn_bg = 2131232029;
        public static final int selector_common_btn_bg2 = 2131232030;
        public static final int selector_dialog_cancel_bg = 2131232042;
        public static final int selector_dialog_confirm_bg = 2131232043;
        public static final int selector_dialog_confirm_only_bg = 2131232044;
        public static final int shape_battery_result_bg = 2131232111;
        public static final int shape_dialog_bg = 2131232234;
        public static final int shape_dialog_blue_connect = 2131232235;
        public static final int shape_edit_bg = 2131232246;
        public static final int shape_edit_bg1 = 2131232247;
        public static final int shape_item_bg = 2131232273;
        public static final int shape_seekbar_progress = 2131232346;
        public static final int shape_seekbar_thumb = 2131232347;
        public static final int toast_bg = 2131232418;

        private drawable() {
        }
    }

    public static final class array {
        public static final int battery_list = 2130903044;
        public static final int battery_list_3 = 2130903045;
        public static final int battery_standard_list = 2130903046;
        public static final int jis_battery_standard_list = 2130903081;

        private array() {
        }
    }

    public static final class mipmap {
        public static final int appupdate = 2131755021;
        public static final int bluetooth_loading = 2131755044;
        public static final int buy_battery = 2131755063;
        public static final int checkbox_red_checked = 2131755088;
        public static final int checkbox_red_disable = 2131755089;
        public static final int checkbox_red_normal = 2131755090;
        public static final int default_juhua_grey000 = 2131755142;
        public static final int default_juhua_grey001 = 2131755143;
        public static final int default_juhua_grey002 = 2131755144;
        public static final int default_juhua_grey003 = 2131755145;
        public static final int default_juhua_grey004 = 2131755146;
        public static final int default_juhua_grey005 = 2131755147;
        public static final int default_juhua_grey006 = 2131755148;
        public static final int default_juhua_grey007 = 2131755149;
        public static final int default_juhua_grey008 = 2131755150;
        public static final int default_juhua_grey009 = 2131755151;
        public static final int edittext_delete = 2131755239;
        public static final int ic_back = 2131755337;
        public static final int ic_battery_fine = 2131755340;
        public static final int ic_battery_health = 2131755341;
        public static final int ic_battery_type_select = 2131755342;
        public static final int ic_ble_close = 2131755346;
        public static final int ic_bluetooth_enable = 2131755353;
        public static final int ic_charge_health = 2131755365;
        public static final int ic_error = 2131755406;
        public static final int ic_home_test_bg = 2131755465;
        public static final int ic_launcher = 2131755473;
        public static final int ic_launcher_round = 2131755474;
        public static final int ic_login_key = 2131755482;
        public static final int ic_mine_bg = 2131755504;
        public static final int ic_mine_faq = 2131755506;
        public static final int ic_mine_lxwm = 2131755507;
        public static final int ic_mine_sj = 2131755508;
        public static final int ic_mine_tx = 2131755509;
        public static final int ic_no_data = 2131755513;
        public static final int ic_no_network = 2131755515;
        public static final int ic_report = 2131755549;
        public static final int ic_report_battery_health = 2131755550;
        public static final int ic_report_recharge_test = 2131755555;
        public static final int ic_report_system_test = 2131755556;
        public static final int ic_system_test = 2131755572;
        public static final int icon_enter = 2131755740;
        public static final int loading1 = 2131755810;
        public static final int loading10 = 2131755811;
        public static final int loading11 = 2131755812;
        public static final int loading12 = 2131755813;
        public static final int loading13 = 2131755814;
        public static final int loading14 = 2131755815;
        public static final int loading15 = 2131755816;
        public static final int loading16 = 2131755817;
        public static final int loading17 = 2131755818;
        public static final int loading18 = 2131755819;
        public static final int loading19 = 2131755820;
        public static final int loading2 = 2131755821;
        public static final int loading20 = 2131755822;
        public static final int loading21 = 2131755823;
        public static final int loading22 = 2131755824;
        public static final int loading3 = 2131755825;
        public static final int loading4 = 2131755826;
        public static final int loading5 = 2131755827;
        public static final int loading6 = 2131755828;
        public static final int loading7 = 2131755829;
        public static final int loading8 = 2131755830;
        public static final int loading9 = 2131755831;
        public static final int login_ico_closeye = 2131755832;
        public static final int login_ico_copeneye = 2131755834;
        public static final int navbar_ly_activation = 2131755908;
        public static final int navbar_ly_disabled = 2131755909;
        public static final int phone = 2131755920;
        public static final int right_btn_cart = 2131756020;
        public static final int right_btn_exit = 2131756021;
        public static final int right_btn_print = 2131756022;
        public static final int right_btn_serch = 2131756023;
        public static final int right_button_back = 2131756024;
        public static final int right_button_disable = 2131756025;
        public static final int right_button_layout_bg = 2131756026;
        public static final int right_button_normal = 2131756027;
        public static final int right_button_pressed = 2131756028;
        public static final int right_button_red_pressed = 2131756030;
        public static final int shanchu0823 = 2131756038;
        public static final int tabbar_bg_default = 2131756065;
        public static final int tabbar_bg_selected = 2131756066;
        public static final int tabbar_cs_default = 2131756067;
        public static final int tabbar_cs_selected = 2131756068;
        public static final int tabbar_more_default = 2131756069;
        public static final int tabbar_more_selected = 2131756070;
        public static final int tabbar_xx_default = 2131756071;
        public static final int tabbar_xx_selected = 2131756072;
        public static final int top_circle_red = 2131756082;
        public static final int topbar_back_white = 2131756085;
        public static final int x = 2131756107;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int Level_1_title_black = 2131099650;
        public static final int Level_2_title_black = 2131099651;
        public static final int Level_3_title_black = 2131099652;
        public static final int background = 2131099705;
        public static final int bgColor = 2131099715;
        public static final int bg_pb_cover = 2131099718;
        public static final int black = 2131099719;
        public static final int blue = 2131099724;
        public static final int c020202 = 2131099753;
        public static final int colorAccent = 2131099794;
        public static final int colorPrimary = 2131099796;
        public static final int colorPrimaryDark = 2131099797;
        public static final int color_22219C = 2131099804;
        public static final int color_35 = 2131099815;
        public static final int color_65 = 2131099824;
        public static final int color_A72727 = 2131099837;
        public static final int color_E7800E = 2131099850;
        public static final int color_dividing_line = 2131099893;
        public static final int color_division_line = 2131099894;
        public static final int color_f5 = 2131099902;
        public static final int color_gray = 2131099917;
        public static final int color_item_title = 2131099919;
        public static final int color_lighter_gray = 2131099922;
        public static final int color_title_bg = 2131099929;
        public static final int color_translucent = 2131099930;
        public static final int gray = 2131100077;
        public static final int important_for_content = 2131100110;
        public static final int main_bg = 2131100189;
        public static final int red = 2131100380;
        public static final int right_button_disable_text_color = 2131100388;
        public static final int title_color = 2131100453;
        public static final int transparent = 2131100464;
        public static final int white = 2131100515;
        public static final int white_80 = 2131100516;

        private color() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017171;
        public static final int BottomInOut = 2132017399;
        public static final int CustomDialog = 2132017417;
        public static final int DiagnoseMainCheckText = 2132017419;
        public static final int DiagnoseMainCheckTextSub = 2132017420;
        public static final int MultipleStatusView = 2132017563;
        public static final int MultipleStatusView_Content = 2132017564;
        public static final int loadingDialogStyle = 2132018300;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int[] CircleImageView = {R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width, R.attr.civ_circle_background_color};
        public static final int MultipleStatusView_contentView = 0;
        public static final int MultipleStatusView_emptyView = 1;
        public static final int MultipleStatusView_errorView = 2;
        public static final int MultipleStatusView_loadingView = 3;
        public static final int MultipleStatusView_noNetworkView = 4;
        public static final int[] MultipleStatusView = {R.attr.contentView, R.attr.emptyView, R.attr.errorView, R.attr.loadingView, R.attr.noNetworkView};
        public static final int ResultItemView_riv_content = 0;
        public static final int ResultItemView_riv_show_line = 1;
        public static final int ResultItemView_riv_title = 2;
        public static final int[] ResultItemView = {R.attr.riv_content, R.attr.riv_show_line, R.attr.riv_title};

        private styleable() {
        }
    }

    public static final class attr {
        public static final int civ_border_color = 2130968794;
        public static final int civ_border_overlay = 2130968795;
        public static final int civ_border_width = 2130968796;
        public static final int civ_circle_background_color = 2130968797;
        public static final int contentView = 2130968872;
        public static final int emptyView = 2130969007;
        public static final int errorView = 2130969030;
        public static final int loadingView = 2130969456;
        public static final int noNetworkView = 2130969567;
        public static final int riv_content = 2130969815;
        public static final int riv_show_line = 2130969816;
        public static final int riv_title = 2130969817;

        private attr() {
        }
    }
}
