package com.sybelio.library.checknetwork;

public final class R {

    public static final class anim {
        public static final int base_slide_in_bottom=0x7f010014;
        public static final int base_slide_out_bottom=0x7f010015;
    }
    public static final class attr {

        public static final int base_auto_download_view_circle_color=0x7f040049;
        public static final int base_auto_download_view_circle_size=0x7f04004a;
        public static final int base_auto_download_view_circle_width=0x7f04004b;
        public static final int base_auto_download_view_is_adjust=0x7f04004c;
        public static final int base_auto_download_view_is_circle=0x7f04004d;
        public static final int base_auto_download_view_is_relative_x=0x7f04004e;
        public static final int base_auto_download_view_max_img_height=0x7f04004f;
        public static final int base_auto_download_view_max_img_width=0x7f040050;
        public static final int base_auto_download_view_xyscale=0x7f040051;
        public static final int base_deleIcon=0x7f040052;
        public static final int base_dividerColor=0x7f040053;
        public static final int base_gravity=0x7f040054;
        public static final int base_riv_border_color=0x7f040055;
        public static final int base_riv_border_width=0x7f040056;
        public static final int base_riv_corner_radius=0x7f040057;
        public static final int base_riv_corner_radius_left_bottom=0x7f040058;
        public static final int base_riv_corner_radius_left_top=0x7f040059;
        public static final int base_riv_corner_radius_right_bottom=0x7f04005a;
        public static final int base_riv_corner_radius_right_top=0x7f04005b;
        public static final int base_riv_mutate_background=0x7f04005c;
        public static final int base_riv_oval=0x7f04005d;
        public static final int base_riv_tile_mode=0x7f04005e;
        public static final int base_riv_tile_mode_x=0x7f04005f;
        public static final int base_riv_tile_mode_y=0x7f040060;
        public static final int base_textColorCenter=0x7f040061;
        public static final int base_textColorOut=0x7f040062;
        public static final int base_wheelViewTextSize=0x7f040063;
    }

    public static final class bool {

        public static final int base_pickerview_customTextSize=0x7f050004;
    }

    public static final class color {

        public static final int base_background_transparent=0x7f06001e;
        public static final int base_bgColor_overlay=0x7f06001f;
        public static final int base_btn_gradient_end=0x7f060020;
        public static final int base_btn_gradient_start=0x7f060021;
        public static final int base_dialog_line=0x7f060022;
        public static final int base_font_color_dark=0x7f060023;
        public static final int base_loading_dialog_bg=0x7f060024;
        public static final int base_login_register=0x7f060025;
        public static final int base_new_left_btn_end=0x7f060026;
        public static final int base_new_left_btn_start=0x7f060027;
        public static final int base_new_right_btn_end=0x7f060028;
        public static final int base_new_right_btn_start=0x7f060029;
        public static final int base_pickerview_bg_topbar=0x7f06002a;
        public static final int base_pickerview_timebtn_nor=0x7f06002b;
        public static final int base_pickerview_timebtn_pre=0x7f06002c;
        public static final int base_pickerview_topbar_title=0x7f06002d;
        public static final int base_pickerview_wheelview_textcolor_center=0x7f06002e;
        public static final int base_pickerview_wheelview_textcolor_divider=0x7f06002f;
        public static final int base_pickerview_wheelview_textcolor_out=0x7f060030;
        public static final int base_red=0x7f060031;
        public static final int base_seekbar_title_text_color=0x7f060032;
        public static final int base_setting_backgroud=0x7f060033;
        public static final int base_white=0x7f060034;
        public static final int network_check_network_textcolor=0x7f06015b;
        public static final int network_check_network_warn_textcolor=0x7f06015c;
    }

    public static final class dimen {

        public static final int base_group_id_stroke=0x7f070055;
        public static final int base_pickerview_textsize=0x7f070056;
        public static final int base_pickerview_topbar_btn_textsize=0x7f070057;
        public static final int base_pickerview_topbar_height=0x7f070058;
        public static final int base_pickerview_topbar_paddingleft=0x7f070059;
        public static final int base_pickerview_topbar_paddingright=0x7f07005a;
        public static final int base_pickerview_topbar_title_textsize=0x7f07005b;
        public static final int base_seekbar_title_text_size=0x7f07005c;
        public static final int base_view_more_footer=0x7f07005d;
    }

    public static final class drawable {

        public static final int base_default_normal_loading=0x7f080065;
        public static final int base_dialog_border=0x7f080066;
        public static final int base_dialog_checkbox=0x7f080067;
        public static final int base_dialog_checked_box_i=0x7f080068;
        public static final int base_dialog_left_btn_border=0x7f080069;
        public static final int base_dialog_only_btn_border=0x7f08006a;
        public static final int base_dialog_right_btn_border=0x7f08006b;
        public static final int base_dialog_unchecked_box_i=0x7f08006c;
        public static final int base_icon_dele=0x7f08006d;
        public static final int base_loading_style=0x7f08006e;
        public static final int base_pulltorefresh_arrow=0x7f08006f;
        public static final int base_selector_pickerview_btn=0x7f080070;
        public static final int base_slideswitch_bottom=0x7f080071;
        public static final int base_slideswitch_mask=0x7f080072;
        public static final int base_toast_transparent=0x7f080073;
        public static final int base_transparent=0x7f080074;
        public static final int base_very_bright=0x7f080075;
        public static final int base_very_dark=0x7f080076;
        public static final int base_very_default=0x7f080077;
        public static final int base_very_good=0x7f080078;
        public static final int network_check_common_header_text_color=0x7f08032f;
        public static final int network_check_ic_setting_item_bg_corner_bottom_pressed=0x7f080330;
        public static final int network_check_ic_setting_item_bg_corner_bottom_unselected=0x7f080331;
        public static final int network_check_ic_setting_item_bg_corner_pressed=0x7f080332;
        public static final int network_check_ic_setting_item_bg_corner_top_pressed=0x7f080333;
        public static final int network_check_ic_setting_item_bg_corner_top_unselected=0x7f080334;
        public static final int network_check_ic_setting_item_bg_corner_unselected=0x7f080335;
        public static final int network_check_my_dash_line=0x7f080336;
        public static final int network_check_my_return_icon_text_selected=0x7f080337;
        public static final int network_check_my_return_icon_text_selector=0x7f080338;
        public static final int network_check_my_return_icon_text_unselected=0x7f080339;
        public static final int network_check_network_tool_logo=0x7f08033a;
        public static final int network_check_right_arrow=0x7f08033b;
        public static final int network_check_selector_setting_item_bg_corner=0x7f08033c;
        public static final int network_check_selector_setting_item_bg_corner_bottom=0x7f08033d;
        public static final int network_check_selector_setting_item_bg_corner_top=0x7f08033e;
        public static final int network_check_shape_setting_item_bg_corner_pressed=0x7f08033f;
        public static final int network_check_shape_setting_item_bg_corner_unselected=0x7f080340;
    }

    public static final class id {

        public static final int base_alert_listView=0x7f090044;
        public static final int base_alert_title_text=0x7f090045;
        public static final int base_btnCancel=0x7f090046;
        public static final int base_btnSubmit=0x7f090047;
        public static final int base_clamp=0x7f090048;
        public static final int base_confirm_checkbox=0x7f090049;
        public static final int base_confirm_title_text=0x7f09004a;
        public static final int base_content_container=0x7f09004b;
        public static final int base_custom_alert_dialog_msg_text=0x7f09004c;
        public static final int base_custom_alert_dialog_negative_button=0x7f09004d;
        public static final int base_custom_alert_dialog_positive_button=0x7f09004e;
        public static final int base_custom_confirm_dialog_button=0x7f09004f;
        public static final int base_custom_confirm_dialog_msg_text=0x7f090050;
        public static final int base_custom_progress_dialog_image=0x7f090051;
        public static final int base_custom_progress_dialog_msg_text=0x7f090052;
        public static final int base_custom_progress_dialog_negative_button=0x7f090053;
        public static final int base_custom_progress_dialog_progress_bar=0x7f090054;
        public static final int base_custom_toast_message_text=0x7f090055;
        public static final int base_day=0x7f090056;
        public static final int base_hori_black_line=0x7f090059;
        public static final int base_hour=0x7f09005a;
        public static final int base_layout_root=0x7f09005b;
        public static final int base_ll_container=0x7f09005c;
        public static final int base_loading_view_progressBar=0x7f09005d;
        public static final int base_loading_view_text=0x7f09005e;
        public static final int base_min=0x7f09005f;
        public static final int base_mirror=0x7f090060;
        public static final int base_month=0x7f090061;
        public static final int base_options1=0x7f090062;
        public static final int base_options2=0x7f090063;
        public static final int base_options3=0x7f090064;
        public static final int base_optionspicker=0x7f090065;
        public static final int base_outmost_container=0x7f090066;
        public static final int base_repeat=0x7f090067;
        public static final int base_timepicker=0x7f090068;
        public static final int base_tvTitle=0x7f090069;
        public static final int base_view_line=0x7f09006b;
        public static final int base_view_more_btn1=0x7f09006c;
        public static final int base_view_more_btn2=0x7f09006d;
        public static final int base_view_more_btn3=0x7f09006e;
        public static final int base_view_more_btn4=0x7f09006f;
        public static final int base_wv_option=0x7f090070;
        public static final int base_year=0x7f090071;
        public static final int center=0x7f09009c;
        public static final int left=0x7f090300;
        public static final int network_check_check_network_arrow=0x7f0903d5;
        public static final int network_check_check_network_speed=0x7f0903d6;
        public static final int network_check_common_header_center_title=0x7f0903d7;
        public static final int network_check_common_header_left_button=0x7f0903d8;
        public static final int network_check_common_header_right_button=0x7f0903d9;
        public static final int network_check_common_header_title_layout=0x7f0903da;
        public static final int network_check_detail=0x7f0903db;
        public static final int network_check_line=0x7f0903dc;
        public static final int network_check_loading_view_progressBar=0x7f0903dd;
        public static final int network_check_name=0x7f0903de;
        public static final int network_check_network_chenck_network=0x7f0903df;
        public static final int network_check_network_line_kcp=0x7f0903e0;
        public static final int network_check_network_proxy_enable=0x7f0903e1;
        public static final int network_check_network_proxy_enable_switch=0x7f0903e2;
        public static final int network_check_network_proxy_kcp_enable=0x7f0903e3;
        public static final int network_check_network_proxy_kcp_enable_switch=0x7f0903e4;
        public static final int network_check_network_proxy_text=0x7f0903e5;
        public static final int network_check_network_tool_icon=0x7f0903e6;
        public static final int network_check_network_tool_layout=0x7f0903e7;
        public static final int network_check_speed_arrow=0x7f0903e8;
        public static final int network_check_status=0x7f0903e9;
        public static final int right=0x7f090485;
    }

    public static final class layout {

        public static final int base_custom_alert_dialog=0x7f0b0030;
        public static final int base_custom_confirm_checkbox_dialog=0x7f0b0031;
        public static final int base_custom_confirm_dialog=0x7f0b0032;
        public static final int base_custom_list_dialog=0x7f0b0033;
        public static final int base_custom_loading_progress_dialog=0x7f0b0034;
        public static final int base_custom_progress_dialog=0x7f0b0035;
        public static final int base_custom_toast=0x7f0b0036;
        public static final int base_include_pickerview_topbar=0x7f0b0039;
        public static final int base_layout_basepickerview=0x7f0b003a;
        public static final int base_layout_bottom_wheel_option=0x7f0b003b;
        public static final int base_normal_alert_dialog=0x7f0b003d;
        public static final int base_pickerview_options=0x7f0b003e;
        public static final int base_pickerview_time=0x7f0b003f;
        public static final int base_single_alert_dialog=0x7f0b0041;
        public static final int base_view_more_footer=0x7f0b0043;
        public static final int network_check_listview_footer=0x7f0b0139;
        public static final int network_check_network_item=0x7f0b013a;
        public static final int network_check_network_tool_activity=0x7f0b013b;
    }

    public static final class string {

        public static final int app_name=0x7f0e0098;
        public static final int base_back_button_text=0x7f0e00a6;
        public static final int base_custom_loading_hint=0x7f0e00a7;
        public static final int base_day_pre=0x7f0e00a8;
        public static final int base_download_error_network=0x7f0e00a9;
        public static final int base_download_fail=0x7f0e00aa;
        public static final int base_download_jzt=0x7f0e00ab;
        public static final int base_download_jzt_message=0x7f0e00ac;
        public static final int base_error_data_parse=0x7f0e00ad;
        public static final int base_error_network_connect=0x7f0e00ae;
        public static final int base_error_no_network=0x7f0e00af;
        public static final int base_error_no_network_app_update=0x7f0e00b0;
        public static final int base_finish_button_text=0x7f0e00b1;
        public static final int base_get_download_url_error=0x7f0e00b2;
        public static final int base_hour_pre=0x7f0e00b3;
        public static final int base_install_jzt=0x7f0e00b4;
        public static final int base_install_jzt_tip=0x7f0e00b5;
        public static final int base_minute_pre=0x7f0e00b6;
        public static final int base_neg_button_text=0x7f0e00b7;
        public static final int base_new_capital=0x7f0e00b8;
        public static final int base_new_update=0x7f0e00b9;
        public static final int base_no_more_item=0x7f0e00ba;
        public static final int base_pickerview_cancel=0x7f0e00bb;
        public static final int base_pickerview_day=0x7f0e00bc;
        public static final int base_pickerview_hours=0x7f0e00bd;
        public static final int base_pickerview_minutes=0x7f0e00be;
        public static final int base_pickerview_month=0x7f0e00bf;
        public static final int base_pickerview_seconds=0x7f0e00c0;
        public static final int base_pickerview_submit=0x7f0e00c1;
        public static final int base_pickerview_year=0x7f0e00c2;
        public static final int base_pos_button_text=0x7f0e00c3;
        public static final int base_refresh_label=0x7f0e00c4;
        public static final int base_refresh_pull_label=0x7f0e00c5;
        public static final int base_refresh_release_label=0x7f0e00c6;
        public static final int base_remote_log_setting=0x7f0e00c7;
        public static final int base_second_pre=0x7f0e00c8;
        public static final int base_update_no_update=0x7f0e00c9;
        public static final int base_update_notice=0x7f0e00ca;
        public static final int base_update_now_update=0x7f0e00cb;
        public static final int network_check_domain_parse_failed=0x7f0e02e5;
        public static final int network_check_mobile_net_exception=0x7f0e02e6;
        public static final int network_check_not_network=0x7f0e02e7;
        public static final int network_check_parse_static_page_failed=0x7f0e02e8;
        public static final int network_check_parse_static_source_failed=0x7f0e02e9;
        public static final int network_check_ping_ip_failed=0x7f0e02ea;
        public static final int network_check_static_exception=0x7f0e02eb;
        public static final int network_check_wifi_exception=0x7f0e02ec;
    }

    public static final class styleable {

        public static final int[] base_ClearEditText = {
                0x7f040052
        };
        public static final int base_ClearEditText_base_deleIcon=0;
        public static final int[] base_RoundedImageView = {
                0x0101011d, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058,
                0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
                0x7f04005e, 0x7f04005f, 0x7f040060
        };
        public static final int base_RoundedImageView_android_scaleType=0;
        public static final int base_RoundedImageView_base_riv_border_color=1;
        public static final int base_RoundedImageView_base_riv_border_width=2;
        public static final int base_RoundedImageView_base_riv_corner_radius=3;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom=4;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_top=5;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom=6;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_top=7;
        public static final int base_RoundedImageView_base_riv_mutate_background=8;
        public static final int base_RoundedImageView_base_riv_oval=9;
        public static final int base_RoundedImageView_base_riv_tile_mode=10;
        public static final int base_RoundedImageView_base_riv_tile_mode_x=11;
        public static final int base_RoundedImageView_base_riv_tile_mode_y=12;
        public static final int[] base_auto_download_view = {
                0x7f040047, 0x7f040048, 0x7f040049, 0x7f04004a, 0x7f04004b,
                0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050,
                0x7f040051
        };
        public static final int base_auto_download_view_base_auto_download_view_blur=0;
        public static final int base_auto_download_view_base_auto_download_view_blur_circle_size=1;
        public static final int base_auto_download_view_base_auto_download_view_circle_color=2;
        public static final int base_auto_download_view_base_auto_download_view_circle_size=3;
        public static final int base_auto_download_view_base_auto_download_view_circle_width=4;
        public static final int base_auto_download_view_base_auto_download_view_is_adjust=5;
        public static final int base_auto_download_view_base_auto_download_view_is_circle=6;
        public static final int base_auto_download_view_base_auto_download_view_is_relative_x=7;
        public static final int base_auto_download_view_base_auto_download_view_max_img_height=8;
        public static final int base_auto_download_view_base_auto_download_view_max_img_width=9;
        public static final int base_auto_download_view_base_auto_download_view_xyscale=10;
        public static final int[] base_wheelview = {
                0x7f040053, 0x7f040054, 0x7f040061, 0x7f040062, 0x7f040063
        };
        public static final int base_wheelview_base_dividerColor=0;
        public static final int base_wheelview_base_gravity=1;
        public static final int base_wheelview_base_textColorCenter=2;
        public static final int base_wheelview_base_textColorOut=3;
        public static final int base_wheelview_base_wheelViewTextSize=4;
    }

    public static final class style {

        public static final int base_loading_dialog=0x7f0f01ae;
        public static final int base_pull_to_refresh_subtext_style=0x7f0f01af;
        public static final int base_pull_to_refresh_subtext_style_1=0x7f0f01b0;
        public static final int base_pull_to_refresh_text_style=0x7f0f01b1;
        public static final int base_pull_to_refresh_text_style_1=0x7f0f01b2;
        public static final int network_check_NetErrorTextStyle=0x7f0f0285;
        public static final int network_check_NetOKTextStyle=0x7f0f0286;
        public static final int network_check_NetWarnTextStyle=0x7f0f0287;
    }
}
