/*
 * Holds int constants that name Android resources of seven kinds, grouped into the nested classes
 * string, id, drawable, dimen, color, bool and attr, so callers write R2.string.confirm or
 * R2.id.confirm. There are no methods and no mutable state. Every member is a public static final
 * int with a literal initializer, which makes it a compile-time constant. Java copies such a
 * constant into each class that reads it, and it may appear where a constant expression is
 * required, such as annotation arguments and switch case labels. Each group carries an Android
 * support annotation such as @StringRes or @IdRes, so lint can flag a value passed where another
 * resource kind is expected. A value only means something when it equals the ID that the packaged
 * app's resources give the same name.
 */
package com.sybelio.zalrerex.library;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies an implicit
 * public one, but no caller needs an instance because every member is static. Callers receive
 * these numbers when they compile, so editing a value here leaves every already-compiled caller
 * holding the old number until that caller is rebuilt. A partial rebuild can therefore leave two
 * classes disagreeing about the same name. Renaming or removing a field instead breaks compilation
 * of every caller that names it, which surfaces them all at build time.
 */
public final class R2 {
    public static final class string {
        /**
         * First string ID and the base of the sequence. The entry k places below it, counting from
         * zero, holds 2131296256 + k. For example, confirm sits 43 places down and holds
         * 2131296256 + 43 = 2131296299.
         */
        @StringRes
        public static final int Downloading_tip = 2131296256;
        @StringRes
        public static final int Not_enough_memory = 2131296257;
        @StringRes
        public static final int ToDownload_tip = 2131296258;
        @StringRes
        public static final int app_name = 2131296259;
        @StringRes
        public static final int assistants = 2131296260;
        @StringRes
        public static final int base_back_button_text = 2131296261;
        @StringRes
        public static final int base_custom_loading_hint = 2131296262;
        @StringRes
        public static final int base_day_pre = 2131296263;
        @StringRes
        public static final int base_download_error_network = 2131296264;
        @StringRes
        public static final int base_download_fail = 2131296265;
        @StringRes
        public static final int base_download_jzt = 2131296266;
        @StringRes
        public static final int base_download_jzt_message = 2131296267;
        @StringRes
        public static final int base_error_data_parse = 2131296268;
        @StringRes
        public static final int base_error_network_connect = 2131296269;
        @StringRes
        public static final int base_error_no_network = 2131296270;
        /**
         * A name that extends another sorts directly after it, so base_error_no_network_app_update
         * follows base_error_no_network and holds the next value, 2131296271 after 2131296270.
         * Appending a suffix to an existing name therefore lands the new entry next to its prefix,
         * not at the end of the class.
         */
        @StringRes
        public static final int base_error_no_network_app_update = 2131296271;
        @StringRes
        public static final int base_finish_button_text = 2131296272;
        @StringRes
        public static final int base_get_download_url_error = 2131296273;
        @StringRes
        public static final int base_hour_pre = 2131296274;
        @StringRes
        public static final int base_install_jzt = 2131296275;
        @StringRes
        public static final int base_install_jzt_tip = 2131296276;
        @StringRes
        public static final int base_minute_pre = 2131296277;
        @StringRes
        public static final int base_neg_button_text = 2131296278;
        @StringRes
        public static final int base_new_capital = 2131296279;
        @StringRes
        public static final int base_new_update = 2131296280;
        @StringRes
        public static final int base_no_more_item = 2131296281;
        @StringRes
        public static final int base_pickerview_cancel = 2131296282;
        @StringRes
        public static final int base_pickerview_day = 2131296283;
        @StringRes
        public static final int base_pickerview_hours = 2131296284;
        @StringRes
        public static final int base_pickerview_minutes = 2131296285;
        @StringRes
        public static final int base_pickerview_month = 2131296286;
        @StringRes
        public static final int base_pickerview_seconds = 2131296287;
        @StringRes
        public static final int base_pickerview_submit = 2131296288;
        @StringRes
        public static final int base_pickerview_year = 2131296289;
        @StringRes
        public static final int base_pos_button_text = 2131296290;
        @StringRes
        public static final int base_refresh_label = 2131296291;
        @StringRes
        public static final int base_refresh_pull_label = 2131296292;
        @StringRes
        public static final int base_refresh_release_label = 2131296293;
        @StringRes
        public static final int base_remote_log_setting = 2131296294;
        @StringRes
        public static final int base_second_pre = 2131296295;
        @StringRes
        public static final int base_update_no_update = 2131296296;
        @StringRes
        public static final int base_update_notice = 2131296297;
        @StringRes
        public static final int base_update_now_update = 2131296298;
        @StringRes
        public static final int confirm = 2131296299;
        @StringRes
        public static final int connect_error = 2131296300;
        @StringRes
        public static final int exit = 2131296301;
        @StringRes
        public static final int framework_no_network = 2131296302;
        @StringRes
        public static final int framework_server_now_update_loading = 2131296303;
        @StringRes
        public static final int framework_src_file_create_error = 2131296304;
        @StringRes
        public static final int framework_src_file_not_found = 2131296305;
        @StringRes
        public static final int framework_update_connection_timeout = 2131296306;
        @StringRes
        public static final int framework_update_donwload_ioexception = 2131296307;
        @StringRes
        public static final int framework_update_fail = 2131296308;
        @StringRes
        public static final int framework_update_now_update_loading = 2131296309;
        @StringRes
        public static final int framework_update_space_notenough = 2131296310;
        @StringRes
        public static final int goback = 2131296311;
        @StringRes
        public static final int ht_achieve_limit = 2131296312;
        @StringRes
        public static final int ht_album = 2131296313;
        @StringRes
        public static final int ht_change_network = 2131296314;
        @StringRes
        public static final int ht_change_network_tips = 2131296315;
        @StringRes
        public static final int ht_chat = 2131296316;
        @StringRes
        public static final int ht_check_vote_result = 2131296317;
        @StringRes
        public static final int ht_notice = 2131296318;
        @StringRes
        public static final int ht_notify = 2131296319;
        @StringRes
        public static final int ht_session = 2131296320;
        @StringRes
        public static final int ht_start_vote = 2131296321;
        @StringRes
        public static final int ht_switch_line = 2131296322;
        @StringRes
        public static final int ht_switch_line_tip = 2131296323;
        @StringRes
        public static final int ht_vote = 2131296324;
        @StringRes
        public static final int ht_vote_new_notify = 2131296325;
        @StringRes
        public static final int ht_vote_result = 2131296326;
        @StringRes
        public static final int ht_vote_result_notify = 2131296327;
        @StringRes
        public static final int ht_vote_success = 2131296328;
        @StringRes
        public static final int ht_vote_success_tip = 2131296329;
        @StringRes
        public static final int i_want_to_chat = 2131296330;
        @StringRes
        public static final int input_edt_hint = 2131296331;
        @StringRes
        public static final int input_your_text = 2131296332;
        @StringRes
        public static final int line_one = 2131296333;
        @StringRes
        public static final int line_two = 2131296334;
        @StringRes
        public static final int live_load_failed_title = 2131296335;
        @StringRes
        public static final int live_loading_title = 2131296336;
        @StringRes
        public static final int live_stop_title = 2131296337;
        @StringRes
        public static final int live_wait_title = 2131296338;
        @StringRes
        public static final int member_forceout = 2131296339;
        @StringRes
        public static final int member_kick = 2131296340;
        @StringRes
        public static final int multiple_choice = 2131296341;
        @StringRes
        public static final int not_connect = 2131296342;
        @StringRes
        public static final int notice_default = 2131296343;
        @StringRes
        public static final int play_back_stop_title = 2131296344;
        @StringRes
        public static final int public_broadcast = 2131296345;
        @StringRes
        public static final int question = 2131296346;
        @StringRes
        public static final int refresh = 2131296347;
        @StringRes
        public static final int runs_vote = 2131296348;
        @StringRes
        public static final int shutUp_all_close = 2131296349;
        @StringRes
        public static final int shutUp_all_open = 2131296350;
        @StringRes
        public static final int shutUp_input_tip = 2131296351;
        @StringRes
        public static final int single_choice = 2131296352;
        @StringRes
        public static final int switch_net_fail = 2131296353;
        @StringRes
        public static final int switch_net_success = 2131296354;
        @StringRes
        public static final int teacher = 2131296355;
        @StringRes
        public static final int teacher_reply_tip = 2131296356;
        /**
         * Last string ID, 2131296357, which closes the gap-free run that starts at
         * Downloading_tip. The number for any added string has to be the one the packaged
         * resources assign to that name, not one extrapolated from this run. A mismatched value
         * makes Resources lookups return some other string, or throw Resources.NotFoundException
         * when no string carries that ID.
         */
        @StringRes
        public static final int tips = 2131296357;
    }

    public static final class id {
        @IdRes
        public static final int album_list = 2131427503;
        @IdRes
        public static final int album_red_dot = 2131427568;
        @IdRes
        public static final int album_tab = 2131427567;
        @IdRes
        public static final int album_tab_layout = 2131427566;
        @IdRes
        public static final int alert_title_text = 2131427494;
        @IdRes
        public static final int answer_correct = 2131427576;
        @IdRes
        public static final int answer_yourself = 2131427575;
        @IdRes
        public static final int base_alert_listView = 2131427344;
        @IdRes
        public static final int base_alert_title_text = 2131427335;
        @IdRes
        public static final int base_btnCancel = 2131427352;
        @IdRes
        public static final int base_btnSubmit = 2131427354;
        /**
         * base_clamp, base_mirror and base_repeat sit apart in name order, yet hold the
         * consecutive values 2131427328, 2131427329 and 2131427330. Closeness of values says
         * nothing about closeness in this listing, and the reverse holds too.
         */
        @IdRes
        public static final int base_clamp = 2131427328;
        @IdRes
        public static final int base_confirm_checkbox = 2131427342;
        @IdRes
        public static final int base_confirm_title_text = 2131427340;
        @IdRes
        public static final int base_content_container = 2131427356;
        @IdRes
        public static final int base_custom_alert_dialog_msg_text = 2131427337;
        @IdRes
        public static final int base_custom_alert_dialog_negative_button = 2131427339;
        @IdRes
        public static final int base_custom_alert_dialog_positive_button = 2131427338;
        @IdRes
        public static final int base_custom_confirm_dialog_button = 2131427343;
        @IdRes
        public static final int base_custom_confirm_dialog_msg_text = 2131427341;
        @IdRes
        public static final int base_custom_progress_dialog_image = 2131427347;
        @IdRes
        public static final int base_custom_progress_dialog_msg_text = 2131427348;
        @IdRes
        public static final int base_custom_progress_dialog_negative_button = 2131427350;
        @IdRes
        public static final int base_custom_progress_dialog_progress_bar = 2131427349;
        @IdRes
        public static final int base_custom_toast_message_text = 2131427351;
        @IdRes
        public static final int base_day = 2131427367;
        @IdRes
        public static final int base_hori_black_line = 2131427336;
        @IdRes
        public static final int base_hour = 2131427368;
        @IdRes
        public static final int base_layout_root = 2131427334;
        @IdRes
        public static final int base_ll_container = 2131427357;
        @IdRes
        public static final int base_loading_view_progressBar = 2131427345;
        @IdRes
        public static final int base_loading_view_text = 2131427346;
        @IdRes
        public static final int base_min = 2131427369;
        @IdRes
        public static final int base_mirror = 2131427329;
        @IdRes
        public static final int base_month = 2131427366;
        @IdRes
        public static final int base_options1 = 2131427361;
        @IdRes
        public static final int base_options2 = 2131427362;
        @IdRes
        public static final int base_options3 = 2131427363;
        @IdRes
        public static final int base_optionspicker = 2131427360;
        @IdRes
        public static final int base_outmost_container = 2131427355;
        @IdRes
        public static final int base_repeat = 2131427330;
        @IdRes
        public static final int base_timepicker = 2131427364;
        @IdRes
        public static final int base_tvTitle = 2131427353;
        @IdRes
        public static final int base_upversion_rate = 2131427418;
        @IdRes
        public static final int base_view_line = 2131427359;
        /**
         * The numeric suffixes of base_view_more_btn1 to btn4 do not track their values. btn1 is
         * 2131427372, btn2 is 2131427371, btn3 is 2131427370 and btn4 is 2131427373. Code that
         * reaches btnN by adding N - 1 to btn1's value would reach btn2 as 2131427373, which is
         * btn4's value.
         */
        @IdRes
        public static final int base_view_more_btn1 = 2131427372;
        @IdRes
        public static final int base_view_more_btn2 = 2131427371;
        @IdRes
        public static final int base_view_more_btn3 = 2131427370;
        @IdRes
        public static final int base_view_more_btn4 = 2131427373;
        @IdRes
        public static final int base_wv_option = 2131427358;
        @IdRes
        public static final int base_year = 2131427365;
        @IdRes
        public static final int btn_line_one = 2131427485;
        @IdRes
        public static final int btn_line_two = 2131427486;
        @IdRes
        public static final int cancel = 2131427463;
        @IdRes
        public static final int center = 2131427331;
        @IdRes
        public static final int change_tip = 2131427531;
        @IdRes
        public static final int chat_lv = 2131427460;
        @IdRes
        public static final int chat_red_dot = 2131427559;
        @IdRes
        public static final int chat_tab = 2131427558;
        @IdRes
        public static final int chat_tab_layout = 2131427557;
        @IdRes
        public static final int check_vote = 2131427455;
        @IdRes
        public static final int choice = 2131427574;
        @IdRes
        public static final int choiceTv = 2131427581;
        @IdRes
        public static final int choice_content = 2131427582;
        @IdRes
        public static final int choice_item = 2131427579;
        @IdRes
        public static final int close_iv = 2131427483;
        @IdRes
        public static final int common_header_bottom_line = 2131427436;
        @IdRes
        public static final int common_header_center_title = 2131427434;
        @IdRes
        public static final int common_header_left_button = 2131427433;
        @IdRes
        public static final int common_header_right_button = 2131427435;
        @IdRes
        public static final int common_header_title_layout = 2131427432;
        @IdRes
        public static final int confirm = 2131427431;
        @IdRes
        public static final int content = 2131427452;
        @IdRes
        public static final int controller_iv = 2131427527;
        @IdRes
        public static final int course = 2131427553;
        @IdRes
        public static final int current_duration = 2131427528;
        @IdRes
        public static final int custom_alert_dialog_msg_text = 2131427496;
        @IdRes
        public static final int custom_alert_dialog_negative_button = 2131427497;
        @IdRes
        public static final int custom_alert_dialog_positive_button = 2131427498;
        @IdRes
        public static final int date = 2131427500;
        @IdRes
        public static final int desktop_video_container = 2131427510;
        @IdRes
        public static final int duration = 2131427428;
        @IdRes
        public static final int et_fullScreen_input = 2131427457;
        @IdRes
        public static final int exchange = 2131427480;
        @IdRes
        public static final int expression = 2131427438;
        @IdRes
        public static final int flower_btn = 2131427443;
        @IdRes
        public static final int flower_num = 2131427444;
        @IdRes
        public static final int founders = 2131427572;
        @IdRes
        public static final int framework_alert_title_text = 2131427409;
        @IdRes
        public static final int framework_button_filter = 2131427405;
        @IdRes
        public static final int framework_button_log = 2131427402;
        @IdRes
        public static final int framework_button_save_beginend = 2131427404;
        @IdRes
        public static final int framework_button_save_current = 2131427403;
        @IdRes
        public static final int framework_custom_alert_dialog_negative_button = 2131427413;
        @IdRes
        public static final int framework_custom_alert_dialog_positive_button = 2131427414;
        @IdRes
        public static final int framework_custom_progress_msg_text = 2131427421;
        @IdRes
        public static final int framework_custom_toast_message_text = 2131427423;
        @IdRes
        public static final int framework_error_info = 2131427411;
        @IdRes
        public static final int framework_filter_dialog_main_layout = 2131427374;
        @IdRes
        public static final int framework_filter_dialog_spilt_line = 2131427377;
        @IdRes
        public static final int framework_filter_dialog_title = 2131427376;
        @IdRes
        public static final int framework_filter_dialog_title_layout = 2131427375;
        @IdRes
        public static final int framework_history_item_rigth_layout = 2131427397;
        @IdRes
        public static final int framework_layout_root = 2131427408;
        /**
         * The framework_list_item_ entries form six triples, for the debug, error, info, special,
         * verbose and warn prefixes. Within each triple, the _layout value is one below the plain
         * value, which is one below _button. For example, debug runs 2131427382, 2131427383,
         * 2131427384 and verbose runs 2131427379, 2131427380, 2131427381. This is an observation
         * about these eighteen fields only, and no code may rely on it, given the btn1 to btn4
         * case above.
         */
        @IdRes
        public static final int framework_list_item_debug = 2131427383;
        @IdRes
        public static final int framework_list_item_debug_button = 2131427384;
        @IdRes
        public static final int framework_list_item_debug_layout = 2131427382;
        @IdRes
        public static final int framework_list_item_error = 2131427392;
        @IdRes
        public static final int framework_list_item_error_button = 2131427393;
        @IdRes
        public static final int framework_list_item_error_layout = 2131427391;
        @IdRes
        public static final int framework_list_item_info = 2131427386;
        @IdRes
        public static final int framework_list_item_info_button = 2131427387;
        @IdRes
        public static final int framework_list_item_info_layout = 2131427385;
        @IdRes
        public static final int framework_list_item_special = 2131427395;
        @IdRes
        public static final int framework_list_item_special_button = 2131427396;
        @IdRes
        public static final int framework_list_item_special_layout = 2131427394;
        @IdRes
        public static final int framework_list_item_verbose = 2131427380;
        @IdRes
        public static final int framework_list_item_verbose_button = 2131427381;
        @IdRes
        public static final int framework_list_item_verbose_layout = 2131427379;
        @IdRes
        public static final int framework_list_item_warn = 2131427389;
        @IdRes
        public static final int framework_list_item_warn_button = 2131427390;
        @IdRes
        public static final int framework_list_item_warn_layout = 2131427388;
        @IdRes
        public static final int framework_list_layout = 2131427378;
        @IdRes
        public static final int framework_listendown_progressBar = 2131427422;
        @IdRes
        public static final int framework_log_horizontalscrollview = 2131427406;
        /**
         * The four framework_log_ entries are listed as level, message, tag and time, but their
         * values run level 2131427398, time 2131427399, tag 2131427400 and message 2131427401.
         * Name order and value order diverge even within a small family.
         */
        @IdRes
        public static final int framework_log_level = 2131427398;
        @IdRes
        public static final int framework_log_listview = 2131427407;
        @IdRes
        public static final int framework_log_message = 2131427401;
        @IdRes
        public static final int framework_log_tag = 2131427400;
        @IdRes
        public static final int framework_log_time = 2131427399;
        @IdRes
        public static final int framework_upversion_error_info = 2131427419;
        @IdRes
        public static final int framework_upversion_iv = 2131427415;
        @IdRes
        public static final int framework_upversion_layout = 2131427416;
        @IdRes
        public static final int framework_upversion_prgbar = 2131427420;
        @IdRes
        public static final int framework_upversion_tv = 2131427417;
        @IdRes
        public static final int framework_view_line = 2131427412;
        @IdRes
        public static final int framework_view_line2 = 2131427410;
        @IdRes
        public static final int fullScreen_iv = 2131427473;
        @IdRes
        public static final int fullScreen_openInput_container = 2131427536;
        @IdRes
        public static final int grid_view = 2131427489;
        @IdRes
        public static final int ht_bottom_layout = 2131427532;
        @IdRes
        public static final int ht_buy_course_btn = 2131427521;
        @IdRes
        public static final int ht_buy_course_btn_full_screen = 2131427513;
        @IdRes
        public static final int ht_buy_course_layout = 2131427520;
        @IdRes
        public static final int ht_buy_course_layout_full_screen = 2131427512;
        @IdRes
        public static final int ht_chat_list = 2131427446;
        @IdRes
        public static final int ht_fullscreen_chat_layout = 2131427533;
        @IdRes
        public static final int ht_fullscreen_chat_listview = 2131427534;
        @IdRes
        public static final int ht_head_image = 2131427542;
        @IdRes
        public static final int ht_hide_list_btn = 2131427445;
        @IdRes
        public static final int ht_horizontal_notice_layout = 2131427476;
        @IdRes
        public static final int ht_input_edt_layout = 2131427439;
        @IdRes
        public static final int ht_input_tip_icon = 2131427440;
        @IdRes
        public static final int ht_live_member = 2131427468;
        @IdRes
        public static final int ht_no_live_img = 2131427515;
        @IdRes
        public static final int ht_no_live_layout = 2131427514;
        @IdRes
        public static final int ht_no_live_text = 2131427516;
        @IdRes
        public static final int ht_notice_layout = 2131427499;
        @IdRes
        public static final int ht_notices_layout = 2131427535;
        @IdRes
        public static final int ht_notify_line = 2131427501;
        @IdRes
        public static final int ht_online_member = 2131427569;
        @IdRes
        public static final int ht_questioin_item_line = 2131427541;
        @IdRes
        public static final int ht_question_title_layout = 2131427543;
        @IdRes
        public static final int ht_roll_inner_tv = 2131427478;
        @IdRes
        public static final int ht_roll_layout = 2131427477;
        @IdRes
        public static final int ht_title_layout = 2131427508;
        @IdRes
        public static final int ht_vote_top_title = 2131427571;
        @IdRes
        public static final int icon = 2131427453;
        @IdRes
        public static final int icon_iv = 2131427491;
        @IdRes
        public static final int identity = 2131427449;
        @IdRes
        public static final int inputEdt_layout = 2131427511;
        @IdRes
        public static final int input_edt = 2131427441;
        @IdRes
        public static final int item_layout = 2131427424;
        @IdRes
        public static final int iv_expression_fullScreen = 2131427459;
        @IdRes
        public static final int iv_expression_view = 2131427456;
        @IdRes
        public static final int iv_forward = 2131427538;
        @IdRes
        public static final int iv_go_back = 2131427475;
        @IdRes
        public static final int iv_refresh = 2131427481;
        @IdRes
        public static final int iv_remove = 2131427545;
        @IdRes
        public static final int iv_send_fullScreen = 2131427458;
        @IdRes
        public static final int iv_start_download = 2131427570;
        @IdRes
        public static final int iv_vote_image = 2131427573;
        @IdRes
        public static final int layout_root = 2131427493;
        @IdRes
        public static final int left = 2131427332;
        @IdRes
        public static final int list_pop_item = 2131427555;
        @IdRes
        public static final int live_name = 2131427427;
        @IdRes
        public static final int ll_bottom_menu = 2131427448;
        @IdRes
        public static final int ll_expression_view_ipad = 2131427537;
        @IdRes
        public static final int ll_input_fullScreen = 2131427471;
        @IdRes
        public static final int ll_input_fullScreen_open = 2131427447;
        @IdRes
        public static final int ll_line_select = 2131427484;
        @IdRes
        public static final int ll_tablayout = 2131427556;
        @IdRes
        public static final int ll_tip_layout = 2131427544;
        @IdRes
        public static final int lottery_area = 2131427462;
        @IdRes
        public static final int lottery_bg = 2131427461;
        @IdRes
        public static final int member_ic = 2131427469;
        @IdRes
        public static final int msg = 2131427430;
        @IdRes
        public static final int my_cancel = 2131427465;
        @IdRes
        public static final int my_name = 2131427466;
        @IdRes
        public static final int name = 2131427450;
        @IdRes
        public static final int name_tv = 2131427492;
        @IdRes
        public static final int network_choice_iv = 2131427472;
        @IdRes
        public static final int notice_red_dot = 2131427565;
        @IdRes
        public static final int notice_tab = 2131427564;
        @IdRes
        public static final int notice_tab_layout = 2131427563;
        @IdRes
        public static final int notice_tv = 2131427502;
        @IdRes
        public static final int num = 2131427583;
        @IdRes
        public static final int operation_btn_container = 2131427467;
        @IdRes
        public static final int page = 2131427552;
        @IdRes
        public static final int percent = 2131427585;
        @IdRes
        public static final int play_back_input = 2131427505;
        @IdRes
        public static final int play_container = 2131427506;
        @IdRes
        public static final int playing_label = 2131427429;
        @IdRes
        public static final int ppt_Layout = 2131427507;
        @IdRes
        public static final int ppt_container = 2131427509;
        @IdRes
        public static final int preview = 2131427551;
        @IdRes
        public static final int progress = 2131427584;
        @IdRes
        public static final int question_input_layout = 2131427525;
        @IdRes
        public static final int question_lv = 2131427526;
        @IdRes
        public static final int question_red_dot = 2131427562;
        @IdRes
        public static final int question_tab = 2131427561;
        @IdRes
        public static final int question_tab_layout = 2131427560;
        @IdRes
        public static final int right = 2131427333;
        @IdRes
        public static final int roll = 2131427547;
        @IdRes
        public static final int roll_inner_tv = 2131427548;
        @IdRes
        public static final int roll_layout = 2131427546;
        @IdRes
        public static final int section_list = 2131427550;
        @IdRes
        public static final int section_num = 2131427554;
        @IdRes
        public static final int seek_bar = 2131427529;
        @IdRes
        public static final int seek_bar_layout = 2131427523;
        @IdRes
        public static final int send = 2131427437;
        @IdRes
        public static final int send_btn = 2131427442;
        @IdRes
        public static final int single_choice_item = 2131427580;
        @IdRes
        public static final int stop_roll = 2131427549;
        @IdRes
        public static final int swipe = 2131427504;
        @IdRes
        public static final int system_msg = 2131427454;
        @IdRes
        public static final int tab_container = 2131427517;
        @IdRes
        public static final int tab_layout = 2131427518;
        @IdRes
        public static final int thumbnail = 2131427425;
        @IdRes
        public static final int time = 2131427451;
        @IdRes
        public static final int title = 2131427426;
        @IdRes
        public static final int title_bar = 2131427474;
        @IdRes
        public static final int total_duration = 2131427530;
        @IdRes
        public static final int tv_dialog_speed = 2131427487;
        @IdRes
        public static final int tv_dialog_tip = 2131427488;
        @IdRes
        public static final int tv_dialog_title = 2131427482;
        @IdRes
        public static final int tv_forwardDetailTime = 2131427539;
        @IdRes
        public static final int tv_forwardTime = 2131427540;
        @IdRes
        public static final int tv_memberTotal = 2131427470;
        @IdRes
        public static final int tv_netInfo_tip = 2131427490;
        @IdRes
        public static final int tv_speed = 2131427524;
        @IdRes
        public static final int video_container = 2131427522;
        @IdRes
        public static final int video_visibility_iv = 2131427479;
        @IdRes
        public static final int view_line = 2131427495;
        @IdRes
        public static final int view_pager = 2131427519;
        @IdRes
        public static final int vote = 2131427577;
        @IdRes
        public static final int vote_status = 2131427578;
        @IdRes
        public static final int vote_success_countdown = 2131427586;
        @IdRes
        public static final int winner = 2131427464;
    }

    public static final class drawable {
        /**
         * Base of the drawable run. The entry k places below it, counting from zero, holds
         * 2130837504 + k. For example, ht__notices_icon, 27 places down, holds 2130837531.
         */
        @DrawableRes
        public static final int base_default_normal_loading = 2130837504;
        @DrawableRes
        public static final int base_dialog_border = 2130837505;
        @DrawableRes
        public static final int base_dialog_checkbox = 2130837506;
        @DrawableRes
        public static final int base_dialog_checked_box_i = 2130837507;
        @DrawableRes
        public static final int base_dialog_left_btn_border = 2130837508;
        @DrawableRes
        public static final int base_dialog_only_btn_border = 2130837509;
        @DrawableRes
        public static final int base_dialog_right_btn_border = 2130837510;
        @DrawableRes
        public static final int base_dialog_unchecked_box_i = 2130837511;
        @DrawableRes
        public static final int base_loading_style = 2130837512;
        @DrawableRes
        public static final int base_pulltorefresh_arrow = 2130837513;
        @DrawableRes
        public static final int base_selector_pickerview_btn = 2130837514;
        @DrawableRes
        public static final int base_toast_transparent = 2130837515;
        @DrawableRes
        public static final int base_very_bright = 2130837516;
        @DrawableRes
        public static final int base_very_dark = 2130837517;
        @DrawableRes
        public static final int base_very_default = 2130837518;
        @DrawableRes
        public static final int base_very_good = 2130837519;
        @DrawableRes
        public static final int framework_button_normal_white = 2130837520;
        @DrawableRes
        public static final int framework_common_button_normal = 2130837521;
        @DrawableRes
        public static final int framework_common_button_pressed = 2130837522;
        @DrawableRes
        public static final int framework_dialog_full_holo_light = 2130837523;
        @DrawableRes
        public static final int framework_ic_btn_right_angle = 2130837524;
        @DrawableRes
        public static final int framework_ratio_button_normal = 2130837525;
        @DrawableRes
        public static final int framework_ratio_button_selected = 2130837526;
        @DrawableRes
        public static final int framework_toast_transparent = 2130837527;
        @DrawableRes
        public static final int framework_update_common_progress_styles = 2130837528;
        @DrawableRes
        public static final int framework_update_notification_down_icon = 2130837529;
        @DrawableRes
        public static final int framework_update_progress_bg = 2130837530;
        /**
         * The double underscore makes this name sort before ht_album_selected, because '_' has a
         * lower character code than 'a'. It therefore opens the ht_ run at 2130837531, ahead of
         * ht_album_selected at 2130837532.
         */
        @DrawableRes
        public static final int ht__notices_icon = 2130837531;
        @DrawableRes
        public static final int ht_album_selected = 2130837532;
        @DrawableRes
        public static final int ht_ask_selected = 2130837533;
        @DrawableRes
        public static final int ht_back_white_image = 2130837534;
        @DrawableRes
        public static final int ht_broast_common_bg = 2130837535;
        @DrawableRes
        public static final int ht_btn_net_left_selected = 2130837536;
        @DrawableRes
        public static final int ht_btn_net_right_selected = 2130837537;
        @DrawableRes
        public static final int ht_btn_normal_selector = 2130837538;
        @DrawableRes
        public static final int ht_buy_course_bg_left = 2130837539;
        @DrawableRes
        public static final int ht_buy_course_bg_right = 2130837540;
        @DrawableRes
        public static final int ht_buy_course_left_icon = 2130837541;
        @DrawableRes
        public static final int ht_buy_course_right_icon = 2130837542;
        @DrawableRes
        public static final int ht_camera_selected = 2130837543;
        @DrawableRes
        public static final int ht_change_network_selected_item_bg = 2130837544;
        @DrawableRes
        public static final int ht_change_network_unselected_item_bg = 2130837545;
        @DrawableRes
        public static final int ht_chat_selected = 2130837546;
        @DrawableRes
        public static final int ht_circle_button_bg = 2130837547;
        @DrawableRes
        public static final int ht_common_btn_selector = 2130837548;
        /**
         * ht_common_button, ht_common_button_press and ht_common_button_unable hold 2130837549,
         * 2130837550 and 2130837551 because they are adjacent by name. Each field still names its
         * own drawable, and choosing between them is left to callers or to selector drawables
         * outside this class.
         */
        @DrawableRes
        public static final int ht_common_button = 2130837549;
        @DrawableRes
        public static final int ht_common_button_press = 2130837550;
        @DrawableRes
        public static final int ht_common_button_unable = 2130837551;
        @DrawableRes
        public static final int ht_common_dialog_close = 2130837552;
        @DrawableRes
        public static final int ht_current_section_bg = 2130837553;
        @DrawableRes
        public static final int ht_dialog_bg = 2130837554;
        @DrawableRes
        public static final int ht_dialog_cancel_button_selector = 2130837555;
        @DrawableRes
        public static final int ht_dialog_fragment_bg = 2130837556;
        @DrawableRes
        public static final int ht_dialog_translucent_background = 2130837557;
        @DrawableRes
        public static final int ht_download_selected = 2130837558;
        @DrawableRes
        public static final int ht_downloadpop_bg = 2130837559;
        @DrawableRes
        public static final int ht_edt_layout_bg = 2130837560;
        @DrawableRes
        public static final int ht_flower_num_bg = 2130837561;
        @DrawableRes
        public static final int ht_forward_icon_selected = 2130837562;
        @DrawableRes
        public static final int ht_full_screen_btn = 2130837563;
        @DrawableRes
        public static final int ht_full_screen_btn_no = 2130837564;
        @DrawableRes
        public static final int ht_fullscreen_hide_list_btn = 2130837565;
        @DrawableRes
        public static final int ht_fullscreen_show_list_btn = 2130837566;
        @DrawableRes
        public static final int ht_goback_btn = 2130837567;
        @DrawableRes
        public static final int ht_gradient_bg_bottom = 2130837568;
        @DrawableRes
        public static final int ht_gradient_bg_top = 2130837569;
        @DrawableRes
        public static final int ht_identity_bg = 2130837570;
        @DrawableRes
        public static final int ht_input_common_bg = 2130837571;
        @DrawableRes
        public static final int ht_input_horizontal_bg = 2130837572;
        @DrawableRes
        public static final int ht_input_tip_icon = 2130837573;
        @DrawableRes
        public static final int ht_jump_notices_icon = 2130837574;
        @DrawableRes
        public static final int ht_list_item_bg = 2130837575;
        @DrawableRes
        public static final int ht_list_popup_window_item_bg = 2130837576;
        @DrawableRes
        public static final int ht_network_bg_selected = 2130837577;
        @DrawableRes
        public static final int ht_notice_bg = 2130837578;
        @DrawableRes
        public static final int ht_notify_common_bg = 2130837579;
        @DrawableRes
        public static final int ht_on_live_loading = 2130837580;
        @DrawableRes
        public static final int ht_on_live_no_start = 2130837581;
        @DrawableRes
        public static final int ht_on_live_stop = 2130837582;
        @DrawableRes
        public static final int ht_play_live_member_icon = 2130837583;
        @DrawableRes
        public static final int ht_progress_bg = 2130837584;
        @DrawableRes
        public static final int ht_question_content_bg = 2130837585;
        @DrawableRes
        public static final int ht_refresh_btn = 2130837586;
        @DrawableRes
        public static final int ht_seekbar_thumb = 2130837587;
        @DrawableRes
        public static final int ht_send_btn_bg = 2130837588;
        @DrawableRes
        public static final int ht_send_chat_btn_pressed = 2130837589;
        @DrawableRes
        public static final int ht_send_chat_btn_unpressed = 2130837590;
        @DrawableRes
        public static final int ht_send_flower_normal = 2130837591;
        @DrawableRes
        public static final int ht_send_flower_unpressed = 2130837592;
        @DrawableRes
        public static final int ht_session_selected = 2130837593;
        @DrawableRes
        public static final int ht_shape_bg_whit_big = 2130837594;
        @DrawableRes
        public static final int ht_shape_common_gree_bg = 2130837595;
        @DrawableRes
        public static final int ht_shape_dialog_button = 2130837596;
        @DrawableRes
        public static final int ht_shape_dialog_button_pressed = 2130837597;
        @DrawableRes
        public static final int ht_shape_dialog_cancel_button = 2130837598;
        @DrawableRes
        public static final int ht_shape_dialog_cancel_button_pressed = 2130837599;
        @DrawableRes
        public static final int ht_single_checked = 2130837600;
        @DrawableRes
        public static final int ht_single_unchecked = 2130837601;
        @DrawableRes
        public static final int ht_single_vote_checkbox_bg = 2130837602;
        @DrawableRes
        public static final int ht_tab_bg = 2130837603;
        @DrawableRes
        public static final int ht_tab_bg_selected = 2130837604;
        @DrawableRes
        public static final int ht_tab_line_selected = 2130837605;
        @DrawableRes
        public static final int ht_tab_select_bg = 2130837606;
        @DrawableRes
        public static final int ht_tab_select_bg_img = 2130837607;
        @DrawableRes
        public static final int ht_tab_unselect_bg = 2130837608;
        @DrawableRes
        public static final int ht_thumb_shape = 2130837609;
        @DrawableRes
        public static final int ht_user_head_img_icon = 2130837610;
        @DrawableRes
        public static final int ht_vertical_pause_btn = 2130837611;
        @DrawableRes
        public static final int ht_vertical_play_btn = 2130837612;
        @DrawableRes
        public static final int ht_video_hide_btn = 2130837613;
        @DrawableRes
        public static final int ht_vote_btn_checked_bg = 2130837614;
        @DrawableRes
        public static final int ht_vote_btn_unchecked_bg = 2130837615;
        @DrawableRes
        public static final int ht_vote_checkbox_bg = 2130837616;
        @DrawableRes
        public static final int ht_vote_progress_bar = 2130837617;
        @DrawableRes
        public static final int ht_vote_success = 2130837618;
        @DrawableRes
        public static final int ht_white_board_placeholder = 2130837619;
    }

    /**
     * 78 dimension IDs in name order, with values rising by one from 2131230720 to 2131230797, and
     * 2131230797 - 2131230720 + 1 = 78. The int is a resource ID, not a size.
     * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset turn it into a
     * float or pixel count for the current display. Passing the raw field as a pixel size would
     * use a number around two billion.
     */
    public static final class dimen {
        @DimenRes
        public static final int base_group_id_stroke = 2131230720;
        @DimenRes
        public static final int base_pickerview_textsize = 2131230721;
        @DimenRes
        public static final int base_pickerview_topbar_btn_textsize = 2131230722;
        @DimenRes
        public static final int base_pickerview_topbar_height = 2131230723;
        @DimenRes
        public static final int base_pickerview_topbar_paddingleft = 2131230724;
        @DimenRes
        public static final int base_pickerview_topbar_paddingright = 2131230725;
        @DimenRes
        public static final int base_pickerview_topbar_title_textsize = 2131230726;
        @DimenRes
        public static final int base_seekbar_title_text_size = 2131230727;
        @DimenRes
        public static final int base_view_more_footer = 2131230728;
        @DimenRes
        public static final int btn_line_height = 2131230729;
        @DimenRes
        public static final int btn_line_text_size = 2131230730;
        @DimenRes
        public static final int btn_line_width = 2131230731;
        @DimenRes
        public static final int chat_list_dividerHeight = 2131230732;
        @DimenRes
        public static final int chat_list_padding = 2131230733;
        @DimenRes
        public static final int dialog_speed_marginBottom = 2131230734;
        @DimenRes
        public static final int edt_icon_size = 2131230735;
        @DimenRes
        public static final int edt_input_height = 2131230736;
        @DimenRes
        public static final int edt_input_padding = 2131230737;
        @DimenRes
        public static final int expression_layout_height = 2131230738;
        @DimenRes
        public static final int expression_size = 2131230739;
        @DimenRes
        public static final int framework_remote_log_filter_height = 2131230740;
        @DimenRes
        public static final int framework_remote_log_filter_marginleft = 2131230741;
        @DimenRes
        public static final int framework_remote_log_filter_marginright = 2131230742;
        @DimenRes
        public static final int framework_remote_log_filter_textsize = 2131230743;
        /**
         * Sorted by character code, fullScreen_expressionView_height (2131230744) comes before
         * fullScreen_expression_marginLeft (2131230745), because 'V' sorts below '_'. Capital
         * letters inside names shape the order as much as the leading characters do.
         */
        @DimenRes
        public static final int fullScreen_expressionView_height = 2131230744;
        @DimenRes
        public static final int fullScreen_expression_marginLeft = 2131230745;
        @DimenRes
        public static final int fullScreen_expression_marginRight = 2131230746;
        @DimenRes
        public static final int fullScreen_expression_size = 2131230747;
        @DimenRes
        public static final int fullScreen_input_Height = 2131230748;
        @DimenRes
        public static final int fullScreen_input_marginBottom = 2131230749;
        @DimenRes
        public static final int fullScreen_input_marginLeft = 2131230750;
        @DimenRes
        public static final int fullScreen_input_marginRight = 2131230751;
        @DimenRes
        public static final int fullScreen_input_marginTop = 2131230752;
        @DimenRes
        public static final int fullScreen_send_marginRight = 2131230753;
        @DimenRes
        public static final int guide_btn_marginBottom = 2131230754;
        @DimenRes
        public static final int guide_cb_marginBottom = 2131230755;
        @DimenRes
        public static final int guide_tip_margin = 2131230756;
        @DimenRes
        public static final int list_item_padding_bottom = 2131230757;
        @DimenRes
        public static final int list_item_padding_left = 2131230758;
        @DimenRes
        public static final int list_item_padding_right = 2131230759;
        @DimenRes
        public static final int list_item_padding_top = 2131230760;
        @DimenRes
        public static final int list_item_title_margin_left = 2131230761;
        @DimenRes
        public static final int list_item_title_margin_top = 2131230762;
        @DimenRes
        public static final int list_item_title_size = 2131230763;
        @DimenRes
        public static final int menu_icon_left_padding = 2131230764;
        @DimenRes
        public static final int menu_icon_top_padding = 2131230765;
        @DimenRes
        public static final int network_dialog_margin = 2131230766;
        @DimenRes
        public static final int network_dialog_paddingBottom = 2131230767;
        @DimenRes
        public static final int network_dialog_paddingLeft = 2131230768;
        @DimenRes
        public static final int network_dialog_paddingRight = 2131230769;
        @DimenRes
        public static final int network_dialog_paddingTop = 2131230770;
        @DimenRes
        public static final int network_dialog_textSize = 2131230771;
        @DimenRes
        public static final int network_dialog_title = 2131230772;
        @DimenRes
        public static final int network_info_tip = 2131230773;
        /**
         * The twenty normal_text_size_ entries run from suffix 12 to 50 in steps of two and take
         * consecutive values. For suffix n the value is 2131230774 + (n - 12) / 2. For example, n
         * = 30 gives 2131230774 + 9 = 2131230783, and n = 50 gives 2131230793, matching the
         * fields. The suffix is part of the name only; the size itself comes from the resource.
         */
        @DimenRes
        public static final int normal_text_size_12 = 2131230774;
        @DimenRes
        public static final int normal_text_size_14 = 2131230775;
        @DimenRes
        public static final int normal_text_size_16 = 2131230776;
        @DimenRes
        public static final int normal_text_size_18 = 2131230777;
        @DimenRes
        public static final int normal_text_size_20 = 2131230778;
        @DimenRes
        public static final int normal_text_size_22 = 2131230779;
        @DimenRes
        public static final int normal_text_size_24 = 2131230780;
        @DimenRes
        public static final int normal_text_size_26 = 2131230781;
        @DimenRes
        public static final int normal_text_size_28 = 2131230782;
        @DimenRes
        public static final int normal_text_size_30 = 2131230783;
        @DimenRes
        public static final int normal_text_size_32 = 2131230784;
        @DimenRes
        public static final int normal_text_size_34 = 2131230785;
        @DimenRes
        public static final int normal_text_size_36 = 2131230786;
        @DimenRes
        public static final int normal_text_size_38 = 2131230787;
        @DimenRes
        public static final int normal_text_size_40 = 2131230788;
        @DimenRes
        public static final int normal_text_size_42 = 2131230789;
        @DimenRes
        public static final int normal_text_size_44 = 2131230790;
        @DimenRes
        public static final int normal_text_size_46 = 2131230791;
        @DimenRes
        public static final int normal_text_size_48 = 2131230792;
        @DimenRes
        public static final int normal_text_size_50 = 2131230793;
        @DimenRes
        public static final int tab_height = 2131230794;
        @DimenRes
        public static final int tab_width = 2131230795;
        @DimenRes
        public static final int thumbnail_height = 2131230796;
        @DimenRes
        public static final int thumbnail_width = 2131230797;
    }

    public static final class color {
        @ColorRes
        public static final int base_background_transparent = 2131165184;
        @ColorRes
        public static final int base_bgColor_overlay = 2131165185;
        @ColorRes
        public static final int base_btn_gradient_end = 2131165186;
        @ColorRes
        public static final int base_btn_gradient_start = 2131165187;
        @ColorRes
        public static final int base_dialog_line = 2131165188;
        @ColorRes
        public static final int base_font_color_dark = 2131165189;
        @ColorRes
        public static final int base_loading_dialog_bg = 2131165190;
        @ColorRes
        public static final int base_login_register = 2131165191;
        @ColorRes
        public static final int base_new_left_btn_end = 2131165192;
        @ColorRes
        public static final int base_new_left_btn_start = 2131165193;
        @ColorRes
        public static final int base_new_right_btn_end = 2131165194;
        @ColorRes
        public static final int base_new_right_btn_start = 2131165195;
        @ColorRes
        public static final int base_pickerview_bg_topbar = 2131165196;
        @ColorRes
        public static final int base_pickerview_timebtn_nor = 2131165197;
        @ColorRes
        public static final int base_pickerview_timebtn_pre = 2131165198;
        @ColorRes
        public static final int base_pickerview_topbar_title = 2131165199;
        @ColorRes
        public static final int base_pickerview_wheelview_textcolor_center = 2131165200;
        @ColorRes
        public static final int base_pickerview_wheelview_textcolor_divider = 2131165201;
        @ColorRes
        public static final int base_pickerview_wheelview_textcolor_out = 2131165202;
        @ColorRes
        public static final int base_red = 2131165203;
        @ColorRes
        public static final int base_seekbar_title_text_color = 2131165204;
        @ColorRes
        public static final int base_setting_backgroud = 2131165205;
        @ColorRes
        public static final int base_white = 2131165206;
        /**
         * black holds 2131165207, but the name decides nothing: the color a caller gets is
         * whatever the resource with this ID defines. The field's number is also unrelated to any
         * ARGB value.
         */
        @ColorRes
        public static final int black = 2131165207;
        @ColorRes
        public static final int blue = 2131165208;
        @ColorRes
        public static final int change_tip_background = 2131165209;
        @ColorRes
        public static final int change_tip_textcolor = 2131165210;
        /**
         * dividerColor here is a color resource ID, 2131165211. R2.attr.base_dividerColor,
         * 2130771993, is a different thing: the ID of an attribute definition. One is resolved
         * with getColor, the other through a theme or styled attributes, so they cannot stand in
         * for each other.
         */
        @ColorRes
        public static final int dividerColor = 2131165211;
        @ColorRes
        public static final int expressionLayoutBackground = 2131165212;
        @ColorRes
        public static final int framework_filter_dialog_spilt_line = 2131165213;
        @ColorRes
        public static final int framework_remote_log_color_black = 2131165214;
        @ColorRes
        public static final int gray = 2131165215;
        @ColorRes
        public static final int green = 2131165216;
        @ColorRes
        public static final int ht_bg_hui_e6_color = 2131165217;
        @ColorRes
        public static final int ht_bg_hui_f3_color = 2131165218;
        @ColorRes
        public static final int ht_bg_hui_f4_color = 2131165219;
        @ColorRes
        public static final int ht_bg_hui_f6_color = 2131165220;
        @ColorRes
        public static final int ht_bg_orange = 2131165221;
        @ColorRes
        public static final int ht_common_33_color = 2131165222;
        @ColorRes
        public static final int ht_common_66_color = 2131165223;
        @ColorRes
        public static final int ht_common_99_color = 2131165224;
        @ColorRes
        public static final int ht_common_bg_hui_88_color = 2131165225;
        @ColorRes
        public static final int ht_common_btn_bg_normal_color = 2131165226;
        @ColorRes
        public static final int ht_common_new_title_info_color = 2131165227;
        @ColorRes
        public static final int ht_common_new_title_secondary_color = 2131165228;
        @ColorRes
        public static final int ht_flower_num_bg = 2131165229;
        @ColorRes
        public static final int ht_fullscreen_chat_list_bg = 2131165230;
        @ColorRes
        public static final int ht_fullscreen_input_bg = 2131165231;
        @ColorRes
        public static final int ht_not_live_bg = 2131165232;
        @ColorRes
        public static final int ht_notices_bg_color = 2131165233;
        @ColorRes
        public static final int ht_notices_text_color = 2131165234;
        @ColorRes
        public static final int ht_primary_blue = 2131165235;
        @ColorRes
        public static final int ht_progress_bg_ee_color = 2131165236;
        @ColorRes
        public static final int ht_progress_bg_green_color = 2131165237;
        @ColorRes
        public static final int ht_progress_color = 2131165238;
        @ColorRes
        public static final int ht_seekbar_bg_color = 2131165239;
        @ColorRes
        public static final int ht_text_hui_ba_color = 2131165240;
        @ColorRes
        public static final int ht_trans_b3_bg_color = 2131165241;
        @ColorRes
        public static final int ht_vote_success_tip = 2131165242;
        @ColorRes
        public static final int light_gray = 2131165243;
        @ColorRes
        public static final int light_orange = 2131165244;
        @ColorRes
        public static final int list_popup_width_item_press = 2131165245;
        @ColorRes
        public static final int netLine_unselected_bg = 2131165246;
        @ColorRes
        public static final int network_tip = 2131165247;
        @ColorRes
        public static final int progress_bg_color = 2131165248;
        @ColorRes
        public static final int secondaryTextColor = 2131165249;
        @ColorRes
        public static final int speed_tip = 2131165250;
        @ColorRes
        public static final int text_orange = 2131165251;
        @ColorRes
        public static final int translucence = 2131165252;
        @ColorRes
        public static final int translucent_black = 2131165253;
        @ColorRes
        public static final int transparent = 2131165254;
    }

    /**
     * A single boolean resource ID, 2131099648. Resources.getBoolean reads the flag, and a
     * configuration-specific resource can give it a different value per device setup without any
     * change to this constant.
     */
    public static final class bool {
        @BoolRes
        public static final int base_pickerview_customTextSize = 2131099648;
    }

    public static final class attr {
        /**
         * By value, the attributes fall into three blocks. The twelve base_riv_ entries take
         * 2130771968 to 2130771979, the nine base_auto_download_view_ entries take 2130771980 to
         * 2130771988, and the five remaining entries take 2130771989 to 2130771993. Within a
         * block, the listing order still differs from the value order.
         */
        @AttrRes
        public static final int base_auto_download_view_circle_color = 2130771987;
        @AttrRes
        public static final int base_auto_download_view_circle_size = 2130771984;
        @AttrRes
        public static final int base_auto_download_view_circle_width = 2130771986;
        @AttrRes
        public static final int base_auto_download_view_is_adjust = 2130771988;
        /**
         * Inside the base_auto_download_view_ block, max_img_height is lowest at 2130771980 and
         * is_adjust highest at 2130771988. is_circle, listed fifth, holds 2130771983, between
         * xyscale at 2130771982 and circle_size at 2130771984.
         */
        @AttrRes
        public static final int base_auto_download_view_is_circle = 2130771983;
        @AttrRes
        public static final int base_auto_download_view_is_relative_x = 2130771985;
        @AttrRes
        public static final int base_auto_download_view_max_img_height = 2130771980;
        @AttrRes
        public static final int base_auto_download_view_max_img_width = 2130771981;
        @AttrRes
        public static final int base_auto_download_view_xyscale = 2130771982;
        /**
         * Holds 2130771993, the highest attribute value, even though it is listed tenth. The last
         * five values run base_gravity 2130771989, base_wheelViewTextSize 2130771990,
         * base_textColorOut 2130771991, base_textColorCenter 2130771992 and this field.
         */
        @AttrRes
        public static final int base_dividerColor = 2130771993;
        @AttrRes
        public static final int base_gravity = 2130771989;
        @AttrRes
        public static final int base_riv_border_color = 2130771974;
        @AttrRes
        public static final int base_riv_border_width = 2130771973;
        @AttrRes
        public static final int base_riv_corner_radius = 2130771972;
        @AttrRes
        public static final int base_riv_corner_radius_left_bottom = 2130771971;
        /**
         * Holds the lowest attribute value, 2130771968. The four per-corner fields run left_top
         * 2130771968, right_top 2130771969, right_bottom 2130771970 and left_bottom 2130771971.
         * base_riv_corner_radius follows at 2130771972, although by name it is listed before all
         * four.
         */
        @AttrRes
        public static final int base_riv_corner_radius_left_top = 2130771968;
        @AttrRes
        public static final int base_riv_corner_radius_right_bottom = 2130771970;
        @AttrRes
        public static final int base_riv_corner_radius_right_top = 2130771969;
        @AttrRes
        public static final int base_riv_mutate_background = 2130771975;
        @AttrRes
        public static final int base_riv_oval = 2130771976;
        @AttrRes
        public static final int base_riv_tile_mode = 2130771977;
        @AttrRes
        public static final int base_riv_tile_mode_x = 2130771978;
        @AttrRes
        public static final int base_riv_tile_mode_y = 2130771979;
        @AttrRes
        public static final int base_textColorCenter = 2130771992;
        @AttrRes
        public static final int base_textColorOut = 2130771991;
        @AttrRes
        public static final int base_wheelViewTextSize = 2130771990;
    }
}
