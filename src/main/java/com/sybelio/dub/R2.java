package com.sybelio.dub;

import android.support.annotation.ao;
import android.support.annotation.f;
import android.support.annotation.h;
import android.support.annotation.m;
import android.support.annotation.n;
import android.support.annotation.p;
import android.support.annotation.v;

/**
 * Resource identifiers grouped by resource type, one nested class per type. Every field is a
 * static final int with a constant initializer, so the Java compiler copies its value into each
 * class that reads it. Changing a value here therefore has no effect on already compiled users
 * until they are rebuilt. These fields can also appear wherever Java requires a constant
 * expression, such as annotation arguments and switch case labels.
 */
public final class R2 {
  /**
   * Attribute identifiers. Every value follows the Android resource id layout 0xPPTTEEEE: package
   * byte, type byte, entry index. All entries here share the prefix 0x7f01, so package is 0x7f and
   * type is 0x01. For example, 0x7f01004c is entry 0x004c (76) of that type.
   */
  public static final class attr {
    /**
     * Fields are sorted by name, not by value, so entry indices jump around. Lookups go by the
     * full integer, so reordering the fields is harmless. Two fields of one type must never share
     * an entry index.
     */
    @f
    public static final int base_auto_download_view_circle_color=0x7f01004c;
    @f
    public static final int base_auto_download_view_circle_size=0x7f010049;
    @f
    public static final int base_auto_download_view_circle_width=0x7f01004b;
    @f
    public static final int base_auto_download_view_is_adjust=0x7f01004d;
    @f
    public static final int base_auto_download_view_is_circle=0x7f010048;
    @f
    public static final int base_auto_download_view_is_relative_x=0x7f01004a;
    @f
    public static final int base_auto_download_view_max_img_height=0x7f010045;
    @f
    public static final int base_auto_download_view_max_img_width=0x7f010046;
    @f
    public static final int base_auto_download_view_xyscale=0x7f010047;
    @f
    public static final int base_deleIcon=0x7f010038;
    @f
    public static final int base_dividerColor=0x7f010052;
    @f
    public static final int base_gravity=0x7f01004e;
    @f
    public static final int base_riv_border_color=0x7f01003f;
    @f
    public static final int base_riv_border_width=0x7f01003e;
    @f
    public static final int base_riv_corner_radius=0x7f01003d;
    @f
    public static final int base_riv_corner_radius_left_bottom=0x7f01003c;
    @f
    public static final int base_riv_corner_radius_left_top=0x7f010039;
    @f
    public static final int base_riv_corner_radius_right_bottom=0x7f01003b;
    @f
    public static final int base_riv_corner_radius_right_top=0x7f01003a;
    @f
    public static final int base_riv_mutate_background=0x7f010040;
    @f
    public static final int base_riv_oval=0x7f010041;
    @f
    public static final int base_riv_tile_mode=0x7f010042;
    @f
    public static final int base_riv_tile_mode_x=0x7f010043;
    @f
    public static final int base_riv_tile_mode_y=0x7f010044;
    @f
    public static final int base_textColorCenter=0x7f010051;
    @f
    public static final int base_textColorOut=0x7f010050;
    @f
    public static final int base_wheelViewTextSize=0x7f01004f;
    @f
    public static final int common_pstsDividerColor=0x7f010009;
    @f
    public static final int common_pstsDividerPadding=0x7f01000c;
    @f
    public static final int common_pstsIndicatorColor=0x7f010007;
    @f
    public static final int common_pstsIndicatorHeight=0x7f01000a;
    @f
    public static final int common_pstsScrollOffset=0x7f01000e;
    @f
    public static final int common_pstsShouldExpand=0x7f010010;
    @f
    public static final int common_pstsTabBackground=0x7f01000f;
    @f
    public static final int common_pstsTabPaddingLeftRight=0x7f01000d;
    @f
    public static final int common_pstsTextAllCaps=0x7f010011;
    @f
    public static final int common_pstsUnderlineColor=0x7f010008;
    @f
    public static final int common_pstsUnderlineHeight=0x7f01000b;
    /**
     * The lowest entry in this type (0x0000) belongs to this name. Entry indices start at zero and
     * run without gaps up to 0x0052 across the fields of this class.
     */
    @f
    public static final int controller_layout_id=0x7f010000;
    @f
    public static final int fastforward_increment=0x7f010001;
    @f
    public static final int layoutManager=0x7f010032;
    @f
    public static final int layout_constraintBaseline_creator=0x7f01002e;
    @f
    public static final int layout_constraintBaseline_toBaselineOf=0x7f01001d;
    @f
    public static final int layout_constraintBottom_creator=0x7f01002d;
    @f
    public static final int layout_constraintBottom_toBottomOf=0x7f01001c;
    @f
    public static final int layout_constraintBottom_toTopOf=0x7f01001b;
    @f
    public static final int layout_constraintDimensionRatio=0x7f01002f;
    @f
    public static final int layout_constraintEnd_toEndOf=0x7f010021;
    @f
    public static final int layout_constraintEnd_toStartOf=0x7f010020;
    @f
    public static final int layout_constraintGuide_begin=0x7f010012;
    @f
    public static final int layout_constraintGuide_end=0x7f010013;
    @f
    public static final int layout_constraintGuide_percent=0x7f010014;
    @f
    public static final int layout_constraintHorizontal_bias=0x7f010028;
    @f
    public static final int layout_constraintLeft_creator=0x7f01002a;
    @f
    public static final int layout_constraintLeft_toLeftOf=0x7f010015;
    @f
    public static final int layout_constraintLeft_toRightOf=0x7f010016;
    @f
    public static final int layout_constraintRight_creator=0x7f01002c;
    @f
    public static final int layout_constraintRight_toLeftOf=0x7f010017;
    @f
    public static final int layout_constraintRight_toRightOf=0x7f010018;
    @f
    public static final int layout_constraintStart_toEndOf=0x7f01001e;
    @f
    public static final int layout_constraintStart_toStartOf=0x7f01001f;
    @f
    public static final int layout_constraintTop_creator=0x7f01002b;
    @f
    public static final int layout_constraintTop_toBottomOf=0x7f01001a;
    @f
    public static final int layout_constraintTop_toTopOf=0x7f010019;
    @f
    public static final int layout_constraintVertical_bias=0x7f010029;
    @f
    public static final int layout_editor_absoluteX=0x7f010030;
    @f
    public static final int layout_editor_absoluteY=0x7f010031;
    @f
    public static final int layout_goneMarginBottom=0x7f010025;
    @f
    public static final int layout_goneMarginEnd=0x7f010027;
    @f
    public static final int layout_goneMarginLeft=0x7f010022;
    @f
    public static final int layout_goneMarginRight=0x7f010024;
    @f
    public static final int layout_goneMarginStart=0x7f010026;
    @f
    public static final int layout_goneMarginTop=0x7f010023;
    @f
    public static final int player_layout_id=0x7f010002;
    @f
    public static final int resize_mode=0x7f010003;
    @f
    public static final int reverseLayout=0x7f010034;
    @f
    public static final int rewind_increment=0x7f010004;
    @f
    public static final int show_timeout=0x7f010005;
    @f
    public static final int spanCount=0x7f010033;
    @f
    public static final int stackFromEnd=0x7f010035;
    @f
    public static final int surface_type=0x7f010006;
    @f
    public static final int use_artwork=0x7f010036;
    @f
    public static final int use_controller=0x7f010037;
  }
  /**
   * Single boolean resource, type byte 0x07. Its entry index is 0x0000 because it is the only one
   * of its type.
   */
  public static final class bool {
    @h
    public static final int base_pickerview_customTextSize=0x7f070000;
  }
  /**
   * Color identifiers, type byte 0x08. The entries run from 0x0000 to 0x0045 in the same order as
   * the names, so inserting a name in the middle would shift every later value.
   */
  public static final class color {
    @m
    public static final int base_background_transparent=0x7f080000;
    @m
    public static final int base_bgColor_overlay=0x7f080001;
    @m
    public static final int base_btn_gradient_end=0x7f080002;
    @m
    public static final int base_btn_gradient_start=0x7f080003;
    @m
    public static final int base_dialog_line=0x7f080004;
    @m
    public static final int base_font_color_dark=0x7f080005;
    @m
    public static final int base_loading_dialog_bg=0x7f080006;
    @m
    public static final int base_login_register=0x7f080007;
    @m
    public static final int base_new_left_btn_end=0x7f080008;
    @m
    public static final int base_new_left_btn_start=0x7f080009;
    @m
    public static final int base_new_right_btn_end=0x7f08000a;
    @m
    public static final int base_new_right_btn_start=0x7f08000b;
    @m
    public static final int base_pickerview_bg_topbar=0x7f08000c;
    @m
    public static final int base_pickerview_timebtn_nor=0x7f08000d;
    @m
    public static final int base_pickerview_timebtn_pre=0x7f08000e;
    @m
    public static final int base_pickerview_topbar_title=0x7f08000f;
    @m
    public static final int base_pickerview_wheelview_textcolor_center=0x7f080010;
    @m
    public static final int base_pickerview_wheelview_textcolor_divider=0x7f080011;
    @m
    public static final int base_pickerview_wheelview_textcolor_out=0x7f080012;
    @m
    public static final int base_red=0x7f080013;
    @m
    public static final int base_seekbar_title_text_color=0x7f080014;
    @m
    public static final int base_setting_backgroud=0x7f080015;
    @m
    public static final int base_white=0x7f080016;
    @m
    public static final int colorAccent=0x7f080017;
    @m
    public static final int colorAccent_bg=0x7f080018;
    @m
    public static final int colorPrimary=0x7f080019;
    @m
    public static final int colorPrimaryDark=0x7f08001a;
    @m
    public static final int dubing_common_bg_color_purple=0x7f08001b;
    @m
    public static final int dubing_common_bg_color_yellow_90=0x7f08001c;
    @m
    public static final int dubing_common_bg_hui_color=0x7f08001d;
    @m
    public static final int dubing_common_black_corner_bg_60_color=0x7f08001e;
    @m
    public static final int dubing_common_btn_bg_color=0x7f08001f;
    @m
    public static final int dubing_common_btn_bg_color_gray=0x7f080020;
    @m
    public static final int dubing_common_btn_bg_color_green=0x7f080021;
    @m
    public static final int dubing_common_btn_bg_color_red=0x7f080022;
    @m
    public static final int dubing_common_content_text_color=0x7f080023;
    @m
    public static final int dubing_common_hui_bg_color=0x7f080024;
    @m
    public static final int dubing_common_hui_corner_bg_80_color=0x7f080025;
    @m
    public static final int dubing_common_hui_corner_bg_f5f5fd=0x7f080026;
    @m
    public static final int dubing_common_info_text_color=0x7f080027;
    @m
    public static final int dubing_common_new_other_color_green=0x7f080028;
    @m
    public static final int dubing_common_new_title_big_color=0x7f080029;
    @m
    public static final int dubing_common_text_color_orange=0x7f08002a;
    @m
    public static final int dubing_common_text_color_purple=0x7f08002b;
    @m
    public static final int dubing_common_title_text_color=0x7f08002c;
    @m
    public static final int dubing_define_content_info_color=0x7f08002d;
    @m
    public static final int dubing_define_content_info_se_color=0x7f08002e;
    @m
    public static final int dubing_detail_complete_content_info_color=0x7f08002f;
    @m
    public static final int dubing_detail_history_bg_title_color=0x7f080030;
    @m
    public static final int dubing_detail_history_info_color=0x7f080031;
    @m
    public static final int dubing_detail_item_record_hint=0x7f080032;
    @m
    public static final int dubing_detail_progress_begin=0x7f080033;
    @m
    public static final int dubing_detail_progress_default_color=0x7f080034;
    @m
    public static final int dubing_detail_progress_end=0x7f080035;
    @m
    public static final int dubing_detail_text_blue_big_color=0x7f080036;
    @m
    public static final int dubing_detail_text_blue_mid_color=0x7f080037;
    @m
    public static final int dubing_detail_text_content_color=0x7f080038;
    @m
    public static final int dubing_detail_text_content_title_color=0x7f080039;
    @m
    public static final int dubing_detail_text_hint_color=0x7f08003a;
    @m
    public static final int dubing_detail_text_status_bg_color=0x7f08003b;
    @m
    public static final int dubing_detail_text_title_color=0x7f08003c;
    @m
    public static final int dubing_knowlege_bg_color=0x7f08003d;
    @m
    public static final int dubing_parent_common_btn_bg_normal_color=0x7f08003e;
    @m
    public static final int dubing_parent_common_new_main_base_color=0x7f08003f;
    @m
    public static final int dubing_parent_common_text_title_color=0x7f080040;
    @m
    public static final int dubing_white=0x7f080041;
    @m
    public static final int exoplayer_tv_current_progress_back_bg_color=0x7f080042;
    @m
    public static final int exoplayer_tv_current_progress_color=0x7f080043;
    @m
    public static final int framework_filter_dialog_spilt_line=0x7f080044;
    @m
    public static final int framework_remote_log_color_black=0x7f080045;
  }
  /**
   * Dimension identifiers, type byte 0x09. The numbers in these names, such as the 14 in
   * text_size_14, are only part of the names. The actual sizes live in the resources the ids point
   * to, not in these constants.
   */
  public static final class dimen {
    @n
    public static final int base_group_id_stroke=0x7f090000;
    @n
    public static final int base_pickerview_textsize=0x7f090001;
    @n
    public static final int base_pickerview_topbar_btn_textsize=0x7f090002;
    @n
    public static final int base_pickerview_topbar_height=0x7f090003;
    @n
    public static final int base_pickerview_topbar_paddingleft=0x7f090004;
    @n
    public static final int base_pickerview_topbar_paddingright=0x7f090005;
    @n
    public static final int base_pickerview_topbar_title_textsize=0x7f090006;
    @n
    public static final int base_seekbar_title_text_size=0x7f090007;
    @n
    public static final int base_view_more_footer=0x7f090008;
    @n
    public static final int dubing_dialog_video_view_width=0x7f090009;
    @n
    public static final int dubing_normal_text_size_10_dp=0x7f09000a;
    @n
    public static final int dubing_normal_text_size_12=0x7f09000b;
    @n
    public static final int dubing_normal_text_size_14=0x7f09000c;
    @n
    public static final int dubing_normal_text_size_16=0x7f09000d;
    @n
    public static final int dubing_normal_text_size_18=0x7f09000e;
    @n
    public static final int dubing_normal_text_size_20=0x7f09000f;
    @n
    public static final int dubing_normal_text_size_21_dp=0x7f090010;
    @n
    public static final int dubing_normal_text_size_22=0x7f090011;
    @n
    public static final int dubing_normal_text_size_23_dp=0x7f090012;
    @n
    public static final int dubing_normal_text_size_24=0x7f090013;
    @n
    public static final int dubing_normal_text_size_26=0x7f090014;
    @n
    public static final int dubing_normal_text_size_28=0x7f090015;
    @n
    public static final int dubing_normal_text_size_30=0x7f090016;
    @n
    public static final int dubing_normal_text_size_32=0x7f090017;
    @n
    public static final int dubing_normal_text_size_34=0x7f090018;
    @n
    public static final int dubing_normal_text_size_36=0x7f090019;
    @n
    public static final int dubing_normal_text_size_38=0x7f09001a;
    @n
    public static final int dubing_normal_text_size_40=0x7f09001b;
    @n
    public static final int dubing_normal_text_size_42=0x7f09001c;
    @n
    public static final int dubing_normal_text_size_44=0x7f09001d;
    @n
    public static final int dubing_normal_text_size_46=0x7f09001e;
    @n
    public static final int dubing_normal_text_size_48=0x7f09001f;
    @n
    public static final int dubing_normal_text_size_50=0x7f090020;
    @n
    public static final int dubing_parent_common_margin_10=0x7f090021;
    @n
    public static final int dubing_parent_common_margin_15=0x7f090022;
    @n
    public static final int dubing_parent_common_margin_20=0x7f090023;
    @n
    public static final int dubing_parent_common_margin_25=0x7f090024;
    @n
    public static final int dubing_parent_common_margin_30=0x7f090025;
    @n
    public static final int dubing_parent_common_margin_5=0x7f090026;
    /**
     * Names containing "negative" still have positive ids. The sign belongs to the dimension value
     * the id refers to, not to the id itself.
     */
    @n
    public static final int dubing_parent_common_margin_negative_10=0x7f090027;
    @n
    public static final int dubing_parent_common_margin_negative_15=0x7f090028;
    @n
    public static final int dubing_parent_common_margin_negative_20=0x7f090029;
    @n
    public static final int dubing_parent_common_margin_negative_25=0x7f09002a;
    @n
    public static final int dubing_parent_common_margin_negative_5=0x7f09002b;
    @n
    public static final int dubing_parent_dialog_btn_cancel_margin=0x7f09002c;
    @n
    public static final int dubing_parent_dialog_btn_size=0x7f09002d;
    @n
    public static final int dubing_parent_dialog_common_content_size=0x7f09002e;
    @n
    public static final int dubing_parent_dialog_common_title_size=0x7f09002f;
    @n
    public static final int dubing_parent_dialog_layout_width=0x7f090030;
    @n
    public static final int exo_media_button_height=0x7f090031;
    @n
    public static final int exo_media_button_width=0x7f090032;
    @n
    public static final int exoplayer_progress_dialog_margin_top=0x7f090033;
    @n
    public static final int exoplayer_progress_text_size=0x7f090034;
    @n
    public static final int exoplayer_volume_dialog_margin_left=0x7f090035;
    @n
    public static final int framework_remote_log_filter_height=0x7f090036;
    @n
    public static final int framework_remote_log_filter_marginleft=0x7f090037;
    @n
    public static final int framework_remote_log_filter_marginright=0x7f090038;
    @n
    public static final int framework_remote_log_filter_textsize=0x7f090039;
    @n
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f09003a;
    @n
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f09003b;
    @n
    public static final int item_touch_helper_swipe_escape_velocity=0x7f09003c;
  }
  /**
   * Drawable identifiers, type byte 0x02. Entries run from 0x0000 up to 0x0115, 278 slots in all.
   */
  public static final class drawable {
    @p
    public static final int base_default_normal_loading=0x7f020000;
    @p
    public static final int base_dialog_border=0x7f020001;
    @p
    public static final int base_dialog_checkbox=0x7f020002;
    @p
    public static final int base_dialog_checked_box_i=0x7f020003;
    @p
    public static final int base_dialog_left_btn_border=0x7f020004;
    @p
    public static final int base_dialog_only_btn_border=0x7f020005;
    @p
    public static final int base_dialog_right_btn_border=0x7f020006;
    @p
    public static final int base_dialog_unchecked_box_i=0x7f020007;
    @p
    public static final int base_icon_dele=0x7f020008;
    @p
    public static final int base_loading_style=0x7f020009;
    @p
    public static final int base_pulltorefresh_arrow=0x7f02000a;
    @p
    public static final int base_selector_pickerview_btn=0x7f02000b;
    @p
    public static final int base_slideswitch_bottom=0x7f02000c;
    @p
    public static final int base_slideswitch_mask=0x7f02000d;
    @p
    public static final int base_toast_transparent=0x7f02000e;
    @p
    public static final int base_transparent=0x7f02000f;
    @p
    public static final int base_very_bright=0x7f020010;
    @p
    public static final int base_very_dark=0x7f020011;
    @p
    public static final int base_very_default=0x7f020012;
    @p
    public static final int base_very_good=0x7f020013;
    @p
    public static final int common_item_bg_select=0x7f020014;
    @p
    public static final int dub_history_item_homework_icon=0x7f020015;
    @p
    public static final int dubing_album_detail_bg=0x7f020016;
    @p
    public static final int dubing_album_detail_item_default_img=0x7f020017;
    @p
    public static final int dubing_album_list_item_name_bg=0x7f020018;
    @p
    public static final int dubing_album_list_item_progress_bg=0x7f020019;
    @p
    public static final int dubing_album_list_item_statug_icon=0x7f02001a;
    @p
    public static final int dubing_album_new_icon=0x7f02001b;
    @p
    public static final int dubing_albumlist_item_img_bg=0x7f02001c;
    @p
    public static final int dubing_albumlist_item_progress=0x7f02001d;
    @p
    public static final int dubing_albumlist_level1_bg=0x7f02001e;
    @p
    public static final int dubing_albumlist_level2_bg=0x7f02001f;
    @p
    public static final int dubing_albumlist_level3_bg=0x7f020020;
    @p
    public static final int dubing_albumlist_level4_bg=0x7f020021;
    @p
    public static final int dubing_albumlist_level5_bg=0x7f020022;
    @p
    public static final int dubing_albumlist_level6_bg=0x7f020023;
    @p
    public static final int dubing_back_arrow=0x7f020024;
    @p
    public static final int dubing_background_tab=0x7f020025;
    @p
    public static final int dubing_bottom_corners_white_bg=0x7f020026;
    @p
    public static final int dubing_btn_gray_bg=0x7f020027;
    @p
    public static final int dubing_btn_green_bg=0x7f020028;
    @p
    public static final int dubing_category_default_icon=0x7f020029;
    @p
    public static final int dubing_channel_item_bg=0x7f02002a;
    @p
    public static final int dubing_channel_item_default_img=0x7f02002b;
    @p
    public static final int dubing_channel_new_icon=0x7f02002c;
    @p
    public static final int dubing_channel_strategy_icon=0x7f02002d;
    @p
    public static final int dubing_common_header_left_close=0x7f02002e;
    @p
    public static final int dubing_custom_error_info_net_icon=0x7f02002f;
    /**
     * Numbered frame names (0001 to 0025 here, 0001 to 0020 in the play and record runs below)
     * have consecutive entry indices. Arithmetic on an id would only step through frames while
     * that ordering holds, which depends on how the values were assigned, not on anything in this
     * class.
     */
    @p
    public static final int dubing_custom_error_loading_0001=0x7f020030;
    @p
    public static final int dubing_custom_error_loading_0002=0x7f020031;
    @p
    public static final int dubing_custom_error_loading_0003=0x7f020032;
    @p
    public static final int dubing_custom_error_loading_0004=0x7f020033;
    @p
    public static final int dubing_custom_error_loading_0005=0x7f020034;
    @p
    public static final int dubing_custom_error_loading_0006=0x7f020035;
    @p
    public static final int dubing_custom_error_loading_0007=0x7f020036;
    @p
    public static final int dubing_custom_error_loading_0008=0x7f020037;
    @p
    public static final int dubing_custom_error_loading_0009=0x7f020038;
    @p
    public static final int dubing_custom_error_loading_0010=0x7f020039;
    @p
    public static final int dubing_custom_error_loading_0011=0x7f02003a;
    @p
    public static final int dubing_custom_error_loading_0012=0x7f02003b;
    @p
    public static final int dubing_custom_error_loading_0013=0x7f02003c;
    @p
    public static final int dubing_custom_error_loading_0014=0x7f02003d;
    @p
    public static final int dubing_custom_error_loading_0015=0x7f02003e;
    @p
    public static final int dubing_custom_error_loading_0016=0x7f02003f;
    @p
    public static final int dubing_custom_error_loading_0017=0x7f020040;
    @p
    public static final int dubing_custom_error_loading_0018=0x7f020041;
    @p
    public static final int dubing_custom_error_loading_0019=0x7f020042;
    @p
    public static final int dubing_custom_error_loading_0020=0x7f020043;
    @p
    public static final int dubing_custom_error_loading_0021=0x7f020044;
    @p
    public static final int dubing_custom_error_loading_0022=0x7f020045;
    @p
    public static final int dubing_custom_error_loading_0023=0x7f020046;
    @p
    public static final int dubing_custom_error_loading_0024=0x7f020047;
    @p
    public static final int dubing_custom_error_loading_0025=0x7f020048;
    @p
    public static final int dubing_custom_error_no_chat_group=0x7f020049;
    @p
    public static final int dubing_custom_error_request_data=0x7f02004a;
    @p
    public static final int dubing_custom_error_system_data_empty=0x7f02004b;
    @p
    public static final int dubing_default_ptr_flip_loading=0x7f02004c;
    @p
    public static final int dubing_detail_complete_img=0x7f02004d;
    @p
    public static final int dubing_detail_read_progress_bar=0x7f02004e;
    @p
    public static final int dubing_dialog_titel_video_upload_progress=0x7f02004f;
    @p
    public static final int dubing_dialog_title_video_error=0x7f020050;
    @p
    public static final int dubing_dialog_title_video_publish_complete=0x7f020051;
    @p
    public static final int dubing_dialog_title_video_save=0x7f020052;
    @p
    public static final int dubing_error_refresh_icon=0x7f020053;
    @p
    public static final int dubing_error_view_loading_anim=0x7f020054;
    @p
    public static final int dubing_exoplayer_loading=0x7f020055;
    @p
    public static final int dubing_exoplayer_loading_bg=0x7f020056;
    @p
    public static final int dubing_exoplayer_parent_bottom_video_pause_new=0x7f020057;
    @p
    public static final int dubing_exoplayer_parent_bottom_video_start_new=0x7f020058;
    @p
    public static final int dubing_exoplayer_parent_player_error=0x7f020059;
    @p
    public static final int dubing_exoplayer_parent_seek_thumb_new=0x7f02005a;
    @p
    public static final int dubing_head_right_icon=0x7f02005b;
    @p
    public static final int dubing_history_item_default_img=0x7f02005c;
    @p
    public static final int dubing_history_level_rating_star=0x7f02005d;
    @p
    public static final int dubing_history_video_level_rating_drawable=0x7f02005e;
    @p
    public static final int dubing_normal_loading=0x7f02005f;
    @p
    public static final int dubing_origin_dialog_close_btn=0x7f020060;
    @p
    public static final int dubing_origin_right_arrow=0x7f020061;
    @p
    public static final int dubing_origin_video_item_user_img_bg=0x7f020062;
    @p
    public static final int dubing_parent_dub_audio_play_image=0x7f020063;
    @p
    public static final int dubing_parent_dub_audio_record_image=0x7f020064;
    @p
    public static final int dubing_parent_dub_audio_record_play_image=0x7f020065;
    @p
    public static final int dubing_parent_dub_detail_bg=0x7f020066;
    @p
    public static final int dubing_parent_login_back_white_image=0x7f020067;
    @p
    public static final int dubing_parent_shape_common_video_circle_bg=0x7f020068;
    @p
    public static final int dubing_parent_shape_common_video_play_status_circle_bg=0x7f020069;
    @p
    public static final int dubing_parent_shape_common_video_rectangle_bg=0x7f02006a;
    @p
    public static final int dubing_parent_shape_common_video_type_audio_semi_circle_bg=0x7f02006b;
    @p
    public static final int dubing_refresh_progress=0x7f02006c;
    @p
    public static final int dubing_shape_blue_circle_bg=0x7f02006d;
    @p
    public static final int dubing_shape_common_bg_black_5=0x7f02006e;
    @p
    public static final int dubing_shape_common_bg_whit_big=0x7f02006f;
    @p
    public static final int dubing_shape_common_blue_corner_25_bg=0x7f020070;
    @p
    public static final int dubing_shape_common_btn_bg_10=0x7f020071;
    @p
    public static final int dubing_shape_common_btn_bg_180=0x7f020072;
    @p
    public static final int dubing_shape_common_btn_center_white_bg_180=0x7f020073;
    @p
    public static final int dubing_shape_common_btn_center_white_bg_5=0x7f020074;
    @p
    public static final int dubing_shape_common_cornertop__25_bg=0x7f020075;
    @p
    public static final int dubing_shape_common_hui_btn_bg_180=0x7f020076;
    @p
    public static final int dubing_shape_common_hui_circle_25_bg=0x7f020077;
    @p
    public static final int dubing_shape_common_hui_circle_25_f4_bg=0x7f020078;
    @p
    public static final int dubing_shape_common_mid_white_bg_180=0x7f020079;
    @p
    public static final int dubing_shape_common_video_view_bottom_view=0x7f02007a;
    @p
    public static final int dubing_shape_common_whit_corner_25_bg=0x7f02007b;
    @p
    public static final int dubing_shape_detail_corner_10_bg=0x7f02007c;
    @p
    public static final int dubing_shape_dub_detail_item_status_bg=0x7f02007d;
    @p
    public static final int dubing_shape_history_text_bg_50=0x7f02007e;
    @p
    public static final int dubing_shape_homework_oval_bg=0x7f02007f;
    @p
    public static final int dubing_shape_oval_bg=0x7f020080;
    @p
    public static final int dubing_toast_transparent=0x7f020081;
    /**
     * Its value, 0x7f020115, is out of sequence with the names around it and is the highest entry
     * of this type. This is allowed because only uniqueness within the type matters, not order.
     */
    @p
    public static final int dubing_transprant=0x7f020115;
    @p
    public static final int dubing_video_day_text_bg=0x7f020082;
    @p
    public static final int dubing_video_detail_item_play_anim=0x7f020083;
    @p
    public static final int dubing_video_detail_item_play_record_anim=0x7f020084;
    @p
    public static final int dubing_video_detail_item_record_anim=0x7f020085;
    @p
    public static final int dubing_video_guide_point_select=0x7f020086;
    @p
    public static final int dubing_video_guide_point_selector=0x7f020087;
    @p
    public static final int dubing_video_guide_point_unselect=0x7f020088;
    @p
    public static final int dubing_video_item_bg=0x7f020089;
    @p
    public static final int dubing_video_item_play_0001=0x7f02008a;
    @p
    public static final int dubing_video_item_play_0002=0x7f02008b;
    @p
    public static final int dubing_video_item_play_0003=0x7f02008c;
    @p
    public static final int dubing_video_item_play_0004=0x7f02008d;
    @p
    public static final int dubing_video_item_play_0005=0x7f02008e;
    @p
    public static final int dubing_video_item_play_0006=0x7f02008f;
    @p
    public static final int dubing_video_item_play_0007=0x7f020090;
    @p
    public static final int dubing_video_item_play_0008=0x7f020091;
    @p
    public static final int dubing_video_item_play_0009=0x7f020092;
    @p
    public static final int dubing_video_item_play_0010=0x7f020093;
    @p
    public static final int dubing_video_item_play_0011=0x7f020094;
    @p
    public static final int dubing_video_item_play_0012=0x7f020095;
    @p
    public static final int dubing_video_item_play_0013=0x7f020096;
    @p
    public static final int dubing_video_item_play_0014=0x7f020097;
    @p
    public static final int dubing_video_item_play_0015=0x7f020098;
    @p
    public static final int dubing_video_item_play_0016=0x7f020099;
    @p
    public static final int dubing_video_item_play_0017=0x7f02009a;
    @p
    public static final int dubing_video_item_play_0018=0x7f02009b;
    @p
    public static final int dubing_video_item_play_0019=0x7f02009c;
    @p
    public static final int dubing_video_item_play_0020=0x7f02009d;
    @p
    public static final int dubing_video_item_play_record_0001=0x7f02009e;
    @p
    public static final int dubing_video_item_play_record_0002=0x7f02009f;
    @p
    public static final int dubing_video_item_play_record_0003=0x7f0200a0;
    @p
    public static final int dubing_video_item_play_record_0004=0x7f0200a1;
    @p
    public static final int dubing_video_item_play_record_0005=0x7f0200a2;
    @p
    public static final int dubing_video_item_play_record_0006=0x7f0200a3;
    @p
    public static final int dubing_video_item_play_record_0007=0x7f0200a4;
    @p
    public static final int dubing_video_item_play_record_0008=0x7f0200a5;
    @p
    public static final int dubing_video_item_play_record_0009=0x7f0200a6;
    @p
    public static final int dubing_video_item_play_record_0010=0x7f0200a7;
    @p
    public static final int dubing_video_item_play_record_0011=0x7f0200a8;
    @p
    public static final int dubing_video_item_play_record_0012=0x7f0200a9;
    @p
    public static final int dubing_video_item_play_record_0013=0x7f0200aa;
    @p
    public static final int dubing_video_item_play_record_0014=0x7f0200ab;
    @p
    public static final int dubing_video_item_play_record_0015=0x7f0200ac;
    @p
    public static final int dubing_video_item_play_record_0016=0x7f0200ad;
    @p
    public static final int dubing_video_item_play_record_0017=0x7f0200ae;
    @p
    public static final int dubing_video_item_play_record_0018=0x7f0200af;
    @p
    public static final int dubing_video_item_play_record_0019=0x7f0200b0;
    @p
    public static final int dubing_video_item_play_record_0020=0x7f0200b1;
    @p
    public static final int dubing_video_item_play_record_hui=0x7f0200b2;
    @p
    public static final int dubing_video_item_pwd_icon=0x7f0200b3;
    @p
    public static final int dubing_video_item_record_0001=0x7f0200b4;
    @p
    public static final int dubing_video_item_record_0002=0x7f0200b5;
    @p
    public static final int dubing_video_item_record_0003=0x7f0200b6;
    @p
    public static final int dubing_video_item_record_0004=0x7f0200b7;
    @p
    public static final int dubing_video_item_record_0005=0x7f0200b8;
    @p
    public static final int dubing_video_item_record_0006=0x7f0200b9;
    @p
    public static final int dubing_video_item_record_0007=0x7f0200ba;
    @p
    public static final int dubing_video_item_record_0008=0x7f0200bb;
    @p
    public static final int dubing_video_item_record_0009=0x7f0200bc;
    @p
    public static final int dubing_video_item_record_0010=0x7f0200bd;
    @p
    public static final int dubing_video_item_record_0011=0x7f0200be;
    @p
    public static final int dubing_video_item_record_0012=0x7f0200bf;
    @p
    public static final int dubing_video_item_record_0013=0x7f0200c0;
    @p
    public static final int dubing_video_item_record_0014=0x7f0200c1;
    @p
    public static final int dubing_video_item_record_0015=0x7f0200c2;
    @p
    public static final int dubing_video_item_record_0016=0x7f0200c3;
    @p
    public static final int dubing_video_item_record_0017=0x7f0200c4;
    @p
    public static final int dubing_video_item_record_0018=0x7f0200c5;
    @p
    public static final int dubing_video_item_record_0019=0x7f0200c6;
    @p
    public static final int dubing_video_item_record_0020=0x7f0200c7;
    @p
    public static final int dubing_video_list_left_arrow=0x7f0200c8;
    @p
    public static final int dubing_video_list_right_arrow=0x7f0200c9;
    @p
    public static final int dubing_video_player_back_btn=0x7f0200ca;
    @p
    public static final int dubing_video_player_bottom_control_bg=0x7f0200cb;
    @p
    public static final int dubing_video_player_close_btn_normal=0x7f0200cc;
    @p
    public static final int dubing_video_player_close_btn_pressed=0x7f0200cd;
    @p
    public static final int dubing_video_player_close_btn_selector=0x7f0200ce;
    @p
    public static final int dubing_video_player_img_fullscreen=0x7f0200cf;
    @p
    public static final int dubing_video_player_img_small=0x7f0200d0;
    @p
    public static final int dubing_video_player_pause_btn_normal_heng=0x7f0200d1;
    @p
    public static final int dubing_video_player_pause_btn_normal_shu=0x7f0200d2;
    @p
    public static final int dubing_video_player_play_btn_normal_heng=0x7f0200d3;
    @p
    public static final int dubing_video_player_play_btn_normal_shu=0x7f0200d4;
    @p
    public static final int dubing_video_player_replay_btn_normal=0x7f0200d5;
    @p
    public static final int dubing_video_player_replay_btn_pressed=0x7f0200d6;
    @p
    public static final int dubing_video_player_replay_btn_selector=0x7f0200d7;
    @p
    public static final int dubing_video_player_seek_progress=0x7f0200d8;
    @p
    public static final int dubing_video_player_seek_thumb_normal=0x7f0200d9;
    @p
    public static final int dubing_video_player_seekbar_thumb_selector=0x7f0200da;
    @p
    public static final int dubing_video_publish_btn=0x7f0200db;
    @p
    public static final int dubing_voice_select_icon=0x7f0200dc;
    @p
    public static final int dubing_voice_unselect_icon=0x7f0200dd;
    @p
    public static final int dubing_white_bg=0x7f0200de;
    @p
    public static final int exo_controls_fastforward=0x7f0200df;
    @p
    public static final int exo_controls_next=0x7f0200e0;
    @p
    public static final int exo_controls_pause=0x7f0200e1;
    @p
    public static final int exo_controls_play=0x7f0200e2;
    @p
    public static final int exo_controls_previous=0x7f0200e3;
    @p
    public static final int exo_controls_rewind=0x7f0200e4;
    @p
    public static final int exoplayer_back_tiny_normal=0x7f0200e5;
    @p
    public static final int exoplayer_back_tiny_pressed=0x7f0200e6;
    @p
    public static final int exoplayer_backward_icon=0x7f0200e7;
    @p
    public static final int exoplayer_click_back_tiny_selector=0x7f0200e8;
    @p
    public static final int exoplayer_click_error_selector=0x7f0200e9;
    @p
    public static final int exoplayer_click_pause_selector=0x7f0200ea;
    @p
    public static final int exoplayer_click_play_selector=0x7f0200eb;
    @p
    public static final int exoplayer_dialog_progress=0x7f0200ec;
    @p
    public static final int exoplayer_dialog_progress_bg=0x7f0200ed;
    @p
    public static final int exoplayer_enlarge=0x7f0200ee;
    @p
    public static final int exoplayer_error_normal=0x7f0200ef;
    @p
    public static final int exoplayer_error_pressed=0x7f0200f0;
    @p
    public static final int exoplayer_forward_icon=0x7f0200f1;
    @p
    public static final int exoplayer_jc_back=0x7f0200f2;
    @p
    public static final int exoplayer_loading=0x7f0200f3;
    @p
    public static final int exoplayer_loading_bg=0x7f0200f4;
    @p
    public static final int exoplayer_parent_bottom_video_pause=0x7f0200f5;
    @p
    public static final int exoplayer_parent_bottom_video_start=0x7f0200f6;
    @p
    public static final int exoplayer_parent_click_close_selector=0x7f0200f7;
    @p
    public static final int exoplayer_parent_player_error=0x7f0200f8;
    @p
    public static final int exoplayer_parent_seek_thumb=0x7f0200f9;
    @p
    public static final int exoplayer_parent_video_colse=0x7f0200fa;
    @p
    public static final int exoplayer_parent_video_colse_press=0x7f0200fb;
    @p
    public static final int exoplayer_pause_normal=0x7f0200fc;
    @p
    public static final int exoplayer_pause_pressed=0x7f0200fd;
    @p
    public static final int exoplayer_play_normal=0x7f0200fe;
    @p
    public static final int exoplayer_play_pressed=0x7f0200ff;
    @p
    public static final int exoplayer_progress=0x7f020100;
    @p
    public static final int exoplayer_seek_progress=0x7f020101;
    @p
    public static final int exoplayer_seek_thumb=0x7f020102;
    @p
    public static final int exoplayer_seek_thumb_normal=0x7f020103;
    @p
    public static final int exoplayer_seek_thumb_pressed=0x7f020104;
    @p
    public static final int exoplayer_shrink=0x7f020105;
    @p
    public static final int exoplayer_title_bg=0x7f020106;
    @p
    public static final int exoplayer_volume_icon=0x7f020107;
    @p
    public static final int exoplayer_volume_progress_bg=0x7f020108;
    @p
    public static final int framework_button_normal_white=0x7f020109;
    @p
    public static final int framework_common_button_normal=0x7f02010a;
    @p
    public static final int framework_common_button_pressed=0x7f02010b;
    @p
    public static final int framework_dialog_full_holo_light=0x7f02010c;
    @p
    public static final int framework_ic_btn_right_angle=0x7f02010d;
    @p
    public static final int framework_ratio_button_normal=0x7f02010e;
    @p
    public static final int framework_ratio_button_selected=0x7f02010f;
    @p
    public static final int framework_toast_transparent=0x7f020110;
    @p
    public static final int framework_update_common_progress_styles=0x7f020111;
    @p
    public static final int framework_update_notification_down_icon=0x7f020112;
    @p
    public static final int framework_update_progress_bg=0x7f020113;
    /**
     * 0x7f020114 is the second highest drawable entry. Together with 0x7f020115 above, the
     * drawable entries end at 0x0115.
     */
    @p
    public static final int ic_launcher_background=0x7f020114;
  }
  /**
   * View id identifiers, type byte 0x0a. These values identify views and constants used in
   * layouts, so names like left, right, center, fill and none share this id type with ordinary
   * view ids.
   */
  public static final class id {
    @v
    public static final int alert_title_text=0x7f0a0061;
    @v
    public static final int base_alert_listView=0x7f0a0020;
    @v
    public static final int base_alert_title_text=0x7f0a0017;
    @v
    public static final int base_btnCancel=0x7f0a0028;
    @v
    public static final int base_btnSubmit=0x7f0a002a;
    @v
    public static final int base_clamp=0x7f0a0009;
    @v
    public static final int base_confirm_checkbox=0x7f0a001e;
    @v
    public static final int base_confirm_title_text=0x7f0a001c;
    @v
    public static final int base_content_container=0x7f0a002c;
    @v
    public static final int base_custom_alert_dialog_msg_text=0x7f0a0019;
    @v
    public static final int base_custom_alert_dialog_negative_button=0x7f0a001b;
    @v
    public static final int base_custom_alert_dialog_positive_button=0x7f0a001a;
    @v
    public static final int base_custom_confirm_dialog_button=0x7f0a001f;
    @v
    public static final int base_custom_confirm_dialog_msg_text=0x7f0a001d;
    @v
    public static final int base_custom_progress_dialog_image=0x7f0a0023;
    @v
    public static final int base_custom_progress_dialog_msg_text=0x7f0a0024;
    @v
    public static final int base_custom_progress_dialog_negative_button=0x7f0a0026;
    @v
    public static final int base_custom_progress_dialog_progress_bar=0x7f0a0025;
    @v
    public static final int base_custom_toast_message_text=0x7f0a0027;
    @v
    public static final int base_day=0x7f0a0037;
    @v
    public static final int base_hori_black_line=0x7f0a0018;
    @v
    public static final int base_hour=0x7f0a0038;
    @v
    public static final int base_layout_root=0x7f0a0016;
    @v
    public static final int base_ll_container=0x7f0a002d;
    @v
    public static final int base_loading_view_progressBar=0x7f0a0021;
    @v
    public static final int base_loading_view_text=0x7f0a0022;
    @v
    public static final int base_min=0x7f0a0039;
    @v
    public static final int base_mirror=0x7f0a000a;
    @v
    public static final int base_month=0x7f0a0036;
    @v
    public static final int base_options1=0x7f0a0031;
    @v
    public static final int base_options2=0x7f0a0032;
    @v
    public static final int base_options3=0x7f0a0033;
    @v
    public static final int base_optionspicker=0x7f0a0030;
    @v
    public static final int base_outmost_container=0x7f0a002b;
    @v
    public static final int base_repeat=0x7f0a000b;
    @v
    public static final int base_timepicker=0x7f0a0034;
    @v
    public static final int base_tvTitle=0x7f0a0029;
    @v
    public static final int base_upversion_rate=0x7f0a015c;
    @v
    public static final int base_view_line=0x7f0a002f;
    @v
    public static final int base_view_more_btn1=0x7f0a003c;
    @v
    public static final int base_view_more_btn2=0x7f0a003b;
    @v
    public static final int base_view_more_btn3=0x7f0a003a;
    @v
    public static final int base_view_more_btn4=0x7f0a003d;
    @v
    public static final int base_wv_option=0x7f0a002e;
    @v
    public static final int base_year=0x7f0a0035;
    @v
    public static final int blues_all_view=0x7f0a0010;
    @v
    public static final int blues_audio_mp3_btn=0x7f0a0013;
    @v
    public static final int blues_audio_mp3_pcm=0x7f0a0011;
    @v
    public static final int blues_audio_mp4_btn=0x7f0a0015;
    @v
    public static final int blues_audio_pcm_aac_btn=0x7f0a0014;
    @v
    public static final int blues_audio_pcm_mix_btn=0x7f0a0012;
    @v
    public static final int blues_loading=0x7f0a000f;
    @v
    public static final int btn_pause=0x7f0a0165;
    @v
    public static final int btn_play=0x7f0a0164;
    @v
    public static final int btn_replay=0x7f0a0166;
    @v
    public static final int btn_stop=0x7f0a0167;
    @v
    public static final int center=0x7f0a000c;
    @v
    public static final int center_point=0x7f0a00fd;
    @v
    public static final int custom_alert_dialog_msg_text=0x7f0a0063;
    @v
    public static final int custom_alert_dialog_negative_button=0x7f0a0064;
    @v
    public static final int custom_alert_dialog_positive_button=0x7f0a0065;
    @v
    public static final int dub_title_status_img=0x7f0a0086;
    @v
    public static final int dubing_album_bg1=0x7f0a0046;
    @v
    public static final int dubing_album_bg2=0x7f0a0047;
    @v
    public static final int dubing_album_item_bottom_space=0x7f0a0059;
    @v
    public static final int dubing_album_item_img=0x7f0a0052;
    @v
    public static final int dubing_album_item_img_bg=0x7f0a0051;
    @v
    public static final int dubing_album_item_layout=0x7f0a0050;
    @v
    public static final int dubing_album_item_name=0x7f0a0058;
    @v
    public static final int dubing_album_item_new_icon=0x7f0a0054;
    @v
    public static final int dubing_album_item_progress=0x7f0a0056;
    @v
    public static final int dubing_album_item_progress_layout=0x7f0a0055;
    @v
    public static final int dubing_album_item_space=0x7f0a004f;
    @v
    public static final int dubing_album_item_status=0x7f0a0053;
    @v
    public static final int dubing_album_list_view=0x7f0a00b6;
    @v
    public static final int dubing_albumlist_tab=0x7f0a0049;
    @v
    public static final int dubing_albumlist_viewpager=0x7f0a004a;
    @v
    public static final int dubing_altum_imageview=0x7f0a00f4;
    @v
    public static final int dubing_begin_dubing_btn=0x7f0a00a3;
    @v
    public static final int dubing_btn_text_no=0x7f0a0084;
    @v
    public static final int dubing_btn_text_ok=0x7f0a0085;
    @v
    public static final int dubing_channel_item_bg=0x7f0a005b;
    @v
    public static final int dubing_channel_item_count=0x7f0a005e;
    @v
    public static final int dubing_channel_item_img=0x7f0a005c;
    @v
    public static final int dubing_channel_item_layout=0x7f0a005a;
    @v
    public static final int dubing_channel_item_name=0x7f0a005d;
    @v
    public static final int dubing_channel_list_view=0x7f0a004b;
    @v
    public static final int dubing_channel_new_icon=0x7f0a005f;
    @v
    public static final int dubing_channel_strategy=0x7f0a004c;
    @v
    public static final int dubing_common_header_bottom_line=0x7f0a006e;
    @v
    public static final int dubing_common_header_center_title=0x7f0a0069;
    @v
    public static final int dubing_common_header_left_button=0x7f0a0067;
    @v
    public static final int dubing_common_header_left_colse_text=0x7f0a0068;
    @v
    public static final int dubing_common_header_right_button=0x7f0a006c;
    @v
    public static final int dubing_common_header_right_sec_button=0x7f0a006d;
    @v
    public static final int dubing_common_header_right_view=0x7f0a006b;
    @v
    public static final int dubing_common_header_title_layout=0x7f0a0066;
    @v
    public static final int dubing_complete_bottom_view=0x7f0a0088;
    @v
    public static final int dubing_complete_save_btn=0x7f0a0089;
    @v
    public static final int dubing_complete_submit_btn=0x7f0a008a;
    @v
    public static final int dubing_complete_videoplayer=0x7f0a0087;
    @v
    public static final int dubing_custom_error_background=0x7f0a0075;
    @v
    public static final int dubing_custom_error_info_icon=0x7f0a0071;
    @v
    public static final int dubing_custom_error_info_info=0x7f0a0072;
    @v
    public static final int dubing_custom_error_info_loading=0x7f0a0074;
    @v
    public static final int dubing_custom_error_info_title=0x7f0a0073;
    @v
    public static final int dubing_custom_error_view=0x7f0a0070;
    @v
    public static final int dubing_custom_footer_bottom_line=0x7f0a007c;
    @v
    public static final int dubing_custom_footer_load_more_loading=0x7f0a0077;
    @v
    public static final int dubing_custom_footer_load_more_loading_progress=0x7f0a0078;
    @v
    public static final int dubing_custom_footer_load_more_loading_text=0x7f0a0079;
    @v
    public static final int dubing_custom_footer_load_more_more=0x7f0a007a;
    @v
    public static final int dubing_custom_footer_text_no_more=0x7f0a007b;
    @v
    public static final int dubing_custom_title_first_view=0x7f0a006f;
    @v
    public static final int dubing_custom_toast_message_text=0x7f0a00ee;
    @v
    public static final int dubing_define_alert_info=0x7f0a0083;
    @v
    public static final int dubing_define_alert_title=0x7f0a0082;
    @v
    public static final int dubing_define_dialog_layout=0x7f0a0080;
    @v
    public static final int dubing_define_dialog_view=0x7f0a007f;
    @v
    public static final int dubing_define_image_view_top=0x7f0a0081;
    @v
    public static final int dubing_detail_complete_info=0x7f0a008b;
    @v
    public static final int dubing_dialog_title_text=0x7f0a00e4;
    @v
    public static final int dubing_footer_layout=0x7f0a0076;
    @v
    public static final int dubing_header=0x7f0a0040;
    @v
    public static final int dubing_history_del_btn=0x7f0a00b8;
    @v
    public static final int dubing_history_my_begin_dubing_btn=0x7f0a00c6;
    @v
    public static final int dubing_history_my_dubing_homework=0x7f0a00d8;
    @v
    public static final int dubing_history_my_dubing_num=0x7f0a00d7;
    @v
    public static final int dubing_history_my_dubing_success=0x7f0a00d6;
    @v
    public static final int dubing_history_my_error_view=0x7f0a00c9;
    @v
    public static final int dubing_history_my_name=0x7f0a00d5;
    @v
    public static final int dubing_history_my_rating_bar=0x7f0a00dd;
    @v
    public static final int dubing_history_my_scrollview=0x7f0a00c7;
    @v
    public static final int dubing_history_my_share_btn=0x7f0a00db;
    @v
    public static final int dubing_history_my_summary=0x7f0a00de;
    @v
    public static final int dubing_history_my_title_view=0x7f0a00d4;
    @v
    public static final int dubing_history_my_user_img=0x7f0a00d9;
    @v
    public static final int dubing_history_my_video_level_text=0x7f0a00dc;
    @v
    public static final int dubing_history_my_video_name_text=0x7f0a00da;
    @v
    public static final int dubing_history_my_videoplayer=0x7f0a00c5;
    @v
    public static final int dubing_history_pull_to_refresh_layout=0x7f0a00b7;
    @v
    public static final int dubing_is_homework_icon=0x7f0a010d;
    @v
    public static final int dubing_is_synthesise=0x7f0a010b;
    @v
    public static final int dubing_knowlege_all_view=0x7f0a00ba;
    @v
    public static final int dubing_knowlege_grammar_layout=0x7f0a00c0;
    @v
    public static final int dubing_knowlege_grammar_list_view=0x7f0a00c3;
    @v
    public static final int dubing_knowlege_grammar_text=0x7f0a00c2;
    @v
    public static final int dubing_knowlege_no_grammar_tip=0x7f0a00c4;
    @v
    public static final int dubing_knowlege_point_view=0x7f0a00bd;
    @v
    public static final int dubing_knowlege_point_view_grammar=0x7f0a00c1;
    @v
    public static final int dubing_knowlege_text_info=0x7f0a00bb;
    @v
    public static final int dubing_knowlege_topic_text=0x7f0a00be;
    @v
    public static final int dubing_knowlege_wordlist_layout=0x7f0a00bc;
    @v
    public static final int dubing_knowlege_wordlist_text=0x7f0a00bf;
    @v
    public static final int dubing_layout_root=0x7f0a00ed;
    @v
    public static final int dubing_open_btn=0x7f0a00d1;
    @v
    public static final int dubing_open_tip_text=0x7f0a00d2;
    @v
    public static final int dubing_origin_check=0x7f0a00ab;
    @v
    public static final int dubing_origin_complete_info=0x7f0a00c8;
    @v
    public static final int dubing_origin_dialog_close=0x7f0a00ec;
    @v
    public static final int dubing_origin_grammar_item_text=0x7f0a00df;
    @v
    public static final int dubing_origin_grammar_layout=0x7f0a00e7;
    @v
    public static final int dubing_origin_grammar_list_view=0x7f0a00ea;
    @v
    public static final int dubing_origin_grammar_text=0x7f0a00e9;
    @v
    public static final int dubing_origin_item_user_img=0x7f0a00e2;
    @v
    public static final int dubing_origin_item_user_img_bg=0x7f0a00e1;
    @v
    public static final int dubing_origin_item_user_name=0x7f0a00e3;
    @v
    public static final int dubing_origin_knowlege_view_layout=0x7f0a00b9;
    @v
    public static final int dubing_origin_no_grammar_tip=0x7f0a00eb;
    @v
    public static final int dubing_origin_point_view=0x7f0a00ac;
    @v
    public static final int dubing_origin_point_view_grammar=0x7f0a00e8;
    @v
    public static final int dubing_origin_scrollview=0x7f0a00a4;
    @v
    public static final int dubing_origin_share_btn=0x7f0a00a5;
    @v
    public static final int dubing_origin_summary=0x7f0a00aa;
    @v
    public static final int dubing_origin_topic_item_text=0x7f0a00e0;
    @v
    public static final int dubing_origin_topic_text=0x7f0a00ad;
    @v
    public static final int dubing_origin_user_title=0x7f0a00ae;
    @v
    public static final int dubing_origin_videoplayer=0x7f0a00a2;
    @v
    public static final int dubing_origin_wordlist_layout=0x7f0a00e5;
    @v
    public static final int dubing_origin_wordlist_text=0x7f0a00e6;
    @v
    public static final int dubing_player_current=0x7f0a00f7;
    @v
    public static final int dubing_player_fullscreen=0x7f0a00fa;
    @v
    public static final int dubing_player_layout_bottom=0x7f0a00f5;
    @v
    public static final int dubing_player_layout_top=0x7f0a00fb;
    @v
    public static final int dubing_player_loading=0x7f0a0100;
    @v
    public static final int dubing_player_progress=0x7f0a00f8;
    @v
    public static final int dubing_player_start=0x7f0a00f6;
    @v
    public static final int dubing_player_surface_container=0x7f0a00f3;
    @v
    public static final int dubing_player_total=0x7f0a00f9;
    @v
    public static final int dubing_point_layout=0x7f0a0043;
    @v
    public static final int dubing_progress_text=0x7f0a0057;
    @v
    public static final int dubing_publish_btn=0x7f0a010a;
    @v
    public static final int dubing_publish_view=0x7f0a0105;
    @v
    public static final int dubing_pull_to_refresh_error_view=0x7f0a00f0;
    @v
    public static final int dubing_pull_to_refresh_listview=0x7f0a00ef;
    @v
    public static final int dubing_record_time=0x7f0a0095;
    @v
    public static final int dubing_root_layout=0x7f0a003e;
    @v
    public static final int dubing_tab_container=0x7f0a0041;
    @v
    public static final int dubing_video_close=0x7f0a00ff;
    @v
    public static final int dubing_video_close_center=0x7f0a00fc;
    @v
    public static final int dubing_video_content=0x7f0a00ce;
    @v
    public static final int dubing_video_day_text=0x7f0a00d3;
    @v
    public static final int dubing_video_download_info=0x7f0a0104;
    @v
    public static final int dubing_video_img=0x7f0a00cb;
    @v
    public static final int dubing_video_img_layout=0x7f0a0108;
    @v
    public static final int dubing_video_item_layout=0x7f0a00ca;
    @v
    public static final int dubing_video_knowlege_view_layout=0x7f0a00cf;
    @v
    public static final int dubing_video_left_arrow=0x7f0a0044;
    @v
    public static final int dubing_video_level_text=0x7f0a00a7;
    @v
    public static final int dubing_video_message_layout=0x7f0a00cc;
    @v
    public static final int dubing_video_name_text=0x7f0a00a6;
    @v
    public static final int dubing_video_rating_bar=0x7f0a00a8;
    @v
    public static final int dubing_video_replay=0x7f0a00fe;
    @v
    public static final int dubing_video_right_arrow=0x7f0a0045;
    @v
    public static final int dubing_video_status_image=0x7f0a0102;
    @v
    public static final int dubing_video_status_info=0x7f0a0103;
    @v
    public static final int dubing_video_status_view=0x7f0a0101;
    @v
    public static final int dubing_video_time=0x7f0a010c;
    @v
    public static final int dubing_video_title=0x7f0a00cd;
    @v
    public static final int dubing_video_topic_list=0x7f0a00a9;
    @v
    public static final int dubing_video_user_list=0x7f0a00af;
    @v
    public static final int dubing_video_view_layout=0x7f0a00f2;
    @v
    public static final int dubing_videolist_viewpager=0x7f0a0042;
    @v
    public static final int dubing_voice_btn=0x7f0a00d0;
    @v
    public static final int dubing_voice_item_select_btn=0x7f0a0106;
    @v
    public static final int dubing_voice_mask_layout=0x7f0a0109;
    @v
    public static final int dubing_voiceitem_layout=0x7f0a0107;
    @v
    public static final int dubing_voicelist_tab=0x7f0a004d;
    @v
    public static final int dubing_voicelist_viewpager=0x7f0a004e;
    @v
    public static final int error_view=0x7f0a003f;
    @v
    public static final int exo_artwork=0x7f0a0119;
    @v
    public static final int exo_content_frame=0x7f0a0117;
    @v
    public static final int exo_controller_placeholder=0x7f0a011b;
    @v
    public static final int exo_duration=0x7f0a0116;
    @v
    public static final int exo_ffwd=0x7f0a0112;
    @v
    public static final int exo_next=0x7f0a0113;
    @v
    public static final int exo_overlay=0x7f0a011c;
    @v
    public static final int exo_pause=0x7f0a0111;
    @v
    public static final int exo_play=0x7f0a0110;
    @v
    public static final int exo_position=0x7f0a0114;
    @v
    public static final int exo_prev=0x7f0a010e;
    @v
    public static final int exo_progress=0x7f0a0115;
    @v
    public static final int exo_rew=0x7f0a010f;
    @v
    public static final int exo_shutter=0x7f0a0118;
    @v
    public static final int exo_subtitles=0x7f0a011a;
    @v
    public static final int exoplayer_back=0x7f0a0129;
    @v
    public static final int exoplayer_back_tiny=0x7f0a0128;
    @v
    public static final int exoplayer_bottom_progressbar=0x7f0a0127;
    @v
    public static final int exoplayer_current=0x7f0a011f;
    @v
    public static final int exoplayer_duration_image_tip=0x7f0a012b;
    @v
    public static final int exoplayer_duration_progressbar=0x7f0a012e;
    @v
    public static final int exoplayer_fullscreen=0x7f0a0122;
    @v
    public static final int exoplayer_layout_bottom=0x7f0a011e;
    @v
    public static final int exoplayer_layout_top=0x7f0a0123;
    @v
    public static final int exoplayer_loading=0x7f0a0124;
    @v
    public static final int exoplayer_progress=0x7f0a0120;
    @v
    public static final int exoplayer_start=0x7f0a0125;
    @v
    public static final int exoplayer_surface_container=0x7f0a011d;
    @v
    public static final int exoplayer_thumb=0x7f0a0126;
    @v
    public static final int exoplayer_title=0x7f0a012a;
    @v
    public static final int exoplayer_total=0x7f0a0121;
    @v
    public static final int exoplayer_tv_current=0x7f0a012c;
    @v
    public static final int exoplayer_tv_duration=0x7f0a012d;
    @v
    public static final int exoplayer_volume_progressbar=0x7f0a012f;
    @v
    public static final int fill=0x7f0a0001;
    @v
    public static final int fit=0x7f0a0002;
    @v
    public static final int fixed_height=0x7f0a0003;
    @v
    public static final int fixed_width=0x7f0a0004;
    @v
    public static final int framework_alert_title_text=0x7f0a0153;
    @v
    public static final int framework_button_filter=0x7f0a014f;
    @v
    public static final int framework_button_log=0x7f0a014c;
    @v
    public static final int framework_button_save_beginend=0x7f0a014e;
    @v
    public static final int framework_button_save_current=0x7f0a014d;
    @v
    public static final int framework_custom_alert_dialog_negative_button=0x7f0a0157;
    @v
    public static final int framework_custom_alert_dialog_positive_button=0x7f0a0158;
    @v
    public static final int framework_custom_progress_msg_text=0x7f0a015f;
    @v
    public static final int framework_custom_toast_message_text=0x7f0a0161;
    @v
    public static final int framework_error_info=0x7f0a0155;
    @v
    public static final int framework_filter_dialog_main_layout=0x7f0a0130;
    @v
    public static final int framework_filter_dialog_spilt_line=0x7f0a0133;
    @v
    public static final int framework_filter_dialog_title=0x7f0a0132;
    @v
    public static final int framework_filter_dialog_title_layout=0x7f0a0131;
    @v
    public static final int framework_history_item_rigth_layout=0x7f0a0147;
    @v
    public static final int framework_layout_root=0x7f0a0152;
    @v
    public static final int framework_list_item_debug=0x7f0a0139;
    @v
    public static final int framework_list_item_debug_button=0x7f0a013a;
    @v
    public static final int framework_list_item_debug_layout=0x7f0a0138;
    @v
    public static final int framework_list_item_error=0x7f0a0142;
    @v
    public static final int framework_list_item_error_button=0x7f0a0143;
    @v
    public static final int framework_list_item_error_layout=0x7f0a0141;
    @v
    public static final int framework_list_item_info=0x7f0a013c;
    @v
    public static final int framework_list_item_info_button=0x7f0a013d;
    @v
    public static final int framework_list_item_info_layout=0x7f0a013b;
    @v
    public static final int framework_list_item_special=0x7f0a0145;
    @v
    public static final int framework_list_item_special_button=0x7f0a0146;
    @v
    public static final int framework_list_item_special_layout=0x7f0a0144;
    @v
    public static final int framework_list_item_verbose=0x7f0a0136;
    @v
    public static final int framework_list_item_verbose_button=0x7f0a0137;
    @v
    public static final int framework_list_item_verbose_layout=0x7f0a0135;
    @v
    public static final int framework_list_item_warn=0x7f0a013f;
    @v
    public static final int framework_list_item_warn_button=0x7f0a0140;
    @v
    public static final int framework_list_item_warn_layout=0x7f0a013e;
    @v
    public static final int framework_list_layout=0x7f0a0134;
    @v
    public static final int framework_listendown_progressBar=0x7f0a0160;
    @v
    public static final int framework_log_horizontalscrollview=0x7f0a0150;
    @v
    public static final int framework_log_level=0x7f0a0148;
    @v
    public static final int framework_log_listview=0x7f0a0151;
    @v
    public static final int framework_log_message=0x7f0a014b;
    @v
    public static final int framework_log_tag=0x7f0a014a;
    @v
    public static final int framework_log_time=0x7f0a0149;
    @v
    public static final int framework_upversion_error_info=0x7f0a015d;
    @v
    public static final int framework_upversion_iv=0x7f0a0159;
    @v
    public static final int framework_upversion_layout=0x7f0a015a;
    @v
    public static final int framework_upversion_prgbar=0x7f0a015e;
    @v
    public static final int framework_upversion_tv=0x7f0a015b;
    @v
    public static final int framework_view_line=0x7f0a0156;
    @v
    public static final int framework_view_line2=0x7f0a0154;
    /**
     * Entry 0x0000 of the id type. The id range starts here and runs to 0x0167 without repeats.
     */
    @v
    public static final int item_touch_helper_previous_elevation=0x7f0a0000;
    @v
    public static final int layout_root=0x7f0a0060;
    @v
    public static final int left=0x7f0a000d;
    @v
    public static final int loading_view_progressBar=0x7f0a007d;
    @v
    public static final int loading_view_text=0x7f0a007e;
    @v
    public static final int middle_dubing_common_header_right_image=0x7f0a006a;
    @v
    public static final int none=0x7f0a0005;
    @v
    public static final int parent=0x7f0a0008;
    @v
    public static final int parent_dub_detail_error_view=0x7f0a00b5;
    @v
    public static final int parent_dub_detail_listview=0x7f0a00b4;
    @v
    public static final int parent_dub_detail_mid_view=0x7f0a00b2;
    @v
    public static final int parent_dub_doudou_record_status=0x7f0a008f;
    @v
    public static final int parent_dub_hint=0x7f0a00b3;
    @v
    public static final int parent_dub_play_audio_btn=0x7f0a009c;
    @v
    public static final int parent_dub_play_audio_text=0x7f0a009b;
    @v
    public static final int parent_dub_play_view=0x7f0a009a;
    @v
    public static final int parent_dub_preview_record_btn=0x7f0a00b1;
    @v
    public static final int parent_dub_read_mid_item=0x7f0a0093;
    @v
    public static final int parent_dub_read_num=0x7f0a008e;
    @v
    public static final int parent_dub_read_top_view=0x7f0a008d;
    @v
    public static final int parent_dub_record_audio_text=0x7f0a0098;
    @v
    public static final int parent_dub_record_btn=0x7f0a0099;
    @v
    public static final int parent_dub_record_hind=0x7f0a0096;
    @v
    public static final int parent_dub_record_layout_item=0x7f0a0092;
    @v
    public static final int parent_dub_record_play_btn=0x7f0a009f;
    @v
    public static final int parent_dub_record_play_text=0x7f0a009e;
    @v
    public static final int parent_dub_record_play_view=0x7f0a009d;
    @v
    public static final int parent_dub_record_progress_bar=0x7f0a0094;
    @v
    public static final int parent_dub_record_text_content=0x7f0a0090;
    @v
    public static final int parent_dub_record_text_content_chinese=0x7f0a0091;
    @v
    public static final int parent_dub_record_view=0x7f0a0097;
    @v
    public static final int parent_dubing_bottom_bg=0x7f0a00a0;
    @v
    public static final int parent_dubing_item_all_view=0x7f0a00a1;
    @v
    public static final int parent_dubing_videoplayer=0x7f0a00b0;
    @v
    public static final int parent_dubing_view_item_bg=0x7f0a008c;
    @v
    public static final int parent_tab_container=0x7f0a0048;
    @v
    public static final int right=0x7f0a000e;
    @v
    public static final int seekBar=0x7f0a0163;
    @v
    public static final int surface_view=0x7f0a0006;
    /**
     * Two-letter name kept as declared. Only its id value, 0x7f0a0162, is defined here.
     */
    @v
    public static final int sv=0x7f0a0162;
    @v
    public static final int texture_view=0x7f0a0007;
    @v
    public static final int view_line=0x7f0a0062;
    @v
    public static final int view_line2=0x7f0a00f1;
  }
  /**
   * String identifiers, type byte 0x06. The exo_controls and exoplayer names hold the low entries
   * 0x0000 to 0x000d, and the remaining names continue from 0x000e. That is why app_name, the
   * first field by name, is not entry zero.
   */
  public static final class string {
    @ao
    public static final int app_name=0x7f06000e;
    @ao
    public static final int base_back_button_text=0x7f06000f;
    @ao
    public static final int base_custom_loading_hint=0x7f060010;
    @ao
    public static final int base_day_pre=0x7f060011;
    @ao
    public static final int base_download_error_network=0x7f060012;
    @ao
    public static final int base_download_fail=0x7f060013;
    @ao
    public static final int base_download_jzt=0x7f060014;
    @ao
    public static final int base_download_jzt_message=0x7f060015;
    @ao
    public static final int base_error_data_parse=0x7f060016;
    @ao
    public static final int base_error_network_connect=0x7f060017;
    @ao
    public static final int base_error_no_network=0x7f060018;
    @ao
    public static final int base_error_no_network_app_update=0x7f060019;
    @ao
    public static final int base_finish_button_text=0x7f06001a;
    @ao
    public static final int base_get_download_url_error=0x7f06001b;
    @ao
    public static final int base_hour_pre=0x7f06001c;
    @ao
    public static final int base_install_jzt=0x7f06001d;
    @ao
    public static final int base_install_jzt_tip=0x7f06001e;
    @ao
    public static final int base_minute_pre=0x7f06001f;
    @ao
    public static final int base_neg_button_text=0x7f060020;
    @ao
    public static final int base_new_capital=0x7f060021;
    @ao
    public static final int base_new_update=0x7f060022;
    @ao
    public static final int base_no_more_item=0x7f060023;
    @ao
    public static final int base_pickerview_cancel=0x7f060024;
    @ao
    public static final int base_pickerview_day=0x7f060025;
    @ao
    public static final int base_pickerview_hours=0x7f060026;
    @ao
    public static final int base_pickerview_minutes=0x7f060027;
    @ao
    public static final int base_pickerview_month=0x7f060028;
    @ao
    public static final int base_pickerview_seconds=0x7f060029;
    @ao
    public static final int base_pickerview_submit=0x7f06002a;
    @ao
    public static final int base_pickerview_year=0x7f06002b;
    @ao
    public static final int base_pos_button_text=0x7f06002c;
    @ao
    public static final int base_refresh_label=0x7f06002d;
    @ao
    public static final int base_refresh_pull_label=0x7f06002e;
    @ao
    public static final int base_refresh_release_label=0x7f06002f;
    @ao
    public static final int base_remote_log_setting=0x7f060030;
    @ao
    public static final int base_second_pre=0x7f060031;
    @ao
    public static final int base_update_no_update=0x7f060032;
    @ao
    public static final int base_update_notice=0x7f060033;
    @ao
    public static final int base_update_now_update=0x7f060034;
    @ao
    public static final int dubing_album_progress=0x7f060035;
    @ao
    public static final int dubing_cagetory_none_title=0x7f060036;
    @ao
    public static final int dubing_cancel_btn_text=0x7f060037;
    @ao
    public static final int dubing_category_none_text=0x7f060038;
    @ao
    public static final int dubing_channel_item_count_text=0x7f060039;
    @ao
    public static final int dubing_check_wifi=0x7f06003a;
    @ao
    public static final int dubing_common_list_footer_text=0x7f06003b;
    @ao
    public static final int dubing_common_list_footer_text_more=0x7f06003c;
    @ao
    public static final int dubing_common_list_footer_text_no_more=0x7f06003d;
    @ao
    public static final int dubing_complete_info=0x7f06003e;
    @ao
    public static final int dubing_complete_save=0x7f06003f;
    @ao
    public static final int dubing_complete_submit=0x7f060040;
    @ao
    public static final int dubing_complete_video_null=0x7f060041;
    @ao
    public static final int dubing_day_text=0x7f060042;
    @ao
    public static final int dubing_del_history_confirm_text=0x7f060043;
    @ao
    public static final int dubing_del_history_tip=0x7f060044;
    @ao
    public static final int dubing_del_no_data_tip=0x7f060045;
    @ao
    public static final int dubing_detail_item_record_no=0x7f060046;
    @ao
    public static final int dubing_detail_item_record_yes=0x7f060047;
    @ao
    public static final int dubing_dialog_back_info=0x7f060048;
    @ao
    public static final int dubing_dialog_btn_next_info=0x7f060049;
    @ao
    public static final int dubing_dialog_btn_no_info=0x7f06004a;
    @ao
    public static final int dubing_dialog_btn_yes_info=0x7f06004b;
    @ao
    public static final int dubing_dialog_dubing_more_300=0x7f06004c;
    @ao
    public static final int dubing_dialog_dubing_more_5=0x7f06004d;
    @ao
    public static final int dubing_dialog_sd_info=0x7f06004e;
    @ao
    public static final int dubing_edit_btn_text=0x7f06004f;
    @ao
    public static final int dubing_error_data_parse=0x7f060050;
    @ao
    public static final int dubing_error_network_connect=0x7f060051;
    @ao
    public static final int dubing_error_no_data=0x7f060052;
    @ao
    public static final int dubing_error_no_network=0x7f060053;
    @ao
    public static final int dubing_error_no_network_app_update=0x7f060054;
    @ao
    public static final int dubing_history_del_btn=0x7f060055;
    @ao
    public static final int dubing_history_del_btn_count=0x7f060056;
    @ao
    public static final int dubing_history_level_text=0x7f060057;
    @ao
    public static final int dubing_history_list_title=0x7f060058;
    @ao
    public static final int dubing_history_title=0x7f060059;
    @ao
    public static final int dubing_i_know_btn_text=0x7f06005a;
    @ao
    public static final int dubing_is_synthesise_text=0x7f06005b;
    @ao
    public static final int dubing_is_synthesise_text_tip=0x7f06005c;
    @ao
    public static final int dubing_main_title=0x7f06005d;
    @ao
    public static final int dubing_no_more_item=0x7f06005e;
    @ao
    public static final int dubing_ok_btn_text=0x7f06005f;
    @ao
    public static final int dubing_open_btn=0x7f060060;
    @ao
    public static final int dubing_open_btn_click_tip=0x7f060061;
    @ao
    public static final int dubing_open_tip=0x7f060062;
    @ao
    public static final int dubing_origin_check_text=0x7f060063;
    @ao
    public static final int dubing_origin_grammar_title=0x7f060064;
    @ao
    public static final int dubing_origin_key_text=0x7f060065;
    @ao
    public static final int dubing_origin_my_start_dubing_btn=0x7f060066;
    @ao
    public static final int dubing_origin_no_grammar_tip=0x7f060067;
    @ao
    public static final int dubing_origin_no_words_tip=0x7f060068;
    @ao
    public static final int dubing_origin_share_btn=0x7f060069;
    @ao
    public static final int dubing_origin_start_dubing_btn=0x7f06006a;
    @ao
    public static final int dubing_origin_title_tip1=0x7f06006b;
    @ao
    public static final int dubing_origin_title_tip2=0x7f06006c;
    @ao
    public static final int dubing_origin_words_title=0x7f06006d;
    @ao
    public static final int dubing_parent_player_status_error_info=0x7f06006e;
    @ao
    public static final int dubing_parent_player_status_error_no_info=0x7f06006f;
    @ao
    public static final int dubing_parent_player_status_loading_info=0x7f060070;
    @ao
    public static final int dubing_parent_player_status_play_4G=0x7f060071;
    @ao
    public static final int dubing_publish_btn=0x7f060072;
    @ao
    public static final int dubing_publish_history_tip=0x7f060073;
    @ao
    public static final int dubing_publish_no_data=0x7f060074;
    @ao
    public static final int dubing_publish_success_tip=0x7f060075;
    @ao
    public static final int dubing_publish_title=0x7f060076;
    @ao
    public static final int dubing_refresh_last_refresh=0x7f060077;
    @ao
    public static final int dubing_refresh_pull_label=0x7f060078;
    @ao
    public static final int dubing_refresh_refresh_label=0x7f060079;
    @ao
    public static final int dubing_refresh_release_label=0x7f06007a;
    @ao
    public static final int dubing_un_publish_title=0x7f06007b;
    @ao
    public static final int dubing_upload_audio_error=0x7f06007c;
    @ao
    public static final int dubing_upload_audio_skip_select=0x7f06007d;
    @ao
    public static final int dubing_upload_publish_share_btn=0x7f06007e;
    @ao
    public static final int dubing_upload_video_error=0x7f06007f;
    @ao
    public static final int dubing_upload_video_public_complete=0x7f060080;
    @ao
    public static final int dubing_upload_video_public_complete_info=0x7f060081;
    @ao
    public static final int dubing_upload_video_save_local_info=0x7f060082;
    @ao
    public static final int dubing_voice_btn=0x7f060083;
    @ao
    public static final int exo_controls_fastforward_description=0x7f060000;
    @ao
    public static final int exo_controls_next_description=0x7f060001;
    @ao
    public static final int exo_controls_pause_description=0x7f060002;
    @ao
    public static final int exo_controls_play_description=0x7f060003;
    @ao
    public static final int exo_controls_previous_description=0x7f060004;
    @ao
    public static final int exo_controls_rewind_description=0x7f060005;
    @ao
    public static final int exo_controls_stop_description=0x7f060006;
    @ao
    public static final int exoplayer_no_url=0x7f060007;
    @ao
    public static final int exoplayer_status_error_info=0x7f060008;
    @ao
    public static final int exoplayer_status_error_no_info=0x7f060009;
    @ao
    public static final int exoplayer_status_loading_info=0x7f06000a;
    @ao
    public static final int exoplayer_tips_not_wifi=0x7f06000b;
    @ao
    public static final int exoplayer_tips_not_wifi_cancel=0x7f06000c;
    @ao
    public static final int exoplayer_tips_not_wifi_confirm=0x7f06000d;
    /**
     * The framework names take the highest string entries, 0x0084 to 0x008c, even though they sort
     * after the exoplayer names that hold the lowest entries.
     */
    @ao
    public static final int framework_no_network=0x7f060084;
    @ao
    public static final int framework_server_now_update_loading=0x7f060085;
    @ao
    public static final int framework_src_file_create_error=0x7f060086;
    @ao
    public static final int framework_src_file_not_found=0x7f060087;
    @ao
    public static final int framework_update_connection_timeout=0x7f060088;
    @ao
    public static final int framework_update_donwload_ioexception=0x7f060089;
    @ao
    public static final int framework_update_fail=0x7f06008a;
    @ao
    public static final int framework_update_now_update_loading=0x7f06008b;
    @ao
    public static final int framework_update_space_notenough=0x7f06008c;
  }
}
