/*
 * Fixed integer resource ids. The four ln_ layouts go straight to RemoteViews in the plugin, so
 * each must equal the id the app's build assigns to that layout.
 */
package io.github.talvevik.local_notifications;

public final class NotificationResourceIds {

    public static final int ln_big_content_view;
    public static final int ln_big_content_view_xiaomi;
    public static final int ln_content_view;
    public static final int ln_content_view_xiaomi;

    public static final int custom_dialog;
    static {
        ln_big_content_view = 2131427482;
        ln_big_content_view_xiaomi = 2131427483;
        ln_content_view = 2131427484;
        ln_content_view_xiaomi = 2131427485;
        custom_dialog = 2131427363;
    }

    public static final int notification_action = 2131427515;
    public static final int notification_action_tombstone = 2131427516;
    public static final int notification_template_custom_big = 2131427523;
    public static final int notification_template_icon_group = 2131427524;
    public static final int notification_template_part_chronometer = 2131427528;
    public static final int notification_template_part_time = 2131427529;
}
