package com.sybelio.library.recordengine;

public final class R
{

    public static final class anim
    {

        public static final int base_slide_in_bottom = 0x7f010014;
        public static final int base_slide_out_bottom = 0x7f010015;
    }


    public static final class attr
    {

        public static final int base_auto_download_view_circle_color = 0x7f040049;
        public static final int base_auto_download_view_circle_size = 0x7f04004a;
        public static final int base_auto_download_view_circle_width = 0x7f04004b;
        public static final int base_auto_download_view_is_adjust = 0x7f04004c;
        public static final int base_auto_download_view_is_circle = 0x7f04004d;
        public static final int base_auto_download_view_is_relative_x = 0x7f04004e;
        public static final int base_auto_download_view_max_img_height = 0x7f04004f;
        public static final int base_auto_download_view_max_img_width = 0x7f040050;
        public static final int base_auto_download_view_xyscale = 0x7f040051;
        public static final int base_deleIcon = 0x7f040052;
        public static final int base_dividerColor = 0x7f040053;
        public static final int base_gravity = 0x7f040054;
        public static final int base_riv_border_color = 0x7f040055;
        public static final int base_riv_border_width = 0x7f040056;
        public static final int base_riv_corner_radius = 0x7f040057;
        public static final int base_riv_corner_radius_left_bottom = 0x7f040058;
        public static final int base_riv_corner_radius_left_top = 0x7f040059;
        public static final int base_riv_corner_radius_right_bottom = 0x7f04005a;
        public static final int base_riv_corner_radius_right_top = 0x7f04005b;
        public static final int base_riv_mutate_background = 0x7f04005c;
        public static final int base_riv_oval = 0x7f04005d;
        public static final int base_riv_tile_mode = 0x7f04005e;
        public static final int base_riv_tile_mode_x = 0x7f04005f;
        public static final int base_riv_tile_mode_y = 0x7f040060;
        public static final int base_textColorCenter = 0x7f040061;
        public static final int base_textColorOut = 0x7f040062;
        public static final int base_wheelViewTextSize = 0x7f040063;
    }


    public static final class bool
    {

        public static final int base_pickerview_customTextSize = 0x7f050004;
    }


    public static final class color
    {

        public static final int base_background_transparent = 0x7f06001e;
        public static final int base_bgColor_overlay = 0x7f06001f;
        public static final int base_btn_gradient_end = 0x7f060020;
        public static final int base_btn_gradient_start = 0x7f060021;
        public static final int base_dialog_line = 0x7f060022;
        public static final int base_font_color_dark = 0x7f060023;
        public static final int base_loading_dialog_bg = 0x7f060024;
        public static final int base_login_register = 0x7f060025;
        public static final int base_new_left_btn_end = 0x7f060026;
        public static final int base_new_left_btn_start = 0x7f060027;
        public static final int base_new_right_btn_end = 0x7f060028;
        public static final int base_new_right_btn_start = 0x7f060029;
        public static final int base_pickerview_bg_topbar = 0x7f06002a;
        public static final int base_pickerview_timebtn_nor = 0x7f06002b;
        public static final int base_pickerview_timebtn_pre = 0x7f06002c;
        public static final int base_pickerview_topbar_title = 0x7f06002d;
        public static final int base_pickerview_wheelview_textcolor_center = 0x7f06002e;
        public static final int base_pickerview_wheelview_textcolor_divider = 0x7f06002f;
        public static final int base_pickerview_wheelview_textcolor_out = 0x7f060030;
        public static final int base_red = 0x7f060031;
        public static final int base_seekbar_title_text_color = 0x7f060032;
        public static final int base_setting_backgroud = 0x7f060033;
        public static final int base_white = 0x7f060034;
        public static final int framework_filter_dialog_spilt_line = 0x7f0600c6;
        public static final int framework_remote_log_color_black = 0x7f0600c7;
    }


    public static final class dimen
    {

        public static final int base_group_id_stroke = 0x7f070055;
        public static final int base_pickerview_textsize = 0x7f070056;
        public static final int base_pickerview_topbar_btn_textsize = 0x7f070057;
        public static final int base_pickerview_topbar_height = 0x7f070058;
        public static final int base_pickerview_topbar_paddingleft = 0x7f070059;
        public static final int base_pickerview_topbar_paddingright = 0x7f07005a;
        public static final int base_pickerview_topbar_title_textsize = 0x7f07005b;
        public static final int base_seekbar_title_text_size = 0x7f07005c;
        public static final int base_view_more_footer = 0x7f07005d;
        public static final int framework_remote_log_filter_height = 0x7f0701c3;
        public static final int framework_remote_log_filter_marginleft = 0x7f0701c4;
        public static final int framework_remote_log_filter_marginright = 0x7f0701c5;
        public static final int framework_remote_log_filter_textsize = 0x7f0701c6;
    }


    public static final class drawable
    {

        public static final int base_default_normal_loading = 0x7f080065;
        public static final int base_dialog_border = 0x7f080066;
        public static final int base_dialog_checkbox = 0x7f080067;
        public static final int base_dialog_checked_box_i = 0x7f080068;
        public static final int base_dialog_left_btn_border = 0x7f080069;
        public static final int base_dialog_only_btn_border = 0x7f08006a;
        public static final int base_dialog_right_btn_border = 0x7f08006b;
        public static final int base_dialog_unchecked_box_i = 0x7f08006c;
        public static final int base_icon_dele = 0x7f08006d;
        public static final int base_loading_style = 0x7f08006e;
        public static final int base_pulltorefresh_arrow = 0x7f08006f;
        public static final int base_selector_pickerview_btn = 0x7f080070;
        public static final int base_slideswitch_bottom = 0x7f080071;
        public static final int base_slideswitch_mask = 0x7f080072;
        public static final int base_toast_transparent = 0x7f080073;
        public static final int base_transparent = 0x7f080074;
        public static final int base_very_bright = 0x7f080075;
        public static final int base_very_dark = 0x7f080076;
        public static final int base_very_default = 0x7f080077;
        public static final int base_very_good = 0x7f080078;
        public static final int framework_button_normal_white = 0x7f0801c4;
        public static final int framework_common_button_normal = 0x7f0801c5;
        public static final int framework_common_button_pressed = 0x7f0801c6;
        public static final int framework_dialog_full_holo_light = 0x7f0801c7;
        public static final int framework_ic_btn_right_angle = 0x7f0801c8;
        public static final int framework_ratio_button_normal = 0x7f0801c9;
        public static final int framework_ratio_button_selected = 0x7f0801ca;
        public static final int framework_toast_transparent = 0x7f0801cb;
        public static final int framework_update_common_progress_styles = 0x7f0801cc;
        public static final int framework_update_notification_down_icon = 0x7f0801cd;
        public static final int framework_update_progress_bg = 0x7f0801ce;
    }


    public static final class id
    {

        public static final int base_alert_listView = 0x7f090044;
        public static final int base_alert_title_text = 0x7f090045;
        public static final int base_btnCancel = 0x7f090046;
        public static final int base_btnSubmit = 0x7f090047;
        public static final int base_clamp = 0x7f090048;
        public static final int base_confirm_checkbox = 0x7f090049;
        public static final int base_confirm_title_text = 0x7f09004a;
        public static final int base_content_container = 0x7f09004b;
        public static final int base_custom_alert_dialog_msg_text = 0x7f09004c;
        public static final int base_custom_alert_dialog_negative_button = 0x7f09004d;
        public static final int base_custom_alert_dialog_positive_button = 0x7f09004e;
        public static final int base_custom_confirm_dialog_button = 0x7f09004f;
        public static final int base_custom_confirm_dialog_msg_text = 0x7f090050;
        public static final int base_custom_progress_dialog_image = 0x7f090051;
        public static final int base_custom_progress_dialog_msg_text = 0x7f090052;
        public static final int base_custom_progress_dialog_negative_button = 0x7f090053;
        public static final int base_custom_progress_dialog_progress_bar = 0x7f090054;
        public static final int base_custom_toast_message_text = 0x7f090055;
        public static final int base_day = 0x7f090056;
        public static final int base_hori_black_line = 0x7f090059;
        public static final int base_hour = 0x7f09005a;
        public static final int base_layout_root = 0x7f09005b;
        public static final int base_ll_container = 0x7f09005c;
        public static final int base_loading_view_progressBar = 0x7f09005d;
        public static final int base_loading_view_text = 0x7f09005e;
        public static final int base_min = 0x7f09005f;
        public static final int base_mirror = 0x7f090060;
        public static final int base_month = 0x7f090061;
        public static final int base_options1 = 0x7f090062;
        public static final int base_options2 = 0x7f090063;
        public static final int base_options3 = 0x7f090064;
        public static final int base_optionspicker = 0x7f090065;
        public static final int base_outmost_container = 0x7f090066;
        public static final int base_repeat = 0x7f090067;
        public static final int base_timepicker = 0x7f090068;
        public static final int base_tvTitle = 0x7f090069;
        public static final int base_upversion_rate = 0x7f09006a;
        public static final int base_view_line = 0x7f09006b;
        public static final int base_view_more_btn1 = 0x7f09006c;
        public static final int base_view_more_btn2 = 0x7f09006d;
        public static final int base_view_more_btn3 = 0x7f09006e;
        public static final int base_view_more_btn4 = 0x7f09006f;
        public static final int base_wv_option = 0x7f090070;
        public static final int base_year = 0x7f090071;
        public static final int center = 0x7f09009c;
        public static final int framework_alert_title_text = 0x7f090216;
        public static final int framework_button_filter = 0x7f090217;
        public static final int framework_button_log = 0x7f090218;
        public static final int framework_button_save_beginend = 0x7f090219;
        public static final int framework_button_save_current = 0x7f09021a;
        public static final int framework_custom_alert_dialog_negative_button = 0x7f09021b;
        public static final int framework_custom_alert_dialog_positive_button = 0x7f09021c;
        public static final int framework_custom_progress_msg_text = 0x7f09021d;
        public static final int framework_custom_toast_message_text = 0x7f09021e;
        public static final int framework_error_info = 0x7f09021f;
        public static final int framework_filter_dialog_main_layout = 0x7f090220;
        public static final int framework_filter_dialog_spilt_line = 0x7f090221;
        public static final int framework_filter_dialog_title = 0x7f090222;
        public static final int framework_filter_dialog_title_layout = 0x7f090223;
        public static final int framework_history_item_rigth_layout = 0x7f090224;
        public static final int framework_layout_root = 0x7f090225;
        public static final int framework_list_item_debug = 0x7f090226;
        public static final int framework_list_item_debug_button = 0x7f090227;
        public static final int framework_list_item_debug_layout = 0x7f090228;
        public static final int framework_list_item_error = 0x7f090229;
        public static final int framework_list_item_error_button = 0x7f09022a;
        public static final int framework_list_item_error_layout = 0x7f09022b;
        public static final int framework_list_item_info = 0x7f09022c;
        public static final int framework_list_item_info_button = 0x7f09022d;
        public static final int framework_list_item_info_layout = 0x7f09022e;
        public static final int framework_list_item_special = 0x7f09022f;
        public static final int framework_list_item_special_button = 0x7f090230;
        public static final int framework_list_item_special_layout = 0x7f090231;
        public static final int framework_list_item_verbose = 0x7f090232;
        public static final int framework_list_item_verbose_button = 0x7f090233;
        public static final int framework_list_item_verbose_layout = 0x7f090234;
        public static final int framework_list_item_warn = 0x7f090235;
        public static final int framework_list_item_warn_button = 0x7f090236;
        public static final int framework_list_item_warn_layout = 0x7f090237;
        public static final int framework_list_layout = 0x7f090238;
        public static final int framework_listendown_progressBar = 0x7f090239;
        public static final int framework_log_horizontalscrollview = 0x7f09023a;
        public static final int framework_log_level = 0x7f09023b;
        public static final int framework_log_listview = 0x7f09023c;
        public static final int framework_log_message = 0x7f09023d;
        public static final int framework_log_tag = 0x7f09023e;
        public static final int framework_log_time = 0x7f09023f;
        public static final int framework_upversion_error_info = 0x7f090240;
        public static final int framework_upversion_iv = 0x7f090241;
        public static final int framework_upversion_layout = 0x7f090242;
        public static final int framework_upversion_prgbar = 0x7f090243;
        public static final int framework_upversion_tv = 0x7f090244;
        public static final int framework_view_line = 0x7f090245;
        public static final int framework_view_line2 = 0x7f090246;
        public static final int left = 0x7f090300;
        public static final int right = 0x7f090485;
    }


    public static final class layout
    {

        public static final int base_custom_alert_dialog = 0x7f0b0030;
        public static final int base_custom_confirm_checkbox_dialog = 0x7f0b0031;
        public static final int base_custom_confirm_dialog = 0x7f0b0032;
        public static final int base_custom_list_dialog = 0x7f0b0033;
        public static final int base_custom_loading_progress_dialog = 0x7f0b0034;
        public static final int base_custom_progress_dialog = 0x7f0b0035;
        public static final int base_custom_toast = 0x7f0b0036;
        public static final int base_include_pickerview_topbar = 0x7f0b0039;
        public static final int base_layout_basepickerview = 0x7f0b003a;
        public static final int base_layout_bottom_wheel_option = 0x7f0b003b;
        public static final int base_normal_alert_dialog = 0x7f0b003d;
        public static final int base_pickerview_options = 0x7f0b003e;
        public static final int base_pickerview_time = 0x7f0b003f;
        public static final int base_single_alert_dialog = 0x7f0b0041;
        public static final int base_view_more_footer = 0x7f0b0043;
        public static final int framework_filter_dialog = 0x7f0b00c7;
        public static final int framework_log_item = 0x7f0b00c8;
        public static final int framework_remote_log_listview = 0x7f0b00c9;
        public static final int framework_update_error_dialog = 0x7f0b00ca;
        public static final int framework_update_notify = 0x7f0b00cb;
        public static final int framework_update_progress_dialog = 0x7f0b00cc;
        public static final int franework_custom_toast = 0x7f0b00cd;
    }


    public static final class string
    {

        public static final int app_name = 0x7f0e0098;
        public static final int base_back_button_text = 0x7f0e00a6;
        public static final int base_custom_loading_hint = 0x7f0e00a7;
        public static final int base_day_pre = 0x7f0e00a8;
        public static final int base_download_error_network = 0x7f0e00a9;
        public static final int base_download_fail = 0x7f0e00aa;
        public static final int base_download_jzt = 0x7f0e00ab;
        public static final int base_download_jzt_message = 0x7f0e00ac;
        public static final int base_error_data_parse = 0x7f0e00ad;
        public static final int base_error_network_connect = 0x7f0e00ae;
        public static final int base_error_no_network = 0x7f0e00af;
        public static final int base_error_no_network_app_update = 0x7f0e00b0;
        public static final int base_finish_button_text = 0x7f0e00b1;
        public static final int base_get_download_url_error = 0x7f0e00b2;
        public static final int base_hour_pre = 0x7f0e00b3;
        public static final int base_install_jzt = 0x7f0e00b4;
        public static final int base_install_jzt_tip = 0x7f0e00b5;
        public static final int base_minute_pre = 0x7f0e00b6;
        public static final int base_neg_button_text = 0x7f0e00b7;
        public static final int base_new_capital = 0x7f0e00b8;
        public static final int base_new_update = 0x7f0e00b9;
        public static final int base_no_more_item = 0x7f0e00ba;
        public static final int base_pickerview_cancel = 0x7f0e00bb;
        public static final int base_pickerview_day = 0x7f0e00bc;
        public static final int base_pickerview_hours = 0x7f0e00bd;
        public static final int base_pickerview_minutes = 0x7f0e00be;
        public static final int base_pickerview_month = 0x7f0e00bf;
        public static final int base_pickerview_seconds = 0x7f0e00c0;
        public static final int base_pickerview_submit = 0x7f0e00c1;
        public static final int base_pickerview_year = 0x7f0e00c2;
        public static final int base_pos_button_text = 0x7f0e00c3;
        public static final int base_refresh_label = 0x7f0e00c4;
        public static final int base_refresh_pull_label = 0x7f0e00c5;
        public static final int base_refresh_release_label = 0x7f0e00c6;
        public static final int base_remote_log_setting = 0x7f0e00c7;
        public static final int base_second_pre = 0x7f0e00c8;
        public static final int base_update_no_update = 0x7f0e00c9;
        public static final int base_update_notice = 0x7f0e00ca;
        public static final int base_update_now_update = 0x7f0e00cb;
        public static final int framework_no_network = 0x7f0e0216;
        public static final int framework_server_now_update_loading = 0x7f0e0217;
        public static final int framework_src_file_create_error = 0x7f0e0218;
        public static final int framework_src_file_not_found = 0x7f0e0219;
        public static final int framework_update_connection_timeout = 0x7f0e021a;
        public static final int framework_update_donwload_ioexception = 0x7f0e021b;
        public static final int framework_update_fail = 0x7f0e021c;
        public static final int framework_update_now_update_loading = 0x7f0e021d;
        public static final int framework_update_space_notenough = 0x7f0e021e;
    }


    public static final class style
    {

        public static final int base_loading_dialog = 0x7f0f01ae;
        public static final int base_pull_to_refresh_subtext_style = 0x7f0f01af;
        public static final int base_pull_to_refresh_subtext_style_1 = 0x7f0f01b0;
        public static final int base_pull_to_refresh_text_style = 0x7f0f01b1;
        public static final int base_pull_to_refresh_text_style_1 = 0x7f0f01b2;
        public static final int framework_dialog = 0x7f0f0277;
    }


    public static final class styleable
    {

        public static final int base_ClearEditText_base_deleIcon = 0;
        public static final int base_RoundedImageView_android_scaleType = 0;
        public static final int base_RoundedImageView_base_riv_border_color = 1;
        public static final int base_RoundedImageView_base_riv_border_width = 2;
        public static final int base_RoundedImageView_base_riv_corner_radius = 3;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom = 4;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_top = 5;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom = 6;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_top = 7;
        public static final int base_RoundedImageView_base_riv_mutate_background = 8;
        public static final int base_RoundedImageView_base_riv_oval = 9;
        public static final int base_RoundedImageView_base_riv_tile_mode = 10;
        public static final int base_RoundedImageView_base_riv_tile_mode_x = 11;
        public static final int base_RoundedImageView_base_riv_tile_mode_y = 12;
        public static final int base_auto_download_view_base_auto_download_view_blur = 0;
        public static final int base_auto_download_view_base_auto_download_view_blur_circle_size = 1;
        public static final int base_auto_download_view_base_auto_download_view_circle_color = 2;
        public static final int base_auto_download_view_base_auto_download_view_circle_size = 3;
        public static final int base_auto_download_view_base_auto_download_view_circle_width = 4;
        public static final int base_auto_download_view_base_auto_download_view_is_adjust = 5;
        public static final int base_auto_download_view_base_auto_download_view_is_circle = 6;
        public static final int base_auto_download_view_base_auto_download_view_is_relative_x = 7;
        public static final int base_auto_download_view_base_auto_download_view_max_img_height = 8;
        public static final int base_auto_download_view_base_auto_download_view_max_img_width = 9;
        public static final int base_auto_download_view_base_auto_download_view_xyscale = 10;
        public static final int base_wheelview_base_dividerColor = 0;
        public static final int base_wheelview_base_gravity = 1;
        public static final int base_wheelview_base_textColorCenter = 2;
        public static final int base_wheelview_base_textColorOut = 3;
        public static final int base_wheelview_base_wheelViewTextSize = 4;
        public static final int base_ClearEditText[];
        public static final int base_RoundedImageView[];
        public static final int base_auto_download_view[];
        public static final int base_wheelview[];

        static 
        {
            int clearEditTextAttrs[] = new int[1];
            clearEditTextAttrs[0] = 0x7f040052;
            base_ClearEditText = clearEditTextAttrs;
            int roundedImageViewAttrs[] = new int[13];
            roundedImageViewAttrs[0] = 0x101011d;
            roundedImageViewAttrs[1] = 0x7f040055;
            roundedImageViewAttrs[2] = 0x7f040056;
            roundedImageViewAttrs[3] = 0x7f040057;
            roundedImageViewAttrs[4] = 0x7f040058;
            roundedImageViewAttrs[5] = 0x7f040059;
            roundedImageViewAttrs[6] = 0x7f04005a;
            roundedImageViewAttrs[7] = 0x7f04005b;
            roundedImageViewAttrs[8] = 0x7f04005c;
            roundedImageViewAttrs[9] = 0x7f04005d;
            roundedImageViewAttrs[10] = 0x7f04005e;
            roundedImageViewAttrs[11] = 0x7f04005f;
            roundedImageViewAttrs[12] = 0x7f040060;
            base_RoundedImageView = roundedImageViewAttrs;
            int autoDownloadViewAttrs[] = new int[11];
            autoDownloadViewAttrs[0] = 0x7f040047;
            autoDownloadViewAttrs[1] = 0x7f040048;
            autoDownloadViewAttrs[2] = 0x7f040049;
            autoDownloadViewAttrs[3] = 0x7f04004a;
            autoDownloadViewAttrs[4] = 0x7f04004b;
            autoDownloadViewAttrs[5] = 0x7f04004c;
            autoDownloadViewAttrs[6] = 0x7f04004d;
            autoDownloadViewAttrs[7] = 0x7f04004e;
            autoDownloadViewAttrs[8] = 0x7f04004f;
            autoDownloadViewAttrs[9] = 0x7f040050;
            autoDownloadViewAttrs[10] = 0x7f040051;
            base_auto_download_view = autoDownloadViewAttrs;
            int wheelViewAttrs[] = new int[5];
            wheelViewAttrs[0] = 0x7f040053;
            wheelViewAttrs[1] = 0x7f040054;
            wheelViewAttrs[2] = 0x7f040061;
            wheelViewAttrs[3] = 0x7f040062;
            wheelViewAttrs[4] = 0x7f040063;
            base_wheelview = wheelViewAttrs;
        }
    }

}
