/*
 * Gives drawable names fixed int values as public static final fields, with no methods and no
 * other state. Read in declaration order, the values rise from 2131165190 to 2131165480, and the
 * names are in sorted order. Most steps are +1, with a few jumps. Each field is a constant
 * variable. So javac copies its value into every class that reads it, and callers can use it in
 * switch case labels. A changed value reaches those callers only after they are recompiled.
 */
package app.resource;

/**
 * The type Drawable ids.
 */
public final class DrawableIds {

    /** The constant abc_ab_share_pack_mtrl_alpha. */
    public static final int abc_ab_share_pack_mtrl_alpha =
            2131165190;

    /**
     * Sits one above the constant before it (2131165190 + 1). No two fields in this class share a
     * value, and a switch over these constants depends on that, because duplicate case labels do
     * not compile.
     */
    public static final int abc_action_bar_item_background_material =
            2131165191;

    /** The constant abc_btn_borderless_material. */
    public static final int abc_btn_borderless_material =
            2131165192;

    /** The constant abc_btn_check_material. */
    public static final int abc_btn_check_material =
            2131165193;

    /** The constant abc_btn_check_material_anim. */
    public static final int abc_btn_check_material_anim =
            2131165194;

    /**
     * The name suffixes 000 and 015 differ by fifteen, yet the values 2131165195 and 2131165196
     * differ by one, so digits in a name are not offsets into this table.
     */
    public static final int abc_btn_check_to_on_mtrl_000 =
            2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 =
            2131165196;

    /** The constant abc_btn_colored_material. */
    public static final int abc_btn_colored_material =
            2131165197;

    /** The constant abc_btn_default_mtrl_shape. */
    public static final int abc_btn_default_mtrl_shape =
            2131165198;

    /** The constant abc_btn_radio_material. */
    public static final int abc_btn_radio_material =
            2131165199;

    /** The constant abc_btn_radio_material_anim. */
    public static final int abc_btn_radio_material_anim =
            2131165200;

    /**
     * As with the check pair above, the radio pair's suffixes 000 and 015 map to the adjacent
     * values 2131165201 and 2131165202.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 =
            2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 =
            2131165202;

    /**
     * The five-digit suffixes 00001 and 00012 still get consecutive values, 2131165203 and
     * 2131165204, in keeping with the rule that values follow sorted name order rather than suffix
     * numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 =
            2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 =
            2131165204;

    /** The constant abc_cab_background_internal_bg. */
    public static final int abc_cab_background_internal_bg =
            2131165205;

    /** The constant abc_cab_background_top_material. */
    public static final int abc_cab_background_top_material =
            2131165206;

    /** The constant abc_cab_background_top_mtrl_alpha. */
    public static final int abc_cab_background_top_mtrl_alpha =
            2131165207;

    /**
     * The type is a plain int with no wrapper. The compiler therefore accepts this constant
     * wherever any int is expected, including a parameter meant for a LayoutIds value.
     */
    public static final int abc_control_background_material =
            2131165208;

    /** The constant abc_dialog_material_background. */
    public static final int abc_dialog_material_background =
            2131165209;

    /** The constant abc_edit_text_material. */
    public static final int abc_edit_text_material =
            2131165210;

    /** The constant abc_ic_ab_back_material. */
    public static final int abc_ic_ab_back_material =
            2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp =
            2131165212;

    public static final int abc_ic_clear_material =
            2131165213;

    /** The constant abc_ic_commit_search_api_mtrl_alpha. */
    public static final int abc_ic_commit_search_api_mtrl_alpha =
            2131165214;

    public static final int abc_ic_go_search_api_material =
            2131165215;

    /** The constant abc_ic_menu_copy_mtrl_am_alpha. */
    public static final int abc_ic_menu_copy_mtrl_am_alpha =
            2131165216;

    /** The constant abc_ic_menu_cut_mtrl_alpha. */
    public static final int abc_ic_menu_cut_mtrl_alpha =
            2131165217;

    /**
     * A read of this field compiles to the literal 2131165218 in the calling class. Reading it
     * therefore does not trigger class initialisation of DrawableIds.
     */
    public static final int abc_ic_menu_overflow_material =
            2131165218;

    /** The constant abc_ic_menu_paste_mtrl_am_alpha. */
    public static final int abc_ic_menu_paste_mtrl_am_alpha =
            2131165219;

    /** The constant abc_ic_menu_selectall_mtrl_alpha. */
    public static final int abc_ic_menu_selectall_mtrl_alpha =
            2131165220;

    /** The constant abc_ic_menu_share_mtrl_alpha. */
    public static final int abc_ic_menu_share_mtrl_alpha =
            2131165221;

    public static final int abc_ic_search_api_material =
            2131165222;

    /**
     * The three star_black constants take 2131165223 to 2131165225 and the three star_half_black
     * ones take 2131165226 to 2131165228. Because "black" sorts before "half", each group is
     * contiguous.
     */
    public static final int abc_ic_star_black_16dp =
            2131165223;

    public static final int abc_ic_star_black_36dp =
            2131165224;

    public static final int abc_ic_star_black_48dp =
            2131165225;

    public static final int abc_ic_star_half_black_16dp =
            2131165226;

    public static final int abc_ic_star_half_black_36dp =
            2131165227;

    public static final int abc_ic_star_half_black_48dp =
            2131165228;

    public static final int abc_ic_voice_search_api_material =
            2131165229;

    public static final int abc_item_background_holo_dark =
            2131165230;

    public static final int abc_item_background_holo_light =
            2131165231;

    /**
     * Sorted order puts this name before abc_list_divider_mtrl_alpha, since "a" sorts before "t".
     * It therefore gets the lower value, 2131165232 against 2131165233.
     */
    public static final int abc_list_divider_material =
            2131165232;

    /** The constant abc_list_divider_mtrl_alpha. */
    public static final int abc_list_divider_mtrl_alpha =
            2131165233;

    public static final int abc_list_focused_holo =
            2131165234;

    public static final int abc_list_longpressed_holo =
            2131165235;

    public static final int abc_list_pressed_holo_dark =
            2131165236;

    public static final int abc_list_pressed_holo_light =
            2131165237;

    /**
     * The list_selector entries run 2131165238 to 2131165243 in name order: background_transition,
     * then disabled, then plain holo, each as a dark/light pair with dark one below light.
     */
    public static final int abc_list_selector_background_transition_holo_dark =
            2131165238;

    public static final int abc_list_selector_background_transition_holo_light =
            2131165239;

    public static final int abc_list_selector_disabled_holo_dark =
            2131165240;

    public static final int abc_list_selector_disabled_holo_light =
            2131165241;

    public static final int abc_list_selector_holo_dark =
            2131165242;

    public static final int abc_list_selector_holo_light =
            2131165243;

    /** The constant abc_menu_hardkey_panel_mtrl_mult. */
    public static final int abc_menu_hardkey_panel_mtrl_mult =
            2131165244;

    /** The constant abc_popup_background_mtrl_mult. */
    public static final int abc_popup_background_mtrl_mult =
            2131165245;

    /** The constant abc_ratingbar_indicator_material. */
    public static final int abc_ratingbar_indicator_material =
            2131165246;

    /** The constant abc_ratingbar_material. */
    public static final int abc_ratingbar_material =
            2131165247;

    /** The constant abc_ratingbar_small_material. */
    public static final int abc_ratingbar_small_material =
            2131165248;

    /**
     * The scrubber group spans 2131165249 to 2131165253 without gaps. The seekbar group continues
     * directly at 2131165254.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha =
            2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha =
            2131165252;

    public static final int abc_scrubber_track_mtrl_alpha =
            2131165253;

    /** The constant abc_seekbar_thumb_material. */
    public static final int abc_seekbar_thumb_material =
            2131165254;

    /** The constant abc_seekbar_tick_mark_material. */
    public static final int abc_seekbar_tick_mark_material =
            2131165255;

    /** The constant abc_seekbar_track_material. */
    public static final int abc_seekbar_track_material =
            2131165256;

    /** The constant abc_spinner_mtrl_am_alpha. */
    public static final int abc_spinner_mtrl_am_alpha =
            2131165257;

    /**
     * This is a compile-time constant, so it can appear in an annotation element or a case label;
     * a value computed at run time could not.
     */
    public static final int abc_spinner_textfield_background_material =
            2131165258;

    /** The constant abc_switch_thumb_material. */
    public static final int abc_switch_thumb_material =
            2131165259;

    /** The constant abc_switch_track_mtrl_alpha. */
    public static final int abc_switch_track_mtrl_alpha =
            2131165260;

    /** The constant abc_tab_indicator_material. */
    public static final int abc_tab_indicator_material =
            2131165261;

    /**
     * Underscore sorts before letters here, so abc_text_cursor_material (2131165263) comes after
     * this entry and before every abc_textfield entry.
     */
    public static final int abc_tab_indicator_mtrl_alpha =
            2131165262;

    /** The constant abc_text_cursor_material. */
    public static final int abc_text_cursor_material =
            2131165263;

    /** The constant abc_text_select_handle_left_mtrl_dark. */
    public static final int abc_text_select_handle_left_mtrl_dark =
            2131165264;

    /** The constant abc_text_select_handle_left_mtrl_light. */
    public static final int abc_text_select_handle_left_mtrl_light =
            2131165265;

    /** The constant abc_text_select_handle_middle_mtrl_dark. */
    public static final int abc_text_select_handle_middle_mtrl_dark =
            2131165266;

    /** The constant abc_text_select_handle_middle_mtrl_light. */
    public static final int abc_text_select_handle_middle_mtrl_light =
            2131165267;

    /** The constant abc_text_select_handle_right_mtrl_dark. */
    public static final int abc_text_select_handle_right_mtrl_dark =
            2131165268;

    /** The constant abc_text_select_handle_right_mtrl_light. */
    public static final int abc_text_select_handle_right_mtrl_light =
            2131165269;

    /** The constant abc_textfield_activated_mtrl_alpha. */
    public static final int abc_textfield_activated_mtrl_alpha =
            2131165270;

    /** The constant abc_textfield_default_mtrl_alpha. */
    public static final int abc_textfield_default_mtrl_alpha =
            2131165271;

    /** The constant abc_textfield_search_activated_mtrl_alpha. */
    public static final int abc_textfield_search_activated_mtrl_alpha =
            2131165272;

    /** The constant abc_textfield_search_default_mtrl_alpha. */
    public static final int abc_textfield_search_default_mtrl_alpha =
            2131165273;

    /** The constant abc_textfield_search_material. */
    public static final int abc_textfield_search_material =
            2131165274;

    /**
     * This is the last value in the run that began at 2131165190. The next field jumps to
     * 2131165278, so 2131165276 and 2131165277 belong to no field in this class.
     */
    public static final int abc_vector_test =
            2131165275;

    public static final int btn_checkbox_checked_mtrl =
            2131165278;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
            2131165279;

    /**
     * In sorted order, the unchecked_mtrl entry at 2131165280 falls between the two animation
     * entries (2131165279 and 2131165281) rather than beside checked_mtrl at 2131165278.
     */
    public static final int btn_checkbox_unchecked_mtrl =
            2131165280;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
            2131165281;

    /** The constant btn_radio_off_mtrl. */
    public static final int btn_radio_off_mtrl =
            2131165282;

    public static final int btn_radio_off_to_on_mtrl_animation =
            2131165283;

    /** The constant btn_radio_on_mtrl. */
    public static final int btn_radio_on_mtrl =
            2131165284;

    public static final int btn_radio_on_to_off_mtrl_animation =
            2131165285;

    /**
     * The value jumps from 2131165285 to 2131165465, and the 179 values in between are not
     * declared here. A range check over these constants cannot treat them as one dense block.
     */
    public static final int notification_action_background =
            2131165465;

    /**
     * A prefix sorts before its extensions, so notification_bg at 2131165466 comes before
     * notification_bg_low at 2131165467 and notification_bg_low_normal at 2131165468.
     */
    public static final int notification_bg =
            2131165466;

    public static final int notification_bg_low =
            2131165467;

    public static final int notification_bg_low_normal =
            2131165468;

    public static final int notification_bg_low_pressed =
            2131165469;

    public static final int notification_bg_normal =
            2131165470;

    public static final int notification_bg_normal_pressed =
            2131165471;

    public static final int notification_icon_background =
            2131165472;

    public static final int notification_template_icon_bg =
            2131165473;

    public static final int notification_template_icon_low_bg =
            2131165474;

    public static final int notification_tile_bg =
            2131165475;

    /**
     * Sorting "notific" before "notify" ("c" below "y") places this entry last in the notification
     * block, at 2131165476.
     */
    public static final int notify_panel_notification_icon_bg =
            2131165476;

    /**
     * The values skip 2131165477 and 2131165478 after the entry above, so this pair of tooltip
     * constants starts a new short run.
     */
    public static final int tooltip_frame_dark =
            2131165479;

    /**
     * This is the highest value in the class. Together with the lowest, 2131165190, it bounds
     * every constant here, and none of them falls in the 2131427328 to 2131427534 span used by
     * LayoutIds.
     */
    public static final int tooltip_frame_light =
            2131165480;
}
