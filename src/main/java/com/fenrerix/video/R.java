package com.fenrerix.video;

public final class R {
    private R() {}

    public static final class attr {

        public static final int hori_listview_dividerWidth = 2130969233;

        private attr() {}
    }

    public static final class color {

        public static final int background_progress_color = 2131099711;
        public static final int background_video_color = 2131099713;
        public static final int black_translucent = 2131099723;
        public static final int blue = 2131099724;
        public static final int bottomBackground = 2131099725;
        public static final int camera_bg = 2131099757;
        public static final int camera_progress = 2131099758;
        public static final int camera_progress_delete = 2131099759;
        public static final int camera_progress_overflow = 2131099760;
        public static final int camera_progress_split = 2131099761;
        public static final int colorAccent = 2131099794;
        public static final int colorHorizontalIndicator = 2131099795;
        public static final int colorPrimary = 2131099796;
        public static final int colorPrimaryDark = 2131099797;
        public static final int colorValueShow = 2131099798;
        public static final int color_381902 = 2131099817;
        public static final int effect_item_color = 2131100033;
        public static final int full_progress_color = 2131100059;
        public static final int full_title_color = 2131100060;
        public static final int graffitiBlue = 2131100072;
        public static final int graffitiGreen = 2131100073;
        public static final int graffitiRed = 2131100074;
        public static final int graffitiWhite = 2131100075;
        public static final int graffitiYellow = 2131100076;
        public static final int green = 2131100086;
        public static final int line_button = 2131100185;
        public static final int line_color = 2131100186;
        public static final int popBackground = 2131100357;
        public static final int popTextColor = 2131100358;
        public static final int progress_color = 2131100368;
        public static final int red = 2131100380;
        public static final int shadow_color = 2131100413;
        public static final int thumbnailColor = 2131100451;
        public static final int top_bottom = 2131100461;
        public static final int transparent = 2131100464;
        public static final int transparent2 = 2131100465;
        public static final int video_gray = 2131100513;
        public static final int video_window_background = 2131100514;
        public static final int white = 2131100515;
        public static final int yellow = 2131100521;

        private color() {}
    }

    public static final class dimen {

        public static final int bottom_gallery_layout_height = 2131165301;
        public static final int bottom_indicator_height = 2131165302;
        public static final int bottom_layout_margin = 2131165303;
        public static final int button_margin_horizontal = 2131165324;
        public static final int button_preview_margin = 2131165325;
        public static final int button_preview_width_height = 2131165326;
        public static final int dp1 = 2131165527;
        public static final int dp10 = 2131165528;
        public static final int dp100 = 2131165529;
        public static final int dp13 = 2131165530;
        public static final int dp140 = 2131165531;
        public static final int dp18 = 2131165533;
        public static final int dp180 = 2131165534;
        public static final int dp2 = 2131165535;
        public static final int dp20 = 2131165536;
        public static final int dp25 = 2131165537;
        public static final int dp3 = 2131165538;
        public static final int dp30 = 2131165539;
        public static final int dp35 = 2131165540;
        public static final int dp36 = 2131165541;
        public static final int dp40 = 2131165542;
        public static final int dp5 = 2131165543;
        public static final int dp50 = 2131165544;
        public static final int dp55 = 2131165545;
        public static final int dp6 = 2131165546;
        public static final int dp60 = 2131165547;
        public static final int dp70 = 2131165548;
        public static final int dp8 = 2131165549;
        public static final int dp80 = 2131165550;
        public static final int edit_size = 2131165990;
        public static final int effect_item_size = 2131165993;
        public static final int filters_width_height = 2131166038;
        public static final int fps_margin_end = 2131166054;
        public static final int fps_margin_top = 2131166055;
        public static final int frame_load_round_size = 2131166056;


        public static final int frames_video_height = 2131166057;
        public static final int layout_margin_height = 2131166182;
        public static final int photo_edit_function_height = 2131166743;
        public static final int record_width_height = 2131166804;
        public static final int selected_indicator_padding = 2131166830;
        public static final int selected_indicator_width = 2131166831;
        public static final int setting_image_size = 2131166837;
        public static final int setting_margin = 2131166838;
        public static final int setting_padding = 2131166839;
        public static final int setting_split_height = 2131166840;
        public static final int show_value_size = 2131166847;
        public static final int stickers_width_height = 2131166922;
        public static final int switch_min_width = 2131166925;
        public static final int toolbar_height_75 = 2131166985;
        public static final int top_button_layout_height = 2131167000;
        public static final int top_button_margin = 2131167001;
        public static final int top_button_width_height = 2131167002;

        private dimen() {}
    }

    public static final class drawable {

        public static final int ic_launcher_background = 2131231451;
        public static final int ic_launcher_foreground = 2131231452;
        public static final int icon_seek_bar = 2131231516;
        public static final int icon_video_pause_black = 2131231517;
        public static final int icon_video_play_black = 2131231518;
        public static final int round = 2131231944;
        public static final int selector_beauty = 2131232010;
        public static final int t_progressbar = 2131232397;
        public static final int toast_shape = 2131232419;
        public static final int video_click_play_selector = 2131232486;
        public static final int video_click_replay_selector = 2131232487;
        public static final int video_focus = 2131232488;
        public static final int video_loading = 2131232489;
        public static final int video_progress = 2131232491;
        public static final int video_retry = 2131232492;

        private drawable() {}
    }

    public static final class id {

        public static final int btn_beauty = 2131427656;
        public static final int btn_lvjing = 2131427696;
        public static final int btn_switch = 2131427737;
        public static final int btn_take = 2131427739;
        public static final int cancelBtn = 2131427778;
        public static final int cover_image = 2131427932;
        public static final int drag = 2131428064;
        public static final int effect_image = 2131428121;
        public static final int effect_list = 2131428122;
        public static final int effect_name = 2131428123;
        public static final int finishBtn = 2131428326;
        public static final int handlerTop = 2131428521;
        public static final int icon_video_play = 2131428558;
        public static final int iv_cover = 2131428784;
        public static final int iv_left = 2131428877;
        public static final int iv_right = 2131428941;
        public static final int layout = 2131429022;
        public static final int layout_aspect = 2131429023;
        public static final int layout_bottom = 2131429025;
        public static final int layout_surface_view = 2131429055;
        public static final int lv_bottom = 2131429452;
        public static final int mBtnBack = 2131429473;
        public static final int mTitlebarText = 2131429475;
        public static final int next_step = 2131429604;
        public static final int rl_cover_list = 2131429916;
        public static final int rl_surfaceview_container = 2131429970;
        public static final int rl_toolbar = 2131429991;
        public static final int select = 2131430112;
        public static final int thumb = 2131430344;
        public static final int timeLineBar = 2131430347;
        public static final int tipsLoding = 2131430353;

        public static final int title_layout = 2131430365;
        public static final int tv_confrim = 2131430572;
        public static final int tv_countdown = 2131430585;
        public static final int tv_fps = 2131430721;
        public static final int tv_toolbar_center = 2131431233;
        public static final int tv_toolbar_left = 2131431235;
        public static final int tv_toolbar_right = 2131431236;
        public static final int tym_test = 2131431346;
        public static final int vc_cover_container = 2131431420;
        public static final int videoView = 2131431464;
        public static final int video_duration = 2131431467;
        public static final int video_loader = 2131431470;
        public static final int video_select_panel = 2131431472;
        public static final int video_select_recyclerview = 2131431473;
        public static final int video_shoot = 2131431474;
        public static final int video_shoot_tip = 2131431475;
        public static final int video_thumb_listview = 2131431478;
        public static final int video_view = 2131431479;

        private id() {}
    }

    public static final class layout {

        public static final int activity_camera = 2131623995;
        public static final int activity_cover = 2131624004;
        public static final int activity_video_preview = 2131624108;
        public static final int item_effect_view = 2131624667;
        public static final int t_loading = 2131625180;
        public static final int toolbar_video = 2131625210;
        public static final int video_cover_view = 2131625234;
        public static final int video_select_gridview_item = 2131625235;
        public static final int video_select_layout = 2131625236;
        public static final int video_thumb_itme_layout = 2131625238;
        public static final int video_trimmer_old_view = 2131625239;
        public static final int view_preview_bottom = 2131625284;
        public static final int view_preview_top = 2131625285;

        private layout() {}
    }

    public static final class mipmap {

        public static final int editor_beauty_normal = 2131755233;
        public static final int editor_beauty_pressed = 2131755234;
        public static final int editor_img_confirm = 2131755235;
        public static final int editor_img_def_video = 2131755236;
        /**
         * 录制返回
         */
        public static final int editor_record_back = 2131755237;
        /**
         * 录制退出
         */
        public static final int editor_record_close = 2131755238;

        public static final int ic_launcher = 2131755473;
        public static final int ic_launcher_round = 2131755474;
        /** 美颜关闭
         */
        public static final int ico_video_beauty_close = 2131755702;
        /** 美颜开启
         */
        public static final int ico_video_beauty_on = 2131755703;
        /** 视频录制-关闭
         */
        public static final int ico_video_close = 2131755704;
        public static final int ico_video_cover = 2131755705;
        public static final int ico_video_delete = 2131755706;
        public static final int ico_video_enlarge = 2131755709;
        /** 滤镜按钮
         */
        public static final int ico_video_filter = 2131755710;
        /** 视频录制-聚焦
         */
        public static final int ico_video_focusing = 2131755711;
        /** 视频加载中
         */
        public static final int ico_video_loading = 2131755713;
        /** 视频本地
         */
        public static final int ico_video_local = 2131755714;
        /** 视频放大
         */
        public static final int ico_video_play_fullscreen = 2131755715;
        /** 视频播放-列表
         */
        public static final int ico_video_play_list = 2131755716;
        /** 视频录制-初始状态
         */
        public static final int ico_video_record = 2131755717;
        /** 视频录制中
         */
        public static final int ico_video_recording = 2131755718;
        public static final int ico_video_recordings = 2131755719;
        public static final int ico_video_recordings_white = 2131755720;
        /** 重录
         */
        public static final int ico_video_remake = 2131755721;
        public static final int ico_video_replay = 2131755722;
        public static final int ico_video_retry_small = 2131755723;
        public static final int ico_video_share = 2131755724;
        /** 视频裁剪
         */
        public static final int ico_video_tailor = 2131755725;
        public static final int icon_video = 2131755765;
        /**  视频选择 选中状态
         */
        public static final int icon_video_selected = 2131755766;
        /**  视频选择 暂停状态
         */
        public static final int icon_video_suspend = 2131755767;
        /**  视频选择 未选中状态
         */
        public static final int icon_video_unselected = 2131755768;
        public static final int pic_left = 2131755935;
        public static final int pic_mask = 2131755938;
        public static final int pic_right = 2131755941;
        public static final int pic_shootvideo = 2131755943;
        public static final int preview_video_delete_black = 2131755947;
        public static final int preview_video_delete_white = 2131755948;
        public static final int preview_video_done_black = 2131755949;
        public static final int preview_video_done_white = 2131755950;
        public static final int t_loading_2 = 2131756064;
        public static final int video_trim_handle = 2131756103;

        private mipmap() {}
    }

    public static final class raw {

        public static final int amaro = 2131886080;
        public static final int antique = 2131886081;
        public static final int beauty = 2131886082;
        public static final int blackcat = 2131886083;
        public static final int brannan = 2131886084;
        public static final int brightness = 2131886085;
        public static final int brooklyn = 2131886086;
        public static final int calm = 2131886087;
        public static final int contrast = 2131886088;
        public static final int cool = 2131886089;
        public static final int crayon = 2131886091;
        public static final int default_fragment = 2131886092;
        public static final int default_vertex = 2131886093;
        public static final int earlybird = 2131886095;
        public static final int emerald = 2131886097;
        public static final int evergreen = 2131886098;
        public static final int exposure = 2131886099;
        public static final int freud = 2131886100;
        public static final int healthy = 2131886101;
        public static final int hefe = 2131886102;
        public static final int hudson = 2131886103;
        public static final int hue = 2131886104;
        public static final int inkwell = 2131886105;
        public static final int kevin_new = 2131886106;
        public static final int latte = 2131886107;
        public static final int lomo = 2131886112;
        public static final int lookup = 2131886113;
        public static final int n1977 = 2131886114;
        public static final int nashville = 2131886115;
        public static final int nostalgia = 2131886116;
        public static final int pixar = 2131886118;
        public static final int rise = 2131886120;
        public static final int romance = 2131886121;
        public static final int sakura = 2131886122;
        public static final int saturation = 2131886123;
        public static final int sharpen_fragment = 2131886124;
        public static final int sharpen_vertex = 2131886125;
        public static final int sierra = 2131886126;
        public static final int sketch = 2131886127;
        public static final int skinwhiten = 2131886128;
        public static final int suger_tablets = 2131886129;
        public static final int sunrise = 2131886130;
        public static final int sunset = 2131886131;
        public static final int sutro = 2131886132;
        public static final int sweets = 2131886133;
        public static final int tender = 2131886134;
        public static final int toaster2 = 2131886135;
        public static final int toaster2_filter_shader = 2131886136;
        public static final int valencia = 2131886137;
        public static final int walden = 2131886138;
        public static final int warm = 2131886140;
        public static final int whitecat = 2131886142;
        public static final int xproii_filter_shader = 2131886143;

        private raw() {}
    }

    public static final class string {

        public static final int app_name = 2131951958;
        public static final int audio_editor = 2131951996;
        public static final int audio_mix = 2131951997;
        public static final int audio_mix_select_one = 2131951998;
        public static final int audio_mix_select_two = 2131951999;
        public static final int audio_select = 2131952001;
        public static final int change_filter = 2131952540;
        public static final int click_to_replay = 2131952783;
        public static final int clip_cover = 2131952786;
        public static final int clip_speed = 2131952787;
        public static final int compressed_done = 2131952961;
        public static final int compressing = 2131952962;
        public static final int confirm_to_editor_video = 2131952976;
        public static final int covering = 2131953111;
        public static final int dealing = 2131953253;
        public static final int direct_upload = 2131953712;
        public static final int drop = 2131953811;
        public static final int drop_last_reord = 2131953812;
        public static final int drop_reord = 2131953813;
        /** 编辑上传
         */
        public static final int edite_upload = 2131953904;
        public static final int filter = 2131954218;
        /** 放弃
         */
        public static final int giveup = 2131954378;
        public static final int is_sure = 2131954818;
        /** 继续
         */
        public static final int keepon = 2131954845;
        public static final int loading_faild = 2131954948;
        public static final int local_video_beauty = 2131954956;
        public static final int next_setup = 2131955483;
        public static final int pcm_2_audio = 2131955730;
        public static final int preview = 2131955981;
        public static final int record = 2131956282;
        /** 重录
         */
        public static final int remake = 2131956427;
        /** 保存
         */
        public static final int save = 2131956753;

        public static final int storage_no_free = 2131957172;
        public static final int trimmed_done = 2131957604;
        public static final int trimming = 2131957605;
        public static final int video = 2131958401;
        public static final int video_duration_limit = 2131958410;
        public static final int video_select = 2131958415;

        private string() {}
    }

    public static final class style {

        public static final int AppTheme = 2132017171;
        public static final int CameraTheme = 2132017407;
        public static final int CameraTheme_Base = 2132017408;
        public static final int Video_Cover_SeekBar = 2132017987;
        public static final int Video_Trim_SeekBar = 2132017988;
        public static final int blue_text_18_style = 2132018274;
        public static final int dialog_style = 2132018290;
        public static final int gray_text_18_style = 2132018295;

        private style() {}
    }

    public static final class styleable {

        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_hori_listview_dividerWidth = 3;
        public static final int[] HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130969233};

        private styleable() {}
    }
}
