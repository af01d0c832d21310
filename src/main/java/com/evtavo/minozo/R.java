package com.evtavo.minozo;

public final class R {
  private R() {}

  public static final class anim {
    public static final int activity_stay = 2130771985;

    public static final int bottom_in = 2130771988;

    public static final int bottom_out = 2130771989;

    public static final int layout_fall_down = 2130772025;

    public static final int layout_fall_down_item = 2130772026;

    public static final int layout_from_bottom = 2130772027;

    public static final int layout_from_bottom_item = 2130772028;

    public static final int layout_from_right = 2130772029;

    public static final int layout_from_right_item = 2130772030;

    public static final int right_in_window = 2130772054;

    public static final int right_out_window = 2130772055;

    public static final int window_bottom_in = 2130772077;

    public static final int window_bottom_out = 2130772078;

    public static final int window_ios_in = 2130772079;

    public static final int window_ios_out = 2130772080;

    public static final int window_left_in = 2130772081;

    public static final int window_left_out = 2130772082;

    public static final int window_right_in = 2130772083;

    public static final int window_right_out = 2130772084;

    public static final int window_scale_in = 2130772085;

    public static final int window_scale_out = 2130772086;

    public static final int window_top_in = 2130772087;

    public static final int window_top_out = 2130772088;

    private anim() {}
  }

  public static final class attr {
    public static final int back_visible = 2130968653;

    public static final int common_title = 2130968847;

    public static final int drawableEnd = 2130968964;

    public static final int drawableVisible = 2130968973;

    public static final int ios = 2130969282;

    public static final int isClearable = 2130969284;

    public static final int leftSwipe = 2130969410;

    public static final int numColumns = 2130969568;

    public static final int numRows = 2130969569;

    public static final int right_resources = 2130969810;

    public static final int right_state = 2130969811;

    public static final int right_textColor = 2130969812;

    public static final int swipeEnable = 2130970064;

    public static final int typeface = 2130970223;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131099719;

    public static final int badge_color = 2131099714;

    public static final int btn_gray_normal = 2131099747;

    public static final int color_26 = 2131099806;

    public static final int color_29 = 2131099808;

    public static final int color_3b = 2131099819;

    public static final int color_4E = 2131099821;

    public static final int color_66 = 2131099825;

    public static final int color_80C = 2131099828;

    public static final int color_99 = 2131099831;

    public static final int color_AccentAlpha60 = 2131099838;

    public static final int color_E8 = 2131099851;

    public static final int color_black5 = 2131099878;

    public static final int color_black85 = 2131099879;

    public static final int color_black_htr = 2131099880;

    public static final int color_black_tr = 2131099881;

    public static final int color_blue = 2131099882;

    public static final int color_blue_t = 2131099883;

    public static final int color_cancel_follow = 2131099885;

    public static final int color_cc = 2131099886;

    public static final int color_conversation_delete = 2131099887;

    public static final int color_d8 = 2131099890;

    public static final int color_ede3e3 = 2131099897;

    public static final int color_feb = 2131099907;

    public static final int color_go_follow = 2131099916;

    public static final int color_grayDark = 2131099918;

    public static final int color_light_blue = 2131099921;

    public static final int color_transparent = 2131099931;

    public static final int gray = 2131100077;

    public static final int main_color = 2131100191;

    public static final int purple_200 = 2131100373;

    public static final int purple_500 = 2131100374;

    public static final int purple_700 = 2131100375;

    public static final int teal_200 = 2131100435;

    public static final int teal_700 = 2131100436;

    public static final int white = 2131100515;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_100 = 2131165556;

    public static final int dp_110 = 2131165567;

    public static final int dp_12 = 2131165577;

    public static final int dp_14 = 2131165599;

    public static final int dp_15 = 2131165610;

    public static final int dp_150 = 2131165611;

    public static final int dp_16 = 2131165621;

    public static final int dp_18 = 2131165643;

    public static final int dp_2 = 2131165666;

    public static final int dp_20 = 2131165667;

    public static final int dp_200 = 2131165668;

    public static final int dp_24 = 2131165711;

    public static final int dp_25 = 2131165722;

    public static final int dp_250 = 2131165723;

    public static final int dp_28 = 2131165755;

    public static final int dp_3 = 2131165778;

    public static final int dp_30 = 2131165779;

    public static final int dp_32 = 2131165801;

    public static final int dp_35 = 2131165834;

    public static final int dp_44 = 2131165861;

    public static final int dp_48 = 2131165866;

    public static final int dp_5 = 2131165870;

    public static final int dp_50 = 2131165871;

    public static final int dp_6 = 2131165883;

    public static final int dp_60 = 2131165884;

    public static final int dp_64 = 2131165889;

    public static final int dp_65 = 2131165891;

    public static final int dp_6_5 = 2131165896;

    public static final int dp_7 = 2131165897;

    public static final int dp_70 = 2131165898;

    public static final int dp_8 = 2131165910;

    public static final int dp_80 = 2131165911;

    public static final int dp_85 = 2131165916;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_splash_4 = 2131230874;

    public static final int bg_splash_background = 2131230875;

    public static final int circle_main_bg = 2131230974;

    public static final int corner_tr_black_bg = 2131231001;

    public static final int ic_add = 2131231410;

    public static final int ic_chat_more = 2131231420;

    public static final int ic_chat_receive_bg = 2131231421;

    public static final int ic_chat_send_bg = 2131231422;

    public static final int ic_chat_send_btn_selector = 2131231423;

    public static final int ic_chatting_biaoqing_btn_normal = 2131231424;

    public static final int ic_im_menu = 2131231447;

    public static final int ic_keyboard = 2131231448;

    public static final int ic_launcher_background = 2131231451;

    public static final int ic_launcher_foreground = 2131231452;

    public static final int ic_loading = 2131231453;

    public static final int ic_message_sending = 2131231459;

    public static final int ic_service = 2131231471;

    public static final int ic_voice = 2131231475;

    public static final int icon_chat_mic1 = 2131231494;

    public static final int icon_chat_mic2 = 2131231495;

    public static final int icon_chat_mic3 = 2131231496;

    public static final int icon_chat_mic4 = 2131231497;

    public static final int icon_chat_mic5 = 2131231498;

    public static final int icon_chat_mic6 = 2131231499;

    public static final int icon_chat_mic7 = 2131231500;

    public static final int icon_search = 2131231515;

    public static final int im_chat_extend_menu_indicator_divider = 2131231519;

    public static final int im_chat_file_normal = 2131231520;

    public static final int im_chat_file_pressed = 2131231521;

    public static final int im_chat_file_selector = 2131231522;

    public static final int im_chat_image_normal = 2131231523;

    public static final int im_chat_image_pressed = 2131231524;

    public static final int im_chat_image_selector = 2131231525;

    public static final int im_chat_item_file = 2131231526;

    public static final int im_chat_loading_progress_bar = 2131231527;

    public static final int im_chat_location_normal = 2131231528;

    public static final int im_chat_location_pressed = 2131231529;

    public static final int im_chat_location_selector = 2131231530;

    public static final int im_chat_press_speak_btn = 2131231531;

    public static final int im_chat_takepic_normal = 2131231532;

    public static final int im_chat_takepic_pressed = 2131231533;

    public static final int im_chat_takepic_selector = 2131231534;

    public static final int im_chat_video_call_normal = 2131231535;

    public static final int im_chat_video_call_pressed = 2131231536;

    public static final int im_chat_video_normal = 2131231537;

    public static final int im_chat_video_pressed = 2131231538;

    public static final int im_chat_video_selector = 2131231539;

    public static final int im_chatfrom_voice_playing = 2131231540;

    public static final int im_chatfrom_voice_playing_f1 = 2131231541;

    public static final int im_chatfrom_voice_playing_f2 = 2131231542;

    public static final int im_chatfrom_voice_playing_f3 = 2131231543;

    public static final int im_chatto_voice_playing = 2131231544;

    public static final int im_chatto_voice_playing_f1 = 2131231545;

    public static final int im_chatto_voice_playing_f2 = 2131231546;

    public static final int im_chatto_voice_playing_f3 = 2131231547;

    public static final int im_default_image = 2131231549;

    public static final int im_msg_state_fail_resend = 2131231556;

    public static final int im_msg_state_fail_resend_pressed = 2131231557;

    public static final int im_pb_circle = 2131231558;

    public static final int im_record_animate_01 = 2131231562;

    public static final int im_record_animate_02 = 2131231563;

    public static final int im_record_animate_03 = 2131231564;

    public static final int im_record_animate_04 = 2131231565;

    public static final int im_record_cancel = 2131231566;

    public static final int im_recording_hint_bg = 2131231567;

    public static final int im_recording_text_hint_bg = 2131231568;

    public static final int im_ripper_click_gray = 2131231569;

    public static final int im_selector_chat_menu_extend_indicator = 2131231570;

    public static final int im_selector_menu_item_bg = 2131231571;

    public static final int im_selector_type_btn = 2131231572;

    public static final int im_send_message_et_bg = 2131231573;

    public static final int im_shape_unread_count_bg = 2131231574;

    public static final int layerlist_video_progress_bg = 2131231671;

    public static final int level_recording = 2131231722;

    public static final int progress_video = 2131231881;

    public static final int search_bg = 2131231952;

    public static final int sel_pause_white_bg = 2131231958;

    public static final int selector_common_button = 2131232035;

    public static final int selector_contact = 2131232036;

    public static final int selector_main_color = 2131232052;

    public static final int selector_message = 2131232053;

    public static final int selector_mine = 2131232054;

    public static final int selector_transparent = 2131232074;

    public static final int shape_button_normal_bg = 2131232172;

    public static final int shape_button_press_bg = 2131232173;

    public static final int shape_chat_bg = 2131232185;

    public static final int shape_common_clear_edit_bg = 2131232213;

    public static final int shape_default_image_circle = 2131232228;

    public static final int shape_follow_bg = 2131232260;

    public static final int shape_following_bg = 2131232261;

    public static final int shape_gray_bg = 2131232262;

    public static final int shape_gray_e8_bg = 2131232263;

    public static final int shape_input_bg = 2131232269;

    public static final int shape_input_cc_bg = 2131232271;

    public static final int shape_loading_bg = 2131232282;

    public static final int shape_white_bg = 2131232372;

    public static final int splash_drawable = 2131232389;

    public static final int voice_from_icon = 2131232525;

    public static final int voice_to_icon = 2131232526;

    private drawable() {}
  }

  public static final class ViewId {
    public static final int avatar = 2131427467;

    public static final int bt_login = 2131427599;

    public static final int btn_more = 2131427698;

    public static final int btn_press_to_speak = 2131427708;

    public static final int btn_send = 2131427724;

    public static final int btn_set_mode_keyboard = 2131427728;

    public static final int btn_set_mode_voice = 2131427729;

    public static final int bubble = 2131427750;

    public static final int c_main = 2131427774;

    public static final int cancel = 2131427777;

    public static final int cet_phone = 2131427844;

    public static final int cet_pwd = 2131427845;

    public static final int chat_menu_container = 2131427849;

    public static final int ctv = 2131427937;

    public static final int dinTypeface = 2131428041;

    public static final int edittext_layout = 2131428120;

    public static final int et_message = 2131428191;

    public static final int et_sendmessage = 2131428211;

    public static final int extend_item_file = 2131428284;

    public static final int extend_item_location = 2131428285;

    public static final int extend_item_picture = 2131428286;

    public static final int extend_item_take_picture = 2131428287;

    public static final int extend_item_video = 2131428288;

    public static final int extend_item_video_call = 2131428289;

    public static final int extend_item_voice_call = 2131428290;

    public static final int extend_menu_container = 2131428291;

    public static final int fl_container = 2131428349;

    public static final int fl_face = 2131428357;

    public static final int fl_layout = 2131428371;

    public static final int futuraTypeface = 2131428458;

    public static final int fzdb1Typeface = 2131428459;

    public static final int fzlLTypeface = 2131428460;

    public static final int image = 2131428574;

    public static final int img = 2131428601;

    public static final int ivError = 2131428723;

    public static final int ivSlogan = 2131428727;

    public static final int ivSplashPicture = 2131428728;

    public static final int iv_1 = 2131428729;

    public static final int iv_2 = 2131428730;

    public static final int iv_3 = 2131428731;

    public static final int iv_arrow = 2131428743;

    public static final int iv_avatar = 2131428747;

    public static final int iv_back = 2131428750;

    public static final int iv_bg = 2131428754;

    public static final int iv_error = 2131428822;

    public static final int iv_face_checked = 2131428825;

    public static final int iv_face_normal = 2131428826;

    public static final int iv_file = 2131428831;

    public static final int iv_icon = 2131428860;

    public static final int iv_logo = 2131428887;

    public static final int iv_media = 2131428891;

    public static final int iv_menu = 2131428894;

    public static final int iv_msg_state = 2131428904;

    public static final int iv_photo = 2131428915;

    public static final int iv_search = 2131428952;

    public static final int iv_state = 2131428971;

    public static final int iv_userhead = 2131428994;

    public static final int iv_voice = 2131429007;

    public static final int iv_watcher = 2131429008;

    public static final int layout_call_video = 2131429026;

    public static final int layout_call_voice = 2131429027;

    public static final int layout_menu = 2131429042;

    public static final int layout_message_list = 2131429043;

    public static final int ll_connect = 2131429193;

    public static final int ll_content = 2131429199;

    public static final int ll_loading = 2131429286;

    public static final int ll_main_content = 2131429291;

    public static final int ll_search = 2131429354;

    public static final int ll_success = 2131429378;

    public static final int ll_time = 2131429390;

    public static final int ll_ui_container = 2131429417;

    public static final int lobsterTypeface = 2131429447;

    public static final int menu_contact = 2131429526;

    public static final int menu_home = 2131429528;

    public static final int menu_mine = 2131429530;

    public static final int message_list = 2131429533;

    public static final int nav_bottom_view = 2131429589;

    public static final int none = 2131429614;

    public static final int pb = 2131429671;

    public static final int percentage = 2131429686;

    public static final int primary_menu_container = 2131429742;

    public static final int progressBar = 2131429744;

    public static final int progress_bar = 2131429747;

    public static final int recording_hint = 2131429824;

    public static final int recyclerView = 2131429826;

    public static final int relativeLayout = 2131429833;

    public static final int rl_bottom = 2131429903;

    public static final int rl_layout = 2131429936;

    public static final int root = 2131430004;

    public static final int rv_emoji = 2131430034;

    public static final int rv_extend_menu = 2131430035;

    public static final int rv_file = 2131430036;

    public static final int rv_indicator = 2131430041;

    public static final int rv_list = 2131430042;

    public static final int rv_media = 2131430043;

    public static final int rv_official_message = 2131430047;

    public static final int rv_search = 2131430058;

    public static final int rv_search_item = 2131430060;

    public static final int sck_header = 2131430082;

    public static final int search = 2131430093;

    public static final int simpleRatingBar = 2131430150;

    public static final int srl_layout = 2131430212;

    public static final int srl_refresh = 2131430213;

    public static final int statusBar = 2131430243;

    public static final int text = 2131430314;

    public static final int timestamp = 2131430351;

    public static final int tvDelived = 2131430419;

    public static final int tvDescription = 2131430420;

    public static final int tvSlogan = 2131430421;

    public static final int tv_badge = 2131430465;

    public static final int tv_btn = 2131430484;

    public static final int tv_cancel = 2131430488;

    public static final int tv_chat_content = 2131430516;

    public static final int tv_content = 2131430578;

    public static final int tv_expression = 2131430677;

    public static final int tv_file_name = 2131430697;

    public static final int tv_file_size = 2131430698;

    public static final int tv_file_title = 2131430699;

    public static final int tv_input_message = 2131430810;

    public static final int tv_item = 2131430821;

    public static final int tv_length = 2131430837;

    public static final int tv_login = 2131430854;

    public static final int tv_message = 2131430873;

    public static final int tv_name = 2131430895;

    public static final int tv_no_data = 2131430902;

    public static final int tv_register = 2131431024;

    public static final int tv_right_img = 2131431045;

    public static final int tv_right_text = 2131431046;

    public static final int tv_save_local = 2131431051;

    public static final int tv_service = 2131431077;

    public static final int tv_size = 2131431099;

    public static final int tv_state = 2131431117;

    public static final int tv_sure = 2131431134;

    public static final int tv_time = 2131431174;

    public static final int tv_tip = 2131431181;

    public static final int tv_title = 2131431214;

    public static final int tv_ui_cancel = 2131431270;

    public static final int tv_ui_confirm = 2131431271;

    public static final int tv_ui_title = 2131431272;

    public static final int tv_uid = 2131431273;

    public static final int tv_unread_msg_number = 2131431277;

    public static final int tv_userid = 2131431299;

    public static final int tv_wait_message = 2131431335;

    public static final int v_ui_line = 2131431416;

    public static final int view = 2131431481;

    public static final int view_pager = 2131431509;

    public static final int voice_recorder = 2131431537;

    public static final int vs = 2131431546;

    private ViewId() {}
  }

  public static final class integer {
    public static final int window_anim_duration = 2131493061;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_chat = 2131623998;

    public static final int activity_chat_search = 2131623999;

    public static final int activity_file = 2131624028;

    public static final int activity_file_list = 2131624029;

    public static final int activity_full_picture = 2131624035;

    public static final int activity_full_video = 2131624036;

    public static final int activity_imsetting = 2131624043;

    public static final int activity_login = 2131624046;

    public static final int activity_main = 2131624047;

    public static final int activity_media_watch = 2131624050;

    public static final int activity_register = 2131624075;

    public static final int activity_search_message = 2131624087;

    public static final int activity_splash = 2131624095;

    public static final int activity_test_image = 2131624100;

    public static final int dialog_bottom_file_layout = 2131624255;

    public static final int dialog_input_layout = 2131624262;

    public static final int dialog_loading_layout = 2131624265;

    public static final int fragment_chat_layout = 2131624330;

    public static final int fragment_contact_list_layout = 2131624346;

    public static final int fragment_conversation_list_layout = 2131624348;

    public static final int fragment_mine_layout = 2131624442;

    public static final int im_layout_default_no_data = 2131624557;

    public static final int im_layout_empty_list_invisible = 2131624558;

    public static final int im_layout_no_data_show_nothing = 2131624559;

    public static final int item_chat_emoji_layout = 2131624596;

    public static final int item_chat_extend_indicator_item = 2131624597;

    public static final int item_chat_file_receiver_layout = 2131624598;

    public static final int item_chat_file_sender_layout = 2131624599;

    public static final int item_chat_img_receiver_layout = 2131624600;

    public static final int item_chat_img_sender_layout = 2131624601;

    public static final int item_chat_invitation_evaluation_layout = 2131624602;

    public static final int item_chat_menu_layout = 2131624606;

    public static final int item_chat_txt_recall_layout = 2131624607;

    public static final int item_chat_txt_receiver_layout = 2131624608;

    public static final int item_chat_txt_sender_layout = 2131624609;

    public static final int item_chat_txt_service_layout = 2131624610;

    public static final int item_chat_video_receiver_layout = 2131624611;

    public static final int item_chat_video_sender_layout = 2131624612;

    public static final int item_chat_voice_receiver_layout = 2131624613;

    public static final int item_chat_voice_sender_layout = 2131624614;

    public static final int item_conversation = 2131624632;

    public static final int item_file_search_list = 2131624671;

    public static final int item_full_image_layout = 2131624675;

    public static final int item_func = 2131624676;

    public static final int item_media_content_layout = 2131624725;

    public static final int item_media_title_layout = 2131624726;

    public static final int item_popup_message_action = 2131624776;

    public static final int item_search_layout = 2131624808;

    public static final int item_search_message_layout = 2131624809;

    public static final int layout_float_window = 2131624878;

    public static final int popup_message_action = 2131625083;

    public static final int praise_popup = 2131625108;

    public static final int view_badge_layout = 2131625242;

    public static final int view_chat_emoji_menu_layout = 2131625245;

    public static final int view_chat_extend_menu_layout = 2131625246;

    public static final int view_chat_message_input_layout = 2131625247;

    public static final int view_chat_message_list_layout = 2131625249;

    public static final int view_chat_message_primary_menu_layout = 2131625250;

    public static final int view_common_title_layout = 2131625255;

    public static final int view_common_title_right_img_layout = 2131625256;

    public static final int view_common_title_right_text_layout = 2131625257;

    public static final int view_search_message_empty_layout = 2131625293;

    public static final int view_video_layout = 2131625305;

    public static final int view_widget_voice_recorder = 2131625306;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_main = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_arrow_left = 2131755325;

    public static final int ic_arrow_right = 2131755326;

    public static final int ic_call_answer = 2131755357;

    public static final int ic_call_end = 2131755358;

    public static final int ic_call_red = 2131755359;

    public static final int ic_call_switch = 2131755360;

    public static final int ic_conversation_delete = 2131755389;

    public static final int ic_copy = 2131755390;

    public static final int ic_edit_text_delete = 2131755405;

    public static final int ic_eye_close = 2131755407;

    public static final int ic_eye_open = 2131755408;

    public static final int ic_float = 2131755419;

    public static final int ic_inevaluation = 2131755471;

    public static final int ic_launcher = 2131755473;

    public static final int ic_launcher_round = 2131755474;

    public static final int ic_main_contact_normal = 2131755485;

    public static final int ic_main_contact_selected = 2131755486;

    public static final int ic_main_home_normal = 2131755487;

    public static final int ic_main_home_selected = 2131755488;

    public static final int ic_main_user_normal = 2131755489;

    public static final int ic_main_user_selected = 2131755490;

    public static final int ic_media = 2131755495;

    public static final int ic_menu = 2131755499;

    public static final int ic_message_search_icon = 2131755500;

    public static final int ic_recall = 2131755543;

    public static final int ic_turn_right = 2131755582;

    public static final int shopstore_empty_icon = 2131756044;

    private mipmap() {}
  }

  public static final class style {
    public static final int BaseDialogTheme = 2132017396;

    public static final int BottomAnimStyle = 2132017398;

    public static final int BottomTabTextStyle = 2132017400;

    public static final int CircleStyle = 2132017416;

    public static final int CustomDialog = 2132017417;

    public static final int FullScreenTheme = 2132017507;

    public static final int IOSAnimStyle = 2132017512;

    public static final int LeftAnimStyle = 2132017531;

    public static final int LoadingDialog = 2132017549;

    public static final int RightAnimStyle = 2132017603;

    public static final int RoundStyle = 2132017604;

    public static final int RoundStyle_4 = 2132017605;

    public static final int ScaleAnimStyle = 2132017623;

    public static final int SplashTheme = 2132017651;

    public static final int TopAnimStyle = 2132017979;

    public static final int Theme_MinoZo = 2132017924;

    public static final int chat_text_date_style = 2132018277;

    public static final int chat_text_name_style = 2132018278;

    public static final int defaultAnimation = 2132018281;

    public static final int ease_row_receive_iv_userhead_style = 2132018291;

    public static final int ease_row_sent_iv_userhead_style = 2132018292;

    public static final int progressBar_loading = 2132018304;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ClearableEditText = {
      2130968964, 2130968973, 2130969284
    };

    public static final int ClearableEditText_drawableEnd = 0;

    public static final int ClearableEditText_drawableVisible = 1;

    public static final int ClearableEditText_isClearable = 2;

    public static final int[] CommonTitleView = {
      2130968653, 2130968847, 2130969810, 2130969811, 2130969812
    };

    public static final int CommonTitleView_back_visible = 0;

    public static final int CommonTitleView_common_title = 1;

    public static final int CommonTitleView_right_resources = 2;

    public static final int CommonTitleView_right_state = 3;

    public static final int CommonTitleView_right_textColor = 4;

    public static final int[] SwipeMenuLayout = {
      2130969282, 2130969410, 2130970064
    };

    public static final int SwipeMenuLayout_ios = 0;

    public static final int SwipeMenuLayout_leftSwipe = 1;

    public static final int SwipeMenuLayout_swipeEnable = 2;

    public static final int[] ThinkChatExtendMenu = {
      2130969568, 2130969569
    };

    public static final int ThinkChatExtendMenu_numColumns = 0;

    public static final int ThinkChatExtendMenu_numRows = 1;

    public static final int[] TypefaceTextView = {
      2130970223
    };

    public static final int TypefaceTextView_typeface = 0;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths = 2132213768;

    private xml() {}
  }
}
