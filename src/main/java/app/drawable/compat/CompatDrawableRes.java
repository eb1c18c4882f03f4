/*
 * Repeats a subset of the same named int constants, and each name present in both classes carries
 * the same number; for example, abc_vector_test is 2131230810 in both. Unlike the first table, 45
 * of the 98 fields here are blank finals filled in by the static block. Those fields are read at
 * runtime, and reading any of them initializes this class, while the rest are compile-time
 * constants copied into callers. The avd_, design_, ic_mtrl_, mtrl_ and navigation_empty_icon
 * names are absent, so code moving from the first class to this one cannot reach them.
 */
package app.drawable.compat;

/**
 * Final, with only static members, so the class cannot be subclassed and none of the values
 * depends on an instance.
 */
public final class CompatDrawableRes {
    /**
     * A blank final, given 2131230727 in the static block. Which fields are blank follows no
     * numeric order: the next field, 2131230728, is initialized inline. Check each declaration
     * before using a field in a switch case label or another constant expression.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    /**
     * Initialized inline at 2131230743, although its neighbours 2131230742 and 2131230744 are
     * blank. Only this one is inlined into callers at compile time.
     */
    public static final int abc_control_background_material = 2131230743;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;

    public static final int abc_ic_clear_material = 2131230748;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131230750;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230753;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    /**
     * From this field through abc_list_divider_material, the values 2131230757 to 2131230767 form
     * an unbroken inline run of 11 compile-time constants.
     */
    public static final int abc_ic_search_api_material = 2131230757;

    public static final int abc_ic_star_black_16dp = 2131230758;

    public static final int abc_ic_star_black_36dp = 2131230759;

    public static final int abc_ic_star_black_48dp = 2131230760;

    public static final int abc_ic_star_half_black_16dp = 2131230761;

    public static final int abc_ic_star_half_black_36dp = 2131230762;

    public static final int abc_ic_star_half_black_48dp = 2131230763;

    public static final int abc_ic_voice_search_api_material = 2131230764;

    public static final int abc_item_background_holo_dark = 2131230765;

    public static final int abc_item_background_holo_light = 2131230766;

    public static final int abc_list_divider_material = 2131230767;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230769;

    public static final int abc_list_longpressed_holo = 2131230770;

    public static final int abc_list_pressed_holo_dark = 2131230771;

    public static final int abc_list_pressed_holo_light = 2131230772;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;

    public static final int abc_list_selector_background_transition_holo_light = 2131230774;

    public static final int abc_list_selector_disabled_holo_dark = 2131230775;

    public static final int abc_list_selector_disabled_holo_light = 2131230776;

    public static final int abc_list_selector_holo_dark = 2131230777;

    public static final int abc_list_selector_holo_light = 2131230778;

    /**
     * Every field from here through abc_ratingbar_small_material (2131230779 to 2131230783) is
     * blank. All five values come from the static block.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;

    /**
     * Fields from abc_seekbar_thumb_material through abc_tab_indicator_material (2131230789 to
     * 2131230796) are blank. The run is broken only by abc_tab_indicator_mtrl_alpha, which is set
     * inline to 2131230797.
     */
    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

    /**
     * Every field from here through abc_vector_test (2131230798 to 2131230810) is blank, so none
     * of them is a compile-time constant.
     */
    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    public static final int abc_vector_test;

    /**
     * The notification and tooltip fields are all initialized inline. Numbering jumps from
     * 2131230810 straight to 2131230901 because the first class's names in that range are not
     * declared here.
     */
    public static final int notification_action_background = 2131230901;

    public static final int notification_bg = 2131230902;

    public static final int notification_bg_low = 2131230903;

    public static final int notification_bg_low_normal = 2131230904;

    public static final int notification_bg_low_pressed = 2131230905;

    public static final int notification_bg_normal = 2131230906;

    public static final int notification_bg_normal_pressed = 2131230907;

    public static final int notification_icon_background = 2131230908;

    public static final int notification_template_icon_bg = 2131230909;

    public static final int notification_template_icon_low_bg = 2131230910;

    public static final int notification_tile_bg = 2131230911;

    public static final int notify_panel_notification_icon_bg = 2131230912;

    public static final int tooltip_frame_dark = 2131230927;

    public static final int tooltip_frame_light = 2131230928;

    static {
        // These assignments run in listed order during class initialization, before any reader can
        // see the fields. Each blank final must be assigned exactly once, so a new blank field
        // needs its own line here or the class fails to compile. Every value matches the inline
        // value for the same name in DrawableRes.
        abc_ab_share_pack_mtrl_alpha = 2131230727;
        abc_btn_borderless_material = 2131230729;
        abc_btn_check_material = 2131230730;
        abc_btn_colored_material = 2131230733;
        abc_btn_default_mtrl_shape = 2131230734;
        abc_btn_radio_material = 2131230735;
        abc_cab_background_internal_bg = 2131230740;
        abc_cab_background_top_material = 2131230741;
        abc_cab_background_top_mtrl_alpha = 2131230742;
        abc_dialog_material_background = 2131230744;
        abc_edit_text_material = 2131230745;
        abc_ic_ab_back_material = 2131230746;
        abc_ic_commit_search_api_mtrl_alpha = 2131230749;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
        abc_ic_menu_cut_mtrl_alpha = 2131230752;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
        abc_ic_menu_selectall_mtrl_alpha = 2131230755;
        abc_ic_menu_share_mtrl_alpha = 2131230756;
        abc_list_divider_mtrl_alpha = 2131230768;
        abc_menu_hardkey_panel_mtrl_mult = 2131230779;
        abc_popup_background_mtrl_mult = 2131230780;
        abc_ratingbar_indicator_material = 2131230781;
        abc_ratingbar_material = 2131230782;
        abc_ratingbar_small_material = 2131230783;
        abc_seekbar_thumb_material = 2131230789;
        abc_seekbar_tick_mark_material = 2131230790;
        abc_seekbar_track_material = 2131230791;
        abc_spinner_mtrl_am_alpha = 2131230792;
        abc_spinner_textfield_background_material = 2131230793;
        abc_switch_thumb_material = 2131230794;
        abc_switch_track_mtrl_alpha = 2131230795;
        abc_tab_indicator_material = 2131230796;
        abc_text_cursor_material = 2131230798;
        abc_text_select_handle_left_mtrl_dark = 2131230799;
        abc_text_select_handle_left_mtrl_light = 2131230800;
        abc_text_select_handle_middle_mtrl_dark = 2131230801;
        abc_text_select_handle_middle_mtrl_light = 2131230802;
        abc_text_select_handle_right_mtrl_dark = 2131230803;
        abc_text_select_handle_right_mtrl_light = 2131230804;
        abc_textfield_activated_mtrl_alpha = 2131230805;
        abc_textfield_default_mtrl_alpha = 2131230806;
        abc_textfield_search_activated_mtrl_alpha = 2131230807;
        abc_textfield_search_default_mtrl_alpha = 2131230808;
        abc_textfield_search_material = 2131230809;
        abc_vector_test = 2131230810;
    }
}
