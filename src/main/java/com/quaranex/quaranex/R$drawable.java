/*
 * Assigns each drawable resource name an int id, so Java code can name a drawable by field instead
 * of by number and pass the id to Android calls that take a drawable resource id. There is no
 * logic, no mutable state and no instance; callers only read the static fields, in any order. All
 * values share the upper 16 bits 0x7f07, and the lower 16 bits rise by one per field in the order
 * shown, from 0x7f070006 to 0x7f07045f, giving 0x45f - 0x6 + 1 = 1114 fields. The fields are
 * listed in ascending character order of their names, so each id follows from where its name
 * sorts.
 */
package com.quaranex.quaranex;

/**
 * The class name carries a literal dollar sign, which is the binary name javac gives a member
 * class drawable nested in a class R. Compiled code in this package that refers to R.drawable
 * therefore loads this class by that name. Declaring it final blocks subclasses. Together with the
 * private constructor at the end, it serves only as a namespace for constants, and nothing about
 * it changes at run time.
 */
public final class R$drawable {
  /**
   * Each field here is a constant variable: static, final, of type int and set from a literal.
   * javac therefore copies the number into every class that reads it instead of linking to this
   * field at run time. A caller compiled against one value keeps that value even if this class
   * later holds another, so a caller and this class have to be compiled together. In the standard
   * 0xPPTTEEEE resource id layout, this first value 0x7f070006 has package byte 0x7f, type byte
   * 0x07 and entry index 6.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * The id grows by exactly one from the field above, 0x7f070006 to 0x7f070007. An entry's index
   * therefore equals 6 plus the number of fields declared before it; here one field precedes,
   * giving index 7. The same count works anywhere in the class, because the values run without
   * gaps from the first field to the last.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * These two names differ only in the trailing digits 000 and 015. Compared character by
   * character, the first difference is at the second digit, where '0' comes before '1'. So the 000
   * entry takes 0x7f07000b (index 11) and the 015 entry takes the next id, 0x7f07000c (index 12).
   * The digits are never read as numbers.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * The same character rule holds across five digits. 00001 and 00012 first differ at the fourth
   * character, where '0' precedes '1', so 00001 gets 0x7f070013 and 00012 gets 0x7f070014. The
   * order comes from the text, not from the values 1 and 12, even though both views happen to
   * agree in this pair.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  /**
   * The three ratingbar names differ only in the word after ratingbar_. indicator, material and
   * small sort as i, m, s, so they take 0x7f070038, 0x7f070039 and 0x7f07003a. That order says
   * nothing about the size or role of the drawables; it is only where the names fall.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  /**
   * The off entry takes 0x7f07003b, ahead of the two to_pressed entries at 0x7f07003c and
   * 0x7f07003d. At the character after control_, o precedes t. Between those two, 000 precedes 005
   * at the last digit.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  /**
   * This field closes the run of names that start with abc_, which opened at 0x7f070006. The run
   * holds 0x54 - 0x06 + 1 = 0x4f, or 79, ids. That matches the 79 declarations from the first
   * field through this one, which confirms that no id is skipped inside the run.
   */
  public static final int abc_vector_test = 0x7f070054;

  /**
   * This entry follows the abc_ run because the two prefixes first differ at their second letter,
   * b against c. So it takes the next id, 0x7f070055, which is entry index 85. That is also 6 plus
   * the 79 abc_ fields above it.
   */
  public static final int activity_photographer_img = 0x7f070055;

  public static final int activity_photographer_live_img = 0x7f070056;

  public static final int add_partner = 0x7f070057;

  public static final int after_refund_detail_icon = 0x7f070058;

  public static final int after_refund_detail_success_icon = 0x7f070059;

  /**
   * The pair of avd_ entries sort by the word after the prefix, hide before show, so hide holds
   * 0x7f07005a and show holds 0x7f07005b. Treating one id plus one as the other would tie code to
   * this sort order. Callers refer to each state through its own field.
   */
  public static final int avd_hide_password = 0x7f07005a;

  public static final int avd_show_password = 0x7f07005b;

  public static final int banner_cross_border = 0x7f07005c;

  public static final int bar_back = 0x7f07005d;

  /**
   * This field opens the longest prefix run, names beginning bg_, at 0x7f07005e. The run ends at
   * 0x7f07016b, so it spans 0x16b - 0x5e + 1 = 0x10e, or 270, ids. That is about a quarter of the
   * 1114 fields in the class.
   */
  public static final int bg_account_remove_btn = 0x7f07005e;

  public static final int bg_address_other_icon = 0x7f07005f;

  public static final int bg_anew_login_shape = 0x7f070060;

  public static final int bg_authentication_shape = 0x7f070061;

  public static final int bg_band_submit_btn_shape = 0x7f070062;

  public static final int bg_base_btn_white_radius_24 = 0x7f070063;

  public static final int bg_base_goods_item = 0x7f070064;

  public static final int bg_base_gray_radius_6 = 0x7f070065;

  public static final int bg_base_primary_btn_radius = 0x7f070066;

  public static final int bg_base_radius = 0x7f070067;

  public static final int bg_base_radius_20_white = 0x7f070068;

  public static final int bg_bottom_activity = 0x7f070069;

  public static final int bg_bottom_group_buy_write_off_btn_ok_shape = 0x7f07006a;

  public static final int bg_bottom_group_buy_write_off_btn_rest_shape = 0x7f07006b;

  /**
   * Inside the bg_bottom_sheet_group_buy_goods_category_ names, root_shape takes 0x7f07006c ahead
   * of shape at 0x7f07006d, since r precedes s. The tv_ pair follows, with tv_check_shape at
   * 0x7f07006e before tv_shape at 0x7f07006f, because c precedes s at the character after tv_.
   */
  public static final int bg_bottom_sheet_group_buy_goods_category_root_shape = 0x7f07006c;

  public static final int bg_bottom_sheet_group_buy_goods_category_shape = 0x7f07006d;

  public static final int bg_bottom_sheet_group_buy_goods_category_tv_check_shape = 0x7f07006e;

  public static final int bg_bottom_sheet_group_buy_goods_category_tv_shape = 0x7f07006f;

  public static final int bg_bridge_number = 0x7f070070;

  public static final int bg_btn_category_only_buy = 0x7f070071;

  public static final int bg_btn_category_only_car = 0x7f070072;

  public static final int bg_btn_detail_add_car = 0x7f070073;

  public static final int bg_btn_detail_buy = 0x7f070074;

  public static final int bg_btn_save_img_shape = 0x7f070075;

  public static final int bg_btn_submit_update = 0x7f070076;

  public static final int bg_button_stroke = 0x7f070077;

  public static final int bg_button_stroke_logistics = 0x7f070078;

  public static final int bg_button_stroke_primary = 0x7f070079;

  public static final int bg_car_goods_invalid_lower_layer = 0x7f07007a;

  public static final int bg_car_goods_invalid_no_layer = 0x7f07007b;

  public static final int bg_car_goods_invalid_shape = 0x7f07007c;

  public static final int bg_card_scan_shape = 0x7f07007d;

  public static final int bg_card_type_tab_child_shape = 0x7f07007e;

  public static final int bg_card_type_tab_shape = 0x7f07007f;

  public static final int bg_card_with_corner_white = 0x7f070080;

  public static final int bg_card_with_top_corner_white = 0x7f070081;

  public static final int bg_category_left = 0x7f070082;

  public static final int bg_collect_rv_shape = 0x7f070083;

  public static final int bg_comment_btn_shape = 0x7f070084;

  public static final int bg_courses_img_shape = 0x7f070085;

  public static final int bg_courses_item_layer = 0x7f070086;

  public static final int bg_cross_border_search = 0x7f070087;

  public static final int bg_cross_border_search_btn = 0x7f070088;

  public static final int bg_cross_border_top = 0x7f070089;

  public static final int bg_data_center_top_shape = 0x7f07008a;

  public static final int bg_dialog_base = 0x7f07008b;

  public static final int bg_dialog_btn_cancel = 0x7f07008c;

  public static final int bg_dialog_btn_confirm = 0x7f07008d;

  public static final int bg_discern_copy_shape = 0x7f07008e;

  public static final int bg_discern_no_copy_shape = 0x7f07008f;

  public static final int bg_distribution_benifit_rule_btn = 0x7f070090;

  /**
   * A name that is a prefix of another sorts first. bg_draw1 is a prefix of bg_draw13, so the
   * shorter name takes 0x7f070091 and bg_draw13 takes 0x7f070092. bg_draw15 comes after it at
   * 0x7f070093 because '3' sorts before '5'.
   */
  public static final int bg_draw1 = 0x7f070091;

  public static final int bg_draw13 = 0x7f070092;

  public static final int bg_draw15 = 0x7f070093;

  public static final int bg_express_oval = 0x7f070094;

  public static final int bg_express_oval_stroke = 0x7f070095;

  public static final int bg_fillet_button_gradient = 0x7f070096;

  public static final int bg_finish_btn = 0x7f070097;

  /**
   * An underscore, character 0x5f, sorts before any lowercase letter (0x61 to 0x7a). So bg_go_
   * lands before bg_goo: this entry takes 0x7f070098 and the goods entry below takes 0x7f070099.
   */
  public static final int bg_go_shopping_btn = 0x7f070098;

  public static final int bg_goods_category = 0x7f070099;

  public static final int bg_goods_category_default = 0x7f07009a;

  public static final int bg_goods_category_selected = 0x7f07009b;

  public static final int bg_goods_category_shape = 0x7f07009c;

  public static final int bg_goods_detail_linear_rich_level_shape = 0x7f07009d;

  public static final int bg_goods_detail_rich_level_shape = 0x7f07009e;

  public static final int bg_goods_jiangren_shape = 0x7f07009f;

  public static final int bg_goods_list_search_box = 0x7f0700a0;

  public static final int bg_goods_share_ed_shape = 0x7f0700a1;

  public static final int bg_goods_tag_nl_shape = 0x7f0700a2;

  public static final int bg_goods_tag_rh_shape = 0x7f0700a3;

  /**
   * Ordering uses the names exactly as written. bg_group_bu_ is compared with bg_group_buy_ at the
   * character after bu, where the underscore precedes y. So this entry and its def_shape neighbour
   * sit at 0x7f0700a4 and 0x7f0700a5, ahead of the bg_group_buy_ names that start at 0x7f0700a6.
   */
  public static final int bg_group_bu_my_write_off_tab_check_shape = 0x7f0700a4;

  public static final int bg_group_bu_my_write_off_tab_def_shape = 0x7f0700a5;

  public static final int bg_group_buy_amount_input_shape = 0x7f0700a6;

  public static final int bg_group_buy_btn_shape = 0x7f0700a7;

  public static final int bg_group_buy_car_plus_img_selector = 0x7f0700a8;

  public static final int bg_group_buy_car_reduce_img_selector = 0x7f0700a9;

  public static final int bg_group_buy_data_time_def_shape = 0x7f0700aa;

  public static final int bg_group_buy_data_time_press_shape = 0x7f0700ab;

  public static final int bg_group_buy_data_time_selector = 0x7f0700ac;

  public static final int bg_group_buy_deliver_num_shape = 0x7f0700ad;

  public static final int bg_group_buy_deliver_pay_goods_shape = 0x7f0700ae;

  /**
   * When one name is a complete prefix of the next, the shorter one comes first.
   * bg_group_buy_detail takes 0x7f0700af and bg_group_buy_detail_goods_shape takes 0x7f0700b0.
   */
  public static final int bg_group_buy_detail = 0x7f0700af;

  public static final int bg_group_buy_detail_goods_shape = 0x7f0700b0;

  public static final int bg_group_buy_goods_after_sales_shape = 0x7f0700b1;

  public static final int bg_group_buy_goods_specs_remove_shape = 0x7f0700b2;

  public static final int bg_group_buy_home_linear_shape = 0x7f0700b3;

  public static final int bg_group_buy_kaituan_back_shape = 0x7f0700b4;

  public static final int bg_group_buy_kaituan_btn_def_shape = 0x7f0700b5;

  public static final int bg_group_buy_kaituan_btn_press_shape = 0x7f0700b6;

  public static final int bg_group_buy_kaituan_switch_selector = 0x7f0700b7;

  public static final int bg_group_buy_kaituan_time_def_shape = 0x7f0700b8;

  public static final int bg_group_buy_kaituan_time_press_shape = 0x7f0700b9;

  public static final int bg_group_buy_kaituan_tv_shape = 0x7f0700ba;

  public static final int bg_group_buy_kaituan_tv_village_shape = 0x7f0700bb;

  public static final int bg_group_buy_lib_type_shape = 0x7f0700bc;

  public static final int bg_group_buy_library_item_bot_radius_shape = 0x7f0700bd;

  public static final int bg_group_buy_library_item_shape = 0x7f0700be;

  public static final int bg_group_buy_library_tv_kaituan_close_shape = 0x7f0700bf;

  public static final int bg_group_buy_library_tv_kaituan_shape = 0x7f0700c0;

  /**
   * The three status names sort as approved, reject, status (a, r, s), at 0x7f0700c1 to
   * 0x7f0700c3. The ids therefore do not follow any order of the states they may stand for. Code
   * that maps a status to one of them has to pick the field by name.
   */
  public static final int bg_group_buy_list_tv_sts_approved = 0x7f0700c1;

  public static final int bg_group_buy_list_tv_sts_reject = 0x7f0700c2;

  public static final int bg_group_buy_list_tv_sts_status = 0x7f0700c3;

  public static final int bg_group_buy_manage_linear_delivery_shape = 0x7f0700c4;

  public static final int bg_group_buy_manage_tv_deliver_def_shape = 0x7f0700c5;

  public static final int bg_group_buy_manage_tv_deliver_press_shape = 0x7f0700c6;

  public static final int bg_group_buy_manage_tv_deliver_selector = 0x7f0700c7;

  public static final int bg_group_buy_manage_tv_shape = 0x7f0700c8;

  public static final int bg_group_buy_member_rest_tv_shape = 0x7f0700c9;

  public static final int bg_group_buy_msg_count_shape = 0x7f0700ca;

  public static final int bg_group_buy_my_tv_arrival_shape = 0x7f0700cb;

  public static final int bg_group_buy_my_withdrawal_shape = 0x7f0700cc;

  public static final int bg_group_buy_open_detail_shape = 0x7f0700cd;

  public static final int bg_group_buy_open_list_btn_close_shape = 0x7f0700ce;

  public static final int bg_group_buy_open_list_btn_normal_shape = 0x7f0700cf;

  public static final int bg_group_buy_open_list_linear_shape = 0x7f0700d0;

  public static final int bg_group_buy_order_copy_shape = 0x7f0700d1;

  public static final int bg_group_buy_order_group_type_shape = 0x7f0700d2;

  public static final int bg_group_buy_order_search = 0x7f0700d3;

  public static final int bg_group_buy_order_update_address_btn_shape = 0x7f0700d4;

  public static final int bg_group_buy_pay_order_ed_shape = 0x7f0700d5;

  public static final int bg_group_buy_pay_result_shape = 0x7f0700d6;

  public static final int bg_group_buy_profit_img = 0x7f0700d7;

  public static final int bg_group_buy_profit_list_img = 0x7f0700d8;

  public static final int bg_group_buy_profit_sts_tv_shape = 0x7f0700d9;

  public static final int bg_group_buy_reg_hint = 0x7f0700da;

  public static final int bg_group_buy_register_result_close_shape = 0x7f0700db;

  public static final int bg_group_buy_register_result_sts_shape = 0x7f0700dc;

  public static final int bg_group_buy_register_shape = 0x7f0700dd;

  public static final int bg_group_buy_share_friend_bot_shape = 0x7f0700de;

  public static final int bg_group_buy_share_friend_img_shape = 0x7f0700df;

  public static final int bg_group_buy_share_friend_shape = 0x7f0700e0;

  public static final int bg_group_buy_stations_shape = 0x7f0700e1;

  public static final int bg_group_buy_tv_tax_shape = 0x7f0700e2;

  public static final int bg_group_buy_type_profit_img = 0x7f0700e3;

  public static final int bg_group_buy_village = 0x7f0700e4;

  public static final int bg_group_buy_village_tv_shape = 0x7f0700e5;

  public static final int bg_group_buy_write_off_selector = 0x7f0700e6;

  public static final int bg_health_courses_detail_shape = 0x7f0700e7;

  public static final int bg_health_courses_view_selector = 0x7f0700e8;

  public static final int bg_health_knowledge_more_shape = 0x7f0700e9;

  public static final int bg_health_knowledge_shape = 0x7f0700ea;

  public static final int bg_healthy_brand_img_shape = 0x7f0700eb;

  public static final int bg_healthy_brand_radius = 0x7f0700ec;

  public static final int bg_healthy_courses_list_shape = 0x7f0700ed;

  public static final int bg_healthy_knowledges_goods_shape = 0x7f0700ee;

  public static final int bg_home_block_area = 0x7f0700ef;

  public static final int bg_home_icon_nav = 0x7f0700f0;

  public static final int bg_ich_channel_shape = 0x7f0700f1;

  public static final int bg_ich_list_top_shape = 0x7f0700f2;

  public static final int bg_ich_shanghai_style_shape = 0x7f0700f3;

  public static final int bg_ich_shape = 0x7f0700f4;

  public static final int bg_ich_swipe_shape = 0x7f0700f5;

  public static final int bg_icon_40_radius = 0x7f0700f6;

  public static final int bg_invitation = 0x7f0700f7;

  public static final int bg_invitation_img_1 = 0x7f0700f8;

  public static final int bg_invitation_img_2 = 0x7f0700f9;

  public static final int bg_invitation_img_3 = 0x7f0700fa;

  public static final int bg_invoice_add_btn_radius = 0x7f0700fb;

  public static final int bg_item_pinzhenwuyou_goods_info = 0x7f0700fc;

  public static final int bg_item_pinzhenwuyou_goods_title = 0x7f0700fd;

  public static final int bg_jd_picker = 0x7f0700fe;

  public static final int bg_jiangren_detail = 0x7f0700ff;

  public static final int bg_jiangren_type_shape = 0x7f070100;

  public static final int bg_knowledges_btn_view_shape = 0x7f070101;

  public static final int bg_level_rc01 = 0x7f070102;

  public static final int bg_level_rc02 = 0x7f070103;

  public static final int bg_live_category_item_shape = 0x7f070104;

  public static final int bg_live_detail_btn_shape = 0x7f070105;

  public static final int bg_live_oval_shape = 0x7f070106;

  public static final int bg_live_pop_share_radius = 0x7f070107;

  public static final int bg_live_poster_shape = 0x7f070108;

  public static final int bg_live_secret = 0x7f070109;

  public static final int bg_live_secret_btn_cancel = 0x7f07010a;

  public static final int bg_live_secret_btn_ok = 0x7f07010b;

  public static final int bg_live_see_img_shape = 0x7f07010c;

  public static final int bg_live_sts_shape = 0x7f07010d;

  public static final int bg_live_tab_shape_check = 0x7f07010e;

  public static final int bg_live_tab_shape_def = 0x7f07010f;

  /**
   * The three login button ids are 0x7f070110, 0x7f070111 and 0x7f070112. The bare name comes
   * first because it is the shared prefix, then disabled before enabled because d precedes e.
   * Entry index 0x110 = 272; subtracting the starting 6 puts this field at zero-based position
   * 266.
   */
  public static final int bg_login_btn = 0x7f070110;

  public static final int bg_login_btn_disabled = 0x7f070111;

  public static final int bg_login_btn_enabled = 0x7f070112;

  public static final int bg_main_button = 0x7f070113;

  public static final int bg_main_button_disabled = 0x7f070114;

  public static final int bg_main_button_enabled = 0x7f070115;

  public static final int bg_main_button_gradient = 0x7f070116;

  public static final int bg_menu_item_shape = 0x7f070117;

  public static final int bg_my_tv_capital_shape = 0x7f070118;

  public static final int bg_next_btn = 0x7f070119;

  public static final int bg_next_btn_disabled = 0x7f07011a;

  public static final int bg_next_btn_enabled = 0x7f07011b;

  public static final int bg_order_address_update_submit_selector = 0x7f07011c;

  public static final int bg_order_pre_tv_return_shape = 0x7f07011d;

  public static final int bg_order_update_address_sts_shape = 0x7f07011e;

  public static final int bg_pick_up_point_nullify_tv_shape = 0x7f07011f;

  public static final int bg_pick_up_point_update_tv_shape = 0x7f070120;

  public static final int bg_pin_zhen_wu_you_top = 0x7f070121;

  public static final int bg_point = 0x7f070122;

  public static final int bg_pop_card_list_shape = 0x7f070123;

  public static final int bg_pop_group_buy_car_shape = 0x7f070124;

  public static final int bg_pop_group_buy_close_btn_cancel_shape = 0x7f070125;

  public static final int bg_pop_group_buy_close_btn_confirm_shape = 0x7f070126;

  public static final int bg_pop_group_buy_close_ed_shape = 0x7f070127;

  public static final int bg_pop_refund_btn_shape = 0x7f070128;

  public static final int bg_pop_refund_shape = 0x7f070129;

  public static final int bg_popup_customer_service = 0x7f07012a;

  public static final int bg_popup_customer_service_tv_shape = 0x7f07012b;

  public static final int bg_progress_drawable_shape = 0x7f07012c;

  public static final int bg_radius_4dp = 0x7f07012d;

  public static final int bg_rb_category_checked = 0x7f07012e;

  public static final int bg_rb_category_unchecked = 0x7f07012f;

  public static final int bg_refund_detail_top_shape = 0x7f070130;

  public static final int bg_refund_disc_shape = 0x7f070131;

  public static final int bg_refund_grey_disc_shape = 0x7f070132;

  public static final int bg_refund_hollow_circle_shape = 0x7f070133;

  public static final int bg_refund_shape = 0x7f070134;

  public static final int bg_rv_item_invoice = 0x7f070135;

  public static final int bg_rv_item_photo_btn_shape = 0x7f070136;

  /**
   * The names here contain both bnt and btn. Since n precedes t, the bnt_enabled entry takes
   * 0x7f070137, ahead of the two btn entries at 0x7f070138 and 0x7f070139. As a result, the
   * enabled and disabled ids in this trio differ by two, not by one.
   */
  public static final int bg_save_password_bnt_enabled = 0x7f070137;

  public static final int bg_save_password_btn = 0x7f070138;

  public static final int bg_save_password_btn_disabled = 0x7f070139;

  public static final int bg_search = 0x7f07013a;

  public static final int bg_search_btn_gift_shape = 0x7f07013b;

  public static final int bg_search_btn_ich_shape = 0x7f07013c;

  public static final int bg_search_gift_root = 0x7f07013d;

  public static final int bg_search_group_buy_root = 0x7f07013e;

  public static final int bg_search_group_buy_village = 0x7f07013f;

  public static final int bg_search_ich = 0x7f070140;

  public static final int bg_search_ich_tv = 0x7f070141;

  public static final int bg_settle_btn_def_shape = 0x7f070142;

  public static final int bg_settle_btn_enable_shape = 0x7f070143;

  public static final int bg_settle_btn_shape = 0x7f070144;

  public static final int bg_settle_limit_item_shape = 0x7f070145;

  public static final int bg_share = 0x7f070146;

  public static final int bg_stroke_gray_corner_16 = 0x7f070147;

  public static final int bg_stroke_light_corner_10 = 0x7f070148;

  public static final int bg_stroke_red_corner_4 = 0x7f070149;

  public static final int bg_stroke_white_corner_13 = 0x7f07014a;

  public static final int bg_stroke_white_corner_4 = 0x7f07014b;

  public static final int bg_tab_item_radius_title = 0x7f07014c;

  public static final int bg_tv_authentication_shape = 0x7f07014d;

  /**
   * Digits sort before letters: characters 0x30 to 0x39 come before 0x61 onwards. So the numbered
   * bg_tv_integral_1 to _3 take 0x7f07014e to 0x7f070150, and the _shape entry follows at
   * 0x7f070151.
   */
  public static final int bg_tv_integral_1 = 0x7f07014e;

  public static final int bg_tv_integral_2 = 0x7f07014f;

  public static final int bg_tv_integral_3 = 0x7f070150;

  public static final int bg_tv_integral_shape = 0x7f070151;

  public static final int bg_tv_level_1 = 0x7f070152;

  public static final int bg_tv_mobile_copy_shape = 0x7f070153;

  public static final int bg_tv_user_level_shape = 0x7f070154;

  public static final int bg_user_qr_code_shape = 0x7f070155;

  public static final int bg_village_btn_def_shape = 0x7f070156;

  public static final int bg_village_btn_press_shape = 0x7f070157;

  public static final int bg_village_btn_selector_shape = 0x7f070158;

  public static final int bg_vip_level_1 = 0x7f070159;

  public static final int bg_wealth_account_shape = 0x7f07015a;

  public static final int bg_wealth_code_shape = 0x7f07015b;

  public static final int bg_wealth_exchange_recycle_shape = 0x7f07015c;

  public static final int bg_wealth_hint_shape = 0x7f07015d;

  public static final int bg_wealth_income_img = 0x7f07015e;

  public static final int bg_wealth_income_shape = 0x7f07015f;

  public static final int bg_wealth_not_account = 0x7f070160;

  public static final int bg_wealth_not_account_img = 0x7f070161;

  public static final int bg_wealth_settle_account_all_shape = 0x7f070162;

  public static final int bg_welfare_account_btn_shape = 0x7f070163;

  public static final int bg_white_gray_active = 0x7f070164;

  public static final int bg_withdrawal_be_settle_shape = 0x7f070165;

  public static final int bg_withdrawal_cancel_shape = 0x7f070166;

  public static final int bg_withdrawal_evaluate_shape = 0x7f070167;

  public static final int bg_withdrawal_return_shape = 0x7f070168;

  public static final int bg_withdrawal_top = 0x7f070169;

  public static final int bg_yushangju_cate_nav = 0x7f07016a;

  /**
   * This field ends the bg_ run at 0x7f07016b. The next name starts with bga_. Because '_' (0x5f)
   * sorts before 'a' (0x61), every bg_ name comes ahead of every bga_ name, so that run begins at
   * 0x7f07016c.
   */
  public static final int bg_yushangju_cate_nav_item = 0x7f07016b;

  public static final int bga_banner_point_disabled = 0x7f07016c;

  public static final int bga_banner_point_enabled = 0x7f07016d;

  public static final int bga_banner_selector_point_hollow = 0x7f07016e;

  public static final int bga_banner_selector_point_solid = 0x7f07016f;

  public static final int bottom_activity_selector = 0x7f070170;

  public static final int bottom_car_selector = 0x7f070171;

  public static final int bottom_category_selector = 0x7f070172;

  public static final int bottom_home_selector = 0x7f070173;

  public static final int bottom_navigation_item_selector = 0x7f070174;

  public static final int bottom_user_selector = 0x7f070175;

  public static final int brvah_sample_footer_loading = 0x7f070176;

  public static final int brvah_sample_footer_loading_progress = 0x7f070177;

  /**
   * The four btn_checkbox_ entries run from 0x7f070178 to 0x7f07017b. Checked names precede
   * unchecked ones because c precedes u at the first differing character. Within each state, the
   * plain mtrl entry precedes the _to_ animation name because m comes before t.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070178;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070179;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07017a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07017b;

  public static final int btn_clear_car = 0x7f07017c;

  public static final int btn_invite_now_shape = 0x7f07017d;

  public static final int btn_radio_off_mtrl = 0x7f07017e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07017f;

  public static final int btn_radio_on_mtrl = 0x7f070180;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070181;

  public static final int btnbg = 0x7f070182;

  public static final int car_goods_invalid_lower = 0x7f070183;

  public static final int car_goods_invalid_no = 0x7f070184;

  public static final int car_like_icon = 0x7f070185;

  /**
   * The car_ and card_ names show the underscore rule again. car_like_icon ends its run at
   * 0x7f070185, and this card_ entry starts the next one at 0x7f070186, since after car the
   * underscore outranks d.
   */
  public static final int card_be_overdue = 0x7f070186;

  public static final int card_bind = 0x7f070187;

  public static final int card_bind_success = 0x7f070188;

  public static final int card_consume = 0x7f070189;

  public static final int card_exchange_succeeded = 0x7f07018a;

  public static final int card_gc_sign_img = 0x7f07018b;

  public static final int card_hc_sign_img = 0x7f07018c;

  public static final int card_normal_logo = 0x7f07018d;

  public static final int card_not = 0x7f07018e;

  public static final int card_pierre_normal = 0x7f07018f;

  public static final int card_record = 0x7f070190;

  public static final int card_scan_img = 0x7f070191;

  public static final int card_scan_line = 0x7f070192;

  /**
   * The nine card_type_ entries form three groups, gc, hc and vc in letter order. Each group runs
   * check, def, selector. They fill 0x7f070193 to 0x7f07019b, which is 0x19b - 0x193 + 1 = 9 ids.
   * Being constant variables, these ids are also legal case labels in a Java switch on an int.
   */
  public static final int card_type_gc_check = 0x7f070193;

  public static final int card_type_gc_def = 0x7f070194;

  public static final int card_type_gc_selector = 0x7f070195;

  public static final int card_type_hc_check = 0x7f070196;

  public static final int card_type_hc_def = 0x7f070197;

  public static final int card_type_hc_selector = 0x7f070198;

  public static final int card_type_vc_check = 0x7f070199;

  public static final int card_type_vc_def = 0x7f07019a;

  public static final int card_type_vc_selector = 0x7f07019b;

  public static final int card_used_img = 0x7f07019c;

  public static final int card_vc_exchange_succeeded = 0x7f07019d;

  public static final int card_vc_sign_img = 0x7f07019e;

  public static final int card_youpin_check = 0x7f07019f;

  public static final int card_youpin_def = 0x7f0701a0;

  public static final int card_youpin_search = 0x7f0701a1;

  public static final int check_login_pw = 0x7f0701a2;

  public static final int check_mark_card = 0x7f0701a3;

  public static final int check_mark_shopping_car = 0x7f0701a4;

  public static final int checkmark_policy = 0x7f0701a5;

  public static final int checkmark_setting = 0x7f0701a6;

  public static final int circle_text = 0x7f0701a7;

  public static final int city_bg_l = 0x7f0701a8;

  public static final int cityitem_click = 0x7f0701a9;

  public static final int clear_cache_success = 0x7f0701aa;

  public static final int color_goods_category = 0x7f0701ab;

  public static final int comment_photograph = 0x7f0701ac;

  public static final int comment_rating_check = 0x7f0701ad;

  public static final int comment_rating_def = 0x7f0701ae;

  public static final int common_group = 0x7f0701af;

  public static final int contact_customer_service_img = 0x7f0701b0;

  public static final int design_fab_background = 0x7f0701b1;

  public static final int design_ic_visibility = 0x7f0701b2;

  public static final int design_ic_visibility_off = 0x7f0701b3;

  public static final int design_password_eye = 0x7f0701b4;

  public static final int design_snackbar_background = 0x7f0701b5;

  public static final int dilaog_leftbt_selector = 0x7f0701b6;

  public static final int dilaog_rightbt_selector = 0x7f0701b7;

  public static final int ed_hint_icon = 0x7f0701b8;

  public static final int edit_cursor_color_shape = 0x7f0701b9;

  public static final int edittext_bg = 0x7f0701ba;

  public static final int edittext_focused = 0x7f0701bb;

  public static final int edittext_normal = 0x7f0701bc;

  public static final int empty_group_buy_my_order_img = 0x7f0701bd;

  public static final int express_icon = 0x7f0701be;

  public static final int feecdback_item_tv_color = 0x7f0701bf;

  public static final int feedback = 0x7f0701c0;

  public static final int gift_tab_indicator = 0x7f0701c1;

  public static final int gift_tab_indicator_shape = 0x7f0701c2;

  public static final int goods_category_close = 0x7f0701c3;

  /**
   * This field opens the group_buy_ run at 0x7f0701c4. The run ends at 0x7f070230, so it covers
   * 0x230 - 0x1c4 + 1 = 0x6d, or 109, consecutive ids. That makes it the second-longest prefix run
   * after bg_.
   */
  public static final int group_buy_add_icon = 0x7f0701c4;

  public static final int group_buy_after_sales_confirm_icon = 0x7f0701c5;

  public static final int group_buy_after_sales_icon = 0x7f0701c6;

  public static final int group_buy_arrival_account_img = 0x7f0701c7;

  public static final int group_buy_asset_commission = 0x7f0701c8;

  public static final int group_buy_asset_empty_img = 0x7f0701c9;

  public static final int group_buy_asset_withdrawal_icon = 0x7f0701ca;

  public static final int group_buy_assets_detail_img = 0x7f0701cb;

  public static final int group_buy_avatar_def = 0x7f0701cc;

  public static final int group_buy_bottom_home_selector = 0x7f0701cd;

  public static final int group_buy_bottom_msg_selector = 0x7f0701ce;

  public static final int group_buy_bottom_my_selector = 0x7f0701cf;

  public static final int group_buy_bottom_order_selector = 0x7f0701d0;

  /**
   * The plus and reduce images each come as a base name followed by an _enabled variant. The base
   * name is a prefix of its variant, and plus precedes reduce, so the four take 0x7f0701d1 to
   * 0x7f0701d4 in the order plus, plus_enabled, reduce, reduce_enabled.
   */
  public static final int group_buy_car_plus_img = 0x7f0701d1;

  public static final int group_buy_car_plus_img_enabled = 0x7f0701d2;

  public static final int group_buy_car_reduce_img = 0x7f0701d3;

  public static final int group_buy_car_reduce_img_enabled = 0x7f0701d4;

  public static final int group_buy_customer_img = 0x7f0701d5;

  public static final int group_buy_delivery_success = 0x7f0701d6;

  public static final int group_buy_detail_add_car = 0x7f0701d7;

  public static final int group_buy_detail_already_collect = 0x7f0701d8;

  public static final int group_buy_detail_car = 0x7f0701d9;

  public static final int group_buy_detail_collect = 0x7f0701da;

  public static final int group_buy_detail_copy = 0x7f0701db;

  public static final int group_buy_detail_express = 0x7f0701dc;

  public static final int group_buy_detail_friend = 0x7f0701dd;

  public static final int group_buy_detail_order = 0x7f0701de;

  public static final int group_buy_detail_recommend = 0x7f0701df;

  public static final int group_buy_detail_self = 0x7f0701e0;

  public static final int group_buy_detail_share = 0x7f0701e1;

  public static final int group_buy_detail_today = 0x7f0701e2;

  public static final int group_buy_detail_user_level_rch01 = 0x7f0701e3;

  public static final int group_buy_detail_user_level_rch02 = 0x7f0701e4;

  public static final int group_buy_edit_home = 0x7f0701e5;

  public static final int group_buy_feedback_add_img = 0x7f0701e6;

  public static final int group_buy_feedback_reply = 0x7f0701e7;

  public static final int group_buy_feedback_type_img = 0x7f0701e8;

  public static final int group_buy_home_type_tv_color = 0x7f0701e9;

  public static final int group_buy_icon_back = 0x7f0701ea;

  /**
   * Across the group_buy_icon_ tab images, each check name precedes its def twin because c
   * precedes d. home_check is 0x7f0701eb and home_def is 0x7f0701ec. The same pattern repeats for
   * msg, my and order at 0x7f0701ef to 0x7f0701f4, with location, at 0x7f0701ee, slotted between
   * the kaituan and msg names by letter.
   */
  public static final int group_buy_icon_home_check = 0x7f0701eb;

  public static final int group_buy_icon_home_def = 0x7f0701ec;

  public static final int group_buy_icon_kaituan_def = 0x7f0701ed;

  public static final int group_buy_icon_location = 0x7f0701ee;

  public static final int group_buy_icon_msg_check = 0x7f0701ef;

  public static final int group_buy_icon_msg_def = 0x7f0701f0;

  public static final int group_buy_icon_my_check = 0x7f0701f1;

  public static final int group_buy_icon_my_def = 0x7f0701f2;

  public static final int group_buy_icon_order_check = 0x7f0701f3;

  public static final int group_buy_icon_order_def = 0x7f0701f4;

  public static final int group_buy_icon_right = 0x7f0701f5;

  public static final int group_buy_icon_search = 0x7f0701f6;

  public static final int group_buy_icon_title = 0x7f0701f7;

  public static final int group_buy_kaituan_add_village_img = 0x7f0701f8;

  public static final int group_buy_kaituan_community = 0x7f0701f9;

  public static final int group_buy_kaituan_copy = 0x7f0701fa;

  public static final int group_buy_kaituan_express = 0x7f0701fb;

  public static final int group_buy_kaituan_img = 0x7f0701fc;

  public static final int group_buy_kaituan_specs_option_img = 0x7f0701fd;

  public static final int group_buy_kaituan_success_img = 0x7f0701fe;

  public static final int group_buy_kaituan_village_location = 0x7f0701ff;

  /**
   * The entry index rolls over from 0x1ff to 0x200 here. This is an ordinary carry in the low 16
   * bits; the type byte 0x07 above it does not change. The id still rises by one, from 0x7f0701ff
   * to 0x7f070200.
   */
  public static final int group_buy_lib_down_img = 0x7f070200;

  public static final int group_buy_manage_img = 0x7f070201;

  public static final int group_buy_msg_icon = 0x7f070202;

  public static final int group_buy_msg_person = 0x7f070203;

  public static final int group_buy_msg_sys = 0x7f070204;

  public static final int group_buy_my_apply = 0x7f070205;

  public static final int group_buy_my_bg = 0x7f070206;

  public static final int group_buy_my_browse = 0x7f070207;

  public static final int group_buy_my_close = 0x7f070208;

  public static final int group_buy_my_collect = 0x7f070209;

  public static final int group_buy_my_feedback = 0x7f07020a;

  public static final int group_buy_my_fund_security = 0x7f07020b;

  public static final int group_buy_my_group = 0x7f07020c;

  public static final int group_buy_my_home = 0x7f07020d;

  public static final int group_buy_my_kaituan = 0x7f07020e;

  public static final int group_buy_my_msg_close = 0x7f07020f;

  public static final int group_buy_my_order = 0x7f070210;

  public static final int group_buy_my_person = 0x7f070211;

  public static final int group_buy_my_profit = 0x7f070212;

  public static final int group_buy_my_quick_arrival = 0x7f070213;

  public static final int group_buy_my_self = 0x7f070214;

  public static final int group_buy_my_set = 0x7f070215;

  public static final int group_buy_my_switch_group = 0x7f070216;

  public static final int group_buy_my_switch_member = 0x7f070217;

  public static final int group_buy_my_write_off = 0x7f070218;

  public static final int group_buy_open_img = 0x7f070219;

  public static final int group_buy_order_contacts_img = 0x7f07021a;

  /**
   * A trailing _1 makes a longer name. So group_buy_order_contacts_img holds 0x7f07021a and this
   * variant takes the next id, 0x7f07021b. The same pattern gives order_type_img and its _1
   * variant the ids 0x7f070222 and 0x7f070223.
   */
  public static final int group_buy_order_contacts_img_1 = 0x7f07021b;

  public static final int group_buy_order_manage_img = 0x7f07021c;

  public static final int group_buy_order_remarks_img = 0x7f07021d;

  public static final int group_buy_order_to_be_paid = 0x7f07021e;

  public static final int group_buy_order_to_be_received = 0x7f07021f;

  public static final int group_buy_order_to_be_shipped = 0x7f070220;

  public static final int group_buy_order_to_cancel = 0x7f070221;

  public static final int group_buy_order_type_img = 0x7f070222;

  public static final int group_buy_order_type_img_1 = 0x7f070223;

  public static final int group_buy_photo = 0x7f070224;

  public static final int group_buy_pick_up_point_img = 0x7f070225;

  public static final int group_buy_register_result_conduct = 0x7f070226;

  public static final int group_buy_register_result_icon = 0x7f070227;

  public static final int group_buy_register_result_reject = 0x7f070228;

  public static final int group_buy_share_icon = 0x7f070229;

  public static final int group_buy_switch_close_img = 0x7f07022a;

  public static final int group_buy_switch_open_img = 0x7f07022b;

  public static final int group_buy_type_profit_assets_img = 0x7f07022c;

  public static final int group_buy_view_qr_code_img = 0x7f07022d;

  public static final int group_buy_village_img = 0x7f07022e;

  public static final int group_buy_village_location = 0x7f07022f;

  /**
   * This is the last field of the group_buy_ run, at 0x7f070230. The group_my_ names follow from
   * 0x7f070231, because after group_ the letter b precedes m.
   */
  public static final int group_buy_write_off_success = 0x7f070230;

  public static final int group_my_address = 0x7f070231;

  public static final int group_my_order = 0x7f070232;

  public static final int group_my_wechat_icon = 0x7f070233;

  public static final int group_order_evaluate = 0x7f070234;

  public static final int group_order_received = 0x7f070235;

  public static final int group_order_to_be_paid = 0x7f070236;

  public static final int group_order_to_be_shipped = 0x7f070237;

  public static final int group_right_arrow = 0x7f070238;

  public static final int gsgx_banner = 0x7f070239;

  public static final int health_courses_live = 0x7f07023a;

  public static final int healthy_fruit_bg = 0x7f07023b;

  public static final int healthy_fruit_btn = 0x7f07023c;

  public static final int home_dapai = 0x7f07023d;

  public static final int home_img_new = 0x7f07023e;

  public static final int home_jiankang = 0x7f07023f;

  public static final int home_log = 0x7f070240;

  public static final int home_meizhuang = 0x7f070241;

  public static final int home_pinzhi = 0x7f070242;

  /**
   * This field starts the ic_ run at 0x7f070243. The run ends at 0x7f070291, spanning 0x291 -
   * 0x243 + 1 = 0x4f, or 79, ids, the same size as the abc_ run at the top.
   */
  public static final int ic_address_default = 0x7f070243;

  public static final int ic_address_edit = 0x7f070244;

  public static final int ic_address_row_default = 0x7f070245;

  public static final int ic_angle_down = 0x7f070246;

  public static final int ic_angle_normal = 0x7f070247;

  public static final int ic_angle_right = 0x7f070248;

  public static final int ic_angle_up = 0x7f070249;

  public static final int ic_baseline_arrow_right_24 = 0x7f07024a;

  public static final int ic_baseline_check_24 = 0x7f07024b;

  public static final int ic_baseline_clear_24 = 0x7f07024c;

  public static final int ic_check = 0x7f07024d;

  public static final int ic_citypicker_bar_back = 0x7f07024e;

  public static final int ic_citypicker_custome = 0x7f07024f;

  public static final int ic_citypicker_ios = 0x7f070250;

  public static final int ic_citypicker_jingdong = 0x7f070251;

  public static final int ic_citypicker_onecity = 0x7f070252;

  public static final int ic_citypicker_three_city = 0x7f070253;

  public static final int ic_clock_black_24dp = 0x7f070254;

  public static final int ic_close = 0x7f070255;

  public static final int ic_common_tab_indicator = 0x7f070256;

  public static final int ic_goods_share_icon = 0x7f070257;

  public static final int ic_home_angle_right_more = 0x7f070258;

  public static final int ic_home_icon_nav_5 = 0x7f070259;

  public static final int ic_ich_tab_indicator = 0x7f07025a;

  public static final int ic_jiangrenjiangxin_check = 0x7f07025b;

  public static final int ic_jiangrenjiangxin_packet = 0x7f07025c;

  public static final int ic_jiangrenjiangxin_top1 = 0x7f07025d;

  public static final int ic_jiangrenjiangxin_top2 = 0x7f07025e;

  public static final int ic_jiangrenjiangxin_top3 = 0x7f07025f;

  public static final int ic_keyboard_black_24dp = 0x7f070260;

  /**
   * The three launcher entries sit at 0x7f070261, 0x7f070262 and 0x7f070263. The bare name comes
   * first, then background before debug because b precedes d.
   */
  public static final int ic_launcher = 0x7f070261;

  public static final int ic_launcher_background = 0x7f070262;

  public static final int ic_launcher_debug = 0x7f070263;

  public static final int ic_location = 0x7f070264;

  public static final int ic_menu_camera = 0x7f070265;

  public static final int ic_menu_gallery = 0x7f070266;

  public static final int ic_menu_manage = 0x7f070267;

  public static final int ic_menu_send = 0x7f070268;

  public static final int ic_menu_share = 0x7f070269;

  public static final int ic_menu_slideshow = 0x7f07026a;

  public static final int ic_mtrl_checked_circle = 0x7f07026b;

  public static final int ic_mtrl_chip_checked_black = 0x7f07026c;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07026d;

  public static final int ic_mtrl_chip_close_circle = 0x7f07026e;

  public static final int ic_password_hide = 0x7f07026f;

  public static final int ic_password_show = 0x7f070270;

  /**
   * An id from this class is meaningful only to the resource table of the package it was built
   * for. Resources.getDrawable throws Resources.NotFoundException for an id that the table it is
   * asked does not contain, so these ids are resolved against this app's own resources.
   */
  public static final int ic_placeholder = 0x7f070271;

  public static final int ic_rating_star_border = 0x7f070272;

  public static final int ic_rating_star_solid = 0x7f070273;

  public static final int ic_unbind_wx = 0x7f070274;

  public static final int ic_user_address = 0x7f070275;

  public static final int ic_user_angle_right = 0x7f070276;

  public static final int ic_user_attendance = 0x7f070277;

  public static final int ic_user_card = 0x7f070278;

  public static final int ic_user_distribution_commission = 0x7f070279;

  public static final int ic_user_distribution_order = 0x7f07027a;

  public static final int ic_user_distribution_partner = 0x7f07027b;

  public static final int ic_user_distributor_withdraw_deposit = 0x7f07027c;

  public static final int ic_user_invoice = 0x7f07027d;

  public static final int ic_user_message = 0x7f07027e;

  public static final int ic_user_my_collect = 0x7f07027f;

  public static final int ic_user_order_refund = 0x7f070280;

  public static final int ic_user_order_wait_deliver = 0x7f070281;

  public static final int ic_user_order_wait_evaluate = 0x7f070282;

  public static final int ic_user_order_wait_pay = 0x7f070283;

  public static final int ic_user_order_wait_receiving = 0x7f070284;

  public static final int ic_user_photo_live = 0x7f070285;

  public static final int ic_user_qr_code = 0x7f070286;

  public static final int ic_user_qr_scan = 0x7f070287;

  public static final int ic_user_rich_level_head = 0x7f070288;

  public static final int ic_user_rich_level_small = 0x7f070289;

  public static final int ic_user_scan_records = 0x7f07028a;

  public static final int ic_user_services = 0x7f07028b;

  public static final int ic_user_setting = 0x7f07028c;

  public static final int ic_user_subscription_brand = 0x7f07028d;

  public static final int ic_vip_1_join_distribution = 0x7f07028e;

  public static final int ic_warning_primary = 0x7f07028f;

  public static final int ic_wechat_login = 0x7f070290;

  /**
   * This field closes the ic_ run. The ich_ names come next and the icon_ names after those, since
   * after ic the characters '_' (0x5f), 'h' (0x68) and 'o' (0x6f) rise in that order. So ich_
   * starts at 0x7f070292 and icon_ at 0x7f070296.
   */
  public static final int ic_weixin_2 = 0x7f070291;

  public static final int ich_img_def = 0x7f070292;

  public static final int ich_screen = 0x7f070293;

  public static final int ich_triangle_down = 0x7f070294;

  public static final int ich_triangle_up_down = 0x7f070295;

  public static final int icon_address = 0x7f070296;

  public static final int icon_arrow_down = 0x7f070297;

  public static final int icon_arrow_right = 0x7f070298;

  /**
   * icon_avatar, at 0x7f070299, is a prefix of icon_avatar1, so the longer name takes 0x7f07029a.
   * The digit adds nothing to the order beyond the extra character.
   */
  public static final int icon_avatar = 0x7f070299;

  public static final int icon_avatar1 = 0x7f07029a;

  public static final int icon_bar_back = 0x7f07029b;

  public static final int icon_bar_white = 0x7f07029c;

  public static final int icon_bottom_activity = 0x7f07029d;

  public static final int icon_bottom_car_checked = 0x7f07029e;

  public static final int icon_bottom_car_normal = 0x7f07029f;

  public static final int icon_bottom_category_disabled = 0x7f0702a0;

  public static final int icon_bottom_category_enabled = 0x7f0702a1;

  public static final int icon_bottom_home_disabled = 0x7f0702a2;

  public static final int icon_bottom_home_enabled = 0x7f0702a3;

  /**
   * The two bottom-mine names are spelled differently, and their order follows that spelling.
   * mine_ against mini compares '_' with 'i', so the enabled entry at 0x7f0702a4 precedes the
   * disabled one at 0x7f0702a5. That is the reverse of the category and home pairs above, where
   * disabled precedes enabled.
   */
  public static final int icon_bottom_mine_enabled = 0x7f0702a4;

  public static final int icon_bottom_minie_disabled = 0x7f0702a5;

  public static final int icon_btn_buy = 0x7f0702a6;

  public static final int icon_btn_confirm_order = 0x7f0702a7;

  public static final int icon_btn_pay = 0x7f0702a8;

  public static final int icon_btn_to_buy = 0x7f0702a9;

  public static final int icon_btn_to_detail = 0x7f0702aa;

  public static final int icon_card_checked = 0x7f0702ab;

  public static final int icon_card_normal = 0x7f0702ac;

  public static final int icon_check_in = 0x7f0702ad;

  public static final int icon_clear = 0x7f0702ae;

  public static final int icon_detail_add_to_car = 0x7f0702af;

  public static final int icon_detail_already_collection = 0x7f0702b0;

  public static final int icon_detail_collection = 0x7f0702b1;

  public static final int icon_detail_collection_already = 0x7f0702b2;

  public static final int icon_detail_express_respository = 0x7f0702b3;

  public static final int icon_detail_fav = 0x7f0702b4;

  public static final int icon_detail_location = 0x7f0702b5;

  public static final int icon_detail_service = 0x7f0702b6;

  public static final int icon_detail_shopping_car = 0x7f0702b7;

  public static final int icon_edit = 0x7f0702b8;

  public static final int icon_fail = 0x7f0702b9;

  public static final int icon_favorite = 0x7f0702ba;

  public static final int icon_get_quan = 0x7f0702bb;

  public static final int icon_get_quan_to_buy = 0x7f0702bc;

  public static final int icon_heart = 0x7f0702bd;

  public static final int icon_history = 0x7f0702be;

  public static final int icon_home_miaosha = 0x7f0702bf;

  public static final int icon_home_pintuan = 0x7f0702c0;

  public static final int icon_hot_line = 0x7f0702c1;

  public static final int icon_level1 = 0x7f0702c2;

  public static final int icon_level4 = 0x7f0702c3;

  public static final int icon_lipin_card = 0x7f0702c4;

  public static final int icon_location = 0x7f0702c5;

  public static final int icon_mall = 0x7f0702c6;

  public static final int icon_mall_kuajing = 0x7f0702c7;

  public static final int icon_mall_zhenhuipin = 0x7f0702c8;

  public static final int icon_msg = 0x7f0702c9;

  public static final int icon_need_pay = 0x7f0702ca;

  public static final int icon_need_rate = 0x7f0702cb;

  public static final int icon_need_receipt = 0x7f0702cc;

  public static final int icon_need_send = 0x7f0702cd;

  public static final int icon_notice = 0x7f0702ce;

  public static final int icon_order_express = 0x7f0702cf;

  public static final int icon_order_location = 0x7f0702d0;

  public static final int icon_order_pay_selected = 0x7f0702d1;

  public static final int icon_pay_method_wechat = 0x7f0702d2;

  public static final int icon_piao = 0x7f0702d3;

  public static final int icon_pin = 0x7f0702d4;

  public static final int icon_point = 0x7f0702d5;

  public static final int icon_policy_checked = 0x7f0702d6;

  public static final int icon_policy_unchecked = 0x7f0702d7;

  public static final int icon_quan = 0x7f0702d8;

  public static final int icon_red_package = 0x7f0702d9;

  public static final int icon_scan = 0x7f0702da;

  public static final int icon_search = 0x7f0702db;

  public static final int icon_search_ich = 0x7f0702dc;

  public static final int icon_select_down = 0x7f0702dd;

  public static final int icon_service = 0x7f0702de;

  public static final int icon_set_up = 0x7f0702df;

  public static final int icon_share = 0x7f0702e0;

  public static final int icon_shopping_car_checked = 0x7f0702e1;

  public static final int icon_shopping_car_normal = 0x7f0702e2;

  public static final int icon_subscribe = 0x7f0702e3;

  public static final int icon_switch = 0x7f0702e4;

  public static final int icon_to_shop = 0x7f0702e5;

  public static final int icon_wallet = 0x7f0702e6;

  public static final int icon_xiaofei_card = 0x7f0702e7;

  public static final int income_embodiment = 0x7f0702e8;

  public static final int input_close = 0x7f0702e9;

  public static final int integral_exchange_goods = 0x7f0702ea;

  public static final int invite_now = 0x7f0702eb;

  /**
   * jaju_ww, at 0x7f0702ec, precedes jiaju at 0x7f0702ed because a precedes i at the second
   * letter. The numbered jiaju_1 to _3 follow at 0x7f0702ee to 0x7f0702f0, each after the bare
   * name it extends.
   */
  public static final int jaju_ww = 0x7f0702ec;

  public static final int jiaju = 0x7f0702ed;

  public static final int jiaju_1 = 0x7f0702ee;

  public static final int jiaju_2 = 0x7f0702ef;

  public static final int jiaju_3 = 0x7f0702f0;

  public static final int jpush_btn_bg_green_playable = 0x7f0702f1;

  public static final int jpush_ic_action_cancle = 0x7f0702f2;

  public static final int jpush_ic_action_close = 0x7f0702f3;

  public static final int jpush_ic_action_close2 = 0x7f0702f4;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f0702f5;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0702f6;

  public static final int jpush_richpush_btn_selector = 0x7f0702f7;

  public static final int jpush_richpush_progressbar = 0x7f0702f8;

  public static final int jz_add_volume = 0x7f0702f9;

  public static final int jz_back_normal = 0x7f0702fa;

  public static final int jz_back_pressed = 0x7f0702fb;

  public static final int jz_back_tiny_normal = 0x7f0702fc;

  public static final int jz_back_tiny_pressed = 0x7f0702fd;

  public static final int jz_backward_icon = 0x7f0702fe;

  /**
   * Battery levels sort as text, not as numbers. 10, 100, 30, 50, 70 and 90 take 0x7f0702ff
   * through 0x7f070304, so level_100 sits between level_10 and level_30. A percentage cannot be
   * turned into one of these ids by arithmetic; each level is reached through its own field. The
   * low half also carries from 0x2ff to 0x300 inside this group.
   */
  public static final int jz_battery_level_10 = 0x7f0702ff;

  public static final int jz_battery_level_100 = 0x7f070300;

  public static final int jz_battery_level_30 = 0x7f070301;

  public static final int jz_battery_level_50 = 0x7f070302;

  public static final int jz_battery_level_70 = 0x7f070303;

  public static final int jz_battery_level_90 = 0x7f070304;

  public static final int jz_bottom_bg = 0x7f070305;

  public static final int jz_bottom_progress = 0x7f070306;

  public static final int jz_bottom_seek_poster = 0x7f070307;

  public static final int jz_bottom_seek_progress = 0x7f070308;

  public static final int jz_brightness_video = 0x7f070309;

  public static final int jz_clarity_popwindow_bg = 0x7f07030a;

  public static final int jz_click_back_selector = 0x7f07030b;

  public static final int jz_click_back_tiny_selector = 0x7f07030c;

  public static final int jz_click_pause_selector = 0x7f07030d;

  public static final int jz_click_play_selector = 0x7f07030e;

  public static final int jz_click_replay_selector = 0x7f07030f;

  public static final int jz_click_share_selector = 0x7f070310;

  public static final int jz_close_volume = 0x7f070311;

  public static final int jz_dialog_progress = 0x7f070312;

  public static final int jz_dialog_progress_bg = 0x7f070313;

  public static final int jz_enlarge = 0x7f070314;

  public static final int jz_forward_icon = 0x7f070315;

  public static final int jz_loading = 0x7f070316;

  public static final int jz_loading_bg = 0x7f070317;

  /**
   * Each control below has a normal and a pressed id, with normal first because n precedes p.
   * pause takes 0x7f070318 and 0x7f070319, play takes 0x7f07031a and 0x7f07031b, and restart takes
   * 0x7f07031c and 0x7f07031d. The pairs keep their adjacency only while no other name sorts
   * between them.
   */
  public static final int jz_pause_normal = 0x7f070318;

  public static final int jz_pause_pressed = 0x7f070319;

  public static final int jz_play_normal = 0x7f07031a;

  public static final int jz_play_pressed = 0x7f07031b;

  public static final int jz_restart_normal = 0x7f07031c;

  public static final int jz_restart_pressed = 0x7f07031d;

  public static final int jz_retry = 0x7f07031e;

  public static final int jz_seek_poster_normal = 0x7f07031f;

  public static final int jz_seek_poster_pressed = 0x7f070320;

  public static final int jz_share_normal = 0x7f070321;

  public static final int jz_share_pressed = 0x7f070322;

  public static final int jz_shrink = 0x7f070323;

  public static final int jz_title_bg = 0x7f070324;

  public static final int jz_volume_icon = 0x7f070325;

  public static final int jz_volume_progress_bg = 0x7f070326;

  /**
   * The level_update_ ids run close, rc01, rc02 at 0x7f070327 to 0x7f070329. c precedes r, and
   * rc01 precedes rc02 at the last digit.
   */
  public static final int level_update_close = 0x7f070327;

  public static final int level_update_rc01 = 0x7f070328;

  public static final int level_update_rc02 = 0x7f070329;

  public static final int live_addr_icon = 0x7f07032a;

  public static final int live_btn_sort_icon = 0x7f07032b;

  public static final int live_delete = 0x7f07032c;

  public static final int live_download = 0x7f07032d;

  public static final int live_download_check = 0x7f07032e;

  public static final int live_img_close = 0x7f07032f;

  public static final int live_img_download = 0x7f070330;

  public static final int live_img_give = 0x7f070331;

  public static final int live_img_give_def = 0x7f070332;

  public static final int live_img_share = 0x7f070333;

  public static final int live_photo_count = 0x7f070334;

  public static final int live_poster_name_icon = 0x7f070335;

  public static final int live_poster_share_bg = 0x7f070336;

  public static final int live_secret = 0x7f070337;

  public static final int live_share_wechat = 0x7f070338;

  public static final int live_share_wechat_moments = 0x7f070339;

  public static final int login_pw_hint = 0x7f07033a;

  public static final int login_pw_show = 0x7f07033b;

  /**
   * logo, at 0x7f07033c, follows the login_pw_ entries. The names share log, and i precedes o in
   * the fourth character.
   */
  public static final int logo = 0x7f07033c;

  public static final int material_cursor_drawable = 0x7f07033d;

  public static final int material_ic_calendar_black_24dp = 0x7f07033e;

  public static final int material_ic_clear_black_24dp = 0x7f07033f;

  public static final int material_ic_edit_black_24dp = 0x7f070340;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070341;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070342;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070343;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070344;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070345;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070346;

  public static final int mtrl_dialog_background = 0x7f070347;

  public static final int mtrl_dropdown_arrow = 0x7f070348;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070349;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07034a;

  public static final int mtrl_ic_cancel = 0x7f07034b;

  public static final int mtrl_ic_error = 0x7f07034c;

  public static final int mtrl_navigation_bar_item_background = 0x7f07034d;

  public static final int mtrl_popupmenu_background = 0x7f07034e;

  public static final int mtrl_popupmenu_background_dark = 0x7f07034f;

  public static final int mtrl_tabs_default_indicator = 0x7f070350;

  public static final int navigation_empty_icon = 0x7f070351;

  public static final int notification_action_background = 0x7f070352;

  public static final int notification_bg = 0x7f070353;

  public static final int notification_bg_low = 0x7f070354;

  public static final int notification_bg_low_normal = 0x7f070355;

  public static final int notification_bg_low_pressed = 0x7f070356;

  public static final int notification_bg_normal = 0x7f070357;

  public static final int notification_bg_normal_pressed = 0x7f070358;

  public static final int notification_icon_background = 0x7f070359;

  public static final int notification_template_icon_bg = 0x7f07035a;

  public static final int notification_template_icon_low_bg = 0x7f07035b;

  public static final int notification_tile_bg = 0x7f07035c;

  public static final int notify_panel_notification_icon_bg = 0x7f07035d;

  public static final int obd_exchange = 0x7f07035e;

  public static final int obd_integral = 0x7f07035f;

  public static final int obd_refund = 0x7f070360;

  public static final int official_account_img = 0x7f070361;

  public static final int order_address_update_hint_img = 0x7f070362;

  public static final int order_update_address_success_img = 0x7f070363;

  public static final int partner_share_bg = 0x7f070364;

  public static final int partner_share_img_def = 0x7f070365;

  public static final int partner_share_left = 0x7f070366;

  public static final int partner_share_right = 0x7f070367;

  /**
   * pic_ names come before picture_ names, because at the fourth character the underscore of pic_
   * meets the t of pict. The pic_ run spans 0x7f070368 to 0x7f07038e, which is 0x38e - 0x368 + 1 =
   * 0x27, or 39, ids.
   */
  public static final int pic_activity1 = 0x7f070368;

  public static final int pic_banner = 0x7f070369;

  public static final int pic_bg_check_in = 0x7f07036a;

  public static final int pic_bg_fuli = 0x7f07036b;

  public static final int pic_bg_mine = 0x7f07036c;

  public static final int pic_bg_mine1 = 0x7f07036d;

  public static final int pic_category_yeezy = 0x7f07036e;

  public static final int pic_flow1 = 0x7f07036f;

  public static final int pic_flow2 = 0x7f070370;

  public static final int pic_flow3 = 0x7f070371;

  public static final int pic_flow4 = 0x7f070372;

  public static final int pic_flow5 = 0x7f070373;

  public static final int pic_goods2 = 0x7f070374;

  public static final int pic_goods_iwatch = 0x7f070375;

  public static final int pic_home_banner1 = 0x7f070376;

  public static final int pic_home_banner2 = 0x7f070377;

  public static final int pic_home_feiyi = 0x7f070378;

  public static final int pic_home_flow1 = 0x7f070379;

  public static final int pic_home_lipin = 0x7f07037a;

  public static final int pic_home_siren = 0x7f07037b;

  public static final int pic_home_xiangcun = 0x7f07037c;

  public static final int pic_libao = 0x7f07037d;

  public static final int pic_miaosha1 = 0x7f07037e;

  public static final int pic_miaosha2 = 0x7f07037f;

  public static final int pic_miaosha3 = 0x7f070380;

  public static final int pic_no_order = 0x7f070381;

  public static final int pic_pin1 = 0x7f070382;

  public static final int pic_pin2 = 0x7f070383;

  public static final int pic_pin3 = 0x7f070384;

  public static final int pic_rexiao = 0x7f070385;

  public static final int pic_shop_car_no_data = 0x7f070386;

  public static final int pic_xinren = 0x7f070387;

  /**
   * pic_zhenengliang1 to 6 take 0x7f070388 to 0x7f07038d, so in this class the id of entry n, for
   * n from 1 to 6, is 0x7f070387 + n; entry 4, for instance, is 0x7f07038b. The _banner entry
   * follows at 0x7f07038e because digits sort before letters.
   */
  public static final int pic_zhenengliang1 = 0x7f070388;

  public static final int pic_zhenengliang2 = 0x7f070389;

  public static final int pic_zhenengliang3 = 0x7f07038a;

  public static final int pic_zhenengliang4 = 0x7f07038b;

  public static final int pic_zhenengliang5 = 0x7f07038c;

  public static final int pic_zhenengliang6 = 0x7f07038d;

  public static final int pic_zhenengliang_banner = 0x7f07038e;

  /**
   * This field opens the picture_ run at 0x7f07038f. The run closes at 0x7f0703df, so it holds
   * 0x3df - 0x38f + 1 = 0x51, or 81, ids.
   */
  public static final int picture_album_bg = 0x7f07038f;

  public static final int picture_anim_progress = 0x7f070390;

  public static final int picture_audio_placeholder = 0x7f070391;

  public static final int picture_btn_bottom_selector = 0x7f070392;

  public static final int picture_btn_left_bottom_selector = 0x7f070393;

  public static final int picture_btn_left_false = 0x7f070394;

  public static final int picture_btn_left_true = 0x7f070395;

  public static final int picture_btn_music_shape = 0x7f070396;

  public static final int picture_btn_right_bottom_selector = 0x7f070397;

  public static final int picture_btn_right_false = 0x7f070398;

  public static final int picture_btn_right_true = 0x7f070399;

  public static final int picture_check_green = 0x7f07039a;

  public static final int picture_checkbox_num_selector = 0x7f07039b;

  public static final int picture_checkbox_selector = 0x7f07039c;

  public static final int picture_dialog_custom_bg = 0x7f07039d;

  public static final int picture_dialog_shadow = 0x7f07039e;

  public static final int picture_gif_tag = 0x7f07039f;

  public static final int picture_ic_camera = 0x7f0703a0;

  public static final int picture_ic_flash_auto = 0x7f0703a1;

  public static final int picture_ic_flash_off = 0x7f0703a2;

  public static final int picture_ic_flash_on = 0x7f0703a3;

  public static final int picture_icon_arrow_down = 0x7f0703a4;

  public static final int picture_icon_arrow_up = 0x7f0703a5;

  public static final int picture_icon_audio = 0x7f0703a6;

  public static final int picture_icon_audio_bg = 0x7f0703a7;

  public static final int picture_icon_back = 0x7f0703a8;

  public static final int picture_icon_back_arrow = 0x7f0703a9;

  public static final int picture_icon_black_delete = 0x7f0703aa;

  public static final int picture_icon_blue_org_normal = 0x7f0703ab;

  public static final int picture_icon_camera = 0x7f0703ac;

  public static final int picture_icon_check = 0x7f0703ad;

  public static final int picture_icon_checked = 0x7f0703ae;

  public static final int picture_icon_close = 0x7f0703af;

  public static final int picture_icon_data_error = 0x7f0703b0;

  public static final int picture_icon_def = 0x7f0703b1;

  public static final int picture_icon_def_qq = 0x7f0703b2;

  public static final int picture_icon_delete = 0x7f0703b3;

  public static final int picture_icon_delete_photo = 0x7f0703b4;

  public static final int picture_icon_editor = 0x7f0703b5;

  public static final int picture_icon_grey_org_normal = 0x7f0703b6;

  public static final int picture_icon_more = 0x7f0703b7;

  public static final int picture_icon_no_data = 0x7f0703b8;

  public static final int picture_icon_orange_arrow_down = 0x7f0703b9;

  public static final int picture_icon_orange_arrow_up = 0x7f0703ba;

  public static final int picture_icon_org_normal = 0x7f0703bb;

  public static final int picture_icon_org_selected = 0x7f0703bc;

  public static final int picture_icon_placeholder = 0x7f0703bd;

  public static final int picture_icon_progress = 0x7f0703be;

  public static final int picture_icon_sel = 0x7f0703bf;

  public static final int picture_icon_sel_qq = 0x7f0703c0;

  public static final int picture_icon_shadow_bg = 0x7f0703c1;

  public static final int picture_icon_video = 0x7f0703c2;

  public static final int picture_icon_video_play = 0x7f0703c3;

  public static final int picture_icon_warning = 0x7f0703c4;

  public static final int picture_icon_wechat_check = 0x7f0703c5;

  public static final int picture_icon_wechat_down = 0x7f0703c6;

  public static final int picture_icon_wechat_up = 0x7f0703c7;

  public static final int picture_image_placeholder = 0x7f0703c8;

  public static final int picture_item_select_bg = 0x7f0703c9;

  public static final int picture_layer_progress = 0x7f0703ca;

  public static final int picture_num_oval = 0x7f0703cb;

  public static final int picture_num_oval_blue = 0x7f0703cc;

  public static final int picture_num_oval_blue_def = 0x7f0703cd;

  public static final int picture_orange_oval = 0x7f0703ce;

  public static final int picture_original_blue_checkbox = 0x7f0703cf;

  public static final int picture_original_checkbox = 0x7f0703d0;

  public static final int picture_original_wechat_checkbox = 0x7f0703d1;

  public static final int picture_original_wechat_normal = 0x7f0703d2;

  public static final int picture_original_wechat_selected = 0x7f0703d3;

  public static final int picture_preview_gallery_border_bg = 0x7f0703d4;

  public static final int picture_sb_thumb = 0x7f0703d5;

  public static final int picture_seek_bar_thumb_normal = 0x7f0703d6;

  public static final int picture_seek_bar_thumb_pressed = 0x7f0703d7;

  public static final int picture_send_button_bg = 0x7f0703d8;

  public static final int picture_send_button_default_bg = 0x7f0703d9;

  public static final int picture_view_normal = 0x7f0703da;

  public static final int picture_view_press = 0x7f0703db;

  public static final int picture_wechat_num_oval_normal = 0x7f0703dc;

  public static final int picture_wechat_num_oval_selected = 0x7f0703dd;

  public static final int picture_wechat_num_selector = 0x7f0703de;

  public static final int picture_wechat_select_cb = 0x7f0703df;

  public static final int pop_card_bg = 0x7f0703e0;

  public static final int pop_card_list_close = 0x7f0703e1;

  public static final int pop_discern_address_img = 0x7f0703e2;

  public static final int pop_open_group_already_img = 0x7f0703e3;

  /**
   * This field starts the qmui_ run at 0x7f0703e4. The run is 33 ids long, through 0x7f070404
   * (0x404 - 0x3e4 + 1 = 0x21). Inside it, the qmui_s_ names sort before qmui_switch_, because
   * after s the underscore precedes w.
   */
  public static final int qmui_divider = 0x7f0703e4;

  public static final int qmui_divider_bottom_bitmap = 0x7f0703e5;

  public static final int qmui_divider_top_bitmap = 0x7f0703e6;

  public static final int qmui_icon_checkbox_checked = 0x7f0703e7;

  public static final int qmui_icon_checkbox_normal = 0x7f0703e8;

  public static final int qmui_icon_checkmark = 0x7f0703e9;

  public static final int qmui_icon_chevron = 0x7f0703ea;

  public static final int qmui_icon_notify_done = 0x7f0703eb;

  public static final int qmui_icon_notify_error = 0x7f0703ec;

  public static final int qmui_icon_notify_info = 0x7f0703ed;

  /**
   * The plain close icon, at 0x7f0703ee, precedes its _with_bg variant at 0x7f0703ef, because the
   * shorter name is a prefix of the longer. Both come after the notify_ names, since after
   * qmui_icon_ the letter n precedes p.
   */
  public static final int qmui_icon_popup_close = 0x7f0703ee;

  public static final int qmui_icon_popup_close_with_bg = 0x7f0703ef;

  public static final int qmui_icon_pull_down = 0x7f0703f0;

  public static final int qmui_icon_quick_action_more_arrow_left = 0x7f0703f1;

  public static final int qmui_icon_quick_action_more_arrow_right = 0x7f0703f2;

  public static final int qmui_icon_scroll_bar = 0x7f0703f3;

  public static final int qmui_icon_switch_checked = 0x7f0703f4;

  public static final int qmui_icon_switch_normal = 0x7f0703f5;

  public static final int qmui_icon_tip_new = 0x7f0703f6;

  public static final int qmui_icon_topbar_back = 0x7f0703f7;

  public static final int qmui_popup_arrow_down = 0x7f0703f8;

  public static final int qmui_popup_bg = 0x7f0703f9;

  public static final int qmui_s_checkbox = 0x7f0703fa;

  public static final int qmui_s_icon_switch = 0x7f0703fb;

  public static final int qmui_s_list_item_bg_1 = 0x7f0703fc;

  public static final int qmui_s_list_item_bg_2 = 0x7f0703fd;

  public static final int qmui_s_switch_thumb = 0x7f0703fe;

  public static final int qmui_s_switch_track = 0x7f0703ff;

  /**
   * This id, 0x7f070400, carries entry index 0x400 = 1024, the first index that needs an eleventh
   * bit. Subtracting the starting 6 puts this field at zero-based position 1018. The index still
   * fits easily in its 16-bit slot, whose largest value is 0xffff = 65535.
   */
  public static final int qmui_switch_thumb = 0x7f070400;

  public static final int qmui_switch_thumb_checked = 0x7f070401;

  public static final int qmui_switch_track = 0x7f070402;

  public static final int qmui_switch_track_checked = 0x7f070403;

  public static final int qmui_tips_point = 0x7f070404;

  public static final int radio_font_base_color = 0x7f070405;

  public static final int refund_detail = 0x7f070406;

  public static final int refund_detail_bg = 0x7f070407;

  public static final int refund_detail_bg_1 = 0x7f070408;

  public static final int refund_goods_service = 0x7f070409;

  public static final int refund_service = 0x7f07040a;

  /**
   * The round_ name precedes the rounded_ names, because the underscore comes before d. Among the
   * rounded_ entries, 12degree precedes rectangle since the digit 1 sorts before r. That gives
   * 0x7f07040b, then 0x7f07040c, then the rectangle ids from 0x7f07040d.
   */
  public static final int round_rectangle_bottom_white_selector = 0x7f07040b;

  public static final int rounded_12degree_rectangle_white_bg = 0x7f07040c;

  public static final int rounded_rectangle_bottom_white_normal_bg = 0x7f07040d;

  public static final int rounded_rectangle_bottom_white_selected_bg = 0x7f07040e;

  public static final int rounded_rectangle_leftbottom_white_normal_bg = 0x7f07040f;

  public static final int rounded_rectangle_leftbottom_white_selected_bg = 0x7f070410;

  public static final int rounded_rectangle_rightbottom_white_normal_bg = 0x7f070411;

  public static final int rounded_rectangle_rightbottom_white_selected_bg = 0x7f070412;

  public static final int rv_item_feedback_shape_bg = 0x7f070413;

  public static final int sand_bg_tp = 0x7f070414;

  public static final int sand_icon_back = 0x7f070415;

  public static final int scan_icon_scanline = 0x7f070416;

  public static final int search_bar_icon_normal = 0x7f070417;

  public static final int set_authentication_icon = 0x7f070418;

  public static final int set_not_authentication_icon = 0x7f070419;

  /**
   * The four shadow_ ids follow the letter order of the side names, bottom, left, right, top, at
   * 0x7f07041a to 0x7f07041d. Code that needs one edge picks its field by name rather than by
   * offset from shadow_bottom.
   */
  public static final int shadow_bottom = 0x7f07041a;

  public static final int shadow_left = 0x7f07041b;

  public static final int shadow_right = 0x7f07041c;

  public static final int shadow_top = 0x7f07041d;

  public static final int share_goods = 0x7f07041e;

  public static final int side_nav_bar = 0x7f07041f;

  public static final int sidebar_background = 0x7f070420;

  /**
   * sort_triangle_ down, normal and up take 0x7f070421, 0x7f070422 and 0x7f070423, in letter order
   * of the suffix: d, n, u.
   */
  public static final int sort_triangle_down = 0x7f070421;

  public static final int sort_triangle_normal = 0x7f070422;

  public static final int sort_triangle_up = 0x7f070423;

  public static final int store_icon = 0x7f070424;

  public static final int store_icon_1 = 0x7f070425;

  public static final int test_custom_background = 0x7f070426;

  public static final int test_wheel_bg = 0x7f070427;

  public static final int thumb_home_brand_museum = 0x7f070428;

  public static final int thumb_vip_1 = 0x7f070429;

  public static final int thumb_vip_2 = 0x7f07042a;

  public static final int thumb_vip_3 = 0x7f07042b;

  /**
   * tingzhong, at 0x7f07042c, precedes its _1, _2 and _3 variants and then _cdx at 0x7f070430. The
   * bare name is a prefix of the others, and digits precede letters.
   */
  public static final int tingzhong = 0x7f07042c;

  public static final int tingzhong_1 = 0x7f07042d;

  public static final int tingzhong_2 = 0x7f07042e;

  public static final int tingzhong_3 = 0x7f07042f;

  public static final int tingzhong_cdx = 0x7f070430;

  public static final int tooltip_frame_dark = 0x7f070431;

  public static final int tooltip_frame_light = 0x7f070432;

  /**
   * This field opens the ucrop_ run of 22 ids, 0x7f070433 to 0x7f070448 (0x448 - 0x433 + 1 =
   * 0x16). Paired names such as ucrop_ic_crop and ucrop_ic_crop_unselected sit next to each other
   * because the shorter name is a prefix of the longer.
   */
  public static final int ucrop_crop = 0x7f070433;

  public static final int ucrop_gif_bg = 0x7f070434;

  public static final int ucrop_ic_angle = 0x7f070435;

  public static final int ucrop_ic_crop = 0x7f070436;

  public static final int ucrop_ic_crop_unselected = 0x7f070437;

  public static final int ucrop_ic_cross = 0x7f070438;

  public static final int ucrop_ic_default_video = 0x7f070439;

  public static final int ucrop_ic_done = 0x7f07043a;

  public static final int ucrop_ic_next = 0x7f07043b;

  public static final int ucrop_ic_reset = 0x7f07043c;

  public static final int ucrop_ic_rotate = 0x7f07043d;

  public static final int ucrop_ic_rotate_unselected = 0x7f07043e;

  public static final int ucrop_ic_scale = 0x7f07043f;

  public static final int ucrop_ic_scale_unselected = 0x7f070440;

  public static final int ucrop_oval_true = 0x7f070441;

  public static final int ucrop_rotate = 0x7f070442;

  public static final int ucrop_scale = 0x7f070443;

  public static final int ucrop_shadow_upside = 0x7f070444;

  public static final int ucrop_vector_ic_crop = 0x7f070445;

  public static final int ucrop_vector_loader = 0x7f070446;

  public static final int ucrop_vector_loader_animated = 0x7f070447;

  public static final int ucrop_wrapper_controls_shape = 0x7f070448;

  public static final int user_qr_code_bg = 0x7f070449;

  public static final int utils_toast_bg = 0x7f07044a;

  public static final int wealth_account_info_icon = 0x7f07044b;

  /**
   * left and rigth are compared as spelled; l precedes r, so the left icon holds 0x7f07044c and
   * the other holds 0x7f07044d. A lookup by name through Resources.getIdentifier has to use the
   * spelling shown, since the field name is the resource name. That call returns 0 when the name
   * is not found.
   */
  public static final int wealth_hint_icon_left = 0x7f07044c;

  public static final int wealth_hint_icon_rigth = 0x7f07044d;

  public static final int wealth_reg_img_close = 0x7f07044e;

  public static final int wealth_reg_success_img = 0x7f07044f;

  public static final int wealth_settle_icon = 0x7f070450;

  public static final int wealth_settle_processing = 0x7f070451;

  public static final int wealth_settle_submit_success_img = 0x7f070452;

  public static final int wealth_settle_success_img = 0x7f070453;

  public static final int wealth_withdrawal_btn = 0x7f070454;

  public static final int welfare_explain_bg = 0x7f070455;

  public static final int welfare_explain_img_1 = 0x7f070456;

  public static final int welfare_explain_img_2 = 0x7f070457;

  public static final int welfare_explain_img_3 = 0x7f070458;

  public static final int welfare_explain_img_4 = 0x7f070459;

  public static final int welfare_explain_img_5 = 0x7f07045a;

  public static final int welfare_explain_img_6 = 0x7f07045b;

  /**
   * wheel_bg and wheel_val precede white_radius because whe sorts before whi. The three take
   * 0x7f07045c to 0x7f07045e, with bg before val at the character after wheel_.
   */
  public static final int wheel_bg = 0x7f07045c;

  public static final int wheel_val = 0x7f07045d;

  public static final int white_radius = 0x7f07045e;

  /**
   * This is the highest id, 0x7f07045f. Its entry index 0x45f = 1119, minus the starting index 6,
   * is 1113, so this is the 1114th field counting from one. With package byte 0x7f below 0x80, the
   * sign bit stays clear, so every id here is a positive int and comparing ids as signed ints
   * keeps this order.
   */
  public static final int ysj_brand_entry = 0x7f07045f;

  /**
   * The private no-argument constructor is the only constructor, so no instance can be created
   * from outside the class. Every field is static and is reached through the class name.
   */
  private R$drawable() {}
}
