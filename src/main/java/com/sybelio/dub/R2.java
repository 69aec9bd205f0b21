/*
 * Holds Android resource identifiers as compile-time int constants, grouped into nested classes by
 * resource kind: attributes, booleans, colors, dimensions, drawables, view ids and strings. There
 * is no logic, shared state or call order; callers read a field such as R2.id.seekBar and pass the
 * int to platform calls. Each field is static final with a literal initializer, so Java copies its
 * value into every calling class at compile time, and a changed value reaches a caller only after
 * that caller is recompiled. Within one nested class every value shares its upper 16 bits, from
 * 0x7f01 for attr to 0x7f0a for id, so values from two different groups never collide.
 */
package com.sybelio.dub;

import android.support.annotation.StringRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Declared final and holding only static nested classes, so nothing can extend it and no instance
 * is needed; every member is reached as R2.kind.name. The nested classes are listed by kind name
 * in alphabetical order, but their value prefixes are not in that order: attr uses 0x7f01,
 * drawable 0x7f02, string 0x7f06, bool 0x7f07, color 0x7f08, dimen 0x7f09 and id 0x7f0a. Because
 * each field is a constant expression, it can appear where Java demands one, such as an annotation
 * argument or a switch case label, which a plain static field loaded at run time could not.
 */
public final class R2 {
  public static final class attr {
    /**
     * The nine base_auto_download_view_ fields take the consecutive values 0x7f010045 to
     * 0x7f01004d. Alphabetical sorting scatters them: circle_color, listed first, is 0x4c, while
     * circle_size, listed next, is 0x49. Any code that assumes neighbouring fields have
     * neighbouring values would therefore misread this block.
     */
    @AttrRes
    public static final int base_auto_download_view_circle_color=0x7f01004c;
    @AttrRes
    public static final int base_auto_download_view_circle_size=0x7f010049;
    @AttrRes
    public static final int base_auto_download_view_circle_width=0x7f01004b;
    @AttrRes
    public static final int base_auto_download_view_is_adjust=0x7f01004d;
    /**
     * is_circle holds 0x7f010048, the value just after xyscale at 0x7f010047, even though the two
     * sit far apart in this listing. It shows that numeric neighbours can be separated by several
     * fields once names are sorted.
     */
    @AttrRes
    public static final int base_auto_download_view_is_circle=0x7f010048;
    @AttrRes
    public static final int base_auto_download_view_is_relative_x=0x7f01004a;
    /**
     * max_img_height, max_img_width and xyscale hold 0x7f010045, 0x7f010046 and 0x7f010047, the
     * lowest three of their nine-field group. Here alphabetical and numeric order happen to agree,
     * unlike the circle_ fields above them.
     */
    @AttrRes
    public static final int base_auto_download_view_max_img_height=0x7f010045;
    @AttrRes
    public static final int base_auto_download_view_max_img_width=0x7f010046;
    @AttrRes
    public static final int base_auto_download_view_xyscale=0x7f010047;
    @AttrRes
    public static final int base_deleIcon=0x7f010038;
    /**
     * base_dividerColor holds 0x7f010052, the highest attr value, yet it is listed near the top
     * because base_d sorts early. Together with base_gravity at 0x4e, base_wheelViewTextSize at
     * 0x4f, base_textColorOut at 0x50 and base_textColorCenter at 0x51, it forms the top five
     * values of this class.
     */
    @AttrRes
    public static final int base_dividerColor=0x7f010052;
    @AttrRes
    public static final int base_gravity=0x7f01004e;
    /**
     * The twelve base_riv_ fields fill 0x7f010039 to 0x7f010044 with no gap. border_color holds
     * 0x3f and border_width 0x3e, so the one listed first carries the larger value.
     */
    @AttrRes
    public static final int base_riv_border_color=0x7f01003f;
    @AttrRes
    public static final int base_riv_border_width=0x7f01003e;
    /**
     * corner_radius holds 0x7f01003d, above all four of its corner-specific variants, which run
     * from left_top at 0x39 to left_bottom at 0x3c. By name the plain form sorts first because a
     * shorter prefix sorts before any longer name that extends it.
     */
    @AttrRes
    public static final int base_riv_corner_radius=0x7f01003d;
    @AttrRes
    public static final int base_riv_corner_radius_left_bottom=0x7f01003c;
    /**
     * In numeric order the four corner variants go left_top 0x39, right_top 0x3a, right_bottom
     * 0x3b, left_bottom 0x3c, which runs clockwise around a rectangle. Alphabetical order puts
     * left_bottom first at 0x3c, so reading the listing top to bottom gives 0x3c, 0x39, 0x3b,
     * 0x3a.
     */
    @AttrRes
    public static final int base_riv_corner_radius_left_top=0x7f010039;
    @AttrRes
    public static final int base_riv_corner_radius_right_bottom=0x7f01003b;
    @AttrRes
    public static final int base_riv_corner_radius_right_top=0x7f01003a;
    @AttrRes
    public static final int base_riv_mutate_background=0x7f010040;
    @AttrRes
    public static final int base_riv_oval=0x7f010041;
    /**
     * tile_mode, tile_mode_x and tile_mode_y hold 0x42, 0x43 and 0x44, and this is the one place
     * in the riv group where name order and value order match exactly.
     */
    @AttrRes
    public static final int base_riv_tile_mode=0x7f010042;
    @AttrRes
    public static final int base_riv_tile_mode_x=0x7f010043;
    @AttrRes
    public static final int base_riv_tile_mode_y=0x7f010044;
    /**
     * base_textColorCenter holds 0x51 and base_textColorOut 0x50, so the field listed first has
     * the larger value. Both sort after base_riv_ because t follows r.
     */
    @AttrRes
    public static final int base_textColorCenter=0x7f010051;
    @AttrRes
    public static final int base_textColorOut=0x7f010050;
    @AttrRes
    public static final int base_wheelViewTextSize=0x7f01004f;
    /**
     * The eleven common_psts fields cover 0x7f010007 through 0x7f010011. Listed by name, their
     * values run 0x09, 0x0c, 0x07, 0x0a, 0x0e, 0x10, 0x0f, 0x0d, 0x11, 0x08, 0x0b. No field
     * outside this prefix uses a value in that span.
     */
    @AttrRes
    public static final int common_pstsDividerColor=0x7f010009;
    @AttrRes
    public static final int common_pstsDividerPadding=0x7f01000c;
    /**
     * IndicatorColor holds 0x7f010007, the lowest in the common_psts block, and UnderlineColor
     * 0x08 and DividerColor 0x09 follow it numerically. Their three matching sizes,
     * IndicatorHeight 0x0a, UnderlineHeight 0x0b and DividerPadding 0x0c, come next in the same
     * order.
     */
    @AttrRes
    public static final int common_pstsIndicatorColor=0x7f010007;
    @AttrRes
    public static final int common_pstsIndicatorHeight=0x7f01000a;
    @AttrRes
    public static final int common_pstsScrollOffset=0x7f01000e;
    @AttrRes
    public static final int common_pstsShouldExpand=0x7f010010;
    @AttrRes
    public static final int common_pstsTabBackground=0x7f01000f;
    @AttrRes
    public static final int common_pstsTabPaddingLeftRight=0x7f01000d;
    @AttrRes
    public static final int common_pstsTextAllCaps=0x7f010011;
    @AttrRes
    public static final int common_pstsUnderlineColor=0x7f010008;
    @AttrRes
    public static final int common_pstsUnderlineHeight=0x7f01000b;
    /**
     * controller_layout_id holds 0x7f010000, the lowest attr value. It and fastforward_increment
     * 0x01, player_layout_id 0x02, resize_mode 0x03, rewind_increment 0x04, show_timeout 0x05 and
     * surface_type 0x06 form one contiguous block that alphabetical order spreads across the whole
     * class.
     */
    @AttrRes
    public static final int controller_layout_id=0x7f010000;
    @AttrRes
    public static final int fastforward_increment=0x7f010001;
    /**
     * layoutManager sorts before every layout_constraint field because the comparison at the
     * seventh character is M, code 0x4D, against underscore, code 0x5F, and capitals come first.
     * Numerically it holds 0x7f010032, starting a four-value run with spanCount 0x33,
     * reverseLayout 0x34 and stackFromEnd 0x35.
     */
    @AttrRes
    public static final int layoutManager=0x7f010032;
    /**
     * The layout_constraint, layout_editor and layout_goneMargin fields together fill 0x7f010012
     * through 0x7f010031, thirty-two consecutive values. The five _creator fields are numerically
     * the highest of the constraint fields, 0x2a to 0x2e, apart from DimensionRatio at 0x2f and
     * the two editor fields.
     */
    @AttrRes
    public static final int layout_constraintBaseline_creator=0x7f01002e;
    @AttrRes
    public static final int layout_constraintBaseline_toBaselineOf=0x7f01001d;
    @AttrRes
    public static final int layout_constraintBottom_creator=0x7f01002d;
    @AttrRes
    public static final int layout_constraintBottom_toBottomOf=0x7f01001c;
    @AttrRes
    public static final int layout_constraintBottom_toTopOf=0x7f01001b;
    /**
     * DimensionRatio holds 0x7f01002f, one above Baseline_creator at 0x2e and one below
     * layout_editor_absoluteX at 0x30. It sits between the side-to-side fields by name only
     * because D sorts between Bottom and End.
     */
    @AttrRes
    public static final int layout_constraintDimensionRatio=0x7f01002f;
    @AttrRes
    public static final int layout_constraintEnd_toEndOf=0x7f010021;
    @AttrRes
    public static final int layout_constraintEnd_toStartOf=0x7f010020;
    /**
     * Guide_begin, Guide_end and Guide_percent hold 0x12, 0x13 and 0x14, the lowest three values
     * of the layout_constraint block, and here name order matches value order. The first side
     * constraint, Left_toLeftOf, follows at 0x15.
     */
    @AttrRes
    public static final int layout_constraintGuide_begin=0x7f010012;
    @AttrRes
    public static final int layout_constraintGuide_end=0x7f010013;
    @AttrRes
    public static final int layout_constraintGuide_percent=0x7f010014;
    /**
     * Horizontal_bias holds 0x7f010028 and Vertical_bias 0x7f010029, a consecutive pair that
     * alphabetical order separates by more than ten fields.
     */
    @AttrRes
    public static final int layout_constraintHorizontal_bias=0x7f010028;
    @AttrRes
    public static final int layout_constraintLeft_creator=0x7f01002a;
    /**
     * The side constraints run numerically Left 0x15 and 0x16, Right 0x17 and 0x18, Top 0x19 and
     * 0x1a, Bottom 0x1b and 0x1c, Baseline 0x1d, Start 0x1e and 0x1f, End 0x20 and 0x21. Within a
     * side the toXOf forms are not always in name order: Start_toEndOf holds 0x1e but sorts before
     * Start_toStartOf at 0x1f, which matches, while End_toEndOf holds 0x21 yet sorts before
     * End_toStartOf at 0x20.
     */
    @AttrRes
    public static final int layout_constraintLeft_toLeftOf=0x7f010015;
    @AttrRes
    public static final int layout_constraintLeft_toRightOf=0x7f010016;
    @AttrRes
    public static final int layout_constraintRight_creator=0x7f01002c;
    @AttrRes
    public static final int layout_constraintRight_toLeftOf=0x7f010017;
    @AttrRes
    public static final int layout_constraintRight_toRightOf=0x7f010018;
    @AttrRes
    public static final int layout_constraintStart_toEndOf=0x7f01001e;
    @AttrRes
    public static final int layout_constraintStart_toStartOf=0x7f01001f;
    @AttrRes
    public static final int layout_constraintTop_creator=0x7f01002b;
    @AttrRes
    public static final int layout_constraintTop_toBottomOf=0x7f01001a;
    @AttrRes
    public static final int layout_constraintTop_toTopOf=0x7f010019;
    @AttrRes
    public static final int layout_constraintVertical_bias=0x7f010029;
    /**
     * absoluteX and absoluteY hold 0x30 and 0x31 and sit between the constraint block and
     * layoutManager at 0x32. They are the only two fields whose names begin layout_editor.
     */
    @AttrRes
    public static final int layout_editor_absoluteX=0x7f010030;
    @AttrRes
    public static final int layout_editor_absoluteY=0x7f010031;
    /**
     * The six goneMargin fields fill 0x22 to 0x27 in the numeric order Left, Top, Right, Bottom,
     * Start, End. Alphabetical order lists them Bottom 0x25, End 0x27, Left 0x22, Right 0x24,
     * Start 0x26, Top 0x23.
     */
    @AttrRes
    public static final int layout_goneMarginBottom=0x7f010025;
    @AttrRes
    public static final int layout_goneMarginEnd=0x7f010027;
    @AttrRes
    public static final int layout_goneMarginLeft=0x7f010022;
    @AttrRes
    public static final int layout_goneMarginRight=0x7f010024;
    @AttrRes
    public static final int layout_goneMarginStart=0x7f010026;
    @AttrRes
    public static final int layout_goneMarginTop=0x7f010023;
    @AttrRes
    public static final int player_layout_id=0x7f010002;
    @AttrRes
    public static final int resize_mode=0x7f010003;
    /**
     * reverseLayout sorts before rewind_increment because the third characters differ, v against
     * w. Numerically it holds 0x34 against 0x04 for rewind_increment, so these neighbours are
     * thirty values apart.
     */
    @AttrRes
    public static final int reverseLayout=0x7f010034;
    @AttrRes
    public static final int rewind_increment=0x7f010004;
    @AttrRes
    public static final int show_timeout=0x7f010005;
    @AttrRes
    public static final int spanCount=0x7f010033;
    @AttrRes
    public static final int stackFromEnd=0x7f010035;
    @AttrRes
    public static final int surface_type=0x7f010006;
    /**
     * use_artwork and use_controller hold 0x7f010036 and 0x7f010037, the last two names in the
     * class and the two values directly below base_deleIcon at 0x38.
     */
    @AttrRes
    public static final int use_artwork=0x7f010036;
    @AttrRes
    public static final int use_controller=0x7f010037;
  }
  public static final class bool {
    @BoolRes
    public static final int base_pickerview_customTextSize=0x7f070000;
  }
  /**
   * Holds 70 color ids, 0x7f080000 through 0x7f080045. Unlike attr, these are listed in strictly
   * ascending value, one step per field, so the field at index k from 0 holds 0x7f080000 plus k.
   * For example, colorAccent is the 24th field, index 23, and holds 0x7f080017.
   */
  public static final class color {
    /**
     * The 23 base_ color fields take indices 0 to 22, so they cover 0x7f080000 to 0x7f080016 and
     * end with base_white. Any base_ field added in the future would sort among these and, under
     * the same ascending scheme, move every later value up by one.
     */
    @ColorRes
    public static final int base_background_transparent=0x7f080000;
    @ColorRes
    public static final int base_bgColor_overlay=0x7f080001;
    @ColorRes
    public static final int base_btn_gradient_end=0x7f080002;
    @ColorRes
    public static final int base_btn_gradient_start=0x7f080003;
    @ColorRes
    public static final int base_dialog_line=0x7f080004;
    @ColorRes
    public static final int base_font_color_dark=0x7f080005;
    @ColorRes
    public static final int base_loading_dialog_bg=0x7f080006;
    @ColorRes
    public static final int base_login_register=0x7f080007;
    /**
     * The four base_new_ button colors pair an end and a start for each side: left end 0x08, left
     * start 0x09, right end 0x0a, right start 0x0b. Because end sorts before start, each pair
     * lists its end value first.
     */
    @ColorRes
    public static final int base_new_left_btn_end=0x7f080008;
    @ColorRes
    public static final int base_new_left_btn_start=0x7f080009;
    @ColorRes
    public static final int base_new_right_btn_end=0x7f08000a;
    @ColorRes
    public static final int base_new_right_btn_start=0x7f08000b;
    @ColorRes
    public static final int base_pickerview_bg_topbar=0x7f08000c;
    @ColorRes
    public static final int base_pickerview_timebtn_nor=0x7f08000d;
    @ColorRes
    public static final int base_pickerview_timebtn_pre=0x7f08000e;
    @ColorRes
    public static final int base_pickerview_topbar_title=0x7f08000f;
    @ColorRes
    public static final int base_pickerview_wheelview_textcolor_center=0x7f080010;
    @ColorRes
    public static final int base_pickerview_wheelview_textcolor_divider=0x7f080011;
    @ColorRes
    public static final int base_pickerview_wheelview_textcolor_out=0x7f080012;
    @ColorRes
    public static final int base_red=0x7f080013;
    @ColorRes
    public static final int base_seekbar_title_text_color=0x7f080014;
    @ColorRes
    public static final int base_setting_backgroud=0x7f080015;
    @ColorRes
    public static final int base_white=0x7f080016;
    /**
     * colorAccent at 0x17 precedes colorAccent_bg at 0x18 because a name that is a prefix of
     * another sorts first. colorPrimary at 0x19 and colorPrimaryDark at 0x1a follow the same rule.
     */
    @ColorRes
    public static final int colorAccent=0x7f080017;
    @ColorRes
    public static final int colorAccent_bg=0x7f080018;
    @ColorRes
    public static final int colorPrimary=0x7f080019;
    @ColorRes
    public static final int colorPrimaryDark=0x7f08001a;
    /**
     * The 39 dubing_ colors run from 0x7f08001b to 0x7f080041, all in the ascending sequence.
     * dubing_white, the last of them, holds 0x41 and is followed by the two exoplayer_ colors.
     */
    @ColorRes
    public static final int dubing_common_bg_color_purple=0x7f08001b;
    @ColorRes
    public static final int dubing_common_bg_color_yellow_90=0x7f08001c;
    @ColorRes
    public static final int dubing_common_bg_hui_color=0x7f08001d;
    @ColorRes
    public static final int dubing_common_black_corner_bg_60_color=0x7f08001e;
    @ColorRes
    public static final int dubing_common_btn_bg_color=0x7f08001f;
    @ColorRes
    public static final int dubing_common_btn_bg_color_gray=0x7f080020;
    @ColorRes
    public static final int dubing_common_btn_bg_color_green=0x7f080021;
    @ColorRes
    public static final int dubing_common_btn_bg_color_red=0x7f080022;
    @ColorRes
    public static final int dubing_common_content_text_color=0x7f080023;
    @ColorRes
    public static final int dubing_common_hui_bg_color=0x7f080024;
    @ColorRes
    public static final int dubing_common_hui_corner_bg_80_color=0x7f080025;
    @ColorRes
    public static final int dubing_common_hui_corner_bg_f5f5fd=0x7f080026;
    @ColorRes
    public static final int dubing_common_info_text_color=0x7f080027;
    @ColorRes
    public static final int dubing_common_new_other_color_green=0x7f080028;
    @ColorRes
    public static final int dubing_common_new_title_big_color=0x7f080029;
    @ColorRes
    public static final int dubing_common_text_color_orange=0x7f08002a;
    @ColorRes
    public static final int dubing_common_text_color_purple=0x7f08002b;
    @ColorRes
    public static final int dubing_common_title_text_color=0x7f08002c;
    @ColorRes
    public static final int dubing_define_content_info_color=0x7f08002d;
    @ColorRes
    public static final int dubing_define_content_info_se_color=0x7f08002e;
    @ColorRes
    public static final int dubing_detail_complete_content_info_color=0x7f08002f;
    @ColorRes
    public static final int dubing_detail_history_bg_title_color=0x7f080030;
    @ColorRes
    public static final int dubing_detail_history_info_color=0x7f080031;
    @ColorRes
    public static final int dubing_detail_item_record_hint=0x7f080032;
    /**
     * The three dubing_detail_progress_ colors hold begin 0x33, default_color 0x34 and end 0x35.
     * The default value falls between begin and end only because d sorts between b and e.
     */
    @ColorRes
    public static final int dubing_detail_progress_begin=0x7f080033;
    @ColorRes
    public static final int dubing_detail_progress_default_color=0x7f080034;
    @ColorRes
    public static final int dubing_detail_progress_end=0x7f080035;
    @ColorRes
    public static final int dubing_detail_text_blue_big_color=0x7f080036;
    @ColorRes
    public static final int dubing_detail_text_blue_mid_color=0x7f080037;
    @ColorRes
    public static final int dubing_detail_text_content_color=0x7f080038;
    @ColorRes
    public static final int dubing_detail_text_content_title_color=0x7f080039;
    @ColorRes
    public static final int dubing_detail_text_hint_color=0x7f08003a;
    @ColorRes
    public static final int dubing_detail_text_status_bg_color=0x7f08003b;
    @ColorRes
    public static final int dubing_detail_text_title_color=0x7f08003c;
    @ColorRes
    public static final int dubing_knowlege_bg_color=0x7f08003d;
    @ColorRes
    public static final int dubing_parent_common_btn_bg_normal_color=0x7f08003e;
    @ColorRes
    public static final int dubing_parent_common_new_main_base_color=0x7f08003f;
    @ColorRes
    public static final int dubing_parent_common_text_title_color=0x7f080040;
    @ColorRes
    public static final int dubing_white=0x7f080041;
    /**
     * exoplayer_tv_current_progress_back_bg_color holds 0x42 and
     * exoplayer_tv_current_progress_color holds 0x43. The longer name sorts first because b
     * precedes c at the point where the two names differ.
     */
    @ColorRes
    public static final int exoplayer_tv_current_progress_back_bg_color=0x7f080042;
    @ColorRes
    public static final int exoplayer_tv_current_progress_color=0x7f080043;
    /**
     * The two framework_ colors hold 0x44 and 0x45, the highest values in the class. They sort
     * last because f follows e, the first letter of the exoplayer_ fields.
     */
    @ColorRes
    public static final int framework_filter_dialog_spilt_line=0x7f080044;
    @ColorRes
    public static final int framework_remote_log_color_black=0x7f080045;
  }
  public static final class dimen {
    /**
     * The nine base_ dimensions fill 0x00 to 0x08, with the five base_pickerview_ ones from
     * textsize 0x01 through topbar_title_textsize 0x06 in between. dubing_dialog_video_view_width
     * at 0x09 comes next.
     */
    @DimenRes
    public static final int base_group_id_stroke=0x7f090000;
    @DimenRes
    public static final int base_pickerview_textsize=0x7f090001;
    @DimenRes
    public static final int base_pickerview_topbar_btn_textsize=0x7f090002;
    @DimenRes
    public static final int base_pickerview_topbar_height=0x7f090003;
    @DimenRes
    public static final int base_pickerview_topbar_paddingleft=0x7f090004;
    @DimenRes
    public static final int base_pickerview_topbar_paddingright=0x7f090005;
    @DimenRes
    public static final int base_pickerview_topbar_title_textsize=0x7f090006;
    @DimenRes
    public static final int base_seekbar_title_text_size=0x7f090007;
    @DimenRes
    public static final int base_view_more_footer=0x7f090008;
    @DimenRes
    public static final int dubing_dialog_video_view_width=0x7f090009;
    /**
     * The 23 dubing_normal_text_size_ fields fill 0x0a through 0x20, and their order is by
     * characters, not numbers. text_size_10_dp at 0x0a sorts before text_size_12 at 0x0b because 0
     * precedes 2, and text_size_21_dp at 0x10 lands between 20 at 0x0f and 22 at 0x11.
     */
    @DimenRes
    public static final int dubing_normal_text_size_10_dp=0x7f09000a;
    @DimenRes
    public static final int dubing_normal_text_size_12=0x7f09000b;
    @DimenRes
    public static final int dubing_normal_text_size_14=0x7f09000c;
    @DimenRes
    public static final int dubing_normal_text_size_16=0x7f09000d;
    @DimenRes
    public static final int dubing_normal_text_size_18=0x7f09000e;
    @DimenRes
    public static final int dubing_normal_text_size_20=0x7f09000f;
    @DimenRes
    public static final int dubing_normal_text_size_21_dp=0x7f090010;
    @DimenRes
    public static final int dubing_normal_text_size_22=0x7f090011;
    @DimenRes
    public static final int dubing_normal_text_size_23_dp=0x7f090012;
    @DimenRes
    public static final int dubing_normal_text_size_24=0x7f090013;
    @DimenRes
    public static final int dubing_normal_text_size_26=0x7f090014;
    @DimenRes
    public static final int dubing_normal_text_size_28=0x7f090015;
    @DimenRes
    public static final int dubing_normal_text_size_30=0x7f090016;
    @DimenRes
    public static final int dubing_normal_text_size_32=0x7f090017;
    @DimenRes
    public static final int dubing_normal_text_size_34=0x7f090018;
    @DimenRes
    public static final int dubing_normal_text_size_36=0x7f090019;
    @DimenRes
    public static final int dubing_normal_text_size_38=0x7f09001a;
    @DimenRes
    public static final int dubing_normal_text_size_40=0x7f09001b;
    @DimenRes
    public static final int dubing_normal_text_size_42=0x7f09001c;
    @DimenRes
    public static final int dubing_normal_text_size_44=0x7f09001d;
    @DimenRes
    public static final int dubing_normal_text_size_46=0x7f09001e;
    @DimenRes
    public static final int dubing_normal_text_size_48=0x7f09001f;
    @DimenRes
    public static final int dubing_normal_text_size_50=0x7f090020;
    /**
     * The margin fields show a trap of character-by-character sorting: margin_5 holds 0x26, after
     * margin_30 at 0x25, because 3 precedes 5 in the comparison. The negative margins do the same,
     * with negative_25 at 0x2a and negative_5 at 0x2b.
     */
    @DimenRes
    public static final int dubing_parent_common_margin_10=0x7f090021;
    @DimenRes
    public static final int dubing_parent_common_margin_15=0x7f090022;
    @DimenRes
    public static final int dubing_parent_common_margin_20=0x7f090023;
    @DimenRes
    public static final int dubing_parent_common_margin_25=0x7f090024;
    @DimenRes
    public static final int dubing_parent_common_margin_30=0x7f090025;
    @DimenRes
    public static final int dubing_parent_common_margin_5=0x7f090026;
    /**
     * The five negative margin fields fill 0x27 through 0x2b, directly after the six positive ones
     * at 0x21 to 0x26. All eleven share the prefix dubing_parent_common_margin_.
     */
    @DimenRes
    public static final int dubing_parent_common_margin_negative_10=0x7f090027;
    @DimenRes
    public static final int dubing_parent_common_margin_negative_15=0x7f090028;
    @DimenRes
    public static final int dubing_parent_common_margin_negative_20=0x7f090029;
    @DimenRes
    public static final int dubing_parent_common_margin_negative_25=0x7f09002a;
    @DimenRes
    public static final int dubing_parent_common_margin_negative_5=0x7f09002b;
    /**
     * The five dubing_parent_dialog_ dimensions hold 0x2c to 0x30. btn_cancel_margin sorts before
     * btn_size at the character after btn_, where c precedes s.
     */
    @DimenRes
    public static final int dubing_parent_dialog_btn_cancel_margin=0x7f09002c;
    @DimenRes
    public static final int dubing_parent_dialog_btn_size=0x7f09002d;
    @DimenRes
    public static final int dubing_parent_dialog_common_content_size=0x7f09002e;
    @DimenRes
    public static final int dubing_parent_dialog_common_title_size=0x7f09002f;
    @DimenRes
    public static final int dubing_parent_dialog_layout_width=0x7f090030;
    /**
     * exo_media_button_height and width hold 0x31 and 0x32. exo_ sorts before exoplayer_ because
     * underscore, 0x5F, precedes p, 0x70, so the three exoplayer_ dimensions follow at 0x33 to
     * 0x35.
     */
    @DimenRes
    public static final int exo_media_button_height=0x7f090031;
    @DimenRes
    public static final int exo_media_button_width=0x7f090032;
    @DimenRes
    public static final int exoplayer_progress_dialog_margin_top=0x7f090033;
    @DimenRes
    public static final int exoplayer_progress_text_size=0x7f090034;
    @DimenRes
    public static final int exoplayer_volume_dialog_margin_left=0x7f090035;
    /**
     * The four framework_remote_log_filter_ dimensions hold height 0x36, marginleft 0x37,
     * marginright 0x38 and textsize 0x39.
     */
    @DimenRes
    public static final int framework_remote_log_filter_height=0x7f090036;
    @DimenRes
    public static final int framework_remote_log_filter_marginleft=0x7f090037;
    @DimenRes
    public static final int framework_remote_log_filter_marginright=0x7f090038;
    @DimenRes
    public static final int framework_remote_log_filter_textsize=0x7f090039;
    /**
     * The three item_touch_helper_ dimensions hold 0x3a, 0x3b and 0x3c, the top of the dimen
     * range. swipe_escape_max_velocity sorts before swipe_escape_velocity because m precedes v.
     */
    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f09003a;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f09003b;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity=0x7f09003c;
  }
  /**
   * Holds 278 drawable ids spanning 0x7f020000 through 0x7f020115, which is exactly 278 values.
   * They are listed in ascending value one step per field, with a single exception described at
   * dubing_transprant.
   */
  public static final class drawable {
    /**
     * The 20 base_ drawables fill 0x00 to 0x13, ending with base_very_good. common_item_bg_select
     * at 0x14 follows, then the dubing_ entries begin at 0x15 with dub_history_item_homework_icon.
     */
    @DrawableRes
    public static final int base_default_normal_loading=0x7f020000;
    @DrawableRes
    public static final int base_dialog_border=0x7f020001;
    @DrawableRes
    public static final int base_dialog_checkbox=0x7f020002;
    @DrawableRes
    public static final int base_dialog_checked_box_i=0x7f020003;
    @DrawableRes
    public static final int base_dialog_left_btn_border=0x7f020004;
    @DrawableRes
    public static final int base_dialog_only_btn_border=0x7f020005;
    @DrawableRes
    public static final int base_dialog_right_btn_border=0x7f020006;
    @DrawableRes
    public static final int base_dialog_unchecked_box_i=0x7f020007;
    @DrawableRes
    public static final int base_icon_dele=0x7f020008;
    @DrawableRes
    public static final int base_loading_style=0x7f020009;
    @DrawableRes
    public static final int base_pulltorefresh_arrow=0x7f02000a;
    @DrawableRes
    public static final int base_selector_pickerview_btn=0x7f02000b;
    @DrawableRes
    public static final int base_slideswitch_bottom=0x7f02000c;
    @DrawableRes
    public static final int base_slideswitch_mask=0x7f02000d;
    @DrawableRes
    public static final int base_toast_transparent=0x7f02000e;
    @DrawableRes
    public static final int base_transparent=0x7f02000f;
    @DrawableRes
    public static final int base_very_bright=0x7f020010;
    @DrawableRes
    public static final int base_very_dark=0x7f020011;
    @DrawableRes
    public static final int base_very_default=0x7f020012;
    @DrawableRes
    public static final int base_very_good=0x7f020013;
    @DrawableRes
    public static final int common_item_bg_select=0x7f020014;
    /**
     * dub_history_item_homework_icon holds 0x15 and sorts before every dubing_ name because the
     * fourth character is an underscore, which precedes i.
     */
    @DrawableRes
    public static final int dub_history_item_homework_icon=0x7f020015;
    @DrawableRes
    public static final int dubing_album_detail_bg=0x7f020016;
    @DrawableRes
    public static final int dubing_album_detail_item_default_img=0x7f020017;
    @DrawableRes
    public static final int dubing_album_list_item_name_bg=0x7f020018;
    @DrawableRes
    public static final int dubing_album_list_item_progress_bg=0x7f020019;
    @DrawableRes
    public static final int dubing_album_list_item_statug_icon=0x7f02001a;
    @DrawableRes
    public static final int dubing_album_new_icon=0x7f02001b;
    @DrawableRes
    public static final int dubing_albumlist_item_img_bg=0x7f02001c;
    @DrawableRes
    public static final int dubing_albumlist_item_progress=0x7f02001d;
    /**
     * The six albumlist level backgrounds hold level1 0x1e to level6 0x23, one step per level, so
     * level n is 0x7f02001d plus n. With single-digit levels, character order and numeric order
     * agree.
     */
    @DrawableRes
    public static final int dubing_albumlist_level1_bg=0x7f02001e;
    @DrawableRes
    public static final int dubing_albumlist_level2_bg=0x7f02001f;
    @DrawableRes
    public static final int dubing_albumlist_level3_bg=0x7f020020;
    @DrawableRes
    public static final int dubing_albumlist_level4_bg=0x7f020021;
    @DrawableRes
    public static final int dubing_albumlist_level5_bg=0x7f020022;
    @DrawableRes
    public static final int dubing_albumlist_level6_bg=0x7f020023;
    @DrawableRes
    public static final int dubing_back_arrow=0x7f020024;
    @DrawableRes
    public static final int dubing_background_tab=0x7f020025;
    @DrawableRes
    public static final int dubing_bottom_corners_white_bg=0x7f020026;
    @DrawableRes
    public static final int dubing_btn_gray_bg=0x7f020027;
    @DrawableRes
    public static final int dubing_btn_green_bg=0x7f020028;
    @DrawableRes
    public static final int dubing_category_default_icon=0x7f020029;
    @DrawableRes
    public static final int dubing_channel_item_bg=0x7f02002a;
    @DrawableRes
    public static final int dubing_channel_item_default_img=0x7f02002b;
    @DrawableRes
    public static final int dubing_channel_new_icon=0x7f02002c;
    @DrawableRes
    public static final int dubing_channel_strategy_icon=0x7f02002d;
    @DrawableRes
    public static final int dubing_common_header_left_close=0x7f02002e;
    @DrawableRes
    public static final int dubing_custom_error_info_net_icon=0x7f02002f;
    /**
     * The 25 dubing_custom_error_loading_ frames fill 0x30 through 0x48, so frame n holds
     * 0x7f02002f plus n. For example, frame 0010 is 0x2f plus 10, which is 0x7f020039.
     * Zero-padding keeps character order equal to frame order; without it, a frame named _10 would
     * sort before _2.
     */
    @DrawableRes
    public static final int dubing_custom_error_loading_0001=0x7f020030;
    @DrawableRes
    public static final int dubing_custom_error_loading_0002=0x7f020031;
    @DrawableRes
    public static final int dubing_custom_error_loading_0003=0x7f020032;
    @DrawableRes
    public static final int dubing_custom_error_loading_0004=0x7f020033;
    @DrawableRes
    public static final int dubing_custom_error_loading_0005=0x7f020034;
    @DrawableRes
    public static final int dubing_custom_error_loading_0006=0x7f020035;
    @DrawableRes
    public static final int dubing_custom_error_loading_0007=0x7f020036;
    @DrawableRes
    public static final int dubing_custom_error_loading_0008=0x7f020037;
    @DrawableRes
    public static final int dubing_custom_error_loading_0009=0x7f020038;
    @DrawableRes
    public static final int dubing_custom_error_loading_0010=0x7f020039;
    @DrawableRes
    public static final int dubing_custom_error_loading_0011=0x7f02003a;
    @DrawableRes
    public static final int dubing_custom_error_loading_0012=0x7f02003b;
    @DrawableRes
    public static final int dubing_custom_error_loading_0013=0x7f02003c;
    @DrawableRes
    public static final int dubing_custom_error_loading_0014=0x7f02003d;
    @DrawableRes
    public static final int dubing_custom_error_loading_0015=0x7f02003e;
    @DrawableRes
    public static final int dubing_custom_error_loading_0016=0x7f02003f;
    @DrawableRes
    public static final int dubing_custom_error_loading_0017=0x7f020040;
    @DrawableRes
    public static final int dubing_custom_error_loading_0018=0x7f020041;
    @DrawableRes
    public static final int dubing_custom_error_loading_0019=0x7f020042;
    @DrawableRes
    public static final int dubing_custom_error_loading_0020=0x7f020043;
    @DrawableRes
    public static final int dubing_custom_error_loading_0021=0x7f020044;
    @DrawableRes
    public static final int dubing_custom_error_loading_0022=0x7f020045;
    @DrawableRes
    public static final int dubing_custom_error_loading_0023=0x7f020046;
    @DrawableRes
    public static final int dubing_custom_error_loading_0024=0x7f020047;
    @DrawableRes
    public static final int dubing_custom_error_loading_0025=0x7f020048;
    /**
     * The three remaining dubing_custom_error_ fields, no_chat_group 0x49, request_data 0x4a and
     * system_data_empty 0x4b, come right after frame 0025 because letters sort after digits.
     */
    @DrawableRes
    public static final int dubing_custom_error_no_chat_group=0x7f020049;
    @DrawableRes
    public static final int dubing_custom_error_request_data=0x7f02004a;
    @DrawableRes
    public static final int dubing_custom_error_system_data_empty=0x7f02004b;
    @DrawableRes
    public static final int dubing_default_ptr_flip_loading=0x7f02004c;
    @DrawableRes
    public static final int dubing_detail_complete_img=0x7f02004d;
    @DrawableRes
    public static final int dubing_detail_read_progress_bar=0x7f02004e;
    /**
     * The four dubing_dialog_ title drawables hold 0x4f to 0x52. titel_video_upload_progress sorts
     * before title_video_error because e precedes l at the fourth letter of that word.
     */
    @DrawableRes
    public static final int dubing_dialog_titel_video_upload_progress=0x7f02004f;
    @DrawableRes
    public static final int dubing_dialog_title_video_error=0x7f020050;
    @DrawableRes
    public static final int dubing_dialog_title_video_publish_complete=0x7f020051;
    @DrawableRes
    public static final int dubing_dialog_title_video_save=0x7f020052;
    @DrawableRes
    public static final int dubing_error_refresh_icon=0x7f020053;
    @DrawableRes
    public static final int dubing_error_view_loading_anim=0x7f020054;
    @DrawableRes
    public static final int dubing_exoplayer_loading=0x7f020055;
    @DrawableRes
    public static final int dubing_exoplayer_loading_bg=0x7f020056;
    /**
     * The four dubing_exoplayer_parent_ drawables hold 0x57 to 0x5a and sort among the dubing_
     * fields, far from the plain exoplayer_ fields that start at 0xe5.
     */
    @DrawableRes
    public static final int dubing_exoplayer_parent_bottom_video_pause_new=0x7f020057;
    @DrawableRes
    public static final int dubing_exoplayer_parent_bottom_video_start_new=0x7f020058;
    @DrawableRes
    public static final int dubing_exoplayer_parent_player_error=0x7f020059;
    @DrawableRes
    public static final int dubing_exoplayer_parent_seek_thumb_new=0x7f02005a;
    @DrawableRes
    public static final int dubing_head_right_icon=0x7f02005b;
    @DrawableRes
    public static final int dubing_history_item_default_img=0x7f02005c;
    @DrawableRes
    public static final int dubing_history_level_rating_star=0x7f02005d;
    @DrawableRes
    public static final int dubing_history_video_level_rating_drawable=0x7f02005e;
    @DrawableRes
    public static final int dubing_normal_loading=0x7f02005f;
    @DrawableRes
    public static final int dubing_origin_dialog_close_btn=0x7f020060;
    @DrawableRes
    public static final int dubing_origin_right_arrow=0x7f020061;
    @DrawableRes
    public static final int dubing_origin_video_item_user_img_bg=0x7f020062;
    @DrawableRes
    public static final int dubing_parent_dub_audio_play_image=0x7f020063;
    @DrawableRes
    public static final int dubing_parent_dub_audio_record_image=0x7f020064;
    @DrawableRes
    public static final int dubing_parent_dub_audio_record_play_image=0x7f020065;
    @DrawableRes
    public static final int dubing_parent_dub_detail_bg=0x7f020066;
    @DrawableRes
    public static final int dubing_parent_login_back_white_image=0x7f020067;
    /**
     * The four dubing_parent_shape_common_video_ drawables hold 0x68 to 0x6b. circle_bg sorts
     * before play_status_circle_bg, which sorts before rectangle_bg, and type_audio_semi_circle_bg
     * comes last.
     */
    @DrawableRes
    public static final int dubing_parent_shape_common_video_circle_bg=0x7f020068;
    @DrawableRes
    public static final int dubing_parent_shape_common_video_play_status_circle_bg=0x7f020069;
    @DrawableRes
    public static final int dubing_parent_shape_common_video_rectangle_bg=0x7f02006a;
    @DrawableRes
    public static final int dubing_parent_shape_common_video_type_audio_semi_circle_bg=0x7f02006b;
    @DrawableRes
    public static final int dubing_refresh_progress=0x7f02006c;
    @DrawableRes
    public static final int dubing_shape_blue_circle_bg=0x7f02006d;
    /**
     * The dubing_shape_common_ drawables run from bg_black_5 at 0x6e to whit_corner_25_bg at 0x7b.
     * btn_bg_10 at 0x71 sorts before btn_bg_180 at 0x72 because they match through 1, then 0
     * precedes 8.
     */
    @DrawableRes
    public static final int dubing_shape_common_bg_black_5=0x7f02006e;
    @DrawableRes
    public static final int dubing_shape_common_bg_whit_big=0x7f02006f;
    @DrawableRes
    public static final int dubing_shape_common_blue_corner_25_bg=0x7f020070;
    @DrawableRes
    public static final int dubing_shape_common_btn_bg_10=0x7f020071;
    @DrawableRes
    public static final int dubing_shape_common_btn_bg_180=0x7f020072;
    @DrawableRes
    public static final int dubing_shape_common_btn_center_white_bg_180=0x7f020073;
    @DrawableRes
    public static final int dubing_shape_common_btn_center_white_bg_5=0x7f020074;
    @DrawableRes
    public static final int dubing_shape_common_cornertop__25_bg=0x7f020075;
    @DrawableRes
    public static final int dubing_shape_common_hui_btn_bg_180=0x7f020076;
    @DrawableRes
    public static final int dubing_shape_common_hui_circle_25_bg=0x7f020077;
    @DrawableRes
    public static final int dubing_shape_common_hui_circle_25_f4_bg=0x7f020078;
    @DrawableRes
    public static final int dubing_shape_common_mid_white_bg_180=0x7f020079;
    @DrawableRes
    public static final int dubing_shape_common_video_view_bottom_view=0x7f02007a;
    @DrawableRes
    public static final int dubing_shape_common_whit_corner_25_bg=0x7f02007b;
    @DrawableRes
    public static final int dubing_shape_detail_corner_10_bg=0x7f02007c;
    @DrawableRes
    public static final int dubing_shape_dub_detail_item_status_bg=0x7f02007d;
    @DrawableRes
    public static final int dubing_shape_history_text_bg_50=0x7f02007e;
    @DrawableRes
    public static final int dubing_shape_homework_oval_bg=0x7f02007f;
    @DrawableRes
    public static final int dubing_shape_oval_bg=0x7f020080;
    @DrawableRes
    public static final int dubing_toast_transparent=0x7f020081;
    /**
     * dubing_transprant holds 0x7f020115, the highest drawable value, one above
     * ic_launcher_background at 0x7f020114, although by name it sits between
     * dubing_toast_transparent at 0x81 and dubing_video_day_text_bg at 0x82. It is the only field
     * in this class whose value is out of the ascending run.
     */
    @DrawableRes
    public static final int dubing_transprant=0x7f020115;
    @DrawableRes
    public static final int dubing_video_day_text_bg=0x7f020082;
    /**
     * The three dubing_video_detail_item_ animation drawables hold play_anim 0x83,
     * play_record_anim 0x84 and record_anim 0x85. Each has matching frame sets further down: play
     * at 0x8a, play_record at 0x9e and record at 0xb4.
     */
    @DrawableRes
    public static final int dubing_video_detail_item_play_anim=0x7f020083;
    @DrawableRes
    public static final int dubing_video_detail_item_play_record_anim=0x7f020084;
    @DrawableRes
    public static final int dubing_video_detail_item_record_anim=0x7f020085;
    /**
     * The three guide point drawables hold select 0x86, selector 0x87 and unselect 0x88. select
     * precedes selector because a prefix sorts first.
     */
    @DrawableRes
    public static final int dubing_video_guide_point_select=0x7f020086;
    @DrawableRes
    public static final int dubing_video_guide_point_selector=0x7f020087;
    @DrawableRes
    public static final int dubing_video_guide_point_unselect=0x7f020088;
    @DrawableRes
    public static final int dubing_video_item_bg=0x7f020089;
    /**
     * The 20 dubing_video_item_play_ frames fill 0x8a through 0x9d, so frame n holds 0x7f020089
     * plus n. For example, frame 0020 is 0x89 plus 0x14, which is 0x7f02009d.
     */
    @DrawableRes
    public static final int dubing_video_item_play_0001=0x7f02008a;
    @DrawableRes
    public static final int dubing_video_item_play_0002=0x7f02008b;
    @DrawableRes
    public static final int dubing_video_item_play_0003=0x7f02008c;
    @DrawableRes
    public static final int dubing_video_item_play_0004=0x7f02008d;
    @DrawableRes
    public static final int dubing_video_item_play_0005=0x7f02008e;
    @DrawableRes
    public static final int dubing_video_item_play_0006=0x7f02008f;
    @DrawableRes
    public static final int dubing_video_item_play_0007=0x7f020090;
    @DrawableRes
    public static final int dubing_video_item_play_0008=0x7f020091;
    @DrawableRes
    public static final int dubing_video_item_play_0009=0x7f020092;
    @DrawableRes
    public static final int dubing_video_item_play_0010=0x7f020093;
    @DrawableRes
    public static final int dubing_video_item_play_0011=0x7f020094;
    @DrawableRes
    public static final int dubing_video_item_play_0012=0x7f020095;
    @DrawableRes
    public static final int dubing_video_item_play_0013=0x7f020096;
    @DrawableRes
    public static final int dubing_video_item_play_0014=0x7f020097;
    @DrawableRes
    public static final int dubing_video_item_play_0015=0x7f020098;
    @DrawableRes
    public static final int dubing_video_item_play_0016=0x7f020099;
    @DrawableRes
    public static final int dubing_video_item_play_0017=0x7f02009a;
    @DrawableRes
    public static final int dubing_video_item_play_0018=0x7f02009b;
    @DrawableRes
    public static final int dubing_video_item_play_0019=0x7f02009c;
    @DrawableRes
    public static final int dubing_video_item_play_0020=0x7f02009d;
    /**
     * The 20 play_record_ frames fill 0x9e through 0xb1, so frame n holds 0x7f02009d plus n. Frame
     * 0001 therefore holds 0x7f02009e, one above the last play_ frame.
     */
    @DrawableRes
    public static final int dubing_video_item_play_record_0001=0x7f02009e;
    @DrawableRes
    public static final int dubing_video_item_play_record_0002=0x7f02009f;
    @DrawableRes
    public static final int dubing_video_item_play_record_0003=0x7f0200a0;
    @DrawableRes
    public static final int dubing_video_item_play_record_0004=0x7f0200a1;
    @DrawableRes
    public static final int dubing_video_item_play_record_0005=0x7f0200a2;
    @DrawableRes
    public static final int dubing_video_item_play_record_0006=0x7f0200a3;
    @DrawableRes
    public static final int dubing_video_item_play_record_0007=0x7f0200a4;
    @DrawableRes
    public static final int dubing_video_item_play_record_0008=0x7f0200a5;
    @DrawableRes
    public static final int dubing_video_item_play_record_0009=0x7f0200a6;
    @DrawableRes
    public static final int dubing_video_item_play_record_0010=0x7f0200a7;
    @DrawableRes
    public static final int dubing_video_item_play_record_0011=0x7f0200a8;
    @DrawableRes
    public static final int dubing_video_item_play_record_0012=0x7f0200a9;
    @DrawableRes
    public static final int dubing_video_item_play_record_0013=0x7f0200aa;
    @DrawableRes
    public static final int dubing_video_item_play_record_0014=0x7f0200ab;
    @DrawableRes
    public static final int dubing_video_item_play_record_0015=0x7f0200ac;
    @DrawableRes
    public static final int dubing_video_item_play_record_0016=0x7f0200ad;
    @DrawableRes
    public static final int dubing_video_item_play_record_0017=0x7f0200ae;
    @DrawableRes
    public static final int dubing_video_item_play_record_0018=0x7f0200af;
    @DrawableRes
    public static final int dubing_video_item_play_record_0019=0x7f0200b0;
    @DrawableRes
    public static final int dubing_video_item_play_record_0020=0x7f0200b1;
    /**
     * play_record_hui holds 0xb2, after all the play_record_ frames, because h sorts after every
     * digit. dubing_video_item_pwd_icon at 0xb3 follows, since pw sorts after pl.
     */
    @DrawableRes
    public static final int dubing_video_item_play_record_hui=0x7f0200b2;
    @DrawableRes
    public static final int dubing_video_item_pwd_icon=0x7f0200b3;
    /**
     * The 20 dubing_video_item_record_ frames fill 0xb4 through 0xc7, so frame n holds 0x7f0200b3
     * plus n. For example, frame 0015 is 0xb3 plus 0x0f, which is 0x7f0200c2.
     */
    @DrawableRes
    public static final int dubing_video_item_record_0001=0x7f0200b4;
    @DrawableRes
    public static final int dubing_video_item_record_0002=0x7f0200b5;
    @DrawableRes
    public static final int dubing_video_item_record_0003=0x7f0200b6;
    @DrawableRes
    public static final int dubing_video_item_record_0004=0x7f0200b7;
    @DrawableRes
    public static final int dubing_video_item_record_0005=0x7f0200b8;
    @DrawableRes
    public static final int dubing_video_item_record_0006=0x7f0200b9;
    @DrawableRes
    public static final int dubing_video_item_record_0007=0x7f0200ba;
    @DrawableRes
    public static final int dubing_video_item_record_0008=0x7f0200bb;
    @DrawableRes
    public static final int dubing_video_item_record_0009=0x7f0200bc;
    @DrawableRes
    public static final int dubing_video_item_record_0010=0x7f0200bd;
    @DrawableRes
    public static final int dubing_video_item_record_0011=0x7f0200be;
    @DrawableRes
    public static final int dubing_video_item_record_0012=0x7f0200bf;
    @DrawableRes
    public static final int dubing_video_item_record_0013=0x7f0200c0;
    @DrawableRes
    public static final int dubing_video_item_record_0014=0x7f0200c1;
    @DrawableRes
    public static final int dubing_video_item_record_0015=0x7f0200c2;
    @DrawableRes
    public static final int dubing_video_item_record_0016=0x7f0200c3;
    @DrawableRes
    public static final int dubing_video_item_record_0017=0x7f0200c4;
    @DrawableRes
    public static final int dubing_video_item_record_0018=0x7f0200c5;
    @DrawableRes
    public static final int dubing_video_item_record_0019=0x7f0200c6;
    @DrawableRes
    public static final int dubing_video_item_record_0020=0x7f0200c7;
    @DrawableRes
    public static final int dubing_video_list_left_arrow=0x7f0200c8;
    @DrawableRes
    public static final int dubing_video_list_right_arrow=0x7f0200c9;
    /**
     * The dubing_video_player_ drawables hold 0xca through 0xda. Each close and replay trio goes
     * normal, pressed, selector, for example close at 0xcc, 0xcd and 0xce, so the selector is
     * always two above normal in those trios.
     */
    @DrawableRes
    public static final int dubing_video_player_back_btn=0x7f0200ca;
    @DrawableRes
    public static final int dubing_video_player_bottom_control_bg=0x7f0200cb;
    @DrawableRes
    public static final int dubing_video_player_close_btn_normal=0x7f0200cc;
    @DrawableRes
    public static final int dubing_video_player_close_btn_pressed=0x7f0200cd;
    @DrawableRes
    public static final int dubing_video_player_close_btn_selector=0x7f0200ce;
    @DrawableRes
    public static final int dubing_video_player_img_fullscreen=0x7f0200cf;
    @DrawableRes
    public static final int dubing_video_player_img_small=0x7f0200d0;
    /**
     * The pause and play button drawables come in _heng and _shu pairs: pause at 0xd1 and 0xd2,
     * play at 0xd3 and 0xd4. In each pair the _heng form is one below the _shu form because h
     * precedes s.
     */
    @DrawableRes
    public static final int dubing_video_player_pause_btn_normal_heng=0x7f0200d1;
    @DrawableRes
    public static final int dubing_video_player_pause_btn_normal_shu=0x7f0200d2;
    @DrawableRes
    public static final int dubing_video_player_play_btn_normal_heng=0x7f0200d3;
    @DrawableRes
    public static final int dubing_video_player_play_btn_normal_shu=0x7f0200d4;
    @DrawableRes
    public static final int dubing_video_player_replay_btn_normal=0x7f0200d5;
    @DrawableRes
    public static final int dubing_video_player_replay_btn_pressed=0x7f0200d6;
    @DrawableRes
    public static final int dubing_video_player_replay_btn_selector=0x7f0200d7;
    @DrawableRes
    public static final int dubing_video_player_seek_progress=0x7f0200d8;
    @DrawableRes
    public static final int dubing_video_player_seek_thumb_normal=0x7f0200d9;
    @DrawableRes
    public static final int dubing_video_player_seekbar_thumb_selector=0x7f0200da;
    @DrawableRes
    public static final int dubing_video_publish_btn=0x7f0200db;
    @DrawableRes
    public static final int dubing_voice_select_icon=0x7f0200dc;
    @DrawableRes
    public static final int dubing_voice_unselect_icon=0x7f0200dd;
    @DrawableRes
    public static final int dubing_white_bg=0x7f0200de;
    /**
     * The six exo_controls_ drawables fill 0xdf to 0xe4 and sort before exoplayer_ because
     * underscore precedes p. This matches how exo_media_ and exoplayer_ sort in the dimen group.
     */
    @DrawableRes
    public static final int exo_controls_fastforward=0x7f0200df;
    @DrawableRes
    public static final int exo_controls_next=0x7f0200e0;
    @DrawableRes
    public static final int exo_controls_pause=0x7f0200e1;
    @DrawableRes
    public static final int exo_controls_play=0x7f0200e2;
    @DrawableRes
    public static final int exo_controls_previous=0x7f0200e3;
    @DrawableRes
    public static final int exo_controls_rewind=0x7f0200e4;
    /**
     * The 36 exoplayer_ drawables fill 0xe5 through 0x108. Normal and pressed pairs sit one apart,
     * for example back_tiny_normal at 0xe5 and back_tiny_pressed at 0xe6.
     */
    @DrawableRes
    public static final int exoplayer_back_tiny_normal=0x7f0200e5;
    @DrawableRes
    public static final int exoplayer_back_tiny_pressed=0x7f0200e6;
    @DrawableRes
    public static final int exoplayer_backward_icon=0x7f0200e7;
    @DrawableRes
    public static final int exoplayer_click_back_tiny_selector=0x7f0200e8;
    @DrawableRes
    public static final int exoplayer_click_error_selector=0x7f0200e9;
    @DrawableRes
    public static final int exoplayer_click_pause_selector=0x7f0200ea;
    @DrawableRes
    public static final int exoplayer_click_play_selector=0x7f0200eb;
    @DrawableRes
    public static final int exoplayer_dialog_progress=0x7f0200ec;
    @DrawableRes
    public static final int exoplayer_dialog_progress_bg=0x7f0200ed;
    @DrawableRes
    public static final int exoplayer_enlarge=0x7f0200ee;
    @DrawableRes
    public static final int exoplayer_error_normal=0x7f0200ef;
    @DrawableRes
    public static final int exoplayer_error_pressed=0x7f0200f0;
    @DrawableRes
    public static final int exoplayer_forward_icon=0x7f0200f1;
    @DrawableRes
    public static final int exoplayer_jc_back=0x7f0200f2;
    @DrawableRes
    public static final int exoplayer_loading=0x7f0200f3;
    @DrawableRes
    public static final int exoplayer_loading_bg=0x7f0200f4;
    /**
     * The six exoplayer_parent_ drawables hold 0xf5 to 0xfa, with video_colse_press at 0xfb.
     * video_colse precedes video_colse_press because a prefix sorts first.
     */
    @DrawableRes
    public static final int exoplayer_parent_bottom_video_pause=0x7f0200f5;
    @DrawableRes
    public static final int exoplayer_parent_bottom_video_start=0x7f0200f6;
    @DrawableRes
    public static final int exoplayer_parent_click_close_selector=0x7f0200f7;
    @DrawableRes
    public static final int exoplayer_parent_player_error=0x7f0200f8;
    @DrawableRes
    public static final int exoplayer_parent_seek_thumb=0x7f0200f9;
    @DrawableRes
    public static final int exoplayer_parent_video_colse=0x7f0200fa;
    @DrawableRes
    public static final int exoplayer_parent_video_colse_press=0x7f0200fb;
    @DrawableRes
    public static final int exoplayer_pause_normal=0x7f0200fc;
    @DrawableRes
    public static final int exoplayer_pause_pressed=0x7f0200fd;
    @DrawableRes
    public static final int exoplayer_play_normal=0x7f0200fe;
    @DrawableRes
    public static final int exoplayer_play_pressed=0x7f0200ff;
    @DrawableRes
    public static final int exoplayer_progress=0x7f020100;
    @DrawableRes
    public static final int exoplayer_seek_progress=0x7f020101;
    @DrawableRes
    public static final int exoplayer_seek_thumb=0x7f020102;
    @DrawableRes
    public static final int exoplayer_seek_thumb_normal=0x7f020103;
    @DrawableRes
    public static final int exoplayer_seek_thumb_pressed=0x7f020104;
    @DrawableRes
    public static final int exoplayer_shrink=0x7f020105;
    @DrawableRes
    public static final int exoplayer_title_bg=0x7f020106;
    @DrawableRes
    public static final int exoplayer_volume_icon=0x7f020107;
    @DrawableRes
    public static final int exoplayer_volume_progress_bg=0x7f020108;
    /**
     * The eleven framework_ drawables fill 0x109 through 0x113. framework_button_normal_white at
     * 0x109 sorts before framework_common_ entries because b precedes c.
     */
    @DrawableRes
    public static final int framework_button_normal_white=0x7f020109;
    @DrawableRes
    public static final int framework_common_button_normal=0x7f02010a;
    @DrawableRes
    public static final int framework_common_button_pressed=0x7f02010b;
    @DrawableRes
    public static final int framework_dialog_full_holo_light=0x7f02010c;
    @DrawableRes
    public static final int framework_ic_btn_right_angle=0x7f02010d;
    @DrawableRes
    public static final int framework_ratio_button_normal=0x7f02010e;
    @DrawableRes
    public static final int framework_ratio_button_selected=0x7f02010f;
    @DrawableRes
    public static final int framework_toast_transparent=0x7f020110;
    @DrawableRes
    public static final int framework_update_common_progress_styles=0x7f020111;
    @DrawableRes
    public static final int framework_update_notification_down_icon=0x7f020112;
    @DrawableRes
    public static final int framework_update_progress_bg=0x7f020113;
    /**
     * ic_launcher_background holds 0x7f020114, the last value of the ascending run. Only
     * dubing_transprant, at 0x115, lies above it.
     */
    @DrawableRes
    public static final int ic_launcher_background=0x7f020114;
  }
  /**
   * Holds 360 view ids spanning 0x7f0a0000 to 0x7f0a0167, listed by name, so their values jump
   * around. Because they are constants, they can serve as switch case labels when dispatching on a
   * view's id, and a change to any value is seen only by recompiled callers. Distinct ints with
   * similar names never match each other when compared with ==.
   */
  public static final class id {
    /**
     * alert_title_text at 0x61, base_alert_title_text at 0x17 and framework_alert_title_text at
     * 0x153 are three separate ints. Comparing a view's id against one of them never matches a
     * view given another.
     */
    @IdRes
    public static final int alert_title_text=0x7f0a0061;
    @IdRes
    public static final int base_alert_listView=0x7f0a0020;
    @IdRes
    public static final int base_alert_title_text=0x7f0a0017;
    @IdRes
    public static final int base_btnCancel=0x7f0a0028;
    @IdRes
    public static final int base_btnSubmit=0x7f0a002a;
    /**
     * base_clamp, base_mirror and base_repeat hold 0x09, 0x0a and 0x0b, part of the low block 0x00
     * to 0x0e that also includes fill, fit, fixed_height, fixed_width, none, surface_view,
     * texture_view, parent, center, left and right.
     */
    @IdRes
    public static final int base_clamp=0x7f0a0009;
    @IdRes
    public static final int base_confirm_checkbox=0x7f0a001e;
    @IdRes
    public static final int base_confirm_title_text=0x7f0a001c;
    @IdRes
    public static final int base_content_container=0x7f0a002c;
    /**
     * The base_custom_alert_dialog_ ids hold msg_text 0x19, positive_button 0x1a and
     * negative_button 0x1b. By name, negative sorts first, so the two buttons appear in the
     * reverse of their value order.
     */
    @IdRes
    public static final int base_custom_alert_dialog_msg_text=0x7f0a0019;
    @IdRes
    public static final int base_custom_alert_dialog_negative_button=0x7f0a001b;
    @IdRes
    public static final int base_custom_alert_dialog_positive_button=0x7f0a001a;
    @IdRes
    public static final int base_custom_confirm_dialog_button=0x7f0a001f;
    @IdRes
    public static final int base_custom_confirm_dialog_msg_text=0x7f0a001d;
    @IdRes
    public static final int base_custom_progress_dialog_image=0x7f0a0023;
    @IdRes
    public static final int base_custom_progress_dialog_msg_text=0x7f0a0024;
    @IdRes
    public static final int base_custom_progress_dialog_negative_button=0x7f0a0026;
    @IdRes
    public static final int base_custom_progress_dialog_progress_bar=0x7f0a0025;
    @IdRes
    public static final int base_custom_toast_message_text=0x7f0a0027;
    /**
     * The base_ date-part ids run numerically year 0x35, month 0x36, day 0x37, hour 0x38, min
     * 0x39, which follows the calendar from largest unit to smallest. Alphabetical order scatters
     * them as day, hour, min, month and year.
     */
    @IdRes
    public static final int base_day=0x7f0a0037;
    @IdRes
    public static final int base_hori_black_line=0x7f0a0018;
    @IdRes
    public static final int base_hour=0x7f0a0038;
    @IdRes
    public static final int base_layout_root=0x7f0a0016;
    @IdRes
    public static final int base_ll_container=0x7f0a002d;
    @IdRes
    public static final int base_loading_view_progressBar=0x7f0a0021;
    @IdRes
    public static final int base_loading_view_text=0x7f0a0022;
    @IdRes
    public static final int base_min=0x7f0a0039;
    @IdRes
    public static final int base_mirror=0x7f0a000a;
    @IdRes
    public static final int base_month=0x7f0a0036;
    /**
     * base_optionspicker holds 0x30 and base_options1 to base_options3 hold 0x31 to 0x33.
     * base_timepicker at 0x34 comes right after, just below base_year at 0x35.
     */
    @IdRes
    public static final int base_options1=0x7f0a0031;
    @IdRes
    public static final int base_options2=0x7f0a0032;
    @IdRes
    public static final int base_options3=0x7f0a0033;
    @IdRes
    public static final int base_optionspicker=0x7f0a0030;
    @IdRes
    public static final int base_outmost_container=0x7f0a002b;
    @IdRes
    public static final int base_repeat=0x7f0a000b;
    @IdRes
    public static final int base_timepicker=0x7f0a0034;
    @IdRes
    public static final int base_tvTitle=0x7f0a0029;
    @IdRes
    public static final int base_upversion_rate=0x7f0a015c;
    @IdRes
    public static final int base_view_line=0x7f0a002f;
    /**
     * base_view_more_btn1 to btn4 hold 0x3c, 0x3b, 0x3a and 0x3d. The first three count down as
     * the suffix counts up, so the digit in the name is not an offset from any base value.
     */
    @IdRes
    public static final int base_view_more_btn1=0x7f0a003c;
    @IdRes
    public static final int base_view_more_btn2=0x7f0a003b;
    @IdRes
    public static final int base_view_more_btn3=0x7f0a003a;
    @IdRes
    public static final int base_view_more_btn4=0x7f0a003d;
    @IdRes
    public static final int base_wv_option=0x7f0a002e;
    @IdRes
    public static final int base_year=0x7f0a0035;
    /**
     * The seven blues_ ids fill 0x0f to 0x15 in the numeric order loading, all_view,
     * audio_mp3_pcm, audio_pcm_mix, audio_mp3_btn, audio_pcm_aac_btn, audio_mp4_btn, which differs
     * from their order by name.
     */
    @IdRes
    public static final int blues_all_view=0x7f0a0010;
    @IdRes
    public static final int blues_audio_mp3_btn=0x7f0a0013;
    @IdRes
    public static final int blues_audio_mp3_pcm=0x7f0a0011;
    @IdRes
    public static final int blues_audio_mp4_btn=0x7f0a0015;
    @IdRes
    public static final int blues_audio_pcm_aac_btn=0x7f0a0014;
    @IdRes
    public static final int blues_audio_pcm_mix_btn=0x7f0a0012;
    @IdRes
    public static final int blues_loading=0x7f0a000f;
    /**
     * btn_play, btn_pause, btn_replay and btn_stop hold 0x164 through 0x167, the four highest ids
     * in the class. seekBar at 0x163 and sv at 0x162 sit directly below them.
     */
    @IdRes
    public static final int btn_pause=0x7f0a0165;
    @IdRes
    public static final int btn_play=0x7f0a0164;
    @IdRes
    public static final int btn_replay=0x7f0a0166;
    @IdRes
    public static final int btn_stop=0x7f0a0167;
    @IdRes
    public static final int center=0x7f0a000c;
    @IdRes
    public static final int center_point=0x7f0a00fd;
    /**
     * custom_alert_dialog_msg_text, negative_button and positive_button hold 0x63, 0x64 and 0x65.
     * Their base_ and framework_ namesakes use different values, 0x19 to 0x1b and 0x157 to 0x158.
     */
    @IdRes
    public static final int custom_alert_dialog_msg_text=0x7f0a0063;
    @IdRes
    public static final int custom_alert_dialog_negative_button=0x7f0a0064;
    @IdRes
    public static final int custom_alert_dialog_positive_button=0x7f0a0065;
    @IdRes
    public static final int dub_title_status_img=0x7f0a0086;
    /**
     * The dubing_album_ item ids fill 0x4f through 0x59 in the numeric order space, layout,
     * img_bg, img, status, new_icon, progress_layout, progress, then name and bottom_space, with
     * dubing_progress_text taking 0x57 inside that run.
     */
    @IdRes
    public static final int dubing_album_bg1=0x7f0a0046;
    @IdRes
    public static final int dubing_album_bg2=0x7f0a0047;
    @IdRes
    public static final int dubing_album_item_bottom_space=0x7f0a0059;
    @IdRes
    public static final int dubing_album_item_img=0x7f0a0052;
    @IdRes
    public static final int dubing_album_item_img_bg=0x7f0a0051;
    @IdRes
    public static final int dubing_album_item_layout=0x7f0a0050;
    @IdRes
    public static final int dubing_album_item_name=0x7f0a0058;
    @IdRes
    public static final int dubing_album_item_new_icon=0x7f0a0054;
    @IdRes
    public static final int dubing_album_item_progress=0x7f0a0056;
    @IdRes
    public static final int dubing_album_item_progress_layout=0x7f0a0055;
    @IdRes
    public static final int dubing_album_item_space=0x7f0a004f;
    @IdRes
    public static final int dubing_album_item_status=0x7f0a0053;
    @IdRes
    public static final int dubing_album_list_view=0x7f0a00b6;
    @IdRes
    public static final int dubing_albumlist_tab=0x7f0a0049;
    @IdRes
    public static final int dubing_albumlist_viewpager=0x7f0a004a;
    @IdRes
    public static final int dubing_altum_imageview=0x7f0a00f4;
    @IdRes
    public static final int dubing_begin_dubing_btn=0x7f0a00a3;
    @IdRes
    public static final int dubing_btn_text_no=0x7f0a0084;
    @IdRes
    public static final int dubing_btn_text_ok=0x7f0a0085;
    /**
     * The dubing_channel_item_ ids hold layout 0x5a, bg 0x5b, img 0x5c, name 0x5d and count 0x5e,
     * with dubing_channel_new_icon at 0x5f. Numeric order here runs from the layout to its
     * contents.
     */
    @IdRes
    public static final int dubing_channel_item_bg=0x7f0a005b;
    @IdRes
    public static final int dubing_channel_item_count=0x7f0a005e;
    @IdRes
    public static final int dubing_channel_item_img=0x7f0a005c;
    @IdRes
    public static final int dubing_channel_item_layout=0x7f0a005a;
    @IdRes
    public static final int dubing_channel_item_name=0x7f0a005d;
    @IdRes
    public static final int dubing_channel_list_view=0x7f0a004b;
    @IdRes
    public static final int dubing_channel_new_icon=0x7f0a005f;
    @IdRes
    public static final int dubing_channel_strategy=0x7f0a004c;
    /**
     * The dubing_common_header_ ids fill 0x66 through 0x6e with title_layout at 0x66, then
     * left_button, left_colse_text, center_title, the middle right image at 0x6a, right_view,
     * right_button, right_sec_button and bottom_line at 0x6e.
     */
    @IdRes
    public static final int dubing_common_header_bottom_line=0x7f0a006e;
    @IdRes
    public static final int dubing_common_header_center_title=0x7f0a0069;
    @IdRes
    public static final int dubing_common_header_left_button=0x7f0a0067;
    @IdRes
    public static final int dubing_common_header_left_colse_text=0x7f0a0068;
    @IdRes
    public static final int dubing_common_header_right_button=0x7f0a006c;
    @IdRes
    public static final int dubing_common_header_right_sec_button=0x7f0a006d;
    @IdRes
    public static final int dubing_common_header_right_view=0x7f0a006b;
    @IdRes
    public static final int dubing_common_header_title_layout=0x7f0a0066;
    @IdRes
    public static final int dubing_complete_bottom_view=0x7f0a0088;
    @IdRes
    public static final int dubing_complete_save_btn=0x7f0a0089;
    @IdRes
    public static final int dubing_complete_submit_btn=0x7f0a008a;
    @IdRes
    public static final int dubing_complete_videoplayer=0x7f0a0087;
    /**
     * The dubing_custom_error_ ids hold view 0x70, info_icon 0x71, info_info 0x72, info_title
     * 0x73, info_loading 0x74 and background 0x75. The background has the highest value, though by
     * name it sorts first.
     */
    @IdRes
    public static final int dubing_custom_error_background=0x7f0a0075;
    @IdRes
    public static final int dubing_custom_error_info_icon=0x7f0a0071;
    @IdRes
    public static final int dubing_custom_error_info_info=0x7f0a0072;
    @IdRes
    public static final int dubing_custom_error_info_loading=0x7f0a0074;
    @IdRes
    public static final int dubing_custom_error_info_title=0x7f0a0073;
    @IdRes
    public static final int dubing_custom_error_view=0x7f0a0070;
    /**
     * The dubing_custom_footer_ ids run from load_more_loading at 0x77 to bottom_line at 0x7c, and
     * dubing_footer_layout sits just below them at 0x76.
     */
    @IdRes
    public static final int dubing_custom_footer_bottom_line=0x7f0a007c;
    @IdRes
    public static final int dubing_custom_footer_load_more_loading=0x7f0a0077;
    @IdRes
    public static final int dubing_custom_footer_load_more_loading_progress=0x7f0a0078;
    @IdRes
    public static final int dubing_custom_footer_load_more_loading_text=0x7f0a0079;
    @IdRes
    public static final int dubing_custom_footer_load_more_more=0x7f0a007a;
    @IdRes
    public static final int dubing_custom_footer_text_no_more=0x7f0a007b;
    @IdRes
    public static final int dubing_custom_title_first_view=0x7f0a006f;
    @IdRes
    public static final int dubing_custom_toast_message_text=0x7f0a00ee;
    @IdRes
    public static final int dubing_define_alert_info=0x7f0a0083;
    @IdRes
    public static final int dubing_define_alert_title=0x7f0a0082;
    @IdRes
    public static final int dubing_define_dialog_layout=0x7f0a0080;
    @IdRes
    public static final int dubing_define_dialog_view=0x7f0a007f;
    @IdRes
    public static final int dubing_define_image_view_top=0x7f0a0081;
    @IdRes
    public static final int dubing_detail_complete_info=0x7f0a008b;
    @IdRes
    public static final int dubing_dialog_title_text=0x7f0a00e4;
    @IdRes
    public static final int dubing_footer_layout=0x7f0a0076;
    @IdRes
    public static final int dubing_header=0x7f0a0040;
    /**
     * The dubing_history_my_ ids span 0xc5 to 0xde, with videoplayer at 0xc5 and summary at 0xde.
     * dubing_history_del_btn at 0xb8 and the pull-to-refresh layout at 0xb7 lie outside that run.
     */
    @IdRes
    public static final int dubing_history_del_btn=0x7f0a00b8;
    @IdRes
    public static final int dubing_history_my_begin_dubing_btn=0x7f0a00c6;
    @IdRes
    public static final int dubing_history_my_dubing_homework=0x7f0a00d8;
    @IdRes
    public static final int dubing_history_my_dubing_num=0x7f0a00d7;
    @IdRes
    public static final int dubing_history_my_dubing_success=0x7f0a00d6;
    @IdRes
    public static final int dubing_history_my_error_view=0x7f0a00c9;
    @IdRes
    public static final int dubing_history_my_name=0x7f0a00d5;
    @IdRes
    public static final int dubing_history_my_rating_bar=0x7f0a00dd;
    @IdRes
    public static final int dubing_history_my_scrollview=0x7f0a00c7;
    @IdRes
    public static final int dubing_history_my_share_btn=0x7f0a00db;
    @IdRes
    public static final int dubing_history_my_summary=0x7f0a00de;
    @IdRes
    public static final int dubing_history_my_title_view=0x7f0a00d4;
    @IdRes
    public static final int dubing_history_my_user_img=0x7f0a00d9;
    @IdRes
    public static final int dubing_history_my_video_level_text=0x7f0a00dc;
    @IdRes
    public static final int dubing_history_my_video_name_text=0x7f0a00da;
    @IdRes
    public static final int dubing_history_my_videoplayer=0x7f0a00c5;
    @IdRes
    public static final int dubing_history_pull_to_refresh_layout=0x7f0a00b7;
    @IdRes
    public static final int dubing_is_homework_icon=0x7f0a010d;
    @IdRes
    public static final int dubing_is_synthesise=0x7f0a010b;
    @IdRes
    public static final int dubing_knowlege_all_view=0x7f0a00ba;
    /**
     * The dubing_knowlege_ ids fill 0xba through 0xc4, starting with all_view. The grammar_
     * subgroup holds layout 0xc0, text 0xc2, list_view 0xc3, and point_view_grammar sits between
     * them at 0xc1.
     */
    @IdRes
    public static final int dubing_knowlege_grammar_layout=0x7f0a00c0;
    @IdRes
    public static final int dubing_knowlege_grammar_list_view=0x7f0a00c3;
    @IdRes
    public static final int dubing_knowlege_grammar_text=0x7f0a00c2;
    @IdRes
    public static final int dubing_knowlege_no_grammar_tip=0x7f0a00c4;
    @IdRes
    public static final int dubing_knowlege_point_view=0x7f0a00bd;
    @IdRes
    public static final int dubing_knowlege_point_view_grammar=0x7f0a00c1;
    @IdRes
    public static final int dubing_knowlege_text_info=0x7f0a00bb;
    @IdRes
    public static final int dubing_knowlege_topic_text=0x7f0a00be;
    @IdRes
    public static final int dubing_knowlege_wordlist_layout=0x7f0a00bc;
    @IdRes
    public static final int dubing_knowlege_wordlist_text=0x7f0a00bf;
    @IdRes
    public static final int dubing_layout_root=0x7f0a00ed;
    @IdRes
    public static final int dubing_open_btn=0x7f0a00d1;
    @IdRes
    public static final int dubing_open_tip_text=0x7f0a00d2;
    /**
     * The dubing_origin_ ids are split: check 0xab, point_view 0xac and topic_text 0xad sit near
     * the top of their block, while grammar, wordlist and dialog_close fill 0xdf to 0xec.
     */
    @IdRes
    public static final int dubing_origin_check=0x7f0a00ab;
    @IdRes
    public static final int dubing_origin_complete_info=0x7f0a00c8;
    @IdRes
    public static final int dubing_origin_dialog_close=0x7f0a00ec;
    @IdRes
    public static final int dubing_origin_grammar_item_text=0x7f0a00df;
    @IdRes
    public static final int dubing_origin_grammar_layout=0x7f0a00e7;
    @IdRes
    public static final int dubing_origin_grammar_list_view=0x7f0a00ea;
    @IdRes
    public static final int dubing_origin_grammar_text=0x7f0a00e9;
    @IdRes
    public static final int dubing_origin_item_user_img=0x7f0a00e2;
    @IdRes
    public static final int dubing_origin_item_user_img_bg=0x7f0a00e1;
    @IdRes
    public static final int dubing_origin_item_user_name=0x7f0a00e3;
    @IdRes
    public static final int dubing_origin_knowlege_view_layout=0x7f0a00b9;
    @IdRes
    public static final int dubing_origin_no_grammar_tip=0x7f0a00eb;
    @IdRes
    public static final int dubing_origin_point_view=0x7f0a00ac;
    @IdRes
    public static final int dubing_origin_point_view_grammar=0x7f0a00e8;
    @IdRes
    public static final int dubing_origin_scrollview=0x7f0a00a4;
    @IdRes
    public static final int dubing_origin_share_btn=0x7f0a00a5;
    @IdRes
    public static final int dubing_origin_summary=0x7f0a00aa;
    @IdRes
    public static final int dubing_origin_topic_item_text=0x7f0a00e0;
    @IdRes
    public static final int dubing_origin_topic_text=0x7f0a00ad;
    @IdRes
    public static final int dubing_origin_user_title=0x7f0a00ae;
    @IdRes
    public static final int dubing_origin_videoplayer=0x7f0a00a2;
    @IdRes
    public static final int dubing_origin_wordlist_layout=0x7f0a00e5;
    @IdRes
    public static final int dubing_origin_wordlist_text=0x7f0a00e6;
    /**
     * The dubing_player_ ids hold surface_container 0xf3, layout_bottom 0xf5, start 0xf6, current
     * 0xf7, progress 0xf8, total 0xf9, fullscreen 0xfa, layout_top 0xfb and loading 0x100.
     * dubing_altum_imageview takes 0xf4 between them.
     */
    @IdRes
    public static final int dubing_player_current=0x7f0a00f7;
    @IdRes
    public static final int dubing_player_fullscreen=0x7f0a00fa;
    @IdRes
    public static final int dubing_player_layout_bottom=0x7f0a00f5;
    @IdRes
    public static final int dubing_player_layout_top=0x7f0a00fb;
    @IdRes
    public static final int dubing_player_loading=0x7f0a0100;
    @IdRes
    public static final int dubing_player_progress=0x7f0a00f8;
    @IdRes
    public static final int dubing_player_start=0x7f0a00f6;
    @IdRes
    public static final int dubing_player_surface_container=0x7f0a00f3;
    @IdRes
    public static final int dubing_player_total=0x7f0a00f9;
    @IdRes
    public static final int dubing_point_layout=0x7f0a0043;
    @IdRes
    public static final int dubing_progress_text=0x7f0a0057;
    @IdRes
    public static final int dubing_publish_btn=0x7f0a010a;
    @IdRes
    public static final int dubing_publish_view=0x7f0a0105;
    @IdRes
    public static final int dubing_pull_to_refresh_error_view=0x7f0a00f0;
    @IdRes
    public static final int dubing_pull_to_refresh_listview=0x7f0a00ef;
    @IdRes
    public static final int dubing_record_time=0x7f0a0095;
    @IdRes
    public static final int dubing_root_layout=0x7f0a003e;
    @IdRes
    public static final int dubing_tab_container=0x7f0a0041;
    @IdRes
    public static final int dubing_video_close=0x7f0a00ff;
    @IdRes
    public static final int dubing_video_close_center=0x7f0a00fc;
    @IdRes
    public static final int dubing_video_content=0x7f0a00ce;
    @IdRes
    public static final int dubing_video_day_text=0x7f0a00d3;
    @IdRes
    public static final int dubing_video_download_info=0x7f0a0104;
    @IdRes
    public static final int dubing_video_img=0x7f0a00cb;
    @IdRes
    public static final int dubing_video_img_layout=0x7f0a0108;
    @IdRes
    public static final int dubing_video_item_layout=0x7f0a00ca;
    @IdRes
    public static final int dubing_video_knowlege_view_layout=0x7f0a00cf;
    @IdRes
    public static final int dubing_video_left_arrow=0x7f0a0044;
    @IdRes
    public static final int dubing_video_level_text=0x7f0a00a7;
    @IdRes
    public static final int dubing_video_message_layout=0x7f0a00cc;
    @IdRes
    public static final int dubing_video_name_text=0x7f0a00a6;
    @IdRes
    public static final int dubing_video_rating_bar=0x7f0a00a8;
    @IdRes
    public static final int dubing_video_replay=0x7f0a00fe;
    @IdRes
    public static final int dubing_video_right_arrow=0x7f0a0045;
    @IdRes
    public static final int dubing_video_status_image=0x7f0a0102;
    @IdRes
    public static final int dubing_video_status_info=0x7f0a0103;
    @IdRes
    public static final int dubing_video_status_view=0x7f0a0101;
    @IdRes
    public static final int dubing_video_time=0x7f0a010c;
    @IdRes
    public static final int dubing_video_title=0x7f0a00cd;
    @IdRes
    public static final int dubing_video_topic_list=0x7f0a00a9;
    @IdRes
    public static final int dubing_video_user_list=0x7f0a00af;
    @IdRes
    public static final int dubing_video_view_layout=0x7f0a00f2;
    @IdRes
    public static final int dubing_videolist_viewpager=0x7f0a0042;
    @IdRes
    public static final int dubing_voice_btn=0x7f0a00d0;
    @IdRes
    public static final int dubing_voice_item_select_btn=0x7f0a0106;
    @IdRes
    public static final int dubing_voice_mask_layout=0x7f0a0109;
    @IdRes
    public static final int dubing_voiceitem_layout=0x7f0a0107;
    @IdRes
    public static final int dubing_voicelist_tab=0x7f0a004d;
    @IdRes
    public static final int dubing_voicelist_viewpager=0x7f0a004e;
    @IdRes
    public static final int error_view=0x7f0a003f;
    /**
     * The fifteen exo_ ids fill 0x10e through 0x11c. Numerically prev 0x10e, rew 0x10f, play
     * 0x110, pause 0x111, ffwd 0x112 and next 0x113 run left to right along a typical transport
     * bar.
     */
    @IdRes
    public static final int exo_artwork=0x7f0a0119;
    @IdRes
    public static final int exo_content_frame=0x7f0a0117;
    @IdRes
    public static final int exo_controller_placeholder=0x7f0a011b;
    @IdRes
    public static final int exo_duration=0x7f0a0116;
    @IdRes
    public static final int exo_ffwd=0x7f0a0112;
    @IdRes
    public static final int exo_next=0x7f0a0113;
    @IdRes
    public static final int exo_overlay=0x7f0a011c;
    @IdRes
    public static final int exo_pause=0x7f0a0111;
    @IdRes
    public static final int exo_play=0x7f0a0110;
    @IdRes
    public static final int exo_position=0x7f0a0114;
    @IdRes
    public static final int exo_prev=0x7f0a010e;
    @IdRes
    public static final int exo_progress=0x7f0a0115;
    @IdRes
    public static final int exo_rew=0x7f0a010f;
    @IdRes
    public static final int exo_shutter=0x7f0a0118;
    @IdRes
    public static final int exo_subtitles=0x7f0a011a;
    /**
     * The exoplayer_ ids fill 0x11d through 0x12f with surface_container lowest and
     * volume_progressbar highest. exoplayer_back at 0x129 is one above exoplayer_back_tiny at
     * 0x128, the reverse of their name order.
     */
    @IdRes
    public static final int exoplayer_back=0x7f0a0129;
    @IdRes
    public static final int exoplayer_back_tiny=0x7f0a0128;
    @IdRes
    public static final int exoplayer_bottom_progressbar=0x7f0a0127;
    @IdRes
    public static final int exoplayer_current=0x7f0a011f;
    @IdRes
    public static final int exoplayer_duration_image_tip=0x7f0a012b;
    @IdRes
    public static final int exoplayer_duration_progressbar=0x7f0a012e;
    @IdRes
    public static final int exoplayer_fullscreen=0x7f0a0122;
    @IdRes
    public static final int exoplayer_layout_bottom=0x7f0a011e;
    @IdRes
    public static final int exoplayer_layout_top=0x7f0a0123;
    @IdRes
    public static final int exoplayer_loading=0x7f0a0124;
    @IdRes
    public static final int exoplayer_progress=0x7f0a0120;
    @IdRes
    public static final int exoplayer_start=0x7f0a0125;
    @IdRes
    public static final int exoplayer_surface_container=0x7f0a011d;
    @IdRes
    public static final int exoplayer_thumb=0x7f0a0126;
    @IdRes
    public static final int exoplayer_title=0x7f0a012a;
    @IdRes
    public static final int exoplayer_total=0x7f0a0121;
    @IdRes
    public static final int exoplayer_tv_current=0x7f0a012c;
    @IdRes
    public static final int exoplayer_tv_duration=0x7f0a012d;
    @IdRes
    public static final int exoplayer_volume_progressbar=0x7f0a012f;
    @IdRes
    public static final int fill=0x7f0a0001;
    @IdRes
    public static final int fit=0x7f0a0002;
    @IdRes
    public static final int fixed_height=0x7f0a0003;
    @IdRes
    public static final int fixed_width=0x7f0a0004;
    /**
     * The framework_ ids span 0x130 through 0x161, except framework_alert_title_text and the
     * dialog buttons interleave with view_line2 at 0x154 and view_line at 0x156.
     * base_upversion_rate at 0x15c falls inside the framework_upversion_ run from 0x159 to 0x15e.
     */
    @IdRes
    public static final int framework_alert_title_text=0x7f0a0153;
    @IdRes
    public static final int framework_button_filter=0x7f0a014f;
    @IdRes
    public static final int framework_button_log=0x7f0a014c;
    @IdRes
    public static final int framework_button_save_beginend=0x7f0a014e;
    @IdRes
    public static final int framework_button_save_current=0x7f0a014d;
    @IdRes
    public static final int framework_custom_alert_dialog_negative_button=0x7f0a0157;
    @IdRes
    public static final int framework_custom_alert_dialog_positive_button=0x7f0a0158;
    @IdRes
    public static final int framework_custom_progress_msg_text=0x7f0a015f;
    @IdRes
    public static final int framework_custom_toast_message_text=0x7f0a0161;
    @IdRes
    public static final int framework_error_info=0x7f0a0155;
    @IdRes
    public static final int framework_filter_dialog_main_layout=0x7f0a0130;
    @IdRes
    public static final int framework_filter_dialog_spilt_line=0x7f0a0133;
    @IdRes
    public static final int framework_filter_dialog_title=0x7f0a0132;
    @IdRes
    public static final int framework_filter_dialog_title_layout=0x7f0a0131;
    @IdRes
    public static final int framework_history_item_rigth_layout=0x7f0a0147;
    @IdRes
    public static final int framework_layout_root=0x7f0a0152;
    /**
     * Each framework_list_item_ level has a layout, item and button at consecutive values: verbose
     * 0x135 to 0x137, debug 0x138 to 0x13a, info 0x13b to 0x13d, warn 0x13e to 0x140, error 0x141
     * to 0x143, special 0x144 to 0x146. In every triple the layout is two below the button.
     */
    @IdRes
    public static final int framework_list_item_debug=0x7f0a0139;
    @IdRes
    public static final int framework_list_item_debug_button=0x7f0a013a;
    @IdRes
    public static final int framework_list_item_debug_layout=0x7f0a0138;
    @IdRes
    public static final int framework_list_item_error=0x7f0a0142;
    @IdRes
    public static final int framework_list_item_error_button=0x7f0a0143;
    @IdRes
    public static final int framework_list_item_error_layout=0x7f0a0141;
    @IdRes
    public static final int framework_list_item_info=0x7f0a013c;
    @IdRes
    public static final int framework_list_item_info_button=0x7f0a013d;
    @IdRes
    public static final int framework_list_item_info_layout=0x7f0a013b;
    @IdRes
    public static final int framework_list_item_special=0x7f0a0145;
    @IdRes
    public static final int framework_list_item_special_button=0x7f0a0146;
    @IdRes
    public static final int framework_list_item_special_layout=0x7f0a0144;
    @IdRes
    public static final int framework_list_item_verbose=0x7f0a0136;
    @IdRes
    public static final int framework_list_item_verbose_button=0x7f0a0137;
    @IdRes
    public static final int framework_list_item_verbose_layout=0x7f0a0135;
    @IdRes
    public static final int framework_list_item_warn=0x7f0a013f;
    @IdRes
    public static final int framework_list_item_warn_button=0x7f0a0140;
    @IdRes
    public static final int framework_list_item_warn_layout=0x7f0a013e;
    @IdRes
    public static final int framework_list_layout=0x7f0a0134;
    @IdRes
    public static final int framework_listendown_progressBar=0x7f0a0160;
    @IdRes
    public static final int framework_log_horizontalscrollview=0x7f0a0150;
    /**
     * framework_log_level, time, tag and message hold 0x148, 0x149, 0x14a and 0x14b. By name they
     * sort level, message, tag, time, which is a different order from their values.
     */
    @IdRes
    public static final int framework_log_level=0x7f0a0148;
    @IdRes
    public static final int framework_log_listview=0x7f0a0151;
    @IdRes
    public static final int framework_log_message=0x7f0a014b;
    @IdRes
    public static final int framework_log_tag=0x7f0a014a;
    @IdRes
    public static final int framework_log_time=0x7f0a0149;
    @IdRes
    public static final int framework_upversion_error_info=0x7f0a015d;
    @IdRes
    public static final int framework_upversion_iv=0x7f0a0159;
    @IdRes
    public static final int framework_upversion_layout=0x7f0a015a;
    @IdRes
    public static final int framework_upversion_prgbar=0x7f0a015e;
    @IdRes
    public static final int framework_upversion_tv=0x7f0a015b;
    @IdRes
    public static final int framework_view_line=0x7f0a0156;
    @IdRes
    public static final int framework_view_line2=0x7f0a0154;
    /**
     * item_touch_helper_previous_elevation holds 0x7f0a0000, the lowest id value, even though it
     * sits in the middle of the listing.
     */
    @IdRes
    public static final int item_touch_helper_previous_elevation=0x7f0a0000;
    @IdRes
    public static final int layout_root=0x7f0a0060;
    @IdRes
    public static final int left=0x7f0a000d;
    @IdRes
    public static final int loading_view_progressBar=0x7f0a007d;
    @IdRes
    public static final int loading_view_text=0x7f0a007e;
    @IdRes
    public static final int middle_dubing_common_header_right_image=0x7f0a006a;
    @IdRes
    public static final int none=0x7f0a0005;
    @IdRes
    public static final int parent=0x7f0a0008;
    /**
     * The parent_dub_ ids span 0x8d through 0xb5 and interleave with dubing_ ids, for example
     * parent_dub_read_num at 0x8e and dubing_record_time at 0x95. parent_dubing_view_item_bg at
     * 0x8c is the lowest of them.
     */
    @IdRes
    public static final int parent_dub_detail_error_view=0x7f0a00b5;
    @IdRes
    public static final int parent_dub_detail_listview=0x7f0a00b4;
    @IdRes
    public static final int parent_dub_detail_mid_view=0x7f0a00b2;
    @IdRes
    public static final int parent_dub_doudou_record_status=0x7f0a008f;
    @IdRes
    public static final int parent_dub_hint=0x7f0a00b3;
    @IdRes
    public static final int parent_dub_play_audio_btn=0x7f0a009c;
    @IdRes
    public static final int parent_dub_play_audio_text=0x7f0a009b;
    @IdRes
    public static final int parent_dub_play_view=0x7f0a009a;
    @IdRes
    public static final int parent_dub_preview_record_btn=0x7f0a00b1;
    @IdRes
    public static final int parent_dub_read_mid_item=0x7f0a0093;
    @IdRes
    public static final int parent_dub_read_num=0x7f0a008e;
    @IdRes
    public static final int parent_dub_read_top_view=0x7f0a008d;
    @IdRes
    public static final int parent_dub_record_audio_text=0x7f0a0098;
    @IdRes
    public static final int parent_dub_record_btn=0x7f0a0099;
    @IdRes
    public static final int parent_dub_record_hind=0x7f0a0096;
    @IdRes
    public static final int parent_dub_record_layout_item=0x7f0a0092;
    @IdRes
    public static final int parent_dub_record_play_btn=0x7f0a009f;
    @IdRes
    public static final int parent_dub_record_play_text=0x7f0a009e;
    @IdRes
    public static final int parent_dub_record_play_view=0x7f0a009d;
    @IdRes
    public static final int parent_dub_record_progress_bar=0x7f0a0094;
    @IdRes
    public static final int parent_dub_record_text_content=0x7f0a0090;
    @IdRes
    public static final int parent_dub_record_text_content_chinese=0x7f0a0091;
    @IdRes
    public static final int parent_dub_record_view=0x7f0a0097;
    @IdRes
    public static final int parent_dubing_bottom_bg=0x7f0a00a0;
    @IdRes
    public static final int parent_dubing_item_all_view=0x7f0a00a1;
    @IdRes
    public static final int parent_dubing_videoplayer=0x7f0a00b0;
    @IdRes
    public static final int parent_dubing_view_item_bg=0x7f0a008c;
    @IdRes
    public static final int parent_tab_container=0x7f0a0048;
    @IdRes
    public static final int right=0x7f0a000e;
    @IdRes
    public static final int seekBar=0x7f0a0163;
    @IdRes
    public static final int surface_view=0x7f0a0006;
    @IdRes
    public static final int sv=0x7f0a0162;
    @IdRes
    public static final int texture_view=0x7f0a0007;
    /**
     * view_line holds 0x62 and view_line2 holds 0xf1, so a digit suffix here marks a separate id,
     * not an adjacent one.
     */
    @IdRes
    public static final int view_line=0x7f0a0062;
    @IdRes
    public static final int view_line2=0x7f0a00f1;
  }
  public static final class string {
    /**
     * app_name holds 0x7f06000e, first by name but fifteenth by value, directly above
     * exoplayer_tips_not_wifi_confirm at 0x0d.
     */
    @StringRes
    public static final int app_name=0x7f06000e;
    @StringRes
    public static final int base_back_button_text=0x7f06000f;
    @StringRes
    public static final int base_custom_loading_hint=0x7f060010;
    /**
     * The base_ time-unit strings hold day_pre 0x11, hour_pre 0x1c, minute_pre 0x1f and second_pre
     * 0x31. They are far apart because other base_ names sort between them.
     */
    @StringRes
    public static final int base_day_pre=0x7f060011;
    @StringRes
    public static final int base_download_error_network=0x7f060012;
    @StringRes
    public static final int base_download_fail=0x7f060013;
    @StringRes
    public static final int base_download_jzt=0x7f060014;
    @StringRes
    public static final int base_download_jzt_message=0x7f060015;
    @StringRes
    public static final int base_error_data_parse=0x7f060016;
    @StringRes
    public static final int base_error_network_connect=0x7f060017;
    @StringRes
    public static final int base_error_no_network=0x7f060018;
    @StringRes
    public static final int base_error_no_network_app_update=0x7f060019;
    @StringRes
    public static final int base_finish_button_text=0x7f06001a;
    @StringRes
    public static final int base_get_download_url_error=0x7f06001b;
    @StringRes
    public static final int base_hour_pre=0x7f06001c;
    @StringRes
    public static final int base_install_jzt=0x7f06001d;
    @StringRes
    public static final int base_install_jzt_tip=0x7f06001e;
    @StringRes
    public static final int base_minute_pre=0x7f06001f;
    @StringRes
    public static final int base_neg_button_text=0x7f060020;
    @StringRes
    public static final int base_new_capital=0x7f060021;
    @StringRes
    public static final int base_new_update=0x7f060022;
    @StringRes
    public static final int base_no_more_item=0x7f060023;
    /**
     * The eight base_pickerview_ strings fill 0x24 to 0x2b in name order: cancel, day, hours,
     * minutes, month, seconds, submit, year. minutes precedes month because i sorts before o.
     */
    @StringRes
    public static final int base_pickerview_cancel=0x7f060024;
    @StringRes
    public static final int base_pickerview_day=0x7f060025;
    @StringRes
    public static final int base_pickerview_hours=0x7f060026;
    @StringRes
    public static final int base_pickerview_minutes=0x7f060027;
    @StringRes
    public static final int base_pickerview_month=0x7f060028;
    @StringRes
    public static final int base_pickerview_seconds=0x7f060029;
    @StringRes
    public static final int base_pickerview_submit=0x7f06002a;
    @StringRes
    public static final int base_pickerview_year=0x7f06002b;
    @StringRes
    public static final int base_pos_button_text=0x7f06002c;
    @StringRes
    public static final int base_refresh_label=0x7f06002d;
    @StringRes
    public static final int base_refresh_pull_label=0x7f06002e;
    @StringRes
    public static final int base_refresh_release_label=0x7f06002f;
    @StringRes
    public static final int base_remote_log_setting=0x7f060030;
    @StringRes
    public static final int base_second_pre=0x7f060031;
    @StringRes
    public static final int base_update_no_update=0x7f060032;
    @StringRes
    public static final int base_update_notice=0x7f060033;
    @StringRes
    public static final int base_update_now_update=0x7f060034;
    /**
     * The dubing_ strings run from dubing_album_progress at 0x35 to dubing_voice_btn at 0x83, 79
     * fields with one value each.
     */
    @StringRes
    public static final int dubing_album_progress=0x7f060035;
    @StringRes
    public static final int dubing_cagetory_none_title=0x7f060036;
    @StringRes
    public static final int dubing_cancel_btn_text=0x7f060037;
    @StringRes
    public static final int dubing_category_none_text=0x7f060038;
    @StringRes
    public static final int dubing_channel_item_count_text=0x7f060039;
    @StringRes
    public static final int dubing_check_wifi=0x7f06003a;
    @StringRes
    public static final int dubing_common_list_footer_text=0x7f06003b;
    @StringRes
    public static final int dubing_common_list_footer_text_more=0x7f06003c;
    @StringRes
    public static final int dubing_common_list_footer_text_no_more=0x7f06003d;
    @StringRes
    public static final int dubing_complete_info=0x7f06003e;
    @StringRes
    public static final int dubing_complete_save=0x7f06003f;
    @StringRes
    public static final int dubing_complete_submit=0x7f060040;
    @StringRes
    public static final int dubing_complete_video_null=0x7f060041;
    @StringRes
    public static final int dubing_day_text=0x7f060042;
    @StringRes
    public static final int dubing_del_history_confirm_text=0x7f060043;
    @StringRes
    public static final int dubing_del_history_tip=0x7f060044;
    @StringRes
    public static final int dubing_del_no_data_tip=0x7f060045;
    @StringRes
    public static final int dubing_detail_item_record_no=0x7f060046;
    @StringRes
    public static final int dubing_detail_item_record_yes=0x7f060047;
    @StringRes
    public static final int dubing_dialog_back_info=0x7f060048;
    @StringRes
    public static final int dubing_dialog_btn_next_info=0x7f060049;
    @StringRes
    public static final int dubing_dialog_btn_no_info=0x7f06004a;
    @StringRes
    public static final int dubing_dialog_btn_yes_info=0x7f06004b;
    /**
     * dubing_dialog_dubing_more_300 at 0x4c sorts before dubing_dialog_dubing_more_5 at 0x4d
     * because 3 precedes 5, so in both the name and the value the smaller digit does not imply the
     * smaller number.
     */
    @StringRes
    public static final int dubing_dialog_dubing_more_300=0x7f06004c;
    @StringRes
    public static final int dubing_dialog_dubing_more_5=0x7f06004d;
    @StringRes
    public static final int dubing_dialog_sd_info=0x7f06004e;
    @StringRes
    public static final int dubing_edit_btn_text=0x7f06004f;
    @StringRes
    public static final int dubing_error_data_parse=0x7f060050;
    @StringRes
    public static final int dubing_error_network_connect=0x7f060051;
    @StringRes
    public static final int dubing_error_no_data=0x7f060052;
    @StringRes
    public static final int dubing_error_no_network=0x7f060053;
    @StringRes
    public static final int dubing_error_no_network_app_update=0x7f060054;
    @StringRes
    public static final int dubing_history_del_btn=0x7f060055;
    @StringRes
    public static final int dubing_history_del_btn_count=0x7f060056;
    @StringRes
    public static final int dubing_history_level_text=0x7f060057;
    @StringRes
    public static final int dubing_history_list_title=0x7f060058;
    @StringRes
    public static final int dubing_history_title=0x7f060059;
    @StringRes
    public static final int dubing_i_know_btn_text=0x7f06005a;
    @StringRes
    public static final int dubing_is_synthesise_text=0x7f06005b;
    @StringRes
    public static final int dubing_is_synthesise_text_tip=0x7f06005c;
    @StringRes
    public static final int dubing_main_title=0x7f06005d;
    @StringRes
    public static final int dubing_no_more_item=0x7f06005e;
    @StringRes
    public static final int dubing_ok_btn_text=0x7f06005f;
    @StringRes
    public static final int dubing_open_btn=0x7f060060;
    @StringRes
    public static final int dubing_open_btn_click_tip=0x7f060061;
    @StringRes
    public static final int dubing_open_tip=0x7f060062;
    @StringRes
    public static final int dubing_origin_check_text=0x7f060063;
    @StringRes
    public static final int dubing_origin_grammar_title=0x7f060064;
    @StringRes
    public static final int dubing_origin_key_text=0x7f060065;
    @StringRes
    public static final int dubing_origin_my_start_dubing_btn=0x7f060066;
    @StringRes
    public static final int dubing_origin_no_grammar_tip=0x7f060067;
    @StringRes
    public static final int dubing_origin_no_words_tip=0x7f060068;
    @StringRes
    public static final int dubing_origin_share_btn=0x7f060069;
    @StringRes
    public static final int dubing_origin_start_dubing_btn=0x7f06006a;
    @StringRes
    public static final int dubing_origin_title_tip1=0x7f06006b;
    @StringRes
    public static final int dubing_origin_title_tip2=0x7f06006c;
    @StringRes
    public static final int dubing_origin_words_title=0x7f06006d;
    @StringRes
    public static final int dubing_parent_player_status_error_info=0x7f06006e;
    @StringRes
    public static final int dubing_parent_player_status_error_no_info=0x7f06006f;
    @StringRes
    public static final int dubing_parent_player_status_loading_info=0x7f060070;
    /**
     * dubing_parent_player_status_play_4G holds 0x71, the last of the four
     * dubing_parent_player_status_ strings. The digit 4 sorts after any letter in play_ only
     * because it follows the underscore.
     */
    @StringRes
    public static final int dubing_parent_player_status_play_4G=0x7f060071;
    @StringRes
    public static final int dubing_publish_btn=0x7f060072;
    @StringRes
    public static final int dubing_publish_history_tip=0x7f060073;
    @StringRes
    public static final int dubing_publish_no_data=0x7f060074;
    @StringRes
    public static final int dubing_publish_success_tip=0x7f060075;
    @StringRes
    public static final int dubing_publish_title=0x7f060076;
    @StringRes
    public static final int dubing_refresh_last_refresh=0x7f060077;
    @StringRes
    public static final int dubing_refresh_pull_label=0x7f060078;
    @StringRes
    public static final int dubing_refresh_refresh_label=0x7f060079;
    @StringRes
    public static final int dubing_refresh_release_label=0x7f06007a;
    @StringRes
    public static final int dubing_un_publish_title=0x7f06007b;
    @StringRes
    public static final int dubing_upload_audio_error=0x7f06007c;
    @StringRes
    public static final int dubing_upload_audio_skip_select=0x7f06007d;
    @StringRes
    public static final int dubing_upload_publish_share_btn=0x7f06007e;
    @StringRes
    public static final int dubing_upload_video_error=0x7f06007f;
    @StringRes
    public static final int dubing_upload_video_public_complete=0x7f060080;
    @StringRes
    public static final int dubing_upload_video_public_complete_info=0x7f060081;
    @StringRes
    public static final int dubing_upload_video_save_local_info=0x7f060082;
    @StringRes
    public static final int dubing_voice_btn=0x7f060083;
    /**
     * The seven exo_controls_ description strings fill 0x00 to 0x06, and the seven exoplayer_
     * strings follow at 0x07 to 0x0d. exoplayer_tips_not_wifi at 0x0b precedes its _cancel and
     * _confirm variants at 0x0c and 0x0d, because a prefix sorts first.
     */
    @StringRes
    public static final int exo_controls_fastforward_description=0x7f060000;
    @StringRes
    public static final int exo_controls_next_description=0x7f060001;
    @StringRes
    public static final int exo_controls_pause_description=0x7f060002;
    @StringRes
    public static final int exo_controls_play_description=0x7f060003;
    @StringRes
    public static final int exo_controls_previous_description=0x7f060004;
    @StringRes
    public static final int exo_controls_rewind_description=0x7f060005;
    @StringRes
    public static final int exo_controls_stop_description=0x7f060006;
    @StringRes
    public static final int exoplayer_no_url=0x7f060007;
    @StringRes
    public static final int exoplayer_status_error_info=0x7f060008;
    @StringRes
    public static final int exoplayer_status_error_no_info=0x7f060009;
    @StringRes
    public static final int exoplayer_status_loading_info=0x7f06000a;
    @StringRes
    public static final int exoplayer_tips_not_wifi=0x7f06000b;
    @StringRes
    public static final int exoplayer_tips_not_wifi_cancel=0x7f06000c;
    @StringRes
    public static final int exoplayer_tips_not_wifi_confirm=0x7f06000d;
    /**
     * The nine framework_ strings fill 0x84 through 0x8c, the highest string values.
     * framework_update_connection_timeout at 0x88 precedes framework_update_donwload_ioexception
     * at 0x89, and framework_update_space_notenough at 0x8c is last.
     */
    @StringRes
    public static final int framework_no_network=0x7f060084;
    @StringRes
    public static final int framework_server_now_update_loading=0x7f060085;
    @StringRes
    public static final int framework_src_file_create_error=0x7f060086;
    @StringRes
    public static final int framework_src_file_not_found=0x7f060087;
    @StringRes
    public static final int framework_update_connection_timeout=0x7f060088;
    @StringRes
    public static final int framework_update_donwload_ioexception=0x7f060089;
    @StringRes
    public static final int framework_update_fail=0x7f06008a;
    @StringRes
    public static final int framework_update_now_update_loading=0x7f06008b;
    @StringRes
    public static final int framework_update_space_notenough=0x7f06008c;
  }
}
