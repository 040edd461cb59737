/*
 * Declares no members; the plugin, the broadcast receiver and the notification helper implement
 * it.
 */
package io.github.talvevik.local_notifications;

public interface LocalNotificationsMarker {
}
