/*
 * Handles broadcasts from the action button and the novel slots. For intents tagged notify_by_ln,
 * it cancels the notification by tag and id, collapses the status bar, and starts the launcher
 * activity with the remaining extras, which the plugin's onNewIntent can forward to Dart.
 */
package io.github.talvevik.local_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class LocalNotificationsReceiver extends BroadcastReceiver implements LocalNotificationsMarker {

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean notifyByLn = intent.getBooleanExtra("notify_by_ln", false);
        if (notifyByLn) {
            final int id = intent.getIntExtra("id", 0);
            final String tag = intent.getStringExtra("tag");
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancel(tag, id);

            NotificationHelper.collapseStatusBar(context);

            Intent launchIntent = NotificationHelper.createLaunchIntent(context, intent);
            context.startActivity(launchIntent);
        }
    }
}
