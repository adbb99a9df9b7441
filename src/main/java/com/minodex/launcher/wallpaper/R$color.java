/*
 * Holds a fixed table of named int constants and nothing else, so there are no methods, no
 * changing state and no order of calls to respect. Each field is a compile-time constant. Other
 * classes that read one get the number copied into their own compiled code rather than a live
 * lookup, so a changed value here reaches them only when they are recompiled. The values work as
 * opaque identifiers that are compared and passed along; no field is computed from another. Names
 * run in code-point order, and values mostly climb with them, with jumps and a few fields placed
 * out of step.
 */
package com.minodex.launcher.wallpaper;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the language
 * supplies a public no-argument one, though an instance adds nothing because every member is
 * static. No two fields here share a value, so a number met at run time maps back to at most one
 * name in this table. All values lie between 2131623936 and 2131624603. Any added field must keep
 * that uniqueness, or code that compares numbers could no longer tell two names apart.
 */
public final class R$color
{
    /**
     * This field and the next two hold 2131624590, 2131624591 and 2131624592, far above their
     * alphabetical neighbours, whose climbing sequence starts at 2131623936 below. Code must not
     * assume that alphabetical position predicts a value, or that a numeric range between two
     * fields covers the names sorted between them.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624590;
    public static final int abc_background_cache_hint_selector_material_light = 2131624591;
    public static final int abc_color_highlight_material = 2131624592;
    /**
     * This is the lowest value in the table, 2131623936. From here the alphabetical walk mostly
     * adds one per field: the three fields just below the out-of-step line that follows carry
     * 2131623937, 2131623938 and 2131623939.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    /**
     * These five fields carry 2131624593 through 2131624597 and continue the out-of-step run begun
     * by the first field. They interrupt the climbing sequence rather than extend it.
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131624593;
    public static final int abc_primary_text_disable_only_material_light = 2131624594;
    public static final int abc_primary_text_material_dark = 2131624595;
    public static final int abc_primary_text_material_light = 2131624596;
    /**
     * At 2131624597 this value stands between 2131623936 above and 2131623937 below, so
     * neighbouring names that share a prefix do not share a numeric neighbourhood.
     */
    public static final int abc_search_url_text = 2131624597;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    /**
     * These two fields, at 2131624598 and 2131624599, close the early part of the out-of-step run.
     * The climbing sequence resumes on the next line and jumps by two, from 2131623939 to
     * 2131623941.
     */
    public static final int abc_secondary_text_material_dark = 2131624598;
    public static final int abc_secondary_text_material_light = 2131624599;
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    /**
     * From here the values step by one across many fields, for example 2131623943, 2131623944,
     * 2131623945. That closeness is only a result of alphabetical order and must not be used to
     * step from one field to the next by adding one.
     */
    public static final int all_apps__app_bg_pressed = 2131623943;
    public static final int alpha_white = 2131623944;
    public static final int apec_blue = 2131623945;
    public static final int app_mgr__blue = 2131623946;
    public static final int app_mgr__blue_translucent = 2131623947;
    public static final int app_mgr__subtitle = 2131623948;
    public static final int app_plus__app_item_bg_pressed = 2131623949;
    /**
     * The eleven category fields run 2131623950 to 2131623960 without a break. Because they are
     * compile-time constants, they can serve directly as case labels in a switch over an int. The
     * compiler rejects a switch whose labels repeat a value, which the uniqueness of this table
     * prevents.
     */
    public static final int app_plus__category_communication = 2131623950;
    public static final int app_plus__category_entertainment = 2131623951;
    public static final int app_plus__category_game = 2131623952;
    public static final int app_plus__category_highlight = 2131623953;
    public static final int app_plus__category_lifestyle = 2131623954;
    public static final int app_plus__category_media = 2131623955;
    public static final int app_plus__category_normal = 2131623956;
    public static final int app_plus__category_photography = 2131623957;
    public static final int app_plus__category_reading = 2131623958;
    public static final int app_plus__category_shopping = 2131623959;
    public static final int app_plus__category_utilities = 2131623960;
    public static final int app_plus__divider = 2131623961;
    public static final int app_plus__dot_normal = 2131623962;
    public static final int app_plus__dot_selected = 2131623963;
    public static final int app_plus__navigation_bar_bg = 2131623964;
    /**
     * The names in this stretch are kept exactly as spelled, including "seletor" two lines down.
     * Renaming a field breaks every reference to it by name, while the number stays usable
     * wherever it was already compiled in.
     */
    public static final int app_plus__selector_app_tile_item_bg_normal = 2131623965;
    public static final int app_plus__selector_app_tile_item_bg_pressed = 2131623966;
    public static final int app_plus__selector_black_based_bg_press = 2131623967;
    public static final int app_plus__seletor_hot_key_change_bg_normal = 2131623968;
    public static final int app_plus__status_bar_bg = 2131623969;
    public static final int app_plus__text_highlight = 2131623970;
    public static final int app_plus__text_hint = 2131623971;
    public static final int app_plus__text_inversed = 2131623972;
    public static final int app_plus__text_primary = 2131623973;
    public static final int app_plus__text_secondary = 2131623974;
    public static final int app_plus__theme_primary = 2131623975;
    public static final int app_plus__theme_primary_inversed = 2131623976;
    public static final int app_plus__theme_primary_inversed_translucent = 2131623977;
    public static final int app_plus__theme_primary_inversed_translucent_decreased1 = 2131623978;
    public static final int app_plus__theme_primary_translucent = 2131623979;
    public static final int app_plus__theme_primary_translucent_decreased1 = 2131623980;
    public static final int app_plus__translucent_button_pressed = 2131623981;
    public static final int app_plus__white = 2131623982;
    public static final int app_plus__window_bg_dark = 2131623983;
    public static final int appmgr__uninstall = 2131623984;
    /**
     * These names sort by code point, so "back_bg_pressed" precedes "background_...": after the
     * shared "back", "_" (95) is compared with "g" (103), and the lower code point comes first.
     */
    public static final int back_bg_pressed = 2131623985;
    public static final int background_floating_material_dark = 2131623986;
    public static final int background_floating_material_light = 2131623987;
    public static final int background_material_dark = 2131623988;
    public static final int background_material_light = 2131623989;
    public static final int background_tab_pressed = 2131623990;
    /**
     * The fourteen fields sharing this prefix hold 2131623991 through 2131624004 without gaps.
     * Their order in the values follows their spelling alone, not any grouping the names suggest.
     */
    public static final int battery_bottom_divider = 2131623991;
    public static final int battery_listview_bg = 2131623992;
    public static final int battery_listview_divider = 2131623993;
    public static final int battery_listview_item_green = 2131623994;
    public static final int battery_listview_item_summary = 2131623995;
    public static final int battery_main_bg_green = 2131623996;
    public static final int battery_main_bg_red = 2131623997;
    public static final int battery_main_bg_yellow = 2131623998;
    public static final int battery_rank_description_bg = 2131623999;
    public static final int battery_rank_description_text = 2131624000;
    public static final int battery_rank_item_text_gray = 2131624001;
    public static final int battery_rank_listitem_app_label = 2131624002;
    public static final int battery_rank_uninstall_btn = 2131624003;
    public static final int battery_warning_app_label = 2131624004;
    public static final int battery_widget_bg = 2131624005;
    public static final int bingo_null = 2131624006;
    public static final int black = 2131624007;
    public static final int blue = 2131624008;
    public static final int booster_clean_circle_color = 2131624009;
    public static final int booster_clean_circle_light_color = 2131624010;
    public static final int bright_foreground_disabled_material_dark = 2131624011;
    public static final int bright_foreground_disabled_material_light = 2131624012;
    public static final int bright_foreground_inverse_material_dark = 2131624013;
    public static final int bright_foreground_inverse_material_light = 2131624014;
    public static final int bright_foreground_material_dark = 2131624015;
    public static final int bright_foreground_material_light = 2131624016;
    public static final int btn_blue_press = 2131624017;
    public static final int btn_disable_color = 2131624018;
    public static final int btn_translucent_normal = 2131624019;
    public static final int btn_translucent_pressed = 2131624020;
    public static final int button_material_dark = 2131624021;
    public static final int button_material_light = 2131624022;
    /**
     * The short-prefixed fields here climb from 2131624023 to 2131624036. As everywhere in the
     * table, no meaning attaches to a value beyond being distinct.
     */
    public static final int c_dialog_bg = 2131624023;
    public static final int c_dialog_btn_bg = 2131624024;
    public static final int c_dialog_btn_pressed_bg = 2131624025;
    public static final int c_exit_btn_bg = 2131624026;
    public static final int c_exit_btn_pressed_bg = 2131624027;
    public static final int c_light = 2131624028;
    public static final int c_list_secondary = 2131624029;
    public static final int c_primary = 2131624030;
    public static final int c_primary_a = 2131624031;
    public static final int c_red_btn_bg = 2131624032;
    public static final int c_red_btn_pressed_bg = 2131624033;
    public static final int c_text_color = 2131624034;
    public static final int c_text_color_light = 2131624035;
    public static final int c_text_delighted = 2131624036;
    /**
     * Each of these four fields is one above the last, from 2131624037 to 2131624040. The sequence
     * then continues unbroken to 2131624044.
     */
    public static final int cardview_dark_background = 2131624037;
    public static final int cardview_light_background = 2131624038;
    public static final int cardview_shadow_end_color = 2131624039;
    public static final int cardview_shadow_start_color = 2131624040;
    public static final int charge_screen_lock_icon_grey = 2131624041;
    public static final int charging_status_normal = 2131624042;
    public static final int clean_green = 2131624043;
    public static final int clean_toast_inner_guide_button_bg = 2131624044;
    /**
     * The value jumps here from 2131624044 to 2131624048, so consecutive fields do not always
     * differ by one. Arithmetic between two fields gives no count of the fields between them:
     * 2131624048 minus 2131624044 is 4, yet the fields are adjacent.
     */
    public static final int com_facebook_blue = 2131624048;
    public static final int com_facebook_button_background_color = 2131624049;
    public static final int com_facebook_button_background_color_disabled = 2131624050;
    public static final int com_facebook_button_background_color_pressed = 2131624051;
    public static final int com_facebook_button_like_background_color_selected = 2131624052;
    public static final int com_facebook_button_login_silver_background_color = 2131624053;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131624054;
    public static final int com_facebook_button_send_background_color = 2131624055;
    public static final int com_facebook_button_send_background_color_pressed = 2131624056;
    public static final int com_facebook_likeboxcountview_border_color = 2131624057;
    public static final int com_facebook_likeboxcountview_text_color = 2131624058;
    public static final int com_facebook_likeview_text_color = 2131624059;
    public static final int com_facebook_share_button_text_color = 2131624060;
    public static final int common_action_bar_splitter = 2131624061;
    /**
     * Another jump, from 2131624061 on the previous line to 2131624070 here, a difference of 9
     * between adjacent fields.
     */
    public static final int common_signin_btn_dark_text_default = 2131624070;
    public static final int common_signin_btn_dark_text_disabled = 2131624071;
    public static final int common_signin_btn_dark_text_focused = 2131624072;
    public static final int common_signin_btn_dark_text_pressed = 2131624073;
    public static final int common_signin_btn_default_background = 2131624074;
    public static final int common_signin_btn_light_text_default = 2131624075;
    public static final int common_signin_btn_light_text_disabled = 2131624076;
    public static final int common_signin_btn_light_text_focused = 2131624077;
    public static final int common_signin_btn_light_text_pressed = 2131624078;
    /**
     * From 2131624079 the run climbs without a break through 2131624108, two lines above the next
     * jump.
     */
    public static final int custom_dialog_button_default_color = 2131624079;
    public static final int dark_black = 2131624080;
    public static final int darker_gray = 2131624081;
    public static final int default_shadow_color = 2131624082;
    public static final int default_title_color = 2131624083;
    public static final int design_fab_shadow_end_color = 2131624084;
    public static final int design_fab_shadow_mid_color = 2131624085;
    public static final int design_fab_shadow_start_color = 2131624086;
    public static final int design_fab_stroke_end_inner_color = 2131624087;
    public static final int design_fab_stroke_end_outer_color = 2131624088;
    public static final int design_fab_stroke_top_inner_color = 2131624089;
    public static final int design_fab_stroke_top_outer_color = 2131624090;
    public static final int design_snackbar_background_color = 2131624091;
    public static final int design_textinput_error_color_dark = 2131624092;
    public static final int design_textinput_error_color_light = 2131624093;
    public static final int dialog_bg = 2131624094;
    public static final int dialog_button_normal = 2131624095;
    public static final int dialog_button_pressed_bg = 2131624096;
    public static final int dialog_button_strong_introduce = 2131624097;
    public static final int dialog_button_strong_introduce_bg = 2131624098;
    public static final int dialog_button_strong_introduce_pressed_bg = 2131624099;
    public static final int dialog_button_weak_introduce = 2131624100;
    public static final int dialog_content = 2131624101;
    public static final int dialog_title = 2131624102;
    public static final int dim_foreground_disabled_material_dark = 2131624103;
    public static final int dim_foreground_disabled_material_light = 2131624104;
    public static final int dim_foreground_material_dark = 2131624105;
    public static final int dim_foreground_material_light = 2131624106;
    public static final int discovery_fog = 2131624107;
    public static final int divide_layout_grey = 2131624108;
    /**
     * The value goes from 2131624108 to 2131624110, skipping 2131624109. No field in this table
     * holds that number.
     */
    public static final int ee_white = 2131624110;
    public static final int eggplant_color = 2131624111;
    public static final int eggplant_color_translucent = 2131624112;
    public static final int facebook_invitation_btn = 2131624113;
    /**
     * The field names in this block repeat a pattern of four suffixes for several prefixes. The
     * values simply follow alphabetical order, from 2131624114 to 2131624126, with no per-prefix
     * spacing.
     */
    public static final int fluid_card_apus_know_func_btn_text_color = 2131624114;
    public static final int fluid_card_apus_know_func_btn_tint_color = 2131624115;
    public static final int fluid_card_apus_know_main_title_text_color = 2131624116;
    public static final int fluid_card_apus_know_sub_title_text_color = 2131624117;
    public static final int fluid_card_circular_bg = 2131624118;
    public static final int fluid_card_discovery_func_btn_text_color = 2131624119;
    public static final int fluid_card_discovery_func_btn_tint_color = 2131624120;
    public static final int fluid_card_discovery_main_title_text_color = 2131624121;
    public static final int fluid_card_discovery_sub_title_text_color = 2131624122;
    public static final int fluid_card_func_btn_text_color = 2131624123;
    public static final int fluid_card_func_btn_tint_color = 2131624124;
    public static final int fluid_card_main_title_text_color = 2131624125;
    public static final int fluid_card_sub_title_text_color = 2131624126;
    public static final int folder_cl_title_text = 2131624127;
    public static final int folder_radar_guide_text_color = 2131624128;
    public static final int folder_radar_panel_bg = 2131624129;
    public static final int folder_radar_track_color = 2131624130;
    public static final int foreground_material_dark = 2131624131;
    public static final int foreground_material_light = 2131624132;
    public static final int free_swipe__cell_text_color = 2131624133;
    public static final int grid_state_focused = 2131624134;
    public static final int grid_state_pressed = 2131624135;
    public static final int guide_window_bg = 2131624136;
    public static final int highlighted_text_material_dark = 2131624137;
    public static final int highlighted_text_material_light = 2131624138;
    public static final int hint_foreground_material_dark = 2131624139;
    public static final int hint_foreground_material_light = 2131624140;
    /**
     * The trailing digit in these four names and their values both step by one (2131624141 to
     * 2131624144), so the first plus 2 equals the third. That match comes only from sorting and is
     * kept by nothing in the code.
     */
    public static final int hotview_bg_color_1 = 2131624141;
    public static final int hotview_bg_color_2 = 2131624142;
    public static final int hotview_bg_color_3 = 2131624143;
    public static final int hotview_bg_color_4 = 2131624144;
    public static final int icon_color_filter_in_move_bar = 2131624145;
    /**
     * The value skips from 2131624145 to 2131624147 between this field and the one above.
     */
    public static final int im_facebook_blue = 2131624147;
    public static final int justice_ignore_normal = 2131624148;
    public static final int justice_ignore_pressed = 2131624149;
    public static final int know_app_title = 2131624150;
    public static final int know_app_title_translucent = 2131624151;
    public static final int know_card_bg = 2131624152;
    /**
     * The seven "type" fields hold 2131624153 through 2131624159 in alphabetical order of their
     * last word, from "activity" to "wallpaper".
     */
    public static final int know_card_type_activity = 2131624153;
    public static final int know_card_type_ad = 2131624154;
    public static final int know_card_type_h5game = 2131624155;
    public static final int know_card_type_news = 2131624156;
    public static final int know_card_type_theme = 2131624157;
    public static final int know_card_type_video = 2131624158;
    public static final int know_card_type_wallpaper = 2131624159;
    public static final int know_card_white_bg = 2131624160;
    public static final int know_drawer_bottom_line_bg = 2131624161;
    public static final int know_drawer_handle_icon_bg = 2131624162;
    public static final int know_handle_navigation_bottom_bg = 2131624163;
    public static final int know_headline_afternoon_bg_after = 2131624164;
    public static final int know_headline_afternoon_bg_foreground = 2131624165;
    public static final int know_headline_night_bg_after = 2131624166;
    public static final int know_headline_night_bg_foreground = 2131624167;
    public static final int know_headline_noon_bg_after = 2131624168;
    public static final int know_headline_noon_bg_foreground = 2131624169;
    public static final int know_headline_text = 2131624170;
    public static final int know_text_bg = 2131624171;
    /**
     * The value skips from 2131624171 to 2131624173 here, leaving 2131624172 unused in this table.
     */
    public static final int light_white = 2131624173;
    public static final int line = 2131624174;
    public static final int listview_even_bg = 2131624175;
    public static final int listview_odd_bg = 2131624176;
    /**
     * An uppercase "L" (76) sorts before every lowercase letter, so this block precedes
     * "material_accentPink". Numbers in names compare character by character, so Lime_50
     * (2131624181) falls between Lime_400 (2131624180) and Lime_500 (2131624182).
     */
    public static final int material_Lime_100 = 2131624177;
    public static final int material_Lime_200 = 2131624178;
    public static final int material_Lime_300 = 2131624179;
    public static final int material_Lime_400 = 2131624180;
    public static final int material_Lime_50 = 2131624181;
    public static final int material_Lime_500 = 2131624182;
    public static final int material_Lime_600 = 2131624183;
    public static final int material_Lime_700 = 2131624184;
    public static final int material_Lime_800 = 2131624185;
    public static final int material_Lime_900 = 2131624186;
    public static final int material_Lime_A100 = 2131624187;
    public static final int material_Lime_A200 = 2131624188;
    public static final int material_Lime_A400 = 2131624189;
    public static final int material_Lime_A700 = 2131624190;
    public static final int material_accentPink_a100 = 2131624191;
    public static final int material_accentPink_a200 = 2131624192;
    public static final int material_accentPink_a400 = 2131624193;
    public static final int material_amber_100 = 2131624194;
    public static final int material_amber_200 = 2131624195;
    public static final int material_amber_300 = 2131624196;
    public static final int material_amber_400 = 2131624197;
    public static final int material_amber_50 = 2131624198;
    public static final int material_amber_500 = 2131624199;
    public static final int material_amber_600 = 2131624200;
    public static final int material_amber_700 = 2131624201;
    public static final int material_amber_800 = 2131624202;
    public static final int material_amber_900 = 2131624203;
    public static final int material_amber_A100 = 2131624204;
    public static final int material_amber_A200 = 2131624205;
    public static final int material_amber_A400 = 2131624206;
    public static final int material_amber_A700 = 2131624207;
    /**
     * This is a single field between the amber and blueGrey blocks, at 2131624208, one above the
     * last amber value.
     */
    public static final int material_black = 2131624208;
    /**
     * "blueGrey" sorts before "blue_" because "G" (71) is below "_" (95). That is why this block
     * at 2131624209 to 2131624218 comes ahead of the blue block starting at 2131624219.
     */
    public static final int material_blueGrey_100 = 2131624209;
    public static final int material_blueGrey_200 = 2131624210;
    public static final int material_blueGrey_300 = 2131624211;
    public static final int material_blueGrey_400 = 2131624212;
    public static final int material_blueGrey_50 = 2131624213;
    public static final int material_blueGrey_500 = 2131624214;
    public static final int material_blueGrey_600 = 2131624215;
    public static final int material_blueGrey_700 = 2131624216;
    public static final int material_blueGrey_800 = 2131624217;
    public static final int material_blueGrey_900 = 2131624218;
    public static final int material_blue_100 = 2131624219;
    public static final int material_blue_200 = 2131624220;
    public static final int material_blue_300 = 2131624221;
    public static final int material_blue_400 = 2131624222;
    public static final int material_blue_50 = 2131624223;
    public static final int material_blue_500 = 2131624224;
    public static final int material_blue_600 = 2131624225;
    public static final int material_blue_700 = 2131624226;
    public static final int material_blue_800 = 2131624227;
    public static final int material_blue_900 = 2131624228;
    public static final int material_blue_A100 = 2131624229;
    public static final int material_blue_A200 = 2131624230;
    public static final int material_blue_A400 = 2131624231;
    public static final int material_blue_A700 = 2131624232;
    /**
     * These three "blue_grey" fields follow "blue_A700" because "g" (103) is above "A" (65),
     * giving 2131624233 to 2131624235 right after 2131624232.
     */
    public static final int material_blue_grey_800 = 2131624233;
    public static final int material_blue_grey_900 = 2131624234;
    public static final int material_blue_grey_950 = 2131624235;
    public static final int material_brown_100 = 2131624236;
    public static final int material_brown_200 = 2131624237;
    public static final int material_brown_300 = 2131624238;
    public static final int material_brown_400 = 2131624239;
    public static final int material_brown_50 = 2131624240;
    public static final int material_brown_500 = 2131624241;
    public static final int material_brown_600 = 2131624242;
    public static final int material_brown_700 = 2131624243;
    public static final int material_brown_800 = 2131624244;
    public static final int material_brown_900 = 2131624245;
    public static final int material_cyan_100 = 2131624246;
    public static final int material_cyan_200 = 2131624247;
    public static final int material_cyan_300 = 2131624248;
    public static final int material_cyan_400 = 2131624249;
    public static final int material_cyan_50 = 2131624250;
    public static final int material_cyan_500 = 2131624251;
    public static final int material_cyan_600 = 2131624252;
    public static final int material_cyan_700 = 2131624253;
    public static final int material_cyan_800 = 2131624254;
    public static final int material_cyan_900 = 2131624255;
    public static final int material_cyan_A100 = 2131624256;
    public static final int material_cyan_A200 = 2131624257;
    public static final int material_cyan_A400 = 2131624258;
    public static final int material_cyan_A700 = 2131624259;
    public static final int material_deepOrange_100 = 2131624260;
    public static final int material_deepOrange_200 = 2131624261;
    public static final int material_deepOrange_300 = 2131624262;
    public static final int material_deepOrange_400 = 2131624263;
    public static final int material_deepOrange_50 = 2131624264;
    public static final int material_deepOrange_500 = 2131624265;
    public static final int material_deepOrange_600 = 2131624266;
    public static final int material_deepOrange_700 = 2131624267;
    public static final int material_deepOrange_800 = 2131624268;
    public static final int material_deepOrange_900 = 2131624269;
    public static final int material_deepOrange_A100 = 2131624270;
    public static final int material_deepOrange_A200 = 2131624271;
    public static final int material_deepOrange_A400 = 2131624272;
    public static final int material_deepOrange_A700 = 2131624273;
    public static final int material_deepPurple_100 = 2131624274;
    public static final int material_deepPurple_200 = 2131624275;
    public static final int material_deepPurple_300 = 2131624276;
    public static final int material_deepPurple_400 = 2131624277;
    public static final int material_deepPurple_50 = 2131624278;
    public static final int material_deepPurple_500 = 2131624279;
    public static final int material_deepPurple_600 = 2131624280;
    public static final int material_deepPurple_700 = 2131624281;
    public static final int material_deepPurple_800 = 2131624282;
    public static final int material_deepPurple_900 = 2131624283;
    public static final int material_deepPurple_A100 = 2131624284;
    public static final int material_deepPurple_A200 = 2131624285;
    public static final int material_deepPurple_A400 = 2131624286;
    public static final int material_deepPurple_A700 = 2131624287;
    /**
     * "deep_teal" follows "deepPurple" by the same rule as blueGrey: "P" (80) is below "_" (95).
     * It takes 2131624288 and 2131624289.
     */
    public static final int material_deep_teal_200 = 2131624288;
    public static final int material_deep_teal_500 = 2131624289;
    public static final int material_dialog_black_de = 2131624290;
    public static final int material_dialog_card_background = 2131624291;
    public static final int material_dialog_card_shadow = 2131624292;
    public static final int material_dialog_window_background = 2131624293;
    public static final int material_green_100 = 2131624294;
    public static final int material_green_200 = 2131624295;
    public static final int material_green_300 = 2131624296;
    public static final int material_green_400 = 2131624297;
    public static final int material_green_50 = 2131624298;
    public static final int material_green_500 = 2131624299;
    public static final int material_green_600 = 2131624300;
    public static final int material_green_700 = 2131624301;
    public static final int material_green_800 = 2131624302;
    public static final int material_green_900 = 2131624303;
    public static final int material_green_A100 = 2131624304;
    public static final int material_green_A200 = 2131624305;
    public static final int material_green_A400 = 2131624306;
    public static final int material_green_A700 = 2131624307;
    public static final int material_grey_100 = 2131624308;
    /**
     * "1000" and "1100" sort between "100" and "200" because their second character "0" or "1" is
     * compared before length. That gives material_grey_1000 the value 2131624309, just after
     * material_grey_100 at 2131624308.
     */
    public static final int material_grey_1000 = 2131624309;
    public static final int material_grey_1100 = 2131624310;
    public static final int material_grey_200 = 2131624311;
    public static final int material_grey_300 = 2131624312;
    public static final int material_grey_400 = 2131624313;
    public static final int material_grey_50 = 2131624314;
    public static final int material_grey_500 = 2131624315;
    public static final int material_grey_600 = 2131624316;
    public static final int material_grey_700 = 2131624317;
    public static final int material_grey_800 = 2131624318;
    /**
     * "850" sorts between "800" and "900", so its value 2131624319 falls between 2131624318 and
     * 2131624320 as its name does.
     */
    public static final int material_grey_850 = 2131624319;
    public static final int material_grey_900 = 2131624320;
    public static final int material_indigo_100 = 2131624321;
    public static final int material_indigo_200 = 2131624322;
    public static final int material_indigo_300 = 2131624323;
    public static final int material_indigo_400 = 2131624324;
    public static final int material_indigo_50 = 2131624325;
    public static final int material_indigo_500 = 2131624326;
    public static final int material_indigo_600 = 2131624327;
    public static final int material_indigo_700 = 2131624328;
    public static final int material_indigo_800 = 2131624329;
    public static final int material_indigo_900 = 2131624330;
    public static final int material_indigo_A100 = 2131624331;
    public static final int material_indigo_A200 = 2131624332;
    public static final int material_indigo_A400 = 2131624333;
    public static final int material_indigo_A700 = 2131624334;
    public static final int material_lightBlue_100 = 2131624335;
    public static final int material_lightBlue_200 = 2131624336;
    public static final int material_lightBlue_300 = 2131624337;
    public static final int material_lightBlue_400 = 2131624338;
    public static final int material_lightBlue_50 = 2131624339;
    public static final int material_lightBlue_500 = 2131624340;
    public static final int material_lightBlue_600 = 2131624341;
    public static final int material_lightBlue_700 = 2131624342;
    public static final int material_lightBlue_800 = 2131624343;
    public static final int material_lightBlue_900 = 2131624344;
    public static final int material_lightBlue_A100 = 2131624345;
    public static final int material_lightBlue_A200 = 2131624346;
    public static final int material_lightBlue_A400 = 2131624347;
    public static final int material_lightBlue_A700 = 2131624348;
    public static final int material_lightGreen_100 = 2131624349;
    public static final int material_lightGreen_200 = 2131624350;
    public static final int material_lightGreen_300 = 2131624351;
    public static final int material_lightGreen_400 = 2131624352;
    public static final int material_lightGreen_50 = 2131624353;
    public static final int material_lightGreen_500 = 2131624354;
    public static final int material_lightGreen_600 = 2131624355;
    public static final int material_lightGreen_700 = 2131624356;
    public static final int material_lightGreen_800 = 2131624357;
    public static final int material_lightGreen_900 = 2131624358;
    public static final int material_lightGreen_A100 = 2131624359;
    public static final int material_lightGreen_A200 = 2131624360;
    public static final int material_lightGreen_A400 = 2131624361;
    public static final int material_lightGreen_A700 = 2131624362;
    public static final int material_orange_100 = 2131624363;
    public static final int material_orange_200 = 2131624364;
    public static final int material_orange_300 = 2131624365;
    public static final int material_orange_400 = 2131624366;
    public static final int material_orange_50 = 2131624367;
    public static final int material_orange_500 = 2131624368;
    public static final int material_orange_600 = 2131624369;
    public static final int material_orange_700 = 2131624370;
    public static final int material_orange_800 = 2131624371;
    public static final int material_orange_900 = 2131624372;
    public static final int material_orange_A100 = 2131624373;
    public static final int material_orange_A200 = 2131624374;
    public static final int material_orange_A400 = 2131624375;
    public static final int material_orange_A700 = 2131624376;
    public static final int material_pink_100 = 2131624377;
    public static final int material_pink_200 = 2131624378;
    public static final int material_pink_300 = 2131624379;
    public static final int material_pink_400 = 2131624380;
    public static final int material_pink_50 = 2131624381;
    public static final int material_pink_500 = 2131624382;
    public static final int material_pink_600 = 2131624383;
    public static final int material_pink_700 = 2131624384;
    public static final int material_pink_800 = 2131624385;
    public static final int material_pink_900 = 2131624386;
    public static final int material_pink_A100 = 2131624387;
    public static final int material_pink_A200 = 2131624388;
    public static final int material_pink_A400 = 2131624389;
    public static final int material_pink_A700 = 2131624390;
    /**
     * Only three fields share this prefix (100, 500 and 700), at 2131624391 to 2131624393. The
     * values stay consecutive even though the name suffixes are not.
     */
    public static final int material_primaryIndigo_100 = 2131624391;
    public static final int material_primaryIndigo_500 = 2131624392;
    public static final int material_primaryIndigo_700 = 2131624393;
    public static final int material_purple_100 = 2131624394;
    public static final int material_purple_200 = 2131624395;
    public static final int material_purple_300 = 2131624396;
    public static final int material_purple_400 = 2131624397;
    public static final int material_purple_50 = 2131624398;
    public static final int material_purple_500 = 2131624399;
    public static final int material_purple_600 = 2131624400;
    public static final int material_purple_700 = 2131624401;
    public static final int material_purple_800 = 2131624402;
    public static final int material_purple_900 = 2131624403;
    public static final int material_purple_A100 = 2131624404;
    public static final int material_purple_A200 = 2131624405;
    public static final int material_purple_A400 = 2131624406;
    public static final int material_purple_A700 = 2131624407;
    public static final int material_red_100 = 2131624408;
    public static final int material_red_200 = 2131624409;
    public static final int material_red_300 = 2131624410;
    public static final int material_red_400 = 2131624411;
    public static final int material_red_50 = 2131624412;
    public static final int material_red_500 = 2131624413;
    public static final int material_red_600 = 2131624414;
    public static final int material_red_700 = 2131624415;
    public static final int material_red_800 = 2131624416;
    public static final int material_red_900 = 2131624417;
    public static final int material_red_A100 = 2131624418;
    public static final int material_red_A200 = 2131624419;
    public static final int material_red_A400 = 2131624420;
    public static final int material_red_A700 = 2131624421;
    public static final int material_teal_100 = 2131624422;
    public static final int material_teal_200 = 2131624423;
    public static final int material_teal_300 = 2131624424;
    public static final int material_teal_400 = 2131624425;
    public static final int material_teal_50 = 2131624426;
    public static final int material_teal_500 = 2131624427;
    public static final int material_teal_600 = 2131624428;
    public static final int material_teal_700 = 2131624429;
    public static final int material_teal_800 = 2131624430;
    public static final int material_teal_900 = 2131624431;
    public static final int material_teal_A100 = 2131624432;
    public static final int material_teal_A200 = 2131624433;
    public static final int material_teal_A400 = 2131624434;
    public static final int material_teal_A700 = 2131624435;
    /**
     * These ten text fields run 2131624436 to 2131624445. Each value is tied only to its own name
     * and not to the paired name under the other prefix.
     */
    public static final int material_textBlack_black = 2131624436;
    public static final int material_textBlack_disable = 2131624437;
    public static final int material_textBlack_dividers = 2131624438;
    public static final int material_textBlack_secondaryText = 2131624439;
    public static final int material_textBlack_text = 2131624440;
    public static final int material_textWhite_black = 2131624441;
    public static final int material_textWhite_disable = 2131624442;
    public static final int material_textWhite_dividers = 2131624443;
    public static final int material_textWhite_secondaryText = 2131624444;
    public static final int material_textWhite_text = 2131624445;
    public static final int material_white = 2131624446;
    public static final int material_yellow_100 = 2131624447;
    public static final int material_yellow_200 = 2131624448;
    public static final int material_yellow_300 = 2131624449;
    public static final int material_yellow_400 = 2131624450;
    public static final int material_yellow_50 = 2131624451;
    public static final int material_yellow_500 = 2131624452;
    public static final int material_yellow_600 = 2131624453;
    public static final int material_yellow_700 = 2131624454;
    public static final int material_yellow_800 = 2131624455;
    public static final int material_yellow_900 = 2131624456;
    public static final int material_yellow_A100 = 2131624457;
    public static final int material_yellow_A200 = 2131624458;
    public static final int material_yellow_A400 = 2131624459;
    public static final int material_yellow_A700 = 2131624460;
    /**
     * From 2131624461 the values climb one per field through 2131624484, with no jumps in this
     * stretch.
     */
    public static final int menu_dialog_item_pressed = 2131624461;
    public static final int menu_divider = 2131624462;
    public static final int menu_item_pressed = 2131624463;
    public static final int menu_text_normal = 2131624464;
    public static final int network_connected_fail_text = 2131624465;
    public static final int news_bg_color = 2131624466;
    public static final int news_drawer_header_bg = 2131624467;
    public static final int news_lang_guide_title = 2131624468;
    public static final int news_load_default_color = 2131624469;
    public static final int news_purple = 2131624470;
    public static final int notification_half_white = 2131624471;
    public static final int notify_black_primary_text = 2131624472;
    public static final int notify_black_second_text = 2131624473;
    public static final int notify_white_button = 2131624474;
    public static final int orange_color = 2131624475;
    public static final int orange_color_pressed = 2131624476;
    public static final int preference_bg = 2131624477;
    public static final int preference_spinner_list_item_pressed = 2131624478;
    public static final int preference_summary = 2131624479;
    public static final int preference_title = 2131624480;
    public static final int preload_app_item_content = 2131624481;
    public static final int preload_app_item_divider = 2131624482;
    public static final int preload_app_item_title = 2131624483;
    public static final int preload_result_icon_bg = 2131624484;
    /**
     * The value jumps from 2131624484 to 2131624486 here. Two more jumps follow within four lines,
     * from 2131624488 to 2131624490 and from 2131624491 to 2131624493.
     */
    public static final int primary_dark = 2131624486;
    public static final int primary_dark_material_dark = 2131624487;
    public static final int primary_dark_material_light = 2131624488;
    public static final int primary_material_dark = 2131624490;
    public static final int primary_material_light = 2131624491;
    public static final int primary_text_default_material_dark = 2131624493;
    public static final int primary_text_default_material_light = 2131624494;
    public static final int primary_text_disabled_material_dark = 2131624495;
    public static final int primary_text_disabled_material_light = 2131624496;
    public static final int promotion_title_color = 2131624497;
    public static final int purple = 2131624498;
    public static final int purple_press = 2131624499;
    public static final int purple_transparent = 2131624500;
    public static final int recycler_bg = 2131624501;
    public static final int redi_activity_title_bg_color = 2131624502;
    public static final int ripple_material_dark = 2131624503;
    public static final int ripple_material_light = 2131624504;
    public static final int rippleview_rippelColor = 2131624505;
    public static final int scroller_normal = 2131624506;
    public static final int search_app_bg_color = 2131624507;
    public static final int search_local_divider = 2131624508;
    public static final int search_navigation_bg = 2131624509;
    public static final int search_tint_bg = 2131624510;
    public static final int search_title_bar_tint = 2131624511;
    public static final int search_title_bar_tint_press = 2131624512;
    /**
     * The value skips from 2131624512 to 2131624514 between this field and the one above.
     */
    public static final int secondary_text_default_material_dark = 2131624514;
    public static final int secondary_text_default_material_light = 2131624515;
    public static final int secondary_text_disabled_material_dark = 2131624516;
    public static final int secondary_text_disabled_material_light = 2131624517;
    /**
     * These two fields hold 2131624520 and 2131624521, skipping from 2131624517. The next two
     * lines then break away to 2131624602 and 2131624603.
     */
    public static final int switch_thumb_disabled_material_dark = 2131624520;
    public static final int switch_thumb_disabled_material_light = 2131624521;
    /**
     * These two out-of-step fields, 2131624602 and 2131624603, are the highest values in the
     * table. They leave only 2147483647 minus 2131624603, that is 15859044, below the int maximum,
     * so adding a larger offset to them would wrap to a negative number.
     */
    public static final int switch_thumb_material_dark = 2131624602;
    public static final int switch_thumb_material_light = 2131624603;
    /**
     * The climbing sequence resumes at 2131624522, one above the last in-step value before the
     * break.
     */
    public static final int switch_thumb_normal_material_dark = 2131624522;
    public static final int switch_thumb_normal_material_light = 2131624523;
    public static final int switcher_bg_pressed = 2131624524;
    public static final int ten_percent_black = 2131624525;
    public static final int text_alpha_black = 2131624526;
    public static final int text_dark = 2131624527;
    public static final int text_dark_pressed = 2131624528;
    public static final int title = 2131624529;
    public static final int title_divider = 2131624530;
    public static final int title_text_black = 2131624531;
    public static final int translucent = 2131624532;
    public static final int transparent = 2131624533;
    public static final int type_purple = 2131624534;
    public static final int user_center_header_mask = 2131624535;
    /**
     * The value jumps from 2131624535 to 2131624539 here. The wallet fields that follow then climb
     * one per field to 2131624551.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131624539;
    public static final int wallet_bright_foreground_holo_dark = 2131624540;
    public static final int wallet_bright_foreground_holo_light = 2131624541;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131624542;
    public static final int wallet_dim_foreground_holo_dark = 2131624543;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131624544;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131624545;
    public static final int wallet_highlighted_text_holo_dark = 2131624546;
    public static final int wallet_highlighted_text_holo_light = 2131624547;
    public static final int wallet_hint_foreground_holo_dark = 2131624548;
    public static final int wallet_hint_foreground_holo_light = 2131624549;
    public static final int wallet_holo_blue_light = 2131624550;
    public static final int wallet_link_text_light = 2131624551;
    /**
     * The eight fields with this prefix hold 2131624552 through 2131624559, and the next block
     * continues directly at 2131624560.
     */
    public static final int wallpaper_bg = 2131624552;
    public static final int wallpaper_bg_cc = 2131624553;
    public static final int wallpaper_btn_pressed = 2131624554;
    public static final int wallpaper_error_bg = 2131624555;
    public static final int wallpaper_gallery_bg = 2131624556;
    public static final int wallpaper_item_bg = 2131624557;
    public static final int wallpaper_line = 2131624558;
    public static final int wallpaper_livewallpaper_bg = 2131624559;
    /**
     * The sixteen fields in this block hold 2131624560 to 2131624575 in strict alphabetical order.
     * The repeated four-letter suffix pattern in the names gives them no regular spacing beyond
     * the single steps that sorting produces.
     */
    public static final int weather_d_h_blue_b = 2131624560;
    public static final int weather_d_h_blue_e = 2131624561;
    public static final int weather_d_h_blue_f = 2131624562;
    public static final int weather_d_h_blue_s = 2131624563;
    public static final int weather_d_h_green_b = 2131624564;
    public static final int weather_d_h_green_e = 2131624565;
    public static final int weather_d_h_green_f = 2131624566;
    public static final int weather_d_h_green_s = 2131624567;
    public static final int weather_d_h_purple_b = 2131624568;
    public static final int weather_d_h_purple_e = 2131624569;
    public static final int weather_d_h_purple_f = 2131624570;
    public static final int weather_d_h_purple_s = 2131624571;
    public static final int weather_d_h_red_b = 2131624572;
    public static final int weather_d_h_red_e = 2131624573;
    public static final int weather_d_h_red_f = 2131624574;
    public static final int weather_d_h_red_s = 2131624575;
    /**
     * From 2131624576 the sequence runs unbroken to the end of the alphabet, reaching 2131624588
     * two lines above the last field.
     */
    public static final int weather_detail_bg = 2131624576;
    public static final int weather_detail_bg_a = 2131624577;
    public static final int weather_hour_text_b = 2131624578;
    public static final int weather_hour_text_y = 2131624579;
    public static final int weather_hours_bg = 2131624580;
    public static final int white = 2131624581;
    public static final int white_transparent = 2131624582;
    public static final int wp_content_background = 2131624583;
    public static final int wp_detail_btn_press_bg = 2131624584;
    public static final int wp_detail_download_btn_background = 2131624585;
    public static final int wp_tab_background = 2131624586;
    public static final int wp_tab_normal_text_color = 2131624587;
    public static final int wp_tab_normal_text_selectedcolor = 2131624588;
    /**
     * The climbing sequence ends here at 2131624589, last by name and highest of the in-step
     * values. The out-of-step fields start directly above it at 2131624590, so the two sets never
     * overlap.
     */
    public static final int yellow = 2131624589;
}
