/*
 * Holds layout names as int ids in the same form as the drawable table: public static final
 * compile-time constants with no methods, inlined into callers, so a changed value needs those
 * callers rebuilt. Values again rise strictly with declaration order, so each name has its own id.
 */
package app.resources;

/**
 * Layout resource ids.
 **/
public final class Layouts {

    /**
     * Lowest layout id, 2131427328; the abc_ entries climb by one to abc_tooltip at 2131427355, 28
     * constants in all.
     */
    public final static int abc_action_bar_title_item = 2131427328;
    public final static int abc_action_bar_up_container = 2131427329;
    public final static int abc_action_menu_item_layout = 2131427330;
    public final static int abc_action_menu_layout = 2131427331;
    public final static int abc_action_mode_bar = 2131427332;
    public final static int abc_action_mode_close_item_material = 2131427333;
    public final static int abc_activity_chooser_view = 2131427334;
    public final static int abc_activity_chooser_view_list_item = 2131427335;
    public final static int abc_alert_dialog_button_bar_material = 2131427336;
    public final static int abc_alert_dialog_material = 2131427337;
    public final static int abc_alert_dialog_title_material = 2131427338;
    public final static int abc_cascading_menu_item_layout = 2131427339;
    public final static int abc_dialog_title_material = 2131427340;
    public final static int abc_expanded_menu_layout = 2131427341;
    public final static int abc_list_menu_item_checkbox = 2131427342;
    public final static int abc_list_menu_item_icon = 2131427343;
    public final static int abc_list_menu_item_layout = 2131427344;
    public final static int abc_list_menu_item_radio = 2131427345;
    public final static int abc_popup_menu_header_item_layout = 2131427346;
    public final static int abc_popup_menu_item_layout = 2131427347;
    public final static int abc_screen_content_include = 2131427348;
    public final static int abc_screen_simple = 2131427349;
    public final static int abc_screen_simple_overlay_action_mode = 2131427350;
    public final static int abc_screen_toolbar = 2131427351;
    public final static int abc_search_dropdown_item_icons_2line = 2131427352;
    public final static int abc_search_view = 2131427353;
    public final static int abc_select_dialog_material = 2131427354;
    public final static int abc_tooltip = 2131427355;
    /**
     * Stands alone after a skip of two values, 2131427356 and 2131427357, which no field holds.
     */
    public final static int custom_dialog = 2131427358;
    /**
     * The notification ids start 50 above custom_dialog and come in short runs, 2131427408 to
     * 2131427409, 2131427416 to 2131427417 and 2131427421 to 2131427422, with the values between
     * the runs unnamed here.
     */
    public final static int notification_action = 2131427408;
    public final static int notification_action_tombstone = 2131427409;
    public final static int notification_template_custom_big = 2131427416;
    public final static int notification_template_icon_group = 2131427417;
    public final static int notification_template_part_chronometer = 2131427421;
    public final static int notification_template_part_time = 2131427422;
    /**
     * Continues directly from 2131427422, so the last four constants, ending at 2131427426, form
     * one consecutive run with the two notification_template_part ids.
     */
    public final static int select_dialog_item_material = 2131427423;
    public final static int select_dialog_multichoice_material = 2131427424;
    public final static int select_dialog_singlechoice_material = 2131427425;
    public final static int support_simple_spinner_dropdown_item = 2131427426;
}
