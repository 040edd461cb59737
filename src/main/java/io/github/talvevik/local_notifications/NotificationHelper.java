/*
 * Static helpers shared by the plugin and the receiver. One group samples the system theme: it
 * builds the platform's default content view with placeholder texts, then finds its title and text
 * views by id, by exact text, or by text size. Another group builds the tap PendingIntents: the
 * body opens the package's launcher activity, while the action button and the novel slots
 * broadcast to LocalNotificationsReceiver. Each carries the notification id, the tag, a Dart
 * method name and a target. The receiver then uses collapseStatusBar and createLaunchIntent to
 * hand the tap on to the activity.
 */
package io.github.talvevik.local_notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class NotificationHelper implements LocalNotificationsMarker {

    // Builds the system's default content view so its text colors can be sampled.
    public static RemoteViews createTemplateViews(Context context, String channelId) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // These placeholders are the exact strings the title and content lookups search for when
        // an id lookup fails.
        builder.setContentTitle("notification_title");
        builder.setContentText("notification_text");
        RemoteViews contentView;
        // createContentView exists only from API 24; older devices, and apps targeting below N,
        // read the content view from the built notification instead.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView = builder.createContentView();
            } else {
                contentView = builder.build().contentView;
            }
        } else {
            contentView = builder.build().contentView;
        }
        return contentView;
    }

    /**
     * Index 0 picks the largest text view when the layout has to be inflated without its texts.
     */
    public static TextView findTitleTextView(Context context, RemoteViews templateRemoteViews) {
        return findTextViewInRemoteViews(context,
                android.R.id.title, "notification_title", 0, templateRemoteViews);
    }

    /**
     * The content id is looked up by name in the android package, and index 1 picks the
     * second-largest text view on the inflate path. Any exception falls back to the title view.
     */
    public static TextView findContentTextView(Context context, RemoteViews templateRemoteViews) {
        try {
            int id = context.getResources().getIdentifier("text", "id", "android");
            return findTextViewInRemoteViews(context,
                    id, "notification_text", 1, templateRemoteViews);
        } catch (Exception e) {
            return findTitleTextView(context, templateRemoteViews);
        }
    }

    /**
     * Returns null when nothing matches. The first pass applies the RemoteViews so the placeholder
     * texts are present and can be matched exactly. If apply throws, the bare layout is inflated
     * without those texts, so the view is chosen by text size instead.
     */
    private static TextView findTextViewInRemoteViews(Context context, int id, String text,
                                                      int index, RemoteViews templateRemoteViews) {
        try {
            final View view = templateRemoteViews.apply(context, new FrameLayout(context));
            TextView textView = view.findViewById(id);
            if (textView == null) {
                final ArrayList<View> textViews = new ArrayList<>();
                // This search matches contained text regardless of case, so the loop keeps only a
                // view whose text equals the placeholder exactly.
                view.findViewsWithText(textViews, text, View.FIND_VIEWS_WITH_TEXT);
                if (!textViews.isEmpty()) {
                    for (View _textView : textViews) {
                        if (_textView instanceof TextView
                                && TextUtils.equals(((TextView) _textView).getText(), text)) {
                            textView = (TextView) _textView;
                            break;
                        }
                    }
                }
            }
            return textView;
        } catch (Exception e) {
            final int layoutId = templateRemoteViews.getLayoutId();
            final View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            TextView textView = view.findViewById(id);
            if (textView == null) {
                // 如果找不到相应id的TextView，获取所有TextView，再根据字体大小动态排序
                final List<TextView> textViews = findViewsOfType(view, TextView.class);
                if (!textViews.isEmpty()) {
                    // Orders by text size, largest first, with nulls last.
                    Collections.sort(textViews, new Comparator<TextView>() {
                        @Override
                        public int compare(TextView lhs, TextView rhs) {
                            if (lhs == null && rhs == null) {
                                return 0;
                            } else if (lhs != null && rhs == null) {
                                return -1;
                            } else if (lhs == null && rhs != null) {
                                return 1;
                            }
                            if (rhs.getTextSize() > lhs.getTextSize()) {
                                return 1;
                            } else if (rhs.getTextSize() == lhs.getTextSize()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Example: sizes 16, 14 and 12 with index 1 pick the size-14 view; with one
                    // text view, index 1 clamps to it.
                    textView = textViews.size() > index ? textViews.get(index) : textViews.get(textViews.size() - 1);
                }
            }
            return textView;
        }
    }

    /**
     * Collects the root and its descendants that are instances of type, depth-first in child
     * order; a matching ViewGroup is added and still searched.
     */
    private static final <V extends View> List<V> findViewsOfType(View view, Class<V> type) {
        final List<V> views = new ArrayList<>();
        if (type.isAssignableFrom(view.getClass())) {
            views.add((V) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = viewGroup.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    views.addAll(findViewsOfType(childView, type));
                } else if (type.isAssignableFrom(childView.getClass())) {
                    views.add((V) childView);
                }
            }
        }
        return views;
    }

    /**
     * Calls the status bar service's collapse method by reflection: collapse up to API 16,
     * collapsePanels afterwards. Failures are only printed, so the receiver still goes on to
     * launch the activity.
     */
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        try {
            Object service = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = service.getClass().getMethod("collapse");
            } else {
                collapse = service.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the tap broadcast, keeps its method, target and notify_by_ln extras, drops id and
     * tag, and points the copy at the launcher activity. setFlags replaces the copied flags with
     * NEW_TASK, which starting an activity from a receiver context requires. Returns null when no
     * launcher activity resolves.
     */
    public static Intent createLaunchIntent(Context context, Intent sourceIntent) {
        final ResolveInfo resolveInfo = resolveLauncherActivity(context);
        if (resolveInfo != null) {
            Intent intent = (Intent) sourceIntent.clone();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.removeExtra("id");
            intent.removeExtra("tag");
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }

    /**
     * Intents that differ only in extras resolve to the same PendingIntent, so the notification's
     * id is the request code: each notification keeps its own id, tag and target.
     */
    public static PendingIntent createClickPendingIntent(Context context, int id, String tag, String target) {
        final ResolveInfo resolveInfo = resolveLauncherActivity(context);
        if (resolveInfo != null) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.putExtra("notify_by_ln", true);
            intent.putExtra("id", id);
            intent.putExtra("tag", tag);
            intent.putExtra("method", "onClickTarget");
            intent.putExtra("target", target);
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT writes the new extras into an existing PendingIntent with the
            // same id, so posting again under that id updates its target.
            return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    /**
     * The action string distinguishes this PendingIntent from the other broadcasts of the same
     * notification, and the id as request code from those of other notifications. Returns null
     * when no launcher activity resolves, even though the broadcast itself does not use one.
     */
    public static PendingIntent createActionPendingIntent(Context context, int id, String tag, String action, String target) {
        final ResolveInfo resolveInfo = resolveLauncherActivity(context);
        if (resolveInfo != null) {
            final Intent intent = new Intent();
            intent.setAction(action);
            intent.setComponent(new ComponentName(context, LocalNotificationsReceiver.class));
            intent.putExtra("notify_by_ln", true);
            intent.putExtra("id", id);
            intent.putExtra("tag", tag);
            intent.putExtra("method", "onClickActionTarget");
            intent.putExtra("target", target);
            intent.setPackage(context.getPackageName());
            return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    /**
     * The same broadcast as createActionPendingIntent but with method onClickNovelTarget; the
     * caller passes the slot's entry name as the action.
     */
    public static PendingIntent createNovelClickIntent(Context context, int id, String tag, String action, String target) {
        final ResolveInfo resolveInfo = resolveLauncherActivity(context);
        if (resolveInfo != null) {
            final Intent intent = new Intent();
            intent.setAction(action);
            intent.setComponent(new ComponentName(context, LocalNotificationsReceiver.class));
            intent.putExtra("notify_by_ln", true);
            intent.putExtra("id", id);
            intent.putExtra("tag", tag);
            intent.putExtra("method", "onClickNovelTarget");
            intent.putExtra("target", target);
            intent.setPackage(context.getPackageName());
            return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    /**
     * Queries launcher activities within this package and takes the first. Returns null when there
     * is none, and then every PendingIntent builder here returns null too.
     */
    public static ResolveInfo resolveLauncherActivity(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        final List<ResolveInfo> activitys = context.getPackageManager().queryIntentActivities(intent, 0);
        if (activitys != null && !activitys.isEmpty()) {
            return activitys.get(0);
        }
        return null;
    }
}
