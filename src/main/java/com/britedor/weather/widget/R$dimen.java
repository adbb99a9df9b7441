/*
 * Maps readable names to int identifiers for dimension resources. Code elsewhere reads one of
 * these static fields and hands the int to Android's resource lookup, which returns the size the
 * identifier refers to. The numbers are keys, not measurements, so adding, comparing or scaling
 * them has no meaning. The class has no methods that compute anything and no mutable state: every
 * field is a public static final int set from a literal. Because each is a compile-time constant,
 * Java copies the value into every class that reads it, so callers must be recompiled whenever a
 * value here changes.
 */
package com.britedor.weather.widget;

/**
 * Being final, the class cannot be extended, and since every field is static, callers read values
 * as R$dimen.name without ever needing an instance.
 */
public final class R$dimen {
    /**
     * Fields are listed alphabetically by name, but their values do not follow that order. This
     * field holds 2131296278 while the next one holds 2131296266, so code must never infer one
     * identifier from another's position or from a neighbour's value plus an offset.
     */
    public static final int abc_action_bar_content_inset_material = 2131296278;
    /**
     * Example of the unordered values: this field holds 2131296266, which is 12 less than the
     * 2131296278 on the line above, even though its name sorts after it.
     */
    public static final int abc_action_bar_default_height_material = 2131296266;
    public static final int abc_action_bar_default_padding_end_material = 2131296279;
    public static final int abc_action_bar_default_padding_start_material = 2131296280;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296296;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296297;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296298;
    /**
     * This name ends in "size" yet holds 2131296267, an identifier, so reading it as a pixel count
     * would give a huge, wrong dimension; it has to be resolved through the resource lookup first.
     */
    public static final int abc_action_bar_progress_bar_size = 2131296267;
    public static final int abc_action_bar_stacked_max_height = 2131296299;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296300;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296301;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296302;
    public static final int abc_action_button_min_height_material = 2131296303;
    public static final int abc_action_button_min_width_material = 2131296304;
    public static final int abc_action_button_min_width_overflow_material = 2131296305;
    /**
     * This holds 2131296256, the smallest value anywhere in the table. The largest is 2131296712,
     * near the end of the file.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296306;
    public static final int abc_button_inset_vertical_material = 2131296307;
    public static final int abc_button_padding_horizontal_material = 2131296308;
    public static final int abc_button_padding_vertical_material = 2131296309;
    /**
     * The mixed-case spelling is part of the identifier. Java names are case-sensitive, so a
     * reference written as abc_config_prefdialogwidth would not compile.
     */
    public static final int abc_config_prefDialogWidth = 2131296270;
    public static final int abc_control_corner_material = 2131296310;
    public static final int abc_control_inset_material = 2131296311;
    public static final int abc_control_padding_material = 2131296312;
    /**
     * The four abc_dialog_fixed fields take 2131296271 through 2131296274 in name order. That run
     * is a coincidence of this table, not something code can rely on.
     */
    public static final int abc_dialog_fixed_height_major = 2131296271;
    public static final int abc_dialog_fixed_height_minor = 2131296272;
    public static final int abc_dialog_fixed_width_major = 2131296273;
    public static final int abc_dialog_fixed_width_minor = 2131296274;
    public static final int abc_dialog_list_padding_vertical_material = 2131296313;
    public static final int abc_dialog_min_width_major = 2131296275;
    public static final int abc_dialog_min_width_minor = 2131296276;
    public static final int abc_dialog_padding_material = 2131296314;
    public static final int abc_dialog_padding_top_material = 2131296315;
    /**
     * This pair holds 2131296316 and 2131296317. The fields disabled_alpha_material_dark and
     * disabled_alpha_material_light further down hold 2131296479 and 2131296480, so they are
     * different keys. Swapping a prefixed name for the unprefixed one silently makes the lookup
     * use another resource.
     */
    public static final int abc_disabled_alpha_material_dark = 2131296316;
    public static final int abc_disabled_alpha_material_light = 2131296317;
    public static final int abc_dropdownitem_icon_width = 2131296318;
    public static final int abc_dropdownitem_text_padding_left = 2131296319;
    public static final int abc_dropdownitem_text_padding_right = 2131296320;
    public static final int abc_edit_text_inset_bottom_material = 2131296321;
    public static final int abc_edit_text_inset_horizontal_material = 2131296322;
    public static final int abc_edit_text_inset_top_material = 2131296323;
    public static final int abc_floating_window_z = 2131296324;
    public static final int abc_list_item_padding_horizontal_material = 2131296325;
    public static final int abc_panel_menu_list_width = 2131296326;
    public static final int abc_search_view_preferred_width = 2131296327;
    public static final int abc_search_view_text_min_width = 2131296277;
    public static final int abc_seekbar_track_background_height_material = 2131296328;
    public static final int abc_seekbar_track_progress_height_material = 2131296329;
    public static final int abc_select_dialog_padding_start_material = 2131296330;
    public static final int abc_switch_padding = 2131296289;
    public static final int abc_text_size_body_1_material = 2131296331;
    public static final int abc_text_size_body_2_material = 2131296332;
    public static final int abc_text_size_button_material = 2131296333;
    public static final int abc_text_size_caption_material = 2131296334;
    public static final int abc_text_size_display_1_material = 2131296335;
    public static final int abc_text_size_display_2_material = 2131296336;
    public static final int abc_text_size_display_3_material = 2131296337;
    public static final int abc_text_size_display_4_material = 2131296338;
    public static final int abc_text_size_headline_material = 2131296339;
    public static final int abc_text_size_large_material = 2131296340;
    public static final int abc_text_size_medium_material = 2131296341;
    public static final int abc_text_size_menu_material = 2131296342;
    public static final int abc_text_size_small_material = 2131296343;
    public static final int abc_text_size_subhead_material = 2131296344;
    /**
     * This field holds 2131296268, far below its text-size neighbours, which again shows that
     * alphabetical position says nothing about the value.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296268;
    public static final int abc_text_size_title_material = 2131296345;
    public static final int abc_text_size_title_material_toolbar = 2131296269;
    /**
     * The app_background_size, app_icon_bigsize and app_icon_size fields hold 2131296262,
     * 2131296263 and 2131296264. They sit inside the contiguous low run that starts at 2131296256.
     */
    public static final int app_background_size = 2131296262;
    /**
     * This holds 2131296348. No field holds 2131296346 or 2131296347, so the values have gaps and
     * can't be used as dense array indices.
     */
    public static final int app_icon_bg_size = 2131296348;
    public static final int app_icon_bigsize = 2131296263;
    public static final int app_icon_fixed_size = 2131296349;
    public static final int app_icon_margin_bottom = 2131296350;
    public static final int app_icon_size = 2131296264;
    /**
     * The double underscore in app_mgr__ and app_plus__ names is part of the identifier. A single
     * underscore names a field that does not exist and fails to compile.
     */
    public static final int app_mgr__category_height = 2131296351;
    public static final int app_mgr__header_height = 2131296352;
    public static final int app_mgr__header_height2 = 2131296353;
    public static final int app_mgr__uninstall_button_height = 2131296354;
    public static final int app_plus__app_icon_size = 2131296355;
    public static final int app_plus__app_preview_container_height = 2131296356;
    public static final int app_plus__content_padding = 2131296357;
    public static final int app_plus__content_recommend_app_icon_size = 2131296358;
    public static final int app_plus__content_recommend_vertical_padding = 2131296359;
    public static final int app_plus__hot_word_height = 2131296360;
    public static final int app_plus__navigation_tab_height = 2131296361;
    public static final int app_plus__search_bar_margin_vertical = 2131296362;
    public static final int app_plus__subject_view_height = 2131296363;
    public static final int app_plus__subject_view_horizontal_padding = 2131296364;
    public static final int app_plus__subject_view_vertical_padding = 2131296365;
    public static final int apus_new_version_icon_size = 2131296366;
    public static final int apus_new_version_item_inner_margin = 2131296367;
    public static final int apus_new_version_item_text_top_margin = 2131296368;
    public static final int apus_new_version_left_right_padding = 2131296369;
    public static final int apus_new_version_top_bottom_padding = 2131296370;
    public static final int apus_new_version_window_left_right_padding = 2131296371;
    public static final int battery_bottom_layout_height = 2131296372;
    public static final int battery_card_height = 2131296373;
    public static final int battery_card_height_min = 2131296374;
    public static final int battery_locker_list_height = 2131296375;
    public static final int battery_status_layout_min_height = 2131296376;
    public static final int battery_view_divider = 2131296377;
    public static final int battery_widget_icon_title_textsize = 2131296378;
    public static final int booster_offer_icon_layout_height = 2131296379;
    public static final int booster_result_height = 2131296380;
    public static final int bottommenu_height = 2131296381;
    public static final int button_bar_height = 2131296291;
    public static final int c_button_shadow_size = 2131296382;
    public static final int c_button_shadow_size_max = 2131296383;
    public static final int c_depth_z_1 = 2131296384;
    public static final int c_depth_z_2 = 2131296385;
    public static final int c_depth_z_3 = 2131296386;
    public static final int c_dialog_btn_height = 2131296387;
    public static final int c_dialog_btn_height_min = 2131296388;
    public static final int c_dialog_btn_shadow_max = 2131296389;
    public static final int c_dialog_btn_width_min = 2131296390;
    public static final int c_dialog_shadow_size = 2131296391;
    public static final int c_dialog_shadow_size_max = 2131296392;
    public static final int c_list_height_2_line_min = 2131296393;
    public static final int c_list_height_3_line_min = 2131296394;
    public static final int c_list_height_single_line_icon_min = 2131296395;
    public static final int c_list_height_single_line_min = 2131296396;
    public static final int c_padding = 2131296397;
    public static final int c_padding_big = 2131296398;
    public static final int c_padding_extra_small = 2131296399;
    public static final int c_padding_small = 2131296400;
    public static final int c_round_radius = 2131296401;
    /**
     * A number inside a name is not the field's value. c_sp12 holds 2131296402, not 12, and c_sp20
     * holds 2131296405, not 20.
     */
    public static final int c_sp12 = 2131296402;
    public static final int c_sp14 = 2131296403;
    public static final int c_sp16 = 2131296404;
    public static final int c_sp20 = 2131296405;
    public static final int c_text_size_button = 2131296406;
    public static final int c_text_size_group = 2131296407;
    public static final int c_text_size_list = 2131296408;
    public static final int c_text_size_menu = 2131296409;
    public static final int c_text_size_primary = 2131296410;
    public static final int c_text_size_secondary = 2131296411;
    public static final int c_text_size_tip = 2131296412;
    public static final int c_text_size_title = 2131296413;
    /**
     * This is the last c_ field, at 2131296414. The next field holds 2131296416, so 2131296415
     * belongs to no name in this table.
     */
    public static final int c_title_bar_height = 2131296414;
    public static final int cardview_compat_inset_shadow = 2131296416;
    public static final int cardview_default_elevation = 2131296417;
    public static final int cardview_default_radius = 2131296418;
    public static final int cell_height_new = 2131296419;
    public static final int cell_layout_padding_top = 2131296420;
    public static final int cell_width = 2131296421;
    public static final int celllayout_preview_margin = 2131296422;
    public static final int com_facebook_likeboxcountview_border_radius = 2131296423;
    public static final int com_facebook_likeboxcountview_border_width = 2131296424;
    public static final int com_facebook_likeboxcountview_caret_height = 2131296425;
    public static final int com_facebook_likeboxcountview_caret_width = 2131296426;
    public static final int com_facebook_likeboxcountview_text_padding = 2131296427;
    public static final int com_facebook_likeboxcountview_text_size = 2131296428;
    public static final int com_facebook_likeview_edge_padding = 2131296429;
    public static final int com_facebook_likeview_internal_padding = 2131296430;
    public static final int com_facebook_likeview_text_size = 2131296431;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131296432;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131296433;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131296434;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131296435;
    public static final int com_facebook_share_button_padding_bottom = 2131296436;
    public static final int com_facebook_share_button_padding_left = 2131296437;
    public static final int com_facebook_share_button_padding_right = 2131296438;
    public static final int com_facebook_share_button_padding_top = 2131296439;
    public static final int com_facebook_share_button_text_size = 2131296440;
    public static final int com_facebook_tooltip_horizontal_padding = 2131296441;
    /**
     * The common__ fields use a double underscore, but common_corner_radius and
     * common_search_bar_height just below use a single one. Each spelling must be matched exactly.
     */
    public static final int common__dialog_width = 2131296442;
    public static final int common__horizontal_pager_indicator_margin = 2131296443;
    public static final int common__title_bar_height = 2131296444;
    public static final int common_corner_radius = 2131296445;
    public static final int common_search_bar_height = 2131296446;
    public static final int default_corner_radius = 2131296447;
    public static final int default_shadow_radius = 2131296448;
    /**
     * del_trash_pivot_x and del_trash_pivot_y hold the adjacent values 2131296449 and 2131296450.
     * Like every other field, they are identifiers, not coordinates.
     */
    public static final int del_trash_pivot_x = 2131296449;
    public static final int del_trash_pivot_y = 2131296450;
    public static final int delete_zone_padding = 2131296451;
    /**
     * The design_ fields mix two ranges. Most sit between 2131296453 and 2131296473, but several,
     * such as design_navigation_max_width at 2131296281, sit in the low run. No field holds
     * 2131296452, the value between delete_zone_padding and this one.
     */
    public static final int design_appbar_elevation = 2131296453;
    public static final int design_bottom_sheet_modal_elevation = 2131296454;
    public static final int design_bottom_sheet_modal_peek_height = 2131296455;
    public static final int design_fab_border_width = 2131296456;
    public static final int design_fab_elevation = 2131296457;
    public static final int design_fab_image_size = 2131296458;
    public static final int design_fab_size_mini = 2131296459;
    public static final int design_fab_size_normal = 2131296460;
    public static final int design_fab_translation_z_pressed = 2131296461;
    public static final int design_navigation_elevation = 2131296462;
    public static final int design_navigation_icon_padding = 2131296463;
    public static final int design_navigation_icon_size = 2131296464;
    /**
     * This holds 2131296281, about 180 below its design_ neighbours. It shows again that fields
     * sharing a prefix need not share a value range.
     */
    public static final int design_navigation_max_width = 2131296281;
    public static final int design_navigation_padding_bottom = 2131296465;
    public static final int design_navigation_separator_vertical_padding = 2131296466;
    public static final int design_snackbar_action_inline_max_width = 2131296282;
    public static final int design_snackbar_background_corner_radius = 2131296283;
    public static final int design_snackbar_elevation = 2131296467;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296284;
    public static final int design_snackbar_max_width = 2131296285;
    public static final int design_snackbar_min_width = 2131296286;
    public static final int design_snackbar_padding_horizontal = 2131296468;
    public static final int design_snackbar_padding_vertical = 2131296469;
    public static final int design_snackbar_padding_vertical_2lines = 2131296287;
    public static final int design_snackbar_text_size = 2131296470;
    public static final int design_tab_max_width = 2131296471;
    public static final int design_tab_scrollable_min_width = 2131296288;
    public static final int design_tab_text_size = 2131296472;
    public static final int design_tab_text_size_2line = 2131296473;
    /**
     * dialog_bottom_layout_height_40 holds 2131296474. Like the dp-suffixed discovery names below,
     * its trailing number is not its value.
     */
    public static final int dialog_bottom_layout_height_40 = 2131296474;
    public static final int dialog_close_btn_padding = 2131296475;
    public static final int dialog_top_layout_height_40 = 2131296476;
    public static final int digital_clock_date_text_size = 2131296477;
    public static final int digital_clock_time_text_size = 2131296478;
    public static final int disabled_alpha_material_dark = 2131296479;
    public static final int disabled_alpha_material_light = 2131296480;
    public static final int discovery_guide_background_height = 2131296481;
    public static final int discovery_guide_background_width = 2131296482;
    public static final int discovery_guide_content_margin_h = 2131296483;
    public static final int discovery_guide_content_margin_v = 2131296484;
    public static final int discovery_guide_root_view_margin = 2131296485;
    public static final int discovery_pref_item_height = 2131296486;
    public static final int discovery_pref_item_margin = 2131296487;
    /**
     * The suffixes 24dp, 6dp, 8dp, 36dp and 120dp are only part of the names. The fields hold
     * 2131296488 through 2131296492, and a caller that needs the measurement must resolve the key.
     */
    public static final int discovery_scan_radar_icon_size_24dp = 2131296488;
    public static final int discovery_scan_radar_prompt_margin_6dp = 2131296489;
    public static final int discovery_scan_radar_prompt_margin_8dp = 2131296490;
    public static final int discovery_scan_radar_prompt_min_height_36dp = 2131296491;
    public static final int discovery_scan_radar_prompt_min_width_120dp = 2131296492;
    public static final int download_padding = 2131296493;
    /**
     * The camelCase spelling dragViewScale sits among snake_case names. Only the exact spelling
     * resolves.
     */
    public static final int dragViewScale = 2131296494;
    public static final int drop_target_drag_padding = 2131296495;
    public static final int dynamic_grid_edge_margin = 2131296496;
    public static final int dynamic_grid_page_indicator_height = 2131296497;
    public static final int dynamic_grid_search_bar_height = 2131296498;
    public static final int edittext_bg_radius = 2131296499;
    /**
     * This holds 2131296501. No field holds 2131296500, so the entry above at 2131296499 is not
     * followed by a consecutive value.
     */
    public static final int facebook__dialog_width = 2131296501;
    /**
     * No field holds 2131296502 or 2131296503, which lie between the previous entry and this
     * 2131296504.
     */
    public static final int fluid_card_height = 2131296504;
    public static final int fluid_card_left_right_padding = 2131296505;
    public static final int fluid_header_container_height = 2131296506;
    public static final int fluid_image_container_height = 2131296507;
    public static final int fluid_image_container_width = 2131296508;
    public static final int fluid_recycle_view_first_item_height = 2131296509;
    /**
     * This holds 2131296514. The values 2131296510 to 2131296513 belong to no field, and
     * 2131296517, 2131296518 and 2131296521 to 2131296523 are also unused in the folder_ range.
     */
    public static final int folder_horizontal_padding_landscape = 2131296514;
    public static final int folder_horizontal_padding_portrait = 2131296515;
    public static final int folder_icon_margin = 2131296516;
    public static final int folder_vertical_padding_landscape = 2131296519;
    public static final int folder_vertical_padding_portrait = 2131296520;
    public static final int frame_viewpager_tab_textsize = 2131296524;
    public static final int free_swipe__cell_icon_size = 2131296525;
    public static final int free_swipe__cell_text_size = 2131296526;
    public static final int free_swipe__cell_text_width = 2131296527;
    public static final int free_swipe__function_icon_size = 2131296528;
    public static final int headlines_card_padding = 2131296529;
    public static final int highlight_alpha_material_colored = 2131296530;
    public static final int highlight_alpha_material_dark = 2131296531;
    public static final int highlight_alpha_material_light = 2131296532;
    /**
     * This holds 2131296535. Neither 2131296533 nor 2131296534 appears as any field's value in
     * this table.
     */
    public static final int install_tip_arrow_height = 2131296535;
    public static final int install_tip_arrow_width = 2131296536;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296537;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296538;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296539;
    public static final int know_app_bar_height = 2131296540;
    public static final int know_calendar_min_height = 2131296541;
    public static final int know_card_elevation = 2131296542;
    public static final int know_card_loading_size = 2131296543;
    public static final int know_card_margin = 2131296544;
    public static final int know_card_margin_half = 2131296545;
    public static final int know_card_text_margin_h = 2131296546;
    public static final int know_card_text_margin_v = 2131296547;
    public static final int know_corner_radius = 2131296548;
    public static final int know_drawer_handle_height = 2131296549;
    public static final int know_header_text_size = 2131296550;
    public static final int know_list_overlap_height = 2131296551;
    public static final int know_rope_width = 2131296552;
    public static final int know_weather_icon = 2131296553;
    public static final int know_wind_bell_height = 2131296554;
    /**
     * These two launcher_linelight fields hold 2131296292 and 2131296293, in the low run. Their
     * neighbours long_axis_end_padding and long_axis_start_padding_new hold 2131296556 and
     * 2131296557.
     */
    public static final int launcher_linelight_and_dockbar_height = 2131296292;
    public static final int launcher_linelight_light_height = 2131296293;
    public static final int long_axis_end_padding = 2131296556;
    public static final int long_axis_start_padding_new = 2131296557;
    public static final int lr_padding = 2131296558;
    /**
     * The maximum and minimum names for maindock cells hold 2131296559 and 2131296560. Comparing
     * these ints says nothing about which size is larger; only the resolved values can be
     * compared.
     */
    public static final int maindock_max_cell_size = 2131296559;
    public static final int maindock_min_cell_size = 2131296560;
    public static final int material_component_bottom_sheet_edge_left_right_margins = 2131296561;
    public static final int material_component_bottom_sheet_edge_top_bottom_margins = 2131296562;
    public static final int material_component_bottom_sheet_list_item_height = 2131296563;
    public static final int material_component_bottom_sheet_list_item_text_horizontal_padding = 2131296564;
    public static final int material_component_button_corner_radius = 2131296565;
    public static final int material_component_button_dense_height = 2131296566;
    public static final int material_component_button_dense_text_size = 2131296567;
    public static final int material_component_button_height = 2131296568;
    public static final int material_component_button_min_width = 2131296569;
    public static final int material_component_button_text_left_and_right_padding = 2131296570;
    public static final int material_component_button_text_size = 2131296571;
    public static final int material_component_button_touchable_target_height = 2131296572;
    public static final int material_component_cards_action_button_row_padding = 2131296573;
    public static final int material_component_cards_left_and_right_padding = 2131296574;
    public static final int material_component_cards_padding_from_edge_of_screen_to_card = 2131296575;
    public static final int material_component_cards_primary_title_bottom_padding = 2131296576;
    public static final int material_component_cards_primary_title_top_padding = 2131296577;
    public static final int material_component_cards_space_between_cards = 2131296578;
    public static final int material_component_cards_supporting_text_bottom_padding = 2131296579;
    public static final int material_component_cards_supporting_text_top_padding = 2131296580;
    public static final int material_component_cards_top_and_bottom_padding = 2131296581;
    public static final int material_component_dialogs_action_area_height = 2131296582;
    public static final int material_component_dialogs_elevation = 2131296583;
    public static final int material_component_dialogs_padding_around_buttons = 2131296584;
    public static final int material_component_dialogs_padding_around_content_area = 2131296585;
    public static final int material_component_dialogs_padding_below_touch_target_to_dialog_edge = 2131296586;
    public static final int material_component_dialogs_padding_between_button_text_right_edge_and_dialog_edge = 2131296587;
    public static final int material_component_dialogs_padding_between_text_and_touch_target = 2131296588;
    public static final int material_component_dialogs_padding_between_title_and_body_text = 2131296589;
    public static final int material_component_floating_action_button_margin = 2131296590;
    public static final int material_component_floating_action_button_mini_size = 2131296591;
    public static final int material_component_floating_action_button_size = 2131296592;
    public static final int material_component_grid_lists_header_footer_height = 2131296593;
    public static final int material_component_grid_lists_header_footer_text_padding = 2131296594;
    public static final int material_component_grid_lists_header_footer_text_size = 2131296595;
    public static final int material_component_grid_lists_padding_big = 2131296596;
    public static final int material_component_grid_lists_padding_small = 2131296597;
    public static final int material_component_grid_lists_two_line_header_footer_height = 2131296598;
    public static final int material_component_lists_icon_left_padding = 2131296599;
    public static final int material_component_lists_padding_above_list = 2131296600;
    public static final int material_component_lists_right_padding = 2131296601;
    public static final int material_component_lists_single_line_height = 2131296602;
    public static final int material_component_lists_single_line_text_size = 2131296603;
    public static final int material_component_lists_single_line_with_avatar_height = 2131296604;
    public static final int material_component_lists_text_left_padding = 2131296605;
    public static final int material_component_lists_text_padding_bottom = 2131296606;
    public static final int material_component_lists_three_line_height = 2131296607;
    public static final int material_component_lists_two_line_height = 2131296608;
    public static final int material_component_lists_two_line_secondary_text_size = 2131296609;
    public static final int material_component_lists_two_line_text_size = 2131296610;
    public static final int material_component_text_fields_floating_label_height = 2131296611;
    public static final int material_component_text_fields_floating_label_padding_above_label_text = 2131296612;
    public static final int material_component_text_fields_floating_label_padding_below_input_text_including_divider = 2131296613;
    public static final int material_component_text_fields_floating_label_padding_below_text_divider = 2131296614;
    public static final int material_component_text_fields_floating_label_padding_between_label_and_input_text = 2131296615;
    public static final int material_component_text_fields_icon_height = 2131296616;
    public static final int material_component_text_fields_padding_above_and_below_label = 2131296617;
    public static final int material_component_text_full_width_single_line_text_field_height = 2131296618;
    public static final int material_component_text_full_width_single_line_text_field_text_top_and_bottom_padding = 2131296619;
    /**
     * This first material_layout field holds 2131296620, one more than the material_component
     * field just above.
     */
    public static final int material_layout_app_bar_height = 2131296620;
    public static final int material_layout_app_bar_horizontal_padding = 2131296621;
    public static final int material_layout_app_bar_icon_padding = 2131296622;
    public static final int material_layout_app_bar_title_bottom_padding = 2131296623;
    public static final int material_layout_app_bar_title_left_padding = 2131296624;
    public static final int material_layout_avatar = 2131296625;
    public static final int material_layout_button_height = 2131296626;
    public static final int material_layout_icon = 2131296627;
    public static final int material_layout_keylines_content_left_margin_from_screen_edge = 2131296628;
    public static final int material_layout_keylines_horizontal_mobile_margin = 2131296629;
    public static final int material_layout_keylines_screen_edge_margin = 2131296630;
    public static final int material_layout_touch_target = 2131296631;
    public static final int material_layout_vertical_spacing_between_content_areas = 2131296632;
    public static final int material_layout_vertical_spacing_list_item = 2131296633;
    public static final int material_layout_vertical_spacing_navigation_right_margin = 2131296634;
    public static final int material_layout_vertical_spacing_right_side_icons_margin = 2131296635;
    public static final int material_layout_vertical_spacing_status_bar = 2131296636;
    public static final int material_layout_vertical_spacing_subtitle = 2131296637;
    public static final int material_layout_vertical_spacing_tool_bar = 2131296638;
    /**
     * This holds 2131296639, and the numbers continue one by one through notification_subtext_size
     * at 2131296652, except that 2131296645 and 2131296646 are skipped before news_normal_margin.
     */
    public static final int min_padding = 2131296639;
    public static final int myphone_info_view_image_size = 2131296640;
    public static final int new_version_desc = 2131296641;
    public static final int new_version_line_margin = 2131296642;
    public static final int new_version_subtitle = 2131296643;
    public static final int new_version_title = 2131296644;
    public static final int news_normal_margin = 2131296647;
    public static final int news_single_little_img_width = 2131296648;
    public static final int normal_app_icon_size = 2131296649;
    public static final int notification_large_icon_height = 2131296650;
    public static final int notification_large_icon_width = 2131296651;
    public static final int notification_subtext_size = 2131296652;
    public static final int pager_sliding_tab_strip_padding = 2131296653;
    public static final int preloadapp_forbid_sum_height = 2131296654;
    /**
     * This holds 2131296658. The values 2131296655 to 2131296657 between the previous entry and
     * this one belong to no field.
     */
    public static final int round_radius = 2131296658;
    public static final int scroll_zone = 2131296659;
    public static final int search_pannel_height = 2131296660;
    public static final int shadow_length = 2131296664;
    public static final int short_axis_end_padding = 2131296665;
    public static final int short_axis_start_padding = 2131296666;
    /**
     * This holds 2131296673. No field holds anything from 2131296667 to 2131296672.
     */
    public static final int suspension_window_height = 2131296673;
    public static final int switcher_item_padding = 2131296674;
    public static final int switcher_item_size = 2131296675;
    public static final int system_app_forbid_tip_leftmargin = 2131296676;
    public static final int system_app_guide_drawable_cornerradius = 2131296677;
    public static final int system_app_guide_item_height = 2131296678;
    public static final int system_app_guide_item_rightmargin = 2131296679;
    public static final int system_app_item_height = 2131296680;
    public static final int system_app_item_main_title = 2131296681;
    public static final int system_app_item_secondary_title = 2131296682;
    public static final int system_app_result_bottom_btn_height = 2131296683;
    public static final int system_app_toppan_leftpadding = 2131296684;
    public static final int system_app_toppan_toppadding = 2131296685;
    public static final int text_drawpadding = 2131296686;
    /**
     * This short name holds 2131296265, in the low run right after app_icon_size at 2131296264.
     */
    public static final int text_size = 2131296265;
    public static final int title_texture_width = 2131296688;
    public static final int toast_padding_top = 2131296689;
    public static final int wallpaper_saying_text_pading_bottom = 2131296697;
    public static final int widget_temperature_margin = 2131296257;
    public static final int widget_time_number_colon_width = 2131296258;
    public static final int widget_time_number_height = 2131296259;
    public static final int widget_time_number_width = 2131296260;
    public static final int widget_time_text_size = 2131296261;
    /**
     * workspaceEndPadding and workspaceStartPadding hold 2131296294 and 2131296295. Both keep
     * their camelCase spelling, unlike the snake_case workspace_ fields that follow.
     */
    public static final int workspaceEndPadding = 2131296294;
    public static final int workspaceStartPadding = 2131296295;
    /**
     * workspace_cell_height and workspace_cell_width hold 2131296708 and 2131296709. The values
     * between 2131296698 and 2131296707 belong to no field in this table.
     */
    public static final int workspace_cell_height = 2131296708;
    public static final int workspace_cell_width = 2131296709;
    public static final int workspace_spring_lightbar_height = 2131296710;
    public static final int workspace_spring_lightbar_marginTop = 2131296711;
    /**
     * This holds 2131296712, the largest value in the table. It is still a key, not a padding
     * amount.
     */
    public static final int workspace_spring_lightbar_toppadding = 2131296712;

    /**
     * The only constructor takes no arguments and does nothing. An instance carries no state,
     * since every field is static.
     */
    public R$dimen() {
    }
}
