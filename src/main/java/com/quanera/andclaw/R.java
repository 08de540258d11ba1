package com.quanera.andclaw;

public final class R {
    private R() {}
    public static final class dimen {
        private dimen() {}
        public static int bubble_corner_radius = 2131165269;
        public static int bubble_max_width = 2131165270;
        public static int bubble_padding = 2131165271;
        public static int card_corner_radius = 2131165272;
        public static int card_elevation = 2131165273;
        public static int card_padding = 2131165274;
        public static int icon_size_lg = 2131165363;
        public static int icon_size_md = 2131165364;
        public static int icon_size_sm = 2131165365;
        public static int radius_full = 2131166248;
        public static int radius_lg = 2131166249;
        public static int radius_md = 2131166250;
        public static int radius_sm = 2131166251;
        public static int radius_xl = 2131166252;
        public static int spacing_2xl = 2131166263;
        public static int spacing_lg = 2131166264;
        public static int spacing_md = 2131166265;
        public static int spacing_sm = 2131166266;
        public static int spacing_xl = 2131166267;
        public static int spacing_xs = 2131166268;
        public static int text_size_body = 2131166461;
        public static int text_size_caption = 2131166462;
        public static int text_size_headline = 2131166463;
        public static int text_size_title = 2131166464;
        public static int toolbar_height = 2131166465;
    }

    public static final class menu {
        private menu() {}
        public static int menu_chat_history = 2131623936;
        public static int menu_chat_selection = 2131623937;
    }

    public static final class id {
        private id() {}
        public static int action_clear_all = 2131296332;
        public static int action_delete_selected = 2131296335;
        public static int action_select_all = 2131296344;
        public static int appBarLayout = 2131296394;
        public static int btnBack = 2131296427;
        public static int btnBlindPilotCore = 2131296428;
        public static int btnClearLog = 2131296431;
        public static int btnClick = 2131296432;
        public static int btnCloudConnect = 2131296433;
        public static int btnCloudSettings = 2131296434;
        public static int btnCopy = 2131296435;
        public static int btnDownload = 2131296436;
        public static int btnExecute = 2131296438;
        public static int btnGrantPermission = 2131296440;
        public static int btnHome = 2131296441;
        public static int btnInstallApk = 2131296443;
        public static int btnLongClick = 2131296444;
        public static int btnLongPress = 2131296445;
        public static int btnNotifications = 2131296447;
        public static int btnObserve = 2131296448;
        public static int btnOpenApp = 2131296449;
        public static int btnOpenSettings = 2131296450;
        public static int btnPaste = 2131296451;
        public static int btnQuickSettings = 2131296452;
        public static int btnRecents = 2131296453;
        public static int btnResume = 2131296455;
        public static int btnScreenshot = 2131296457;
        public static int btnScreenshotToAi = 2131296458;
        public static int btnScrollDown = 2131296459;
        public static int btnScrollUp = 2131296460;
        public static int btnSetText = 2131296462;
        public static int btnShare = 2131296463;
        public static int btnStartRecord = 2131296465;
        public static int btnStartVideo = 2131296466;
        public static int btnStop = 2131296467;
        public static int btnStopRecord = 2131296468;
        public static int btnStopVideo = 2131296469;
        public static int btnSwipeDown = 2131296470;
        public static int btnSwipeLeft = 2131296471;
        public static int btnSwipeRight = 2131296472;
        public static int btnSwipeUp = 2131296473;
        public static int btnTakePhoto = 2131296474;
        public static int btnTextInput = 2131296478;
        public static int btnTypeTask = 2131296479;
        public static int btnUninstallApp = 2131296480;
        public static int btnVoice = 2131296481;
        public static int bubbleCard = 2131296489;
        public static int bubbleContainer = 2131296490;
        public static int cbSelect = 2131296503;
        public static int chatRecyclerView = 2131296512;
        public static int divider = 2131296602;
        public static int emptyState = 2131296636;
        public static int ivScreenshot = 2131296741;
        public static int logScrollView = 2131296767;
        public static int rbChinese = 2131296975;
        public static int rbEnglish = 2131296976;
        public static int rbFollowSystem = 2131296977;
        public static int rgLanguage = 2131296994;
        public static int toolbar = 2131297222;
        public static int tvActionDetail = 2131297240;
        public static int tvActionType = 2131297241;
        public static int tvContent = 2131297246;
        public static int tvLog = 2131297249;
        public static int tvStatus = 2131297251;
        public static int tvTimer = 2131297253;
        public static int tvTimestamp = 2131297254;
        public static int viewFinder = 2131297276;
    }

    public static final class drawable {
        private drawable() {}
        public static int bg_bubble_ai = 2131230868;
        public static int bg_bubble_system = 2131230869;
        public static int bg_bubble_user = 2131230870;
        public static int bg_card = 2131230871;
        public static int bg_input = 2131230872;
        public static int bg_toolbar = 2131230873;
        public static int ic_close = 2131230899;
        public static int ic_mic = 2131230908;
        public static int ic_send = 2131230916;
        public static int ic_settings = 2131230917;
    }

    public static final class style {
        private style() {}
        public static int BubbleAI = 2131951911;
        public static int BubbleSystem = 2131951912;
        public static int BubbleUser = 2131951913;
        public static int TextAppearance_Andclaw_Body = 2131952234;
        public static int TextAppearance_Andclaw_Caption = 2131952235;
        public static int TextAppearance_Andclaw_Title = 2131952236;
        public static int Theme_Andclaw = 2131952405;
        public static int Theme_Andclaw_Transparent = 2131952406;
        public static int Widget_Andclaw_Button = 2131952633;
        public static int Widget_Andclaw_Button_Primary = 2131952634;
        public static int Widget_Andclaw_Button_Secondary = 2131952635;
        public static int Widget_Andclaw_Card = 2131952636;
        public static int Widget_Andclaw_TextInput = 2131952637;
        public static int Widget_Andclaw_Toolbar = 2131952638;
    }

    public static final class string {
        private string() {}
        public static int action_section_clipboard = 2131886113;
        public static int action_section_download = 2131886114;
        public static int action_section_dpm = 2131886115;
        public static int action_section_gesture = 2131886116;
        public static int action_section_global = 2131886117;
        public static int action_section_log = 2131886118;
        public static int action_section_screen_record = 2131886119;
        public static int action_section_screenshot = 2131886120;
        public static int action_section_share = 2131886121;
        public static int action_section_text_input = 2131886122;
        public static int app_name = 2131886181;
        public static int bp_accessibility_description = 2131886213;
        public static int bp_app_hint = 2131886214;
        public static int bp_back = 2131886215;
        public static int bp_back_desc = 2131886216;
        public static int bp_click = 2131886217;
        public static int bp_click_desc = 2131886218;
        public static int bp_cloud_connect = 2131886219;
        public static int bp_cloud_connect_desc = 2131886220;
        public static int bp_cloud_settings = 2131886221;
        public static int bp_cloud_settings_desc = 2131886222;
        public static int bp_harness_title = 2131886223;
        public static int bp_home = 2131886224;
        public static int bp_home_desc = 2131886225;
        public static int bp_listen_channel = 2131886226;
        public static int bp_listen_channel_desc = 2131886227;
        public static int bp_listen_text = 2131886228;
        public static int bp_listen_title = 2131886229;
        public static int bp_long_click = 2131886230;
        public static int bp_long_click_desc = 2131886231;
        public static int bp_need_accessibility = 2131886232;
        public static int bp_need_cloud = 2131886233;
        public static int bp_need_goal = 2131886234;
        public static int bp_need_index = 2131886235;
        public static int bp_need_mic = 2131886236;
        public static int bp_node_index_hint = 2131886237;
        public static int bp_observe = 2131886238;
        public static int bp_observe_desc = 2131886239;
        public static int bp_open_app = 2131886240;
        public static int bp_open_app_desc = 2131886241;
        public static int bp_open_core = 2131886242;
        public static int bp_open_settings = 2131886243;
        public static int bp_open_settings_desc = 2131886244;
        public static int bp_resume = 2131886245;
        public static int bp_resume_desc = 2131886246;
        public static int bp_resumed = 2131886247;
        public static int bp_screenshot = 2131886248;
        public static int bp_screenshot_desc = 2131886249;
        public static int bp_screenshot_working = 2131886250;
        public static int bp_scroll_down = 2131886251;
        public static int bp_scroll_down_desc = 2131886252;
        public static int bp_scroll_up = 2131886253;
        public static int bp_scroll_up_desc = 2131886254;
        public static int bp_set_text = 2131886255;
        public static int bp_set_text_desc = 2131886256;
        public static int bp_status_idle = 2131886257;
        public static int bp_stop = 2131886258;
        public static int bp_stop_desc = 2131886259;
        public static int bp_stopped = 2131886260;
        public static int bp_swipe_up = 2131886261;
        public static int bp_swipe_up_desc = 2131886262;
        public static int bp_text_hint = 2131886263;
        public static int bp_type_task = 2131886264;
        public static int bp_type_task_desc = 2131886265;
        public static int bp_type_task_hint = 2131886266;
        public static int bp_voice = 2131886267;
        public static int bp_voice_desc = 2131886268;
        public static int btn_back = 2131886270;
        public static int btn_clear = 2131886271;
        public static int btn_copy = 2131886272;
        public static int btn_download_test = 2131886273;
        public static int btn_grant_permission = 2131886274;
        public static int btn_home = 2131886275;
        public static int btn_install_apk = 2131886276;
        public static int btn_long_press = 2131886277;
        public static int btn_notifications = 2131886278;
        public static int btn_paste = 2131886279;
        public static int btn_quick_settings = 2131886280;
        public static int btn_recents = 2131886281;
        public static int btn_record_start = 2131886282;
        public static int btn_record_stop = 2131886283;
        public static int btn_screenshot_ai = 2131886284;
        public static int btn_screenshot_save = 2131886285;
        public static int btn_share = 2131886286;
        public static int btn_swipe_down = 2131886287;
        public static int btn_swipe_left = 2131886288;
        public static int btn_swipe_right = 2131886289;
        public static int btn_swipe_up = 2131886290;
        public static int btn_text_inject = 2131886291;
        public static int btn_uninstall_app = 2131886292;
        public static int clear_all = 2131886331;
        public static int confirm_clear_all = 2131886351;
        public static int confirm_delete_selected = 2131886352;
        public static int delete_selected = 2131886416;
        public static int empty_state_subtitle = 2131886514;
        public static int empty_state_title = 2131886515;
        public static int execute_now = 2131886558;
        public static int input_hint = 2131886606;
        public static int language_chinese = 2131886663;
        public static int language_english = 2131886664;
        public static int language_follow_system = 2131886665;
        public static int language_settings = 2131886666;
        public static int select_all = 2131887070;
        public static int selected_count = 2131887076;
        public static int send_task = 2131887085;
        public static int settings = 2131887147;
        public static int voice_input = 2131887292;
    }

    public static final class color {
        private color() {}
        public static int background = 2131099678;
        public static int background_elevated = 2131099679;
        public static int black = 2131099684;
        public static int bubble_ai = 2131099692;
        public static int bubble_ai_border = 2131099693;
        public static int bubble_system = 2131099694;
        public static int bubble_user = 2131099695;
        public static int bubble_user_end = 2131099696;
        public static int bubble_user_start = 2131099697;
        public static int card_background = 2131099702;
        public static int card_background_elevated = 2131099703;
        public static int card_border = 2131099704;
        public static int divider = 2131099754;
        public static int divider_dark = 2131099755;
        public static int error = 2131099756;
        public static int error_container = 2131099759;
        public static int gray = 2131099764;
        public static int on_bubble_ai = 2131100618;
        public static int on_bubble_system = 2131100619;
        public static int on_bubble_user = 2131100620;
        public static int on_error = 2131100621;
        public static int on_primary = 2131100622;
        public static int on_secondary = 2131100623;
        public static int on_surface = 2131100624;
        public static int on_surface_variant = 2131100625;
        public static int on_tertiary = 2131100626;
        public static int primary = 2131100629;
        public static int primary_variant = 2131100639;
        public static int purple_200 = 2131100640;
        public static int purple_500 = 2131100641;
        public static int purple_700 = 2131100642;
        public static int scrim = 2131100646;
        public static int scrim_light = 2131100647;
        public static int secondary = 2131100648;
        public static int secondary_variant = 2131100653;
        public static int status_error = 2131100654;
        public static int status_idle = 2131100655;
        public static int status_running = 2131100656;
        public static int surface = 2131100772;
        public static int surface_variant = 2131100773;
        public static int teal_200 = 2131100781;
        public static int teal_700 = 2131100782;
        public static int tertiary = 2131100783;
        public static int text_hint = 2131100785;
        public static int text_primary = 2131100786;
        public static int text_secondary = 2131100787;
        public static int toolbar_end = 2131100788;
        public static int toolbar_start = 2131100789;
        public static int white = 2131100792;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
    }

    public static final class xml {
        private xml() {}
        public static int accessibility_config = 2132082688;
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082692;
        public static int network_security_config = 2132082703;
    }

    public static final class layout {
        private layout() {}
        public static int activity_action_test = 2131492893;
        public static int activity_audio_record = 2131492896;
        public static int activity_blindpilot_harness = 2131492897;
        public static int activity_camera = 2131492899;
        public static int activity_chat_history = 2131492900;
        public static int activity_language_settings = 2131492903;
        public static int item_chat_bubble = 2131492955;
    }
}
