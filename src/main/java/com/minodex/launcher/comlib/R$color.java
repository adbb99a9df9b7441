/*
 * Gives each colour resource name an int id, as one flat table of static final int fields in a
 * final class with no methods. Each value is a packed Android resource id, and every one here
 * starts with 0x7f0e, so only the low bits tell entries apart. The class holds ids only, not
 * colours, and has no mutable state and no calls to order. All fields but one are compile-time
 * constants that javac copies into each caller's bytecode, so a changed value reaches callers only
 * when they are recompiled. The one exception is assigned in the static block at the end and is
 * read from this class at runtime.
 */
package com.minodex.launcher.comlib;

/**
 * The binary name R$color is the same name a nested class color inside a class R in this package
 * would compile to, so only one of the two can exist here. Java source refers to these fields as
 * R$color.white and so on.
 */
public final class R$color {
    /**
     * Android packs a resource id as package byte, type byte and a 16-bit entry index, and all the
     * fields here differ only in that index. The list is sorted by name, not by index: this entry
     * is 0x28e, while abc_input_method_navigation_guard three lines down is 0x0000.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0e028e;
    public static final int abc_background_cache_hint_selector_material_light=0x7f0e028f;
    public static final int abc_color_highlight_material=0x7f0e0290;
    /**
     * This is index 0x0000, the lowest in the table. The next three entries take 0x0001 to 0x0003,
     * and then the indexes jump to 0x0005. Values are not contiguous, so none can be worked out
     * from a neighbour's value.
     */
    public static final int abc_input_method_navigation_guard=0x7f0e0000;
    /**
     * The four abc_primary_text_ entries take 0x291 to 0x294, and the two abc_secondary_text_
     * entries take 0x296 and 0x297. Both sit in a high block from 0x28e to 0x297, which the abc_
     * prefix shares with the two switch_thumb_material_ entries at 0x29a and 0x29b.
     */
    public static final int abc_primary_text_disable_only_material_dark=0x7f0e0291;
    public static final int abc_primary_text_disable_only_material_light=0x7f0e0292;
    public static final int abc_primary_text_material_dark=0x7f0e0293;
    public static final int abc_primary_text_material_light=0x7f0e0294;
    /**
     * abc_search_url_text is 0x295, while its _normal, _pressed and _selected siblings just below
     * are 0x0001 to 0x0003. Names that share a prefix do not share an index range, so each id must
     * be read from its own field.
     */
    public static final int abc_search_url_text=0x7f0e0295;
    public static final int abc_search_url_text_normal=0x7f0e0001;
    public static final int abc_search_url_text_pressed=0x7f0e0002;
    public static final int abc_search_url_text_selected=0x7f0e0003;
    public static final int abc_secondary_text_material_dark=0x7f0e0296;
    public static final int abc_secondary_text_material_light=0x7f0e0297;
    /**
     * From here the indexes climb one per line in name order, from 0x0005 for accent_material_dark
     * up to 0x006c for clean_toast_inner_guide_button_bg. A value outside that run marks one of
     * the separate high-block entries.
     */
    public static final int accent_material_dark=0x7f0e0005;
    public static final int accent_material_light=0x7f0e0006;
    public static final int all_apps__app_bg_pressed=0x7f0e0007;
    public static final int alpha_white=0x7f0e0008;
    public static final int apec_blue=0x7f0e0009;
    public static final int app_mgr__blue=0x7f0e000a;
    public static final int app_mgr__blue_translucent=0x7f0e000b;
    public static final int app_mgr__subtitle=0x7f0e000c;
    /**
     * The app_plus__ entries run without a break from 0x000d to 0x002e, and
     * app_plus__window_bg_dark below takes 0x002f.
     */
    public static final int app_plus__app_item_bg_pressed=0x7f0e000d;
    public static final int app_plus__category_communication=0x7f0e000e;
    public static final int app_plus__category_entertainment=0x7f0e000f;
    public static final int app_plus__category_game=0x7f0e0010;
    public static final int app_plus__category_highlight=0x7f0e0011;
    public static final int app_plus__category_lifestyle=0x7f0e0012;
    public static final int app_plus__category_media=0x7f0e0013;
    public static final int app_plus__category_normal=0x7f0e0014;
    public static final int app_plus__category_photography=0x7f0e0015;
    public static final int app_plus__category_reading=0x7f0e0016;
    public static final int app_plus__category_shopping=0x7f0e0017;
    public static final int app_plus__category_utilities=0x7f0e0018;
    public static final int app_plus__divider=0x7f0e0019;
    public static final int app_plus__dot_normal=0x7f0e001a;
    public static final int app_plus__dot_selected=0x7f0e001b;
    public static final int app_plus__navigation_bar_bg=0x7f0e001c;
    public static final int app_plus__selector_app_tile_item_bg_normal=0x7f0e001d;
    public static final int app_plus__selector_app_tile_item_bg_pressed=0x7f0e001e;
    public static final int app_plus__selector_black_based_bg_press=0x7f0e001f;
    public static final int app_plus__seletor_hot_key_change_bg_normal=0x7f0e0020;
    public static final int app_plus__status_bar_bg=0x7f0e0021;
    public static final int app_plus__text_highlight=0x7f0e0022;
    public static final int app_plus__text_hint=0x7f0e0023;
    public static final int app_plus__text_inversed=0x7f0e0024;
    public static final int app_plus__text_primary=0x7f0e0025;
    public static final int app_plus__text_secondary=0x7f0e0026;
    public static final int app_plus__theme_primary=0x7f0e0027;
    public static final int app_plus__theme_primary_inversed=0x7f0e0028;
    public static final int app_plus__theme_primary_inversed_translucent=0x7f0e0029;
    public static final int app_plus__theme_primary_inversed_translucent_decreased1=0x7f0e002a;
    public static final int app_plus__theme_primary_translucent=0x7f0e002b;
    public static final int app_plus__theme_primary_translucent_decreased1=0x7f0e002c;
    public static final int app_plus__translucent_button_pressed=0x7f0e002d;
    public static final int app_plus__white=0x7f0e002e;
    public static final int app_plus__window_bg_dark=0x7f0e002f;
    /**
     * appmgr__uninstall (0x30) and the app_mgr__ entries (0x0a to 0x0c) are separate names with
     * separate ids. The underscore after app has a lower character code than m, so app_mgr__ and
     * app_plus__ both sort ahead of appmgr__.
     */
    public static final int appmgr__uninstall=0x7f0e0030;
    public static final int back_bg_pressed=0x7f0e0031;
    public static final int background_floating_material_dark=0x7f0e0032;
    public static final int background_floating_material_light=0x7f0e0033;
    public static final int background_material_dark=0x7f0e0034;
    public static final int background_material_light=0x7f0e0035;
    public static final int background_tab_pressed=0x7f0e0036;
    /**
     * The battery_ entries take 0x37 to 0x45 in name order. The three battery_main_bg_ entries
     * (green, red, yellow) take 0x3c, 0x3d and 0x3e.
     */
    public static final int battery_bottom_divider=0x7f0e0037;
    public static final int battery_listview_bg=0x7f0e0038;
    public static final int battery_listview_divider=0x7f0e0039;
    public static final int battery_listview_item_green=0x7f0e003a;
    public static final int battery_listview_item_summary=0x7f0e003b;
    public static final int battery_main_bg_green=0x7f0e003c;
    public static final int battery_main_bg_red=0x7f0e003d;
    public static final int battery_main_bg_yellow=0x7f0e003e;
    public static final int battery_rank_description_bg=0x7f0e003f;
    public static final int battery_rank_description_text=0x7f0e0040;
    public static final int battery_rank_item_text_gray=0x7f0e0041;
    public static final int battery_rank_listitem_app_label=0x7f0e0042;
    public static final int battery_rank_uninstall_btn=0x7f0e0043;
    public static final int battery_warning_app_label=0x7f0e0044;
    public static final int battery_widget_bg=0x7f0e0045;
    public static final int bingo_null=0x7f0e0046;
    public static final int black=0x7f0e0047;
    public static final int blue=0x7f0e0048;
    public static final int booster_clean_circle_color=0x7f0e0049;
    public static final int booster_clean_circle_light_color=0x7f0e004a;
    public static final int bright_foreground_disabled_material_dark=0x7f0e004b;
    public static final int bright_foreground_disabled_material_light=0x7f0e004c;
    public static final int bright_foreground_inverse_material_dark=0x7f0e004d;
    public static final int bright_foreground_inverse_material_light=0x7f0e004e;
    public static final int bright_foreground_material_dark=0x7f0e004f;
    public static final int bright_foreground_material_light=0x7f0e0050;
    public static final int btn_blue_press=0x7f0e0051;
    public static final int btn_disable_color=0x7f0e0052;
    public static final int btn_translucent_normal=0x7f0e0053;
    public static final int btn_translucent_pressed=0x7f0e0054;
    public static final int button_material_dark=0x7f0e0055;
    public static final int button_material_light=0x7f0e0056;
    public static final int c_dialog_bg=0x7f0e0057;
    public static final int c_dialog_btn_bg=0x7f0e0058;
    public static final int c_dialog_btn_pressed_bg=0x7f0e0059;
    public static final int c_exit_btn_bg=0x7f0e005a;
    public static final int c_exit_btn_pressed_bg=0x7f0e005b;
    public static final int c_light=0x7f0e005c;
    public static final int c_list_secondary=0x7f0e005d;
    public static final int c_primary=0x7f0e005e;
    public static final int c_primary_a=0x7f0e005f;
    public static final int c_red_btn_bg=0x7f0e0060;
    public static final int c_red_btn_pressed_bg=0x7f0e0061;
    public static final int c_text_color=0x7f0e0062;
    public static final int c_text_color_light=0x7f0e0063;
    public static final int c_text_delighted=0x7f0e0064;
    public static final int cardview_dark_background=0x7f0e0065;
    public static final int cardview_light_background=0x7f0e0066;
    public static final int cardview_shadow_end_color=0x7f0e0067;
    public static final int cardview_shadow_start_color=0x7f0e0068;
    public static final int charge_screen_lock_icon_grey=0x7f0e0069;
    public static final int charging_status_normal=0x7f0e006a;
    public static final int clean_green=0x7f0e006b;
    public static final int clean_toast_inner_guide_button_bg=0x7f0e006c;
    /**
     * Indexes 0x6d to 0x6f belong to no field here, so this entry starts at 0x70, after
     * clean_toast_inner_guide_button_bg at 0x6c. It and the twelve entries after it run from 0x70
     * to 0x7c.
     */
    public static final int com_facebook_blue=0x7f0e0070;
    public static final int com_facebook_button_background_color=0x7f0e0071;
    public static final int com_facebook_button_background_color_disabled=0x7f0e0072;
    public static final int com_facebook_button_background_color_pressed=0x7f0e0073;
    public static final int com_facebook_button_like_background_color_selected=0x7f0e0074;
    public static final int com_facebook_button_login_silver_background_color=0x7f0e0075;
    public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0e0076;
    public static final int com_facebook_button_send_background_color=0x7f0e0077;
    public static final int com_facebook_button_send_background_color_pressed=0x7f0e0078;
    public static final int com_facebook_likeboxcountview_border_color=0x7f0e0079;
    public static final int com_facebook_likeboxcountview_text_color=0x7f0e007a;
    public static final int com_facebook_likeview_text_color=0x7f0e007b;
    public static final int com_facebook_share_button_text_color=0x7f0e007c;
    /**
     * A decimal literal like this one is the same kind of id written in base ten. 0x7f0e0000 is
     * 2131623936, so 2131624061 is that plus 125, or 0x7f0e007d, which follows 0x7c just above.
     * Both notations give the same int, so mixing the styles changes nothing at runtime.
     */
    public static final int common_action_bar_splitter = 2131624061;
    /**
     * 2131624070 minus 2131623936 is 134, or 0x86. The nine common_signin_btn_ entries therefore
     * take 0x86 through 0x8e, and custom_dialog_button_default_color resumes in hex at 0x8f.
     * Indexes 0x7e to 0x85 have no field here.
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
    public static final int custom_dialog_button_default_color=0x7f0e008f;
    /**
     * From custom_dialog_button_default_color at 0x8f, the hex indexes climb by one per line to
     * divide_layout_grey at 0xac. This run covers the design_ entries at 0x94 to 0x9d and the
     * dialog_ entries at 0x9e to 0xa6.
     */
    public static final int dark_black=0x7f0e0090;
    public static final int darker_gray=0x7f0e0091;
    public static final int default_shadow_color=0x7f0e0092;
    public static final int default_title_color=0x7f0e0093;
    public static final int design_fab_shadow_end_color=0x7f0e0094;
    public static final int design_fab_shadow_mid_color=0x7f0e0095;
    public static final int design_fab_shadow_start_color=0x7f0e0096;
    public static final int design_fab_stroke_end_inner_color=0x7f0e0097;
    public static final int design_fab_stroke_end_outer_color=0x7f0e0098;
    public static final int design_fab_stroke_top_inner_color=0x7f0e0099;
    public static final int design_fab_stroke_top_outer_color=0x7f0e009a;
    public static final int design_snackbar_background_color=0x7f0e009b;
    public static final int design_textinput_error_color_dark=0x7f0e009c;
    public static final int design_textinput_error_color_light=0x7f0e009d;
    public static final int dialog_bg=0x7f0e009e;
    public static final int dialog_button_normal=0x7f0e009f;
    public static final int dialog_button_pressed_bg=0x7f0e00a0;
    public static final int dialog_button_strong_introduce=0x7f0e00a1;
    public static final int dialog_button_strong_introduce_bg=0x7f0e00a2;
    public static final int dialog_button_strong_introduce_pressed_bg=0x7f0e00a3;
    public static final int dialog_button_weak_introduce=0x7f0e00a4;
    public static final int dialog_content=0x7f0e00a5;
    public static final int dialog_title=0x7f0e00a6;
    public static final int dim_foreground_disabled_material_dark=0x7f0e00a7;
    public static final int dim_foreground_disabled_material_light=0x7f0e00a8;
    public static final int dim_foreground_material_dark=0x7f0e00a9;
    public static final int dim_foreground_material_light=0x7f0e00aa;
    public static final int discovery_fog=0x7f0e00ab;
    public static final int divide_layout_grey=0x7f0e00ac;
    /**
     * 2131624110 is 2131623936 plus 174, or 0x7f0e00ae. divide_layout_grey above is 0xac, so 0xad
     * has no field, and eggplant_color continues at 0xaf.
     */
    public static final int ee_white = 2131624110;
    public static final int eggplant_color=0x7f0e00af;
    public static final int eggplant_color_translucent=0x7f0e00b0;
    public static final int facebook_invitation_btn=0x7f0e00b1;
    /**
     * The fluid_card_ entries take 0xb2 to 0xbe. The unprefixed fluid_card_func_btn_ and title
     * entries at 0xbb to 0xbe have their own ids, separate from the prefixed variants above them.
     */
    public static final int fluid_card_apus_know_func_btn_text_color=0x7f0e00b2;
    public static final int fluid_card_apus_know_func_btn_tint_color=0x7f0e00b3;
    public static final int fluid_card_apus_know_main_title_text_color=0x7f0e00b4;
    public static final int fluid_card_apus_know_sub_title_text_color=0x7f0e00b5;
    public static final int fluid_card_circular_bg=0x7f0e00b6;
    public static final int fluid_card_discovery_func_btn_text_color=0x7f0e00b7;
    public static final int fluid_card_discovery_func_btn_tint_color=0x7f0e00b8;
    public static final int fluid_card_discovery_main_title_text_color=0x7f0e00b9;
    public static final int fluid_card_discovery_sub_title_text_color=0x7f0e00ba;
    public static final int fluid_card_func_btn_text_color=0x7f0e00bb;
    public static final int fluid_card_func_btn_tint_color=0x7f0e00bc;
    public static final int fluid_card_main_title_text_color=0x7f0e00bd;
    public static final int fluid_card_sub_title_text_color=0x7f0e00be;
    public static final int folder_cl_title_text=0x7f0e00bf;
    public static final int folder_radar_guide_text_color=0x7f0e00c0;
    public static final int folder_radar_panel_bg=0x7f0e00c1;
    public static final int folder_radar_track_color=0x7f0e00c2;
    public static final int foreground_material_dark=0x7f0e00c3;
    public static final int foreground_material_light=0x7f0e00c4;
    public static final int free_swipe__cell_text_color=0x7f0e00c5;
    public static final int grid_state_focused=0x7f0e00c6;
    public static final int grid_state_pressed=0x7f0e00c7;
    public static final int guide_window_bg=0x7f0e00c8;
    public static final int highlighted_text_material_dark=0x7f0e00c9;
    public static final int highlighted_text_material_light=0x7f0e00ca;
    public static final int hint_foreground_material_dark=0x7f0e00cb;
    public static final int hint_foreground_material_light=0x7f0e00cc;
    /**
     * The four hotview_bg_color_ entries take 0xcd to 0xd0. Adding n to hotview_bg_color_1 reaches
     * entry n+1 only while these four stay adjacent as written here.
     */
    public static final int hotview_bg_color_1=0x7f0e00cd;
    public static final int hotview_bg_color_2=0x7f0e00ce;
    public static final int hotview_bg_color_3=0x7f0e00cf;
    public static final int hotview_bg_color_4=0x7f0e00d0;
    public static final int icon_color_filter_in_move_bar=0x7f0e00d1;
    /**
     * 2131624147 is 2131623936 plus 211, or 0x7f0e00d3. icon_color_filter_in_move_bar above is
     * 0xd1, so 0xd2 has no field, and the next entry resumes in hex at 0xd4.
     */
    public static final int im_facebook_blue = 2131624147;
    public static final int justice_ignore_normal=0x7f0e00d4;
    public static final int justice_ignore_pressed=0x7f0e00d5;
    public static final int know_app_title=0x7f0e00d6;
    public static final int know_app_title_translucent=0x7f0e00d7;
    public static final int know_card_bg=0x7f0e00d8;
    /**
     * The seven know_card_type_ entries run from 0xd9 to 0xdf in alphabetical order of their
     * suffixes, activity first and wallpaper last.
     */
    public static final int know_card_type_activity=0x7f0e00d9;
    public static final int know_card_type_ad=0x7f0e00da;
    public static final int know_card_type_h5game=0x7f0e00db;
    public static final int know_card_type_news=0x7f0e00dc;
    public static final int know_card_type_theme=0x7f0e00dd;
    public static final int know_card_type_video=0x7f0e00de;
    public static final int know_card_type_wallpaper=0x7f0e00df;
    public static final int know_card_white_bg=0x7f0e00e0;
    public static final int know_drawer_bottom_line_bg=0x7f0e00e1;
    public static final int know_drawer_handle_icon_bg=0x7f0e00e2;
    public static final int know_handle_navigation_bottom_bg=0x7f0e00e3;
    /**
     * The know_headline_ entries pair an _after id with a _foreground id for each of afternoon,
     * night and noon, at 0xe4 to 0xe9. Alphabetical order puts night before noon, so the ids do
     * not follow the time of day.
     */
    public static final int know_headline_afternoon_bg_after=0x7f0e00e4;
    public static final int know_headline_afternoon_bg_foreground=0x7f0e00e5;
    public static final int know_headline_night_bg_after=0x7f0e00e6;
    public static final int know_headline_night_bg_foreground=0x7f0e00e7;
    public static final int know_headline_noon_bg_after=0x7f0e00e8;
    public static final int know_headline_noon_bg_foreground=0x7f0e00e9;
    public static final int know_headline_text=0x7f0e00ea;
    public static final int know_text_bg=0x7f0e00eb;
    /**
     * 2131624173 is 2131623936 plus 237, or 0x7f0e00ed. know_text_bg above is 0xeb, so 0xec has no
     * field, and line continues at 0xee.
     */
    public static final int light_white = 2131624173;
    public static final int line=0x7f0e00ee;
    public static final int listview_even_bg=0x7f0e00ef;
    public static final int listview_odd_bg=0x7f0e00f0;
    /**
     * Within each material_ family, shade names sort as text, not as numbers, so _50 comes after
     * _400 and before _500. For Lime that gives 0xf1 for _100 through 0xf4 for _400, then 0xf5 for
     * _50 and 0xf6 for _500. Stepping through shades by adding to an id follows this order.
     */
    public static final int material_Lime_100=0x7f0e00f1;
    public static final int material_Lime_200=0x7f0e00f2;
    public static final int material_Lime_300=0x7f0e00f3;
    public static final int material_Lime_400=0x7f0e00f4;
    public static final int material_Lime_50=0x7f0e00f5;
    public static final int material_Lime_500=0x7f0e00f6;
    public static final int material_Lime_600=0x7f0e00f7;
    public static final int material_Lime_700=0x7f0e00f8;
    public static final int material_Lime_800=0x7f0e00f9;
    public static final int material_Lime_900=0x7f0e00fa;
    public static final int material_Lime_A100=0x7f0e00fb;
    public static final int material_Lime_A200=0x7f0e00fc;
    public static final int material_Lime_A400=0x7f0e00fd;
    public static final int material_Lime_A700=0x7f0e00fe;
    /**
     * material_accentPink_ comes after material_Lime_ because the sort compares character codes,
     * and uppercase L precedes lowercase a. The three accentPink entries take 0xff, 0x100 and
     * 0x101, the first ids here above 0xff.
     */
    public static final int material_accentPink_a100=0x7f0e00ff;
    public static final int material_accentPink_a200=0x7f0e0100;
    public static final int material_accentPink_a400=0x7f0e0101;
    public static final int material_amber_100=0x7f0e0102;
    public static final int material_amber_200=0x7f0e0103;
    public static final int material_amber_300=0x7f0e0104;
    public static final int material_amber_400=0x7f0e0105;
    public static final int material_amber_50=0x7f0e0106;
    public static final int material_amber_500=0x7f0e0107;
    public static final int material_amber_600=0x7f0e0108;
    public static final int material_amber_700=0x7f0e0109;
    public static final int material_amber_800=0x7f0e010a;
    public static final int material_amber_900=0x7f0e010b;
    /**
     * The A100 to A700 entries follow the numbered shades because uppercase A has a higher code
     * than any digit. Amber therefore ends at 0x10f with A700.
     */
    public static final int material_amber_A100=0x7f0e010c;
    public static final int material_amber_A200=0x7f0e010d;
    public static final int material_amber_A400=0x7f0e010e;
    public static final int material_amber_A700=0x7f0e010f;
    public static final int material_black=0x7f0e0110;
    /**
     * material_blueGrey_ sorts before material_blue_ because uppercase G has a lower code than
     * underscore. Its ten shades take 0x111 to 0x11a.
     */
    public static final int material_blueGrey_100=0x7f0e0111;
    public static final int material_blueGrey_200=0x7f0e0112;
    public static final int material_blueGrey_300=0x7f0e0113;
    public static final int material_blueGrey_400=0x7f0e0114;
    public static final int material_blueGrey_50=0x7f0e0115;
    public static final int material_blueGrey_500=0x7f0e0116;
    public static final int material_blueGrey_600=0x7f0e0117;
    public static final int material_blueGrey_700=0x7f0e0118;
    public static final int material_blueGrey_800=0x7f0e0119;
    public static final int material_blueGrey_900=0x7f0e011a;
    public static final int material_blue_100=0x7f0e011b;
    public static final int material_blue_200=0x7f0e011c;
    public static final int material_blue_300=0x7f0e011d;
    public static final int material_blue_400=0x7f0e011e;
    public static final int material_blue_50=0x7f0e011f;
    public static final int material_blue_500=0x7f0e0120;
    public static final int material_blue_600=0x7f0e0121;
    /**
     * 2131624226 is 0x7f0e0122, following material_blue_600 at 0x121. The decimal values keep the
     * same one-step run up to material_blue_grey_950 at 2131624235 (0x12b), and material_brown_100
     * resumes in hex at 0x12c.
     */
    public static final int material_blue_700 = 2131624226;
    public static final int material_blue_800 = 2131624227;
    public static final int material_blue_900 = 2131624228;
    public static final int material_blue_A100 = 2131624229;
    public static final int material_blue_A200 = 2131624230;
    public static final int material_blue_A400 = 2131624231;
    public static final int material_blue_A700 = 2131624232;
    /**
     * material_blue_grey_ is a different family from material_blueGrey_ above. It has its own ids:
     * 2131624233 to 2131624235, or 0x129 to 0x12b, for the shades 800, 900 and 950.
     */
    public static final int material_blue_grey_800 = 2131624233;
    public static final int material_blue_grey_900 = 2131624234;
    public static final int material_blue_grey_950 = 2131624235;
    public static final int material_brown_100=0x7f0e012c;
    public static final int material_brown_200=0x7f0e012d;
    public static final int material_brown_300=0x7f0e012e;
    public static final int material_brown_400=0x7f0e012f;
    public static final int material_brown_50=0x7f0e0130;
    public static final int material_brown_500=0x7f0e0131;
    public static final int material_brown_600=0x7f0e0132;
    public static final int material_brown_700=0x7f0e0133;
    public static final int material_brown_800=0x7f0e0134;
    public static final int material_brown_900=0x7f0e0135;
    public static final int material_cyan_100=0x7f0e0136;
    public static final int material_cyan_200=0x7f0e0137;
    public static final int material_cyan_300=0x7f0e0138;
    public static final int material_cyan_400=0x7f0e0139;
    public static final int material_cyan_50=0x7f0e013a;
    public static final int material_cyan_500=0x7f0e013b;
    public static final int material_cyan_600=0x7f0e013c;
    public static final int material_cyan_700=0x7f0e013d;
    public static final int material_cyan_800=0x7f0e013e;
    public static final int material_cyan_900=0x7f0e013f;
    public static final int material_cyan_A100=0x7f0e0140;
    public static final int material_cyan_A200=0x7f0e0141;
    public static final int material_cyan_A400=0x7f0e0142;
    public static final int material_cyan_A700=0x7f0e0143;
    public static final int material_deepOrange_100=0x7f0e0144;
    public static final int material_deepOrange_200=0x7f0e0145;
    public static final int material_deepOrange_300=0x7f0e0146;
    public static final int material_deepOrange_400=0x7f0e0147;
    public static final int material_deepOrange_50=0x7f0e0148;
    public static final int material_deepOrange_500=0x7f0e0149;
    public static final int material_deepOrange_600=0x7f0e014a;
    public static final int material_deepOrange_700=0x7f0e014b;
    public static final int material_deepOrange_800=0x7f0e014c;
    public static final int material_deepOrange_900=0x7f0e014d;
    public static final int material_deepOrange_A100=0x7f0e014e;
    public static final int material_deepOrange_A200=0x7f0e014f;
    public static final int material_deepOrange_A400=0x7f0e0150;
    public static final int material_deepOrange_A700=0x7f0e0151;
    public static final int material_deepPurple_100=0x7f0e0152;
    public static final int material_deepPurple_200=0x7f0e0153;
    public static final int material_deepPurple_300=0x7f0e0154;
    public static final int material_deepPurple_400=0x7f0e0155;
    public static final int material_deepPurple_50=0x7f0e0156;
    public static final int material_deepPurple_500=0x7f0e0157;
    public static final int material_deepPurple_600=0x7f0e0158;
    public static final int material_deepPurple_700=0x7f0e0159;
    public static final int material_deepPurple_800=0x7f0e015a;
    public static final int material_deepPurple_900=0x7f0e015b;
    public static final int material_deepPurple_A100=0x7f0e015c;
    public static final int material_deepPurple_A200=0x7f0e015d;
    public static final int material_deepPurple_A400=0x7f0e015e;
    public static final int material_deepPurple_A700=0x7f0e015f;
    /**
     * material_deep_teal_ sorts after material_deepPurple_ because underscore has a higher code
     * than uppercase P. It has only _200 and _500, at 0x160 and 0x161.
     */
    public static final int material_deep_teal_200=0x7f0e0160;
    public static final int material_deep_teal_500=0x7f0e0161;
    public static final int material_dialog_black_de=0x7f0e0162;
    public static final int material_dialog_card_background=0x7f0e0163;
    public static final int material_dialog_card_shadow=0x7f0e0164;
    public static final int material_dialog_window_background=0x7f0e0165;
    public static final int material_green_100=0x7f0e0166;
    public static final int material_green_200=0x7f0e0167;
    public static final int material_green_300=0x7f0e0168;
    public static final int material_green_400=0x7f0e0169;
    public static final int material_green_50=0x7f0e016a;
    /**
     * 2131624299 is 0x16b, just after material_green_50 at 0x16a. The nine decimal entries up to
     * material_green_A700 (2131624307, or 0x173) are consecutive, and material_grey_100 resumes in
     * hex at 0x174.
     */
    public static final int material_green_500 = 2131624299;
    public static final int material_green_600 = 2131624300;
    public static final int material_green_700 = 2131624301;
    public static final int material_green_800 = 2131624302;
    public static final int material_green_900 = 2131624303;
    public static final int material_green_A100 = 2131624304;
    public static final int material_green_A200 = 2131624305;
    public static final int material_green_A400 = 2131624306;
    public static final int material_green_A700 = 2131624307;
    public static final int material_grey_100=0x7f0e0174;
    /**
     * material_grey_1000 and material_grey_1100 sort between _100 and _200 because the comparison
     * is by character. The four-digit shades therefore take 0x175 and 0x176 rather than coming
     * last.
     */
    public static final int material_grey_1000=0x7f0e0175;
    public static final int material_grey_1100=0x7f0e0176;
    /**
     * 2131624311 is 0x177. The decimal grey_200 to grey_400 take 0x177 to 0x179, and then grey_50,
     * _500 and _600 return to hex at 0x17a to 0x17c.
     */
    public static final int material_grey_200 = 2131624311;
    public static final int material_grey_300 = 2131624312;
    public static final int material_grey_400 = 2131624313;
    public static final int material_grey_50=0x7f0e017a;
    public static final int material_grey_500=0x7f0e017b;
    public static final int material_grey_600=0x7f0e017c;
    /**
     * 2131624317 is 0x17d. The four decimal entries from grey_700 to grey_900 (2131624320, or
     * 0x180) include grey_850 at 0x17f, and material_indigo_100 follows at 0x181.
     */
    public static final int material_grey_700 = 2131624317;
    public static final int material_grey_800 = 2131624318;
    public static final int material_grey_850 = 2131624319;
    public static final int material_grey_900 = 2131624320;
    public static final int material_indigo_100=0x7f0e0181;
    public static final int material_indigo_200=0x7f0e0182;
    public static final int material_indigo_300=0x7f0e0183;
    public static final int material_indigo_400=0x7f0e0184;
    public static final int material_indigo_50=0x7f0e0185;
    public static final int material_indigo_500=0x7f0e0186;
    public static final int material_indigo_600=0x7f0e0187;
    public static final int material_indigo_700=0x7f0e0188;
    public static final int material_indigo_800=0x7f0e0189;
    public static final int material_indigo_900=0x7f0e018a;
    public static final int material_indigo_A100=0x7f0e018b;
    public static final int material_indigo_A200=0x7f0e018c;
    public static final int material_indigo_A400=0x7f0e018d;
    public static final int material_indigo_A700=0x7f0e018e;
    public static final int material_lightBlue_100=0x7f0e018f;
    public static final int material_lightBlue_200=0x7f0e0190;
    public static final int material_lightBlue_300=0x7f0e0191;
    public static final int material_lightBlue_400=0x7f0e0192;
    public static final int material_lightBlue_50=0x7f0e0193;
    /**
     * 2131624340 is 0x194, right after material_lightBlue_50 at 0x193. The nine decimal entries up
     * to lightBlue_A700 (2131624348, or 0x19c) are consecutive, and lightGreen_100 continues in
     * hex at 0x19d.
     */
    public static final int material_lightBlue_500 = 2131624340;
    public static final int material_lightBlue_600 = 2131624341;
    public static final int material_lightBlue_700 = 2131624342;
    public static final int material_lightBlue_800 = 2131624343;
    public static final int material_lightBlue_900 = 2131624344;
    public static final int material_lightBlue_A100 = 2131624345;
    public static final int material_lightBlue_A200 = 2131624346;
    public static final int material_lightBlue_A400 = 2131624347;
    public static final int material_lightBlue_A700 = 2131624348;
    public static final int material_lightGreen_100=0x7f0e019d;
    public static final int material_lightGreen_200=0x7f0e019e;
    /**
     * 2131624351 is 0x19f, after lightGreen_200 at 0x19e. The remaining twelve entries of this
     * family are written in decimal up to lightGreen_A700 at 2131624362 (0x1aa), and
     * material_orange_100 resumes at 0x1ab.
     */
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
    public static final int material_orange_100=0x7f0e01ab;
    public static final int material_orange_200=0x7f0e01ac;
    public static final int material_orange_300=0x7f0e01ad;
    public static final int material_orange_400=0x7f0e01ae;
    public static final int material_orange_50=0x7f0e01af;
    public static final int material_orange_500=0x7f0e01b0;
    public static final int material_orange_600=0x7f0e01b1;
    public static final int material_orange_700=0x7f0e01b2;
    public static final int material_orange_800=0x7f0e01b3;
    public static final int material_orange_900=0x7f0e01b4;
    public static final int material_orange_A100=0x7f0e01b5;
    public static final int material_orange_A200=0x7f0e01b6;
    public static final int material_orange_A400=0x7f0e01b7;
    public static final int material_orange_A700=0x7f0e01b8;
    public static final int material_pink_100=0x7f0e01b9;
    public static final int material_pink_200=0x7f0e01ba;
    public static final int material_pink_300=0x7f0e01bb;
    public static final int material_pink_400=0x7f0e01bc;
    public static final int material_pink_50=0x7f0e01bd;
    public static final int material_pink_500=0x7f0e01be;
    public static final int material_pink_600=0x7f0e01bf;
    public static final int material_pink_700=0x7f0e01c0;
    public static final int material_pink_800=0x7f0e01c1;
    public static final int material_pink_900=0x7f0e01c2;
    public static final int material_pink_A100=0x7f0e01c3;
    public static final int material_pink_A200=0x7f0e01c4;
    public static final int material_pink_A400=0x7f0e01c5;
    public static final int material_pink_A700=0x7f0e01c6;
    /**
     * material_primaryIndigo_ has three shades at 0x1c7 to 0x1c9. Its ids are unrelated to
     * material_indigo_ at 0x181 to 0x18e, so switching from one family to the other changes the
     * resource that is looked up.
     */
    public static final int material_primaryIndigo_100=0x7f0e01c7;
    public static final int material_primaryIndigo_500=0x7f0e01c8;
    public static final int material_primaryIndigo_700=0x7f0e01c9;
    public static final int material_purple_100=0x7f0e01ca;
    public static final int material_purple_200=0x7f0e01cb;
    public static final int material_purple_300=0x7f0e01cc;
    public static final int material_purple_400=0x7f0e01cd;
    public static final int material_purple_50=0x7f0e01ce;
    public static final int material_purple_500=0x7f0e01cf;
    public static final int material_purple_600=0x7f0e01d0;
    public static final int material_purple_700=0x7f0e01d1;
    public static final int material_purple_800=0x7f0e01d2;
    public static final int material_purple_900=0x7f0e01d3;
    public static final int material_purple_A100=0x7f0e01d4;
    public static final int material_purple_A200=0x7f0e01d5;
    public static final int material_purple_A400=0x7f0e01d6;
    public static final int material_purple_A700=0x7f0e01d7;
    public static final int material_red_100=0x7f0e01d8;
    public static final int material_red_200=0x7f0e01d9;
    public static final int material_red_300=0x7f0e01da;
    public static final int material_red_400=0x7f0e01db;
    public static final int material_red_50=0x7f0e01dc;
    /**
     * 2131624413 is 0x1dd, after red_50 at 0x1dc. Only red_500 to red_800 are written in decimal,
     * ending at 2131624416 (0x1e0), and red_900 returns to hex at 0x1e1.
     */
    public static final int material_red_500 = 2131624413;
    public static final int material_red_600 = 2131624414;
    public static final int material_red_700 = 2131624415;
    public static final int material_red_800 = 2131624416;
    public static final int material_red_900=0x7f0e01e1;
    public static final int material_red_A100=0x7f0e01e2;
    public static final int material_red_A200=0x7f0e01e3;
    public static final int material_red_A400=0x7f0e01e4;
    public static final int material_red_A700=0x7f0e01e5;
    public static final int material_teal_100=0x7f0e01e6;
    public static final int material_teal_200=0x7f0e01e7;
    public static final int material_teal_300=0x7f0e01e8;
    public static final int material_teal_400=0x7f0e01e9;
    public static final int material_teal_50=0x7f0e01ea;
    public static final int material_teal_500=0x7f0e01eb;
    public static final int material_teal_600=0x7f0e01ec;
    public static final int material_teal_700=0x7f0e01ed;
    public static final int material_teal_800=0x7f0e01ee;
    public static final int material_teal_900=0x7f0e01ef;
    public static final int material_teal_A100=0x7f0e01f0;
    public static final int material_teal_A200=0x7f0e01f1;
    public static final int material_teal_A400=0x7f0e01f2;
    public static final int material_teal_A700=0x7f0e01f3;
    /**
     * The textBlack_ and textWhite_ groups list the same five suffixes in the same order, so each
     * matching pair is five ids apart. For example, material_textBlack_text is 0x1f8 and
     * material_textWhite_text is 0x1fd.
     */
    public static final int material_textBlack_black=0x7f0e01f4;
    public static final int material_textBlack_disable=0x7f0e01f5;
    public static final int material_textBlack_dividers=0x7f0e01f6;
    public static final int material_textBlack_secondaryText=0x7f0e01f7;
    public static final int material_textBlack_text=0x7f0e01f8;
    public static final int material_textWhite_black=0x7f0e01f9;
    public static final int material_textWhite_disable=0x7f0e01fa;
    public static final int material_textWhite_dividers=0x7f0e01fb;
    public static final int material_textWhite_secondaryText=0x7f0e01fc;
    public static final int material_textWhite_text=0x7f0e01fd;
    public static final int material_white=0x7f0e01fe;
    public static final int material_yellow_100=0x7f0e01ff;
    public static final int material_yellow_200=0x7f0e0200;
    public static final int material_yellow_300=0x7f0e0201;
    public static final int material_yellow_400=0x7f0e0202;
    public static final int material_yellow_50=0x7f0e0203;
    public static final int material_yellow_500=0x7f0e0204;
    public static final int material_yellow_600=0x7f0e0205;
    public static final int material_yellow_700=0x7f0e0206;
    public static final int material_yellow_800=0x7f0e0207;
    public static final int material_yellow_900=0x7f0e0208;
    public static final int material_yellow_A100=0x7f0e0209;
    public static final int material_yellow_A200=0x7f0e020a;
    public static final int material_yellow_A400=0x7f0e020b;
    public static final int material_yellow_A700=0x7f0e020c;
    public static final int menu_dialog_item_pressed=0x7f0e020d;
    public static final int menu_divider=0x7f0e020e;
    public static final int menu_item_pressed=0x7f0e020f;
    public static final int menu_text_normal=0x7f0e0210;
    public static final int network_connected_fail_text=0x7f0e0211;
    public static final int news_bg_color=0x7f0e0212;
    public static final int news_drawer_header_bg=0x7f0e0213;
    public static final int news_lang_guide_title=0x7f0e0214;
    public static final int news_load_default_color=0x7f0e0215;
    public static final int news_purple=0x7f0e0216;
    public static final int notification_half_white=0x7f0e0217;
    public static final int notify_black_primary_text=0x7f0e0218;
    public static final int notify_black_second_text=0x7f0e0219;
    public static final int notify_white_button=0x7f0e021a;
    public static final int orange_color=0x7f0e021b;
    public static final int orange_color_pressed=0x7f0e021c;
    public static final int preference_bg=0x7f0e021d;
    public static final int preference_spinner_list_item_pressed=0x7f0e021e;
    public static final int preference_summary=0x7f0e021f;
    public static final int preference_title=0x7f0e0220;
    public static final int preload_app_item_content=0x7f0e0221;
    public static final int preload_app_item_divider=0x7f0e0222;
    public static final int preload_app_item_title=0x7f0e0223;
    public static final int preload_result_icon_bg=0x7f0e0224;
    /**
     * 2131624486 is 0x7f0e0226. preload_result_icon_bg above is 0x224, so 0x225 has no field here,
     * and the next entry continues at 0x227.
     */
    public static final int primary_dark = 2131624486;
    public static final int primary_dark_material_dark=0x7f0e0227;
    public static final int primary_dark_material_light=0x7f0e0228;
    /**
     * 2131624490 is 0x22a. primary_dark_material_light is 0x228, so 0x229 has no field, and
     * primary_material_light follows at 0x22b.
     */
    public static final int primary_material_dark = 2131624490;
    public static final int primary_material_light=0x7f0e022b;
    /**
     * 2131624493 is 0x22d, and 0x22c has no field; its light twin takes the next id, 0x22e. The
     * disabled pair two lines down repeats the pattern: 2131624495 is 0x22f, followed by 0x230.
     */
    public static final int primary_text_default_material_dark = 2131624493;
    public static final int primary_text_default_material_light=0x7f0e022e;
    public static final int primary_text_disabled_material_dark = 2131624495;
    public static final int primary_text_disabled_material_light=0x7f0e0230;
    public static final int promotion_title_color=0x7f0e0231;
    /**
     * 2131624498 is 0x232, after promotion_title_color at 0x231. purple_press and
     * purple_transparent take 0x233 and 0x234.
     */
    public static final int purple = 2131624498;
    public static final int purple_press=0x7f0e0233;
    public static final int purple_transparent=0x7f0e0234;
    public static final int recycler_bg=0x7f0e0235;
    public static final int redi_activity_title_bg_color=0x7f0e0236;
    public static final int ripple_material_dark=0x7f0e0237;
    public static final int ripple_material_light=0x7f0e0238;
    /**
     * This field has no initializer, so it is a blank final that the static block at the end must
     * assign exactly once. Its declaration is not a constant expression, so javac reads it from
     * this class at runtime instead of copying it into callers. It cannot be a switch case label,
     * and reading it triggers initialization of this class. Its value, 0x239, falls between
     * ripple_material_light at 0x238 and scroller_normal at 0x23a.
     */
    public static final int rippleview_rippelColor;
    public static final int scroller_normal=0x7f0e023a;
    public static final int search_app_bg_color=0x7f0e023b;
    public static final int search_local_divider=0x7f0e023c;
    public static final int search_navigation_bg=0x7f0e023d;
    public static final int search_tint_bg=0x7f0e023e;
    public static final int search_title_bar_tint=0x7f0e023f;
    public static final int search_title_bar_tint_press=0x7f0e0240;
    /**
     * 2131624514 is 0x242. search_title_bar_tint_press above is 0x240, so 0x241 has no field.
     * 2131624516 two lines down is 0x244, so each dark id is one below its light twin at 0x243 and
     * 0x245.
     */
    public static final int secondary_text_default_material_dark = 2131624514;
    public static final int secondary_text_default_material_light=0x7f0e0243;
    public static final int secondary_text_disabled_material_dark = 2131624516;
    public static final int secondary_text_disabled_material_light=0x7f0e0245;
    /**
     * The switch_thumb_ entries are not in index order. The disabled pair is 0x248 and 0x249, the
     * plain material pair jumps to 0x29a and 0x29b in the high block, and the normal pair returns
     * to 0x24a and 0x24b. Indexes 0x246 and 0x247 have no field here.
     */
    public static final int switch_thumb_disabled_material_dark=0x7f0e0248;
    public static final int switch_thumb_disabled_material_light=0x7f0e0249;
    public static final int switch_thumb_material_dark=0x7f0e029a;
    public static final int switch_thumb_material_light=0x7f0e029b;
    public static final int switch_thumb_normal_material_dark=0x7f0e024a;
    public static final int switch_thumb_normal_material_light=0x7f0e024b;
    public static final int switcher_bg_pressed=0x7f0e024c;
    public static final int ten_percent_black=0x7f0e024d;
    public static final int text_alpha_black=0x7f0e024e;
    public static final int text_dark=0x7f0e024f;
    public static final int text_dark_pressed=0x7f0e0250;
    public static final int title=0x7f0e0251;
    public static final int title_divider=0x7f0e0252;
    public static final int title_text_black=0x7f0e0253;
    public static final int translucent=0x7f0e0254;
    public static final int transparent=0x7f0e0255;
    public static final int type_purple=0x7f0e0256;
    public static final int user_center_header_mask=0x7f0e0257;
    /**
     * The wallet_ entries take 0x25b to 0x267, after user_center_header_mask at 0x257, so 0x258 to
     * 0x25a have no field here. The wallpaper_ entries then continue from 0x268 to 0x26f.
     */
    public static final int wallet_bright_foreground_disabled_holo_light=0x7f0e025b;
    public static final int wallet_bright_foreground_holo_dark=0x7f0e025c;
    public static final int wallet_bright_foreground_holo_light=0x7f0e025d;
    public static final int wallet_dim_foreground_disabled_holo_dark=0x7f0e025e;
    public static final int wallet_dim_foreground_holo_dark=0x7f0e025f;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f0e0260;
    public static final int wallet_dim_foreground_inverse_holo_dark=0x7f0e0261;
    public static final int wallet_highlighted_text_holo_dark=0x7f0e0262;
    public static final int wallet_highlighted_text_holo_light=0x7f0e0263;
    public static final int wallet_hint_foreground_holo_dark=0x7f0e0264;
    public static final int wallet_hint_foreground_holo_light=0x7f0e0265;
    public static final int wallet_holo_blue_light=0x7f0e0266;
    public static final int wallet_link_text_light=0x7f0e0267;
    public static final int wallpaper_bg=0x7f0e0268;
    public static final int wallpaper_bg_cc=0x7f0e0269;
    public static final int wallpaper_btn_pressed=0x7f0e026a;
    public static final int wallpaper_error_bg=0x7f0e026b;
    public static final int wallpaper_gallery_bg=0x7f0e026c;
    public static final int wallpaper_item_bg=0x7f0e026d;
    public static final int wallpaper_line=0x7f0e026e;
    public static final int wallpaper_livewallpaper_bg=0x7f0e026f;
    /**
     * The weather_d_h_ entries come in four colour groups with the suffixes b, e, f and s in that
     * order, so each group spans four consecutive ids. Blue is 0x270 to 0x273, green 0x274 to
     * 0x277, purple 0x278 to 0x27b and red 0x27c to 0x27f.
     */
    public static final int weather_d_h_blue_b=0x7f0e0270;
    public static final int weather_d_h_blue_e=0x7f0e0271;
    public static final int weather_d_h_blue_f=0x7f0e0272;
    public static final int weather_d_h_blue_s=0x7f0e0273;
    public static final int weather_d_h_green_b=0x7f0e0274;
    public static final int weather_d_h_green_e=0x7f0e0275;
    public static final int weather_d_h_green_f=0x7f0e0276;
    public static final int weather_d_h_green_s=0x7f0e0277;
    public static final int weather_d_h_purple_b=0x7f0e0278;
    public static final int weather_d_h_purple_e=0x7f0e0279;
    public static final int weather_d_h_purple_f=0x7f0e027a;
    public static final int weather_d_h_purple_s=0x7f0e027b;
    public static final int weather_d_h_red_b=0x7f0e027c;
    public static final int weather_d_h_red_e=0x7f0e027d;
    public static final int weather_d_h_red_f=0x7f0e027e;
    public static final int weather_d_h_red_s=0x7f0e027f;
    public static final int weather_detail_bg=0x7f0e0280;
    public static final int weather_detail_bg_a=0x7f0e0281;
    public static final int weather_hour_text_b=0x7f0e0282;
    public static final int weather_hour_text_y=0x7f0e0283;
    public static final int weather_hours_bg=0x7f0e0284;
    public static final int white=0x7f0e0285;
    public static final int white_transparent=0x7f0e0286;
    /**
     * 2131624589 is 2131623936 plus 653, or 0x7f0e028d, the last index before the high block that
     * starts at 0x28e. white_transparent above is 0x286, so 0x287 to 0x28c have no field here.
     */
    public static final int yellow = 2131624589;

    static {
        // This block runs once when the class is initialized, before any code can read
        // rippleview_rippelColor. Without this assignment the blank final would be left unassigned
        // and the class would not compile. Callers get 0x7f0e0239 through a runtime field read, so
        // a change here takes effect without recompiling them, unlike the constant fields above.
        rippleview_rippelColor = 0x7f0e0239;
    }
}
