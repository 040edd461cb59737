/*
 * Connects a Flutter method channel to Android notifications, so Dart can check whether
 * notifications are enabled, post one, cancel one by tag and id, or cancel all. A posted
 * notification is silent, and its collapsed and expanded bodies are custom RemoteViews colored
 * from the system's own template through NotificationHelper. A tap on the body launches the app's
 * launcher activity. A tap on the action button or a novel slot is a broadcast to
 * LocalNotificationsReceiver, which relaunches that activity with the same method and target
 * extras. When the activity gets such an intent, onNewIntent passes the target to Dart under that
 * method name. Context and channel live from engine attach to engine detach, and the activity
 * fields from activity attach to activity detach.
 */
package io.github.talvevik.local_notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.Map;

public class LocalNotificationsPlugin
        implements FlutterPlugin, ActivityAware,
        MethodChannel.MethodCallHandler, PluginRegistry.NewIntentListener,
        LocalNotificationsMarker {

    /**
     * Application context from the engine binding, set in setupChannel and cleared on engine
     * detach; every handler dereferences it, so calls are served only between those two points.
     */
    private Context context;

    /**
     * Works in both directions: incoming calls reach onMethodCall, and dispatchNotificationClick
     * sends tap callbacks back to Dart.
     */
    private MethodChannel channel;

    /**
     * Held only while attached to an activity. onNewIntent stores handled intents on it, and
     * activityBinding is kept so the listener can be removed on detach.
     */
    private Activity activity;
    private ActivityPluginBinding activityBinding;

    /**
     * The channel name must match the one used on the Dart side; registering this object routes
     * every call on it to onMethodCall.
     */
    private void setupChannel(Context context, BinaryMessenger messenger) {
        this.context = context;
        channel = new MethodChannel(messenger, "talvevik.github.io/local_notifications");
        channel.setMethodCallHandler(this);
    }

    /**
     * The handler is unregistered before the fields are cleared, so no later call from the
     * messenger reaches this object with a null context.
     */
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        context = null;
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        setupChannel(binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    /**
     * A configuration change is handled as a plain detach followed by a fresh attach, so the new
     * binding gets the listener once.
     */
    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    /**
     * Registering as a new-intent listener lets taps on a posted notification reach onNewIntent
     * when they relaunch the running activity.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        activityBinding = binding;
        activityBinding.addOnNewIntentListener(this);
    }

    /**
     * Requires a prior onAttachedToActivity, because activityBinding is dereferenced here.
     */
    @Override
    public void onDetachedFromActivity() {
        activity = null;
        activityBinding.removeOnNewIntentListener(this);
        activityBinding = null;
    }

    /**
     * Reads the arguments, builds the notification and posts it under tag and id, then answers
     * success or a channel error. id, priority and ongoing are unboxed, so a call that omits any
     * of them throws before anything is posted.
     */
    @SuppressWarnings("unchecked")
    private void handleNotify(MethodCall call, MethodChannel.Result result) {
        String tag = call.argument("tag");
        int id = call.argument("id");
        String channelId = call.argument("channelId");
        String channelName = call.argument("channelName");
        String title = call.argument("title");
        String text = call.argument("text");
        String target = call.argument("target");
        int priority = call.argument("priority");
        boolean ongoing = call.argument("ongoing");
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // The decorated style lets the system draw its own header around the custom views set
        // below.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setSmallIcon(context.getApplicationInfo().icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // A tap on the body sends method onClickTarget; this PendingIntent is null when the
        // package has no launcher activity.
        builder.setContentIntent(NotificationHelper.createClickPendingIntent(context, id, tag, target));
        // The collapsed view shows cover, title, chapter and article; the expanded one adds the
        // action button and the novel slots, each with its own tap target.
        builder.setCustomContentView(createBasicRemoteViews(context, call));
        builder.setCustomBigContentView(createNovelRemoteViews(context, call));
        builder.setTicker(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        builder.setPriority(priority);
        // A single zero-length vibration, no sound and zeroed lights keep the notification silent
        // before O, where the channel settings below do not exist.
        builder.setVibrate(new long[]{0L});
        builder.setSound(null);
        builder.setLights(0, 0, 0);
        builder.setOngoing(ongoing);
        // Auto-cancel removes the notification after a body tap; for action and novel taps the
        // receiver cancels it instead.
        builder.setAutoCancel(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        final Notification notification = builder.build();
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // A channel is created only when its id is new. An existing channel keeps its own
        // settings, so a new channelName for the same id has no effect. An error is answered to
        // the caller and nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel existsChannel = manager.getNotificationChannel(channelId);
                if (existsChannel == null) {
                    // Silent channel: no sound, lights or vibration.
                    final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setSound(null, null);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    manager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                result.error("channel", e.toString(), null);
                return;
            }
        }
        // Posting again with the same tag and id replaces the notification, and cancel must use
        // the same pair to remove it.
        manager.notify(tag, id, notification);
        result.success(null);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    /**
     * Dispatches on the method name; an unknown name is answered with notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (TextUtils.equals("areNotificationsEnabled", call.method)) {
            final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            final boolean enabled = manager.areNotificationsEnabled();
            result.success(enabled);
        } else if (TextUtils.equals("notify", call.method)) {
            handleNotify(call, result);
        } else if (TextUtils.equals("cancel", call.method)) {
            // tag may be null, but id is unboxed and must be supplied.
            final String tag = call.argument("tag");
            final int id = call.argument("id");
            final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancel(tag, id);
            result.success(null);
        } else if (TextUtils.equals("cancelAll", call.method)) {
            final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancelAll();
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Builds the expanded body. Text colors come from the system template when its views are
     * found, with fixed greys otherwise, and the layout variant depends on the manufacturer. cover
     * must be a non-null byte array, because its length is read.
     */
    @SuppressWarnings("unchecked")
    private RemoteViews createNovelRemoteViews(Context context, MethodCall call) {
        final String tag = call.argument("tag");
        final int id = call.argument("id");
        final String channelId = call.argument("channelId");
        final byte[] coverBytes = call.argument("cover");
        final String title = call.argument("title");
        final String chapter = call.argument("chapter");
        final String article = call.argument("article");
        final String action = call.argument("action");
        final String target = call.argument("target");
        final String novelsTitle = call.argument("novelsTitle");
        final List<Map<String, Object>> novels = call.argument("novels");

        // Sample the system template's text colors so the custom layout matches the current theme.
        final RemoteViews templateViews = NotificationHelper.createTemplateViews(context, channelId);
        final TextView titleTextView = NotificationHelper.findTitleTextView(context, templateViews);
        final TextView contentTextView = NotificationHelper.findContentTextView(context, templateViews);

        // Example: a manufacturer of Xiaomi is lower-cased to xiaomi and selects the xiaomi
        // layout; any other value keeps the default layout.
        int bigContentViewLayoutId = NotificationResourceIds.ln_big_content_view;
        String manufacturer = Build.MANUFACTURER;
        // The emptiness check keeps toLowerCase off a null value, and TextUtils.equals then treats
        // null as matching neither name.
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.toLowerCase();
        }
        if (TextUtils.equals(manufacturer, "xiaomi") || TextUtils.equals(manufacturer, "blackshark")) {
            bigContentViewLayoutId = NotificationResourceIds.ln_big_content_view_xiaomi;
        }
        final RemoteViews customRemoteViews = new RemoteViews(this.context.getPackageName(), bigContentViewLayoutId);

        // A found template title means the sampled colors apply, so the background stays
        // transparent; otherwise a white background goes with the fixed grey fallbacks.
        final int backgroundColor = titleTextView != null ? Color.TRANSPARENT : Color.WHITE;
        customRemoteViews.setInt(NotificationViewIds.background, "setBackgroundColor", backgroundColor);

        customRemoteViews.setImageViewBitmap(NotificationViewIds.cover, BitmapFactory.decodeByteArray(coverBytes, 0, coverBytes.length));

        customRemoteViews.setTextViewText(NotificationViewIds.chapter, chapter);
        // Chapter and article both take the template content color; only their fallbacks differ.
        final int chapterTextColor = contentTextView != null ? contentTextView.getCurrentTextColor() : Color.parseColor("#999999");
        customRemoteViews.setTextColor(NotificationViewIds.chapter, chapterTextColor);

        customRemoteViews.setTextViewText(NotificationViewIds.article, article);
        final int articleTextColor = contentTextView != null ? contentTextView.getCurrentTextColor() : Color.parseColor("#666666");
        customRemoteViews.setTextColor(NotificationViewIds.article, articleTextColor);

        customRemoteViews.setTextViewText(NotificationViewIds.action, action);
        // The action button's resource entry name becomes the intent action, which keeps this
        // broadcast distinct from the novel broadcasts that share the notification id as request
        // code.
        final PendingIntent actionIntent = NotificationHelper.createActionPendingIntent(this.context, id, tag, context.getResources().getResourceEntryName(NotificationViewIds.action), target);
        customRemoteViews.setOnClickPendingIntent(NotificationViewIds.action, actionIntent);

        // A null or empty list hides the whole section, header included.
        if (novels == null || novels.isEmpty()) {
            customRemoteViews.setViewVisibility(
                    NotificationViewIds.novels, View.GONE);
        } else {
            customRemoteViews.setViewVisibility(
                    NotificationViewIds.novels, View.VISIBLE);
            customRemoteViews.setTextViewText(
                    NotificationViewIds.novels_title, novelsTitle);
            final int novelsTitleTextColor = titleTextView != null ? titleTextView.getCurrentTextColor() : Color.parseColor("#999999");
            customRemoteViews.setTextColor(NotificationViewIds.novels_title, novelsTitleTextColor);

            // Novel slots are looked up by name: novel_N, novel_cover_N, novel_title_N.
            int novelViewId = 0;
            // Example with two novels: i = 0 and 1 fill novel_0 and novel_1, and the loop below
            // marks novel_2 invisible.
            for (int i = 0; i < novels.size(); i++) {
                novelViewId = this.context.getResources().getIdentifier(String.format("novel_%1d", i), "id", this.context.getPackageName());
                customRemoteViews.setViewVisibility(
                        novelViewId, View.VISIBLE);

                // The casts expect a byte array under cover and strings under title and target; a
                // missing cover throws when its length is read.
                byte[] novelCoverBytes = (byte[]) novels.get(i).get("cover");
                String novelTitle = (String) novels.get(i).get("title");
                String novelTarget = (String) novels.get(i).get("target");

                int novelChildViewId = context.getResources().getIdentifier(String.format("novel_cover_%1d", i), "id", this.context.getPackageName());
                customRemoteViews.setImageViewBitmap(
                        novelChildViewId, BitmapFactory.decodeByteArray(novelCoverBytes, 0, novelCoverBytes.length));

                novelChildViewId = context.getResources().getIdentifier(String.format("novel_title_%1d", i), "id", this.context.getPackageName());
                customRemoteViews.setTextViewText(
                        novelChildViewId, novelTitle);
                final int novelTitleTextColor = titleTextView != null ? titleTextView.getCurrentTextColor() : Color.parseColor("#999999");
                customRemoteViews.setTextColor(novelChildViewId, novelTitleTextColor);

                // The slot's entry name, such as novel_0, is the action, so each slot keeps its
                // own target under the shared request code.
                final PendingIntent novelItemIntent = NotificationHelper.createNovelClickIntent(this.context, id, tag, context.getResources().getResourceEntryName(novelViewId), novelTarget);
                customRemoteViews.setOnClickPendingIntent(novelViewId, novelItemIntent);
            }
            // INVISIBLE rather than GONE keeps the empty slots taking up layout space; this loop
            // assumes three slots, novel_0 to novel_2.
            for (int i = novels.size(); i < 3; i++) {
                novelViewId = context.getResources().getIdentifier(String.format("novel_%1d", i), "id", this.context.getPackageName());
                customRemoteViews.setViewVisibility(
                        novelViewId, View.INVISIBLE);
            }
        }

        return customRemoteViews;
    }

    /**
     * Builds the collapsed body with the same template colors and manufacturer choice as the
     * expanded one. It sets no click targets of its own, so taps go to the content intent.
     */
    private RemoteViews createBasicRemoteViews(Context context, MethodCall call) {
        final String channelId = call.argument("channelId");
        final byte[] coverBytes = call.argument("cover");
        final String title = call.argument("title");
        final String chapter = call.argument("chapter");
        final String article = call.argument("article");

        // Sample the system template's text colors so the custom layout matches the current theme.
        final RemoteViews templateViews = NotificationHelper.createTemplateViews(context, channelId);
        final TextView titleTextView = NotificationHelper.findTitleTextView(context, templateViews);
        final TextView contentTextView = NotificationHelper.findContentTextView(context, templateViews);

        int contentViewLayoutId = NotificationResourceIds.ln_content_view;
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.toLowerCase();
        }
        if (TextUtils.equals(manufacturer, "xiaomi") || TextUtils.equals(manufacturer, "blackshark")) {
            contentViewLayoutId = NotificationResourceIds.ln_content_view_xiaomi;
        }
        final RemoteViews customRemoteViews = new RemoteViews(this.context.getPackageName(), contentViewLayoutId);

        final int backgroundColor = titleTextView != null ? Color.TRANSPARENT : Color.WHITE;
        customRemoteViews.setInt(NotificationViewIds.background, "setBackgroundColor", backgroundColor);

        customRemoteViews.setImageViewBitmap(NotificationViewIds.cover,
                BitmapFactory.decodeByteArray(coverBytes, 0, coverBytes.length));

        customRemoteViews.setTextViewText(NotificationViewIds.title, title);
        final int titleTextColor = titleTextView != null ? titleTextView.getCurrentTextColor() : Color.parseColor("#999999");
        customRemoteViews.setTextColor(NotificationViewIds.title, titleTextColor);

        customRemoteViews.setTextViewText(NotificationViewIds.chapter, chapter);
        final int chapterTextColor = contentTextView != null ? contentTextView.getCurrentTextColor() : Color.parseColor("#666666");
        customRemoteViews.setTextColor(NotificationViewIds.chapter, chapterTextColor);

        customRemoteViews.setTextViewText(NotificationViewIds.article, article);
        final int articleTextColor = contentTextView != null ? contentTextView.getCurrentTextColor() : Color.parseColor("#666666");
        customRemoteViews.setTextColor(NotificationViewIds.article, articleTextColor);

        return customRemoteViews;
    }

    /**
     * Handles only intents tagged notify_by_ln. method is the Dart method name set by
     * NotificationHelper, and target is its only argument. Returns false when the tag is absent or
     * the engine is detached, leaving the intent to other listeners.
     */
    private boolean dispatchNotificationClick(Intent intent) {
        final boolean notifyByLn = intent.getBooleanExtra("notify_by_ln", false);
        if (notifyByLn) {
            final String method = intent.getStringExtra("method");
            final String target = intent.getStringExtra("target");
            if (channel != null) {
                channel.invokeMethod(method, target);
                return true;
            }
        }
        return false;
    }

    /**
     * A handled intent also becomes the activity's current intent, so later getIntent calls see
     * the notification tap.
     */
    @Override
    public boolean onNewIntent(Intent intent) {
        final boolean result = dispatchNotificationClick(intent);// 发送给flutter
        if (result) {
            if (activity != null) {
                activity.setIntent(intent);
            }
        }
        return result;
    }
}
