/*
 * Maps each view identifier name to a fixed int, so code elsewhere can refer to layout elements by
 * name and compare identifiers with plain equality. Every member is a public static final int with
 * a literal value, so the class holds no mutable state and needs no instance or setup call. The
 * values only name elements: they carry no order or arithmetic meaning that callers can rely on,
 * and fields with numbered or related names often hold values that are far apart. The fields are
 * ordered by name, not by value, so neighbouring lines need not hold neighbouring numbers.
 */
package com.minodex.launcher;

/**
 * Final and made only of static constants, so nothing here is created, changed or inherited at run
 * time. Each field is a compile-time constant expression, so javac copies its value straight into
 * any class that reads it. A value changed here reaches those classes only when they are compiled
 * again; until then they keep the old number.
 */
public final class R$id
{
  /**
   * Referenced by exactly this spelling, upper case and digits included. It is listed first even
   * though the names after it start earlier in the alphabet, so the order of the file is not a
   * strict sort.
   */
  public static final int MyLetterListView01 = 2131558953;
  /**
   * The numbered pair does not hold adjacent values. ImageBtn1 is 2131558686, ImageFlag sits
   * between at 2131558687, and ImageBtn2 is 2131558688, so ImageBtn1 + 1 gives ImageFlag, not
   * ImageBtn2.
   */
  public static final int ImageBtn1 = 2131558686;
  public static final int ImageBtn2 = 2131558688;
  public static final int ImageFlag = 2131558687;
  /**
   * Listed before act_main_tab but holds the larger value (2131558552 against 2131558551), which
   * shows that name order and value order differ.
   */
  public static final int act_main_container = 2131558552;
  public static final int act_main_tab = 2131558551;
  /**
   * Shares a prefix with the action_bar fields but not a value range: 2131558796 here against
   * 2131558518 for action_bar on the next line, a gap of 278.
   */
  public static final int action0 = 2131558796;
  public static final int action_bar = 2131558518;
  public static final int action_bar_activity_content = 2131558402;
  public static final int action_bar_container = 2131558517;
  public static final int action_bar_root = 2131558513;
  public static final int action_bar_spinner = 2131558403;
  public static final int action_bar_subtitle = 2131558487;
  public static final int action_bar_title = 2131558486;
  public static final int action_context_bar = 2131558519;
  public static final int action_divider = 2131558800;
  public static final int action_menu_divider = 2131558404;
  public static final int action_menu_presenter = 2131558405;
  public static final int action_mode_bar = 2131558515;
  public static final int action_mode_bar_stub = 2131558514;
  public static final int action_mode_close_button = 2131558488;
  /**
   * At 2131559069, one of the three largest values in the file. Only navigation_item_news
   * (2131559070) and navigation_item_about (2131559071) are larger.
   */
  public static final int action_settings = 2131559069;
  public static final int activity_chooser_view_content = 2131558489;
  public static final int activity_ts_main = 2131558550;
  /**
   * Differs from ad_view on the next line only by case and an underscore, yet the two hold
   * different values (2131558899 and 2131558900). A lookup with the wrong spelling gets the other
   * element's identifier instead of failing to compile.
   */
  public static final int adView = 2131558899;
  public static final int ad_view = 2131558900;
  public static final int add_btn = 2131558964;
  public static final int adjust_height = 2131558460;
  public static final int adjust_width = 2131558461;
  public static final int agreementWebView = 2131558832;
  public static final int alertTitle = 2131558501;
  public static final int all = 2131558479;
  public static final int alpha = 2131558955;
  public static final int alphalLabel = 2131558561;
  public static final int always = 2131558462;
  public static final int appContent = 2131558569;
  public static final int appLinear = 2131558553;
  public static final int appbar = 2131558542;
  public static final int appinstall_app_icon = 2131558885;
  public static final int appinstall_body = 2131558888;
  public static final int appinstall_call_to_action = 2131558892;
  public static final int appinstall_headline = 2131558886;
  public static final int appinstall_image = 2131558889;
  public static final int appinstall_price = 2131558890;
  public static final int appinstall_stars = 2131558887;
  public static final int appinstall_store = 2131558891;
  public static final int application_center_img = 2131558862;
  public static final int application_center_text = 2131558863;
  public static final int applistSearch = 2131558555;
  public static final int apps_listview = 2131558557;
  public static final int arrow = 2131558815;
  public static final int auto = 2131558476;
  public static final int back_btn = 2131558591;
  public static final int beginning = 2131558458;
  public static final int bg = 2131559055;
  public static final int bglayout = 2131558554;
  public static final int both = 2131558467;
  public static final int bottom = 2131558438;
  public static final int bottom_line = 2131558794;
  public static final int btn_n = 2131558791;
  public static final int btn_p = 2131558792;
  public static final int btn_refresh = 2131558906;
  public static final int buttonDownloaded = 2131558626;
  public static final int buttonDownloading = 2131558625;
  public static final int buttonLayout = 2131558790;
  public static final int buttonPanel = 2131558496;
  /**
   * Here the numbered pair is adjacent (2131558777 and 2131558778). The same does not hold for
   * other numbered names such as ImageBtn1 and ImageBtn2 or line1 and line3, so code should not
   * step from one id to the next by arithmetic.
   */
  public static final int button_1 = 2131558777;
  public static final int button_2 = 2131558778;
  public static final int button_layout = 2131558813;
  public static final int calendar_main_view_calendarview_layout = 2131558587;
  public static final int calendar_main_view_fortune_telling_layout = 2131558588;
  public static final int calendar_view_layout_date_choose_item_text = 2131558593;
  public static final int calendar_view_layout_date_choose_layout_listview = 2131558594;
  public static final int calendar_view_layout_gridview = 2131558592;
  public static final int calendar_view_layout_item_day = 2131558596;
  public static final int calendar_view_layout_item_lunar = 2131558597;
  public static final int calendar_view_layout_item_nowday_bg = 2131558595;
  public static final int calendar_view_layout_title = 2131558590;
  public static final int calendar_view_layout_title_layout = 2131558589;
  public static final int cancel_action = 2131558797;
  public static final int card_container = 2131558705;
  public static final int card_content_bg = 2131558708;
  public static final int card_footer_btn = 2131558711;
  public static final int card_header = 2131558701;
  public static final int card_img_bg = 2131558908;
  public static final int card_mark = 2131558704;
  public static final int card_progress_anim = 2131558702;
  public static final int card_title = 2131558706;
  public static final int card_type = 2131558709;
  public static final int card_video_play = 2131558703;
  public static final int cb = 2131558814;
  public static final int cb_appinstall = 2131558904;
  public static final int cb_content = 2131558905;
  public static final int center = 2131558439;
  public static final int center_horizontal = 2131558440;
  public static final int center_vertical = 2131558441;
  public static final int check_update = 2131558536;
  public static final int checkbox = 2131558510;
  public static final int chose_char = 2131558560;
  public static final int chronometer = 2131558803;
  public static final int circle = 2131559057;
  public static final int city = 2131558668;
  public static final int city_manger_city_liatview = 2131558972;
  public static final int city_manger_location_city = 2131558969;
  public static final int city_manger_location_city_checkbox = 2131558971;
  public static final int city_manger_now_location_city = 2131558970;
  public static final int clear_all_history = 2131558868;
  public static final int clip_horizontal = 2131558453;
  public static final int clip_vertical = 2131558454;
  public static final int collapseActionView = 2131558463;
  public static final int collapsing_toolbar = 2131558545;
  public static final int common_dialog_bottom_layout = 2131558582;
  public static final int common_dialog_content = 2131558580;
  public static final int common_dialog_content_layout = 2131558579;
  public static final int common_dialog_custom_view_layout = 2131558581;
  public static final int common_dialog_layout = 2131558575;
  public static final int common_dialog_left_button = 2131558583;
  public static final int common_dialog_right_button = 2131558584;
  public static final int common_dialog_top_icon = 2131558577;
  public static final int common_dialog_top_layout = 2131558576;
  public static final int common_dialog_top_title = 2131558578;
  /**
   * Holds 2131558400, the smallest value in the file. It falls in a low block, 2131558400 to
   * 2131558418, whose names are spread across the alphabet:
   * drager_controller_on_drag_exit_in_action_move, gridview, home, webview, horizontal and others.
   */
  public static final int common_view_holder = 2131558400;
  public static final int common_viewfactory_err_img = 2131558603;
  public static final int common_viewfactory_err_textview = 2131558604;
  public static final int common_viewfactory_refresh = 2131558606;
  public static final int common_viewfactory_settingNet = 2131558605;
  public static final int compass = 2131558931;
  public static final int container = 2131558690;
  public static final int container_layout = 2131558568;
  public static final int container_title = 2131558930;
  public static final int content = 2131558774;
  public static final int contentPanel = 2131558502;
  public static final int contentView = 2131558786;
  public static final int content_area = 2131558763;
  public static final int content_layout = 2131558869;
  public static final int content_ll = 2131558601;
  public static final int contentad_advertiser = 2131558897;
  public static final int contentad_body = 2131558896;
  public static final int contentad_call_to_action = 2131558895;
  public static final int contentad_headline = 2131558893;
  public static final int contentad_image = 2131558894;
  public static final int contentad_logo = 2131558898;
  public static final int copyright = 2131558537;
  public static final int copyright_have = 2131558538;
  public static final int custom = 2131558508;
  public static final int customPanel = 2131558507;
  public static final int dark = 2131558477;
  public static final int date = 2131558700;
  public static final int decor_content_parent = 2131558516;
  public static final int default_activity_button = 2131558492;
  public static final int del_btn = 2131558821;
  public static final int depentent = 2131558901;
  public static final int design_bottom_sheet = 2131558614;
  public static final int design_menu_item_action_area = 2131558621;
  public static final int design_menu_item_action_area_stub = 2131558620;
  public static final int design_menu_item_text = 2131558619;
  public static final int design_navigation_view = 2131558618;
  public static final int details = 2131558810;
  public static final int dgv_wobble_tag = 2131558406;
  public static final int disableHome = 2131558423;
  public static final int doubleRipple = 2131558470;
  /**
   * download_add1 to download_add5 run without gaps from 2131558643 to 2131558647. Then
   * download_list (2131558648), downloaded_list (2131558649) and download_url_text (2131558650)
   * come between them and download_add6 (2131558651). A loop computing download_add1 + i would
   * reach download_list at i = 5.
   */
  public static final int download_add1 = 2131558643;
  public static final int download_add2 = 2131558644;
  public static final int download_add3 = 2131558645;
  public static final int download_add4 = 2131558646;
  public static final int download_add5 = 2131558647;
  /**
   * Four above download_add5, not one. The numbered suffixes 1 to 6 are not a run of consecutive
   * values.
   */
  public static final int download_add6 = 2131558651;
  public static final int download_delete_task_all_choose = 2131558630;
  public static final int download_delete_task_cancel = 2131558629;
  public static final int download_delete_task_delete_btn = 2131558632;
  public static final int download_delete_task_layout = 2131558628;
  public static final int download_list = 2131558648;
  public static final int download_list_headview_layout = 2131558622;
  public static final int download_list_viewpage = 2131558631;
  public static final int download_list_viewpage_light = 2131558627;
  public static final int download_url_text = 2131558650;
  public static final int downloaded_list = 2131558649;
  public static final int drag_layer = 2131558740;
  /**
   * Holds 2131558401, only one above common_view_holder, although the two are far apart in name
   * order.
   */
  public static final int drager_controller_on_drag_exit_in_action_move = 2131558401;
  public static final int drawer_layout = 2131558540;
  public static final int dynamic_grid = 2131558539;
  public static final int edit_query = 2131558520;
  public static final int end = 2131558442;
  public static final int end_padder = 2131558808;
  public static final int enterAlways = 2131558430;
  public static final int enterAlwaysCollapsed = 2131558431;
  public static final int etSearch = 2131558566;
  public static final int exitUntilCollapsed = 2131558432;
  public static final int expand_activities_button = 2131558490;
  public static final int expanded_menu = 2131558509;
  public static final int feedback_contact = 2131558656;
  public static final int feedback_contact_content = 2131558657;
  public static final int feedback_content = 2131558653;
  public static final int feedback_content_edit = 2131558654;
  public static final int feedback_content_text = 2131558655;
  public static final int feedback_note = 2131558658;
  public static final int feedback_submit = 2131558659;
  public static final int feedback_title = 2131558652;
  public static final int fill = 2131558455;
  public static final int fill_horizontal = 2131558456;
  public static final int fill_vertical = 2131558443;
  public static final int fixed = 2131558480;
  public static final int fl_adplaceholder = 2131558903;
  public static final int folder_content_grid = 2131558922;
  public static final int folder_foreground = 2131558918;
  public static final int folder_group = 2131558917;
  public static final int folder_menu = 2131558916;
  public static final int folder_pager_strip = 2131558915;
  public static final int folder_scrollview = 2131558920;
  public static final int folder_scrollview_content = 2131558921;
  public static final int folder_title_bar = 2131558910;
  public static final int folder_view_overflow_menu_rename = 2131558923;
  public static final int folder_view_overflow_menu_rename_underline = 2131558924;
  public static final int folder_view_overflow_menu_sort_alpha_beta = 2131558925;
  public static final int folder_view_overflow_menu_sort_frequency = 2131558926;
  public static final int folder_view_title_container = 2131558914;
  public static final int folder_view_title_editor = 2131558912;
  public static final int folder_view_title_editor_layout = 2131558911;
  public static final int folder_view_title_editor_ok_button = 2131558913;
  public static final int frame_content = 2131558543;
  public static final int framework_viewfactory_err_btn = 2131558678;
  public static final int framework_viewfactory_err_img = 2131558676;
  public static final int framework_viewfactory_err_textview = 2131558677;
  public static final int framework_viewfactory_no_data_img = 2131558680;
  public static final int framework_viewfactory_no_data_textview = 2131558681;
  public static final int framework_viewfactory_no_data_title = 2131558679;
  public static final int game_title = 2131558691;
  public static final int getHtml = 2131558875;
  public static final int go = 2131558775;
  public static final int goback = 2131558683;
  /**
   * Sits in the low block (2131558407) between dgv_wobble_tag (2131558406) and home (2131558408).
   * The run is unbroken in value even though the names are unrelated.
   */
  public static final int gridview = 2131558407;
  public static final int headerView = 2131558533;
  public static final int headlayout = 2131558682;
  public static final int headview_back_image = 2131558623;
  public static final int headview_back_title = 2131558624;
  public static final int hint_error = 2131558675;
  public static final int history_root_view = 2131558867;
  public static final int home = 2131558408;
  public static final int homeAsUp = 2131558424;
  public static final int home_btn = 2131558820;
  public static final int horizontal = 2131558418;
  public static final int hot_key = 2131558870;
  public static final int htNewsContent = 2131558549;
  public static final int ic_checkbox = 2131558637;
  public static final int ic_state = 2131558634;
  public static final int icon = 2131558494;
  public static final int icon_img = 2131558600;
  public static final int icon_only = 2131558473;
  public static final int id_imageview = 2131558882;
  public static final int id_progress = 2131558880;
  public static final int id_stickynavlayout_back = 2131558944;
  public static final int id_stickynavlayout_layout = 2131558943;
  public static final int id_stickynavlayout_list = 2131558945;
  public static final int id_stickynavlayout_topview = 2131558941;
  public static final int id_textview = 2131558881;
  public static final int ifRoom = 2131558464;
  public static final int im_delete = 2131558750;
  public static final int im_destop = 2131558751;
  public static final int im_hide = 2131558752;
  public static final int im_releasefolder = 2131558753;
  public static final int im_uninstallIm = 2131558749;
  public static final int image = 2131558491;
  public static final int img = 2131559060;
  public static final int info = 2131558807;
  public static final int integrate_folder = 2131558909;
  /**
   * item1 to item4 take 2131558562 to 2131558565 without gaps. This is one of the runs where the
   * suffix and the value move together, and it is bounded by alphalLabel (2131558561) below and
   * etSearch (2131558566) above.
   */
  public static final int item1 = 2131558562;
  public static final int item2 = 2131558563;
  public static final int item3 = 2131558564;
  public static final int item4 = 2131558565;
  public static final int item_image_selected = 2131558756;
  public static final int item_image_view = 2131558755;
  public static final int item_img = 2131558694;
  public static final int item_selected_flag = 2131558574;
  public static final int item_text_view = 2131558754;
  public static final int item_title = 2131558695;
  public static final int item_touch_helper_previous_elevation = 2131558409;
  public static final int item_view = 2131558573;
  public static final int ivDeleteText = 2131558567;
  public static final int ivImage = 2131558546;
  public static final int ivNews = 2131558697;
  public static final int ivRemoteSearch = 2131558829;
  public static final int ivStar = 2131558938;
  public static final int know_blur_bg = 2131558726;
  public static final int know_card_bottom = 2131558710;
  public static final int know_collapsing_toolbar = 2131558715;
  public static final int know_coordinator_layout = 2131558713;
  public static final int know_drawer = 2131558730;
  public static final int know_drawer_handle = 2131558720;
  public static final int know_drawer_handle_container = 2131558718;
  public static final int know_drawer_handle_icon = 2131558721;
  public static final int know_drawer_handle_line = 2131558719;
  public static final int know_drawer_layout = 2131558712;
  public static final int know_drawer_navigation_bottom_background = 2131558731;
  public static final int know_drawer_scroller = 2131558727;
  public static final int know_drawer_shadow = 2131558728;
  public static final int know_headline_calendar_container = 2131558722;
  public static final int know_headline_container = 2131558716;
  public static final int know_headline_content = 2131558723;
  public static final int know_headline_description = 2131558725;
  public static final int know_headline_title = 2131558724;
  public static final int know_wind_bell = 2131558729;
  public static final int know_wind_bell_back_layout = 2131558736;
  public static final int know_wind_bell_container = 2131558733;
  public static final int know_wind_bell_front_layout = 2131558737;
  public static final int know_wind_bell_layout = 2131558735;
  public static final int know_wind_bell_shadow = 2131558732;
  public static final int know_wind_bell_string = 2131558734;
  public static final int kow_app_bar = 2131558714;
  public static final int launcher = 2131558738;
  public static final int launcher_delete_zone = 2131558748;
  public static final int launcher_edit_divider = 2131558762;
  public static final int launcher_edit_lightbar = 2131558764;
  public static final int launcher_edit_sliding_view = 2131558765;
  public static final int launcher_edit_tab_btn_left = 2131558759;
  public static final int launcher_edit_tab_btn_middle = 2131558760;
  public static final int launcher_edit_tab_btn_right = 2131558761;
  public static final int launcher_edit_top_layout = 2131558758;
  public static final int launcher_editor = 2131558757;
  public static final int launcher_home_menu = 2131558768;
  public static final int launcher_home_menu_items = 2131558769;
  public static final int launcher_meun_drawstring = 2131558585;
  public static final int launcher_meun_drawstring_layout = 2131558773;
  public static final int launcher_settings_category = 2131558811;
  public static final int launcher_settings_category_title = 2131558812;
  public static final int launcher_settings_default = 2131558780;
  public static final int launcher_settings_layout = 2131558779;
  public static final int launcher_win = 2131558747;
  public static final int layout = 2131559053;
  public static final int left = 2131558444;
  public static final int light = 2131558478;
  public static final int lightbar = 2131558570;
  public static final int lightbar_container = 2131558744;
  /**
   * No line2 field exists. line1 is 2131558801, text2 is 2131558804 and line3 is 2131558805, so
   * the suffix numbers say nothing about the spacing of values.
   */
  public static final int line1 = 2131558801;
  public static final int line3 = 2131558805;
  public static final int list = 2131558833;
  public static final int listMode = 2131558420;
  public static final int list_item = 2131558493;
  public static final int list_view = 2131558843;
  public static final int ll_item = 2131558954;
  public static final int load_layout = 2131558660;
  public static final int loadingView = 2131558572;
  public static final int locate = 2131558958;
  public static final int locateHint = 2131558959;
  /**
   * The four lv_circularCD fields form a consecutive run, 2131558876 to 2131558879, ending just
   * before id_progress at 2131558880.
   */
  public static final int lv_circularCD = 2131558876;
  public static final int lv_circularCD1 = 2131558877;
  public static final int lv_circularCD2 = 2131558878;
  public static final int lv_circularCD3 = 2131558879;
  public static final int main_abl_app_bar = 2131558608;
  public static final int main_content = 2131558541;
  public static final int main_fl_title = 2131558610;
  public static final int main_iv_placeholder = 2131558609;
  public static final int main_ll_title_container = 2131558611;
  public static final int main_tb_toolbar = 2131558612;
  public static final int main_tv_toolbar_title = 2131558613;
  public static final int material_background = 2131558785;
  public static final int media_actions = 2131558799;
  /**
   * All these fields are constant expressions, so they can serve as case labels in a switch on a
   * view id, as with menu_add to menu_syssetting (2131558770 to 2131558772). Making any field
   * non-final or assigning it at run time would stop such switches from compiling.
   */
  public static final int menuBtn = 2131558685;
  public static final int menu_add = 2131558770;
  public static final int menu_setting = 2131558771;
  public static final int menu_syssetting = 2131558772;
  public static final int menulayout = 2131558684;
  public static final int message = 2131558789;
  public static final int messageView = 2131558607;
  public static final int message_content_root = 2131558787;
  public static final int message_content_view = 2131558788;
  public static final int middle = 2131558459;
  public static final int mini = 2131558457;
  public static final int more_data_msg = 2131558661;
  public static final int multiply = 2131558448;
  public static final int myBtn = 2131558907;
  public static final int name = 2131558599;
  public static final int name_tv = 2131558927;
  public static final int navigation_header_container = 2131558617;
  /**
   * Holds 2131559071, the largest value in the file. Like every value here it needs the full int.
   * Cast to short, only the low 16 bits survive: 2131559071 becomes 671, and common_view_holder
   * (2131558400) becomes 0. Storing ids in a short or char therefore loses them.
   */
  public static final int navigation_item_about = 2131559071;
  public static final int navigation_item_news = 2131559070;
  public static final int navigation_view = 2131558544;
  public static final int never = 2131558465;
  public static final int nodata_view = 2131558841;
  public static final int noitfy_icon = 2131558638;
  public static final int noitfy_layout = 2131558824;
  public static final int none = 2131558425;
  public static final int normal = 2131558421;
  public static final int notify_content = 2131558826;
  public static final int notify_full_zone = 2131558822;
  public static final int notify_linearLayout2 = 2131558639;
  public static final int notify_processbar = 2131558641;
  public static final int notify_state = 2131558642;
  public static final int notify_text = 2131558640;
  public static final int notify_title = 2131558825;
  /**
   * numberPassword, textPassword, textVisiblePassword and textWebPassword are consecutive in
   * value, 2131558482 to 2131558485, though their names are scattered through the file.
   */
  public static final int numberPassword = 2131558482;
  public static final int parallax = 2131558436;
  public static final int parentPanel = 2131558498;
  public static final int percent = 2131559058;
  public static final int pic = 2131558598;
  public static final int pin = 2131558437;
  public static final int preview_cell = 2131558816;
  public static final int preview_workspace_lightbar = 2131558823;
  public static final int profile_image = 2131558793;
  public static final int progress = 2131558548;
  public static final int progress_circular = 2131558410;
  public static final int progress_horizontal = 2131558411;
  public static final int promotion_gridview = 2131558929;
  public static final int promotion_layout = 2131558928;
  public static final int promotion_title = 2131558932;
  public static final int promotion_title_layout = 2131558919;
  public static final int pullDownFromTop = 2131558468;
  public static final int pullUpFromBottom = 2131558469;
  public static final int pull_to_refresh_progress = 2131558935;
  public static final int pull_to_refresh_text = 2131558933;
  public static final int qsearchbar_layout = 2131558746;
  public static final int quick_start_bar = 2131558745;
  public static final int radio = 2131558512;
  public static final int readme_bg_view = 2131558830;
  public static final int recentHint = 2131558956;
  public static final int recent_city = 2131558957;
  public static final int recently_opened_img = 2131558864;
  public static final int recently_opened_text = 2131558865;
  public static final int rectangle = 2131558471;
  public static final int recycle_view = 2131558663;
  public static final int recycler_view = 2131558717;
  public static final int refresh_icon = 2131558707;
  public static final int result_tv = 2131558602;
  public static final int retry_button = 2131558693;
  public static final int right = 2131558445;
  public static final int root_layout = 2131558666;
  public static final int rotateloading = 2131558831;
  public static final int screen = 2131558449;
  public static final int screen_add = 2131558819;
  public static final int screen_bg = 2131558817;
  public static final int screen_preview = 2131558818;
  public static final int scroll = 2131558433;
  public static final int scrollIndicatorDown = 2131558506;
  public static final int scrollIndicatorUp = 2131558503;
  public static final int scrollView = 2131558504;
  public static final int scrollable = 2131558481;
  public static final int searchAppsLayout = 2131558558;
  public static final int searchWidgetView = 2131558827;
  public static final int search_activity_history_footer_item_text = 2131558840;
  public static final int search_activity_hotword_ad_banner_viewpage = 2131558851;
  public static final int search_activity_hotword_ad_banner_viewpage_ind = 2131558852;
  public static final int search_activity_hotword_banner_img = 2131558853;
  public static final int search_activity_hotword_item_text = 2131558842;
  public static final int search_activity_hotword_layout_total = 2131558854;
  public static final int search_activity_hotword_recently_open_total = 2131558844;
  public static final int search_activity_hotword_recently_opened_img = 2131558847;
  public static final int search_activity_hotword_view_ad_banner1 = 2131558856;
  public static final int search_activity_hotword_view_ad_banner1_langue = 2131558855;
  public static final int search_activity_hotword_view_ad_banner2 = 2131558857;
  public static final int search_activity_hotword_view_application_center = 2131558861;
  public static final int search_activity_hotword_view_application_center_layout = 2131558860;
  public static final int search_activity_hotword_view_hot_search_hotword = 2131558850;
  public static final int search_activity_hotword_view_hot_search_layout = 2131558848;
  public static final int search_activity_hotword_view_hot_search_refurbish = 2131558849;
  public static final int search_activity_hotword_view_life_service = 2131558859;
  public static final int search_activity_hotword_view_life_service_layout = 2131558858;
  public static final int search_activity_hotword_view_recently_opened = 2131558846;
  public static final int search_activity_hotword_view_recently_opened_layout = 2131558845;
  public static final int search_badge = 2131558522;
  public static final int search_bar = 2131558521;
  public static final int search_btn = 2131558838;
  public static final int search_button = 2131558523;
  public static final int search_cancel_btn = 2131558837;
  public static final int search_close_btn = 2131558528;
  public static final int search_edit_frame = 2131558524;
  public static final int search_edit_text = 2131558836;
  public static final int search_go_btn = 2131558530;
  public static final int search_mag_icon = 2131558525;
  public static final int search_pagertab = 2131558872;
  public static final int search_plate = 2131558526;
  public static final int search_result = 2131558951;
  public static final int search_rootview = 2131558834;
  public static final int search_src_text = 2131558527;
  public static final int search_tab_strip = 2131558873;
  public static final int search_view_main_layout = 2131558839;
  public static final int search_viewpager = 2131558871;
  public static final int search_voice_btn = 2131558531;
  public static final int searcherEdit = 2131558828;
  public static final int sector_img = 2131559056;
  public static final int select_dialog_listview = 2131558532;
  public static final int set_default_desktop_checkbox = 2131558781;
  public static final int set_default_desktop_content = 2131558782;
  public static final int set_default_desktop_text = 2131558783;
  public static final int sh = 2131558950;
  public static final int shortcut = 2131558511;
  public static final int showAppsLayout = 2131558556;
  public static final int showCustom = 2131558426;
  public static final int showHome = 2131558427;
  public static final int showTitle = 2131558428;
  public static final int simpleRipple = 2131558472;
  public static final int simple_browser_activity_browser_layout = 2131558874;
  public static final int size = 2131558635;
  public static final int skipToMarket = 2131558559;
  public static final int sliding_view = 2131558571;
  public static final int snackbar_action = 2131558616;
  public static final int snackbar_text = 2131558615;
  public static final int snap = 2131558434;
  public static final int spacer = 2131558497;
  public static final int split_action_bar = 2131558412;
  public static final int spring_lightbar = 2131558784;
  public static final int src_atop = 2131558450;
  public static final int src_in = 2131558451;
  public static final int src_over = 2131558452;
  public static final int standard = 2131558474;
  public static final int start = 2131558446;
  public static final int state = 2131558636;
  public static final int stateBarView = 2131558940;
  public static final int status_bar_latest_event_content = 2131558798;
  public static final int submit_area = 2131558529;
  public static final int swipe = 2131558795;
  public static final int swipe_refresh_widget = 2131558662;
  public static final int tabMode = 2131558422;
  public static final int tab_layout = 2131558664;
  public static final int tab_strip = 2131558948;
  public static final int tab_strip_layout = 2131558947;
  public static final int text = 2131558806;
  public static final int text2 = 2131558804;
  public static final int textPassword = 2131558483;
  public static final int textSpacerNoButtons = 2131558505;
  public static final int textVisiblePassword = 2131558484;
  public static final int textWebPassword = 2131558485;
  public static final int text_view = 2131558866;
  public static final int textview = 2131558902;
  public static final int textview_toast = 2131558586;
  public static final int thumbnail = 2131558633;
  public static final int time = 2131558802;
  public static final int timer = 2131558692;
  public static final int title = 2131558495;
  public static final int titleTextview = 2131558689;
  public static final int title_bar = 2131558835;
  public static final int title_template = 2131558500;
  public static final int today = 2131558669;
  public static final int toolbar = 2131558547;
  public static final int top = 2131558447;
  public static final int topMenuContentLayout = 2131558939;
  public static final int topPanel = 2131558499;
  public static final int topmenu_topimg = 2131558942;
  /**
   * The two ts_theme_list_item fields belong to the low block (2131558413 and 2131558414), far
   * below the view_ts_theme_main_root id at 2131558946.
   */
  public static final int ts_theme_list_item_data = 2131558413;
  public static final int ts_theme_list_item_type = 2131558414;
  public static final int tvSource = 2131558698;
  public static final int tvTime = 2131558699;
  public static final int tvTitle = 2131558696;
  public static final int tv_noresult = 2131558952;
  public static final int two_button = 2131558776;
  public static final int uninstall = 2131558809;
  public static final int up = 2131558415;
  public static final int useLogo = 2131558429;
  public static final int vCircle = 2131558937;
  public static final int vDotsView = 2131558936;
  public static final int version = 2131558534;
  public static final int versionName = 2131558535;
  public static final int vertical = 2131558419;
  public static final int view_destop_widget = 2131559059;
  public static final int view_offset_helper = 2131558416;
  public static final int view_ts_theme_main_root = 2131558946;
  public static final int viewpager = 2131558665;
  public static final int viewpager_img = 2131558883;
  public static final int viewpager_ind = 2131558884;
  public static final int wallpaper = 2131558739;
  public static final int wallpaper_flash_Layout = 2131558741;
  public static final int wave_globe = 2131558934;
  public static final int weather = 2131558673;
  public static final int weatherImage = 2131558670;
  public static final int weatherTemp = 2131558671;
  public static final int weather_city_choose_city_title = 2131558949;
  public static final int weather_city_item_weather_city = 2131558961;
  public static final int weather_city_item_weather_icon = 2131558960;
  public static final int weather_city_item_weather_state_text = 2131558962;
  public static final int weather_city_item_weather_temperature = 2131558963;
  public static final int weather_content = 2131558674;
  public static final int weather_layout = 2131558667;
  public static final int weather_main_activity_content = 2131558973;
  public static final int weather_main_activity_control_bar = 2131558974;
  public static final int weather_main_activity_control_bar_calendar = 2131558976;
  public static final int weather_main_activity_control_bar_weather = 2131558975;
  /**
   * Holds 2131559002, with weather_main_activity_viewpagertab at 2131559003. The next name,
   * weather_main_activity_viewpagertab_city, holds 2131558977, 25 lower, although it shares the
   * prefix.
   */
  public static final int weather_main_activity_viewpager = 2131559002;
  public static final int weather_main_activity_viewpagertab = 2131559003;
  public static final int weather_main_activity_viewpagertab_city = 2131558977;
  public static final int weather_main_hour_weather_itme_temperature = 2131558981;
  public static final int weather_main_hour_weather_itme_time = 2131558979;
  public static final int weather_main_hour_weather_itme_weather_img = 2131558980;
  public static final int weather_main_hout_weather_item_layout = 2131558978;
  public static final int weather_main_view_air_conditions_text = 2131558999;
  public static final int weather_main_view_bg = 2131558982;
  public static final int weather_main_view_big_temperature = 2131558984;
  public static final int weather_main_view_highest_temperature = 2131558985;
  public static final int weather_main_view_humidity = 2131558994;
  public static final int weather_main_view_humidity_layout = 2131558993;
  public static final int weather_main_view_lowest_temperature = 2131558986;
  public static final int weather_main_view_now_day_info_layout = 2131558987;
  public static final int weather_main_view_pm25_text = 2131559000;
  /**
   * In this group, wind_text1 is 2131559008 and wind_text2 is 2131559012, with sunrise and the
   * night image between them. The text1 and text2 suffixes are not adjacent values.
   */
  public static final int weather_main_view_serven_day_detail_item_time = 2131559006;
  public static final int weather_main_view_serven_day_detail_layout = 2131559004;
  public static final int weather_main_view_serven_day_detail_viewpager = 2131559005;
  public static final int weather_main_view_serven_day_detail_weather_daytime_img = 2131559007;
  public static final int weather_main_view_serven_day_detail_weather_daytime_wind_power = 2131559009;
  public static final int weather_main_view_serven_day_detail_weather_daytime_wind_text1 = 2131559008;
  public static final int weather_main_view_serven_day_detail_weather_daytime_wind_text2 = 2131559012;
  public static final int weather_main_view_serven_day_detail_weather_night_img = 2131559011;
  public static final int weather_main_view_serven_day_detail_weather_night_wind_power = 2131559013;
  public static final int weather_main_view_serven_day_detail_weather_sunrise = 2131559010;
  public static final int weather_main_view_serven_day_detail_weather_sunset = 2131559014;
  public static final int weather_main_view_seven_day_weather = 2131559001;
  public static final int weather_main_view_ultraviolet_rays = 2131558998;
  public static final int weather_main_view_ultraviolet_rays_layout = 2131558997;
  public static final int weather_main_view_updata_time = 2131558983;
  public static final int weather_main_view_weather_24 = 2131558989;
  public static final int weather_main_view_weather_arrow = 2131558990;
  public static final int weather_main_view_weather_baidu_dock_btn = 2131558991;
  public static final int weather_main_view_weather_hour_weather_Listview = 2131558992;
  public static final int weather_main_view_weather_regime = 2131558988;
  public static final int weather_main_view_wind_force = 2131558996;
  public static final int weather_main_view_wind_force_layout = 2131558995;
  public static final int weather_main_weather_item_layout = 2131559015;
  public static final int weather_main_weather_itme_date = 2131559017;
  public static final int weather_main_weather_itme_temperature = 2131559019;
  public static final int weather_main_weather_itme_time = 2131559016;
  public static final int weather_main_weather_itme_weather_img = 2131559018;
  public static final int weather_temperature_state = 2131558965;
  public static final int weather_temperature_state_c = 2131558966;
  public static final int weather_temperature_state_f = 2131558968;
  public static final int weather_temperature_state_img = 2131558967;
  public static final int weather_updata_btn = 2131559022;
  public static final int weather_updata_content = 2131559021;
  public static final int weather_updata_title = 2131559020;
  public static final int weather_widget_date = 2131559048;
  public static final int weather_widget_date_ll = 2131559036;
  public static final int weather_widget_frame = 2131559023;
  public static final int weather_widget_info_icon = 2131559033;
  public static final int weather_widget_info_indicator = 2131559030;
  public static final int weather_widget_info_temperature = 2131559034;
  public static final int weather_widget_other = 2131559035;
  public static final int weather_widget_other_date = 2131559037;
  public static final int weather_widget_other_local = 2131559039;
  public static final int weather_widget_other_week = 2131559038;
  public static final int weather_widget_right_top_layout = 2131559032;
  public static final int weather_widget_temperature = 2131559041;
  public static final int weather_widget_time = 2131559024;
  public static final int weather_widget_time_colon = 2131559027;
  /**
   * hour1 (2131559043), hour2 (2131559044), widget_tiem_colon (2131559045), minute1 (2131559046)
   * and minute2 (2131559047) form one unbroken run, although the colon's name starts with a
   * different prefix and sits far away in name order.
   */
  public static final int weather_widget_time_hour1 = 2131559043;
  public static final int weather_widget_time_hour2 = 2131559044;
  /**
   * hour_high, hour_low, weather_widget_time_colon, minute_high and minute_low run from 2131559025
   * to 2131559029. This colon field is separate from widget_tiem_colon and holds a different
   * value.
   */
  public static final int weather_widget_time_hour_high = 2131559025;
  public static final int weather_widget_time_hour_low = 2131559026;
  public static final int weather_widget_time_layout = 2131559042;
  public static final int weather_widget_time_minute1 = 2131559046;
  public static final int weather_widget_time_minute2 = 2131559047;
  public static final int weather_widget_time_minute_high = 2131559028;
  public static final int weather_widget_time_minute_low = 2131559029;
  public static final int weather_widget_weather = 2131559040;
  public static final int weather_widget_weather_img = 2131559051;
  public static final int weather_widget_weather_info = 2131559031;
  public static final int weather_widget_weather_layout = 2131559050;
  public static final int weather_widget_weather_temperature = 2131559052;
  public static final int weather_widget_week = 2131559049;
  public static final int webview = 2131558417;
  public static final int wide = 2131558475;
  public static final int widget_cleaner_1x1_layout = 2131559054;
  public static final int widget_image_view = 2131558766;
  public static final int widget_tiem_colon = 2131559045;
  public static final int widget_title_view = 2131558767;
  public static final int wind = 2131558672;
  public static final int withText = 2131558466;
  public static final int workspace = 2131558743;
  public static final int workspace_layer = 2131558742;
  public static final int wp_detail_back_img = 2131559063;
  public static final int wp_detail_download_btn = 2131559064;
  public static final int wp_detail_download_schedule_text = 2131559065;
  public static final int wp_detail_preview_img = 2131559062;
  public static final int wp_listview = 2131559066;
  public static final int wp_local_img = 2131559067;
  public static final int wp_local_main_root = 2131559068;
  public static final int wp_titile = 2131559061;
  /**
   * The last line, but its value 2131558435 is in the low part of the range, which again shows
   * that the file is ordered by name. The largest value here, 2131559071, leaves 15924576 below
   * Integer.MAX_VALUE (2147483647).
   */
  public static final int wrap_content = 2131558435;
}
