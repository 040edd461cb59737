/*
 * Gives layout names fixed int values as public static final constant variables, with no methods
 * or state. In declaration order the values rise from 2131427328 to 2131427534 as the names sort,
 * with several jumps. Callers get copies of the literals at compile time, so they must be
 * recompiled to see a changed value.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed. The only members are the constants below.
 */
public final class LayoutIds {

    /**
     * This is the lowest value in the class. The run continues by +1 up to abc_tooltip at
     * 2131427355.
     */
    public static final int abc_action_bar_title_item =
            2131427328;

    public static final int abc_action_bar_up_container =
            2131427329;

    public static final int abc_action_menu_item_layout =
            2131427330;

    /** The constant abc_action_menu_layout. */
    public static final int abc_action_menu_layout =
            2131427331;

    /**
     * "menu" sorts before "mode", so both abc_action_menu entries (2131427330, 2131427331) come
     * before this one at 2131427332.
     */
    public static final int abc_action_mode_bar =
            2131427332;

    public static final int abc_action_mode_close_item_material =
            2131427333;

    public static final int abc_activity_chooser_view =
            2131427334;

    public static final int abc_activity_chooser_view_list_item =
            2131427335;

    public static final int abc_alert_dialog_button_bar_material =
            2131427336;

    public static final int abc_alert_dialog_material =
            2131427337;

    public static final int abc_alert_dialog_title_material =
            2131427338;

    /** The constant abc_cascading_menu_item_layout. */
    public static final int abc_cascading_menu_item_layout =
            2131427339;

    public static final int abc_dialog_title_material =
            2131427340;

    public static final int abc_expanded_menu_layout =
            2131427341;

    public static final int abc_list_menu_item_checkbox =
            2131427342;

    /** The constant abc_list_menu_item_icon. */
    public static final int abc_list_menu_item_icon =
            2131427343;

    public static final int abc_list_menu_item_layout =
            2131427344;

    /** The constant abc_list_menu_item_radio. */
    public static final int abc_list_menu_item_radio =
            2131427345;

    public static final int abc_popup_menu_header_item_layout =
            2131427346;

    public static final int abc_popup_menu_item_layout =
            2131427347;

    public static final int abc_screen_content_include =
            2131427348;

    /** The constant abc_screen_simple. */
    public static final int abc_screen_simple =
            2131427349;

    /** The constant abc_screen_simple_overlay_action_mode. */
    public static final int abc_screen_simple_overlay_action_mode =
            2131427350;

    /** The constant abc_screen_toolbar. */
    public static final int abc_screen_toolbar =
            2131427351;

    public static final int abc_search_dropdown_item_icons_2line =
            2131427352;

    public static final int abc_search_view =
            2131427353;

    public static final int abc_select_dialog_material =
            2131427354;

    public static final int abc_tooltip =
            2131427355;

    /**
     * The value jumps from 2131427355 to 2131427363, leaving seven unused values between
     * abc_tooltip and this entry.
     */
    public static final int custom_dialog =
            2131427363;

    /**
     * The value jumps from 2131427363 to 2131427515. Together with the later gaps, this means
     * consecutive fields here cannot be assumed to differ by one.
     */
    public static final int notification_action =
            2131427515;

    public static final int notification_action_tombstone =
            2131427516;

    /**
     * Six values (2131427517 to 2131427522) are skipped after notification_action_tombstone.
     */
    public static final int notification_template_custom_big =
            2131427523;

    public static final int notification_template_icon_group =
            2131427524;

    /**
     * The value skips from 2131427524 to 2131427528. The chronometer and time entries that follow
     * are again adjacent.
     */
    public static final int notification_template_part_chronometer =
            2131427528;

    public static final int notification_template_part_time =
            2131427529;

    public static final int select_dialog_item_material =
            2131427530;

    public static final int select_dialog_multichoice_material =
            2131427531;

    public static final int select_dialog_singlechoice_material =
            2131427532;

    /**
     * This is the highest value, at 2131427534, and 2131427533 is skipped just before it. No value
     * here overlaps the 2131165190 to 2131165480 span in DrawableIds.
     */
    public static final int support_simple_spinner_dropdown_item =
            2131427534;
}
