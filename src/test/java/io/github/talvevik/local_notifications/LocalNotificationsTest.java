/*
 * Drives the local_notifications plugin through its channel against Robolectric's
 * NotificationManager. post() sends notify and finds the posted notification by id. show()
 * inflates its RemoteViews so texts, images and visibility can be read. relaunch() replays a tap:
 * it runs the launcher with the tap's intent and passes what the launcher starts to the live
 * MainActivity as a new intent, and the plugin then reports the target to Dart.
 */
package io.github.talvevik.local_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fenbemex.inovel.Dart;
import com.fenbemex.inovel.MainActivity;
import com.fenbemex.inovel.R;
import com.fenbemex.inovel.ui.launcher.Launcher;

import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {
    private static final String CHANNEL = "talvevik.github.io/local_notifications";

    private Context context;
    private NotificationManager manager;
    /**
     * The controller is kept, not just the activity, so relaunch can deliver newIntent to the same
     * running MainActivity.
     */
    private ActivityController<MainActivity> main;
    private Dart dart;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = context.getSystemService(NotificationManager.class);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        dart = new Dart(main.get());
    }

    private static byte[] cover() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 6 bitmap encoded as PNG bytes serves as each cover image.
        Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Targets encode the notification id, and novel i of notification id gets "book/id/ni". For id
     * 9 and i 2 that is "book/9/n2", which the last test expects.
     */
    private static Map<String, Object> notifyArgs(String tag, int id, String channelName, int novelCount) {
        Map<String, Object> args = new HashMap<>();
        args.put("tag", tag);
        args.put("id", id);
        args.put("channelId", "reading");
        args.put("channelName", channelName);
        args.put("title", "The Book");
        args.put("text", "Keep reading");
        args.put("target", "book/" + id);
        args.put("priority", 0);
        args.put("ongoing", false);
        args.put("cover", cover());
        args.put("chapter", "Chapter 3");
        args.put("article", "It was a dark night");
        args.put("action", "Read");
        args.put("novelsTitle", "You may like");
        List<Map<String, Object>> novels = new ArrayList<>();
        for (int i = 0; i < novelCount; i++) {
            Map<String, Object> novel = new HashMap<>();
            novel.put("cover", cover());
            novel.put("title", "Novel " + i);
            novel.put("target", "book/" + id + "/n" + i);
            novels.add(novel);
        }
        args.put("novels", novels);
        return args;
    }

    private Notification post(String tag, int id, String channelName, int novelCount) {
        // notify answers with a null success value.
        assertNull(dart.call(CHANNEL, "notify", notifyArgs(tag, id, channelName, novelCount)));
        // Only the id is matched here; the tag is not compared.
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getId() == id) {
                return posted.getNotification();
            }
        }
        throw new AssertionError("not posted: " + id);
    }

    private View show(RemoteViews views) {
        // apply inflates the RemoteViews into a parent FrameLayout so findViewById can read the
        // result.
        return views.apply(context, new FrameLayout(context));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void areNotificationsEnabledFollowsTheSystem() {
        assertEquals(true, dart.call(CHANNEL, "areNotificationsEnabled", null));
        shadowOf(manager).setNotificationsEnabled(false);
        assertEquals(false, dart.call(CHANNEL, "areNotificationsEnabled", null));
    }

    @Test
    public void notifyPostsCustomViewsOnASilentChannelMadeOnce() {
        Notification notification = post("t", 7, "Reading", 2);

        assertEquals(NotificationResourceIds.ln_content_view, notification.contentView.getLayoutId());
        View collapsed = show(notification.contentView);
        assertEquals("The Book", text(collapsed, R.id.title));
        assertEquals("Chapter 3", text(collapsed, R.id.chapter));
        assertEquals("It was a dark night", text(collapsed, R.id.article));
        assertNotNull(((BitmapDrawable) ((ImageView) collapsed.findViewById(R.id.cover)).getDrawable()).getBitmap());

        assertEquals(NotificationResourceIds.ln_big_content_view, notification.bigContentView.getLayoutId());
        View expanded = show(notification.bigContentView);
        assertEquals("Read", text(expanded, R.id.action));
        assertEquals("You may like", text(expanded, R.id.novels_title));
        assertEquals("Novel 1", text(expanded, R.id.novel_title_1));
        assertNotNull(((ImageView) expanded.findViewById(R.id.novel_cover_0)).getDrawable());
        // With two novels, slot 1 is shown and slot 2 is INVISIBLE rather than GONE. With no
        // novels the whole section is GONE, as the next test checks.
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.novel_1).getVisibility());
        assertEquals(View.INVISIBLE, expanded.findViewById(R.id.novel_2).getVisibility());
        assertEquals(context.getApplicationInfo().icon, notification.getSmallIcon().getResId());

        NotificationChannel channel = manager.getNotificationChannel("reading");
        // The channel is silent, with no sound, vibration or lights. Posting again with the name
        // "Renamed" keeps "Reading", so an existing channel is not changed.
        assertNull(channel.getSound());
        assertTrue(!channel.shouldVibrate() && !channel.shouldShowLights());
        post("t", 8, "Renamed", 0);
        assertEquals("Reading", manager.getNotificationChannel("reading").getName().toString());
    }

    @Test
    public void noNovelsRemovesTheSectionAndXiaomiGetsItsLayouts() {
        // The Xiaomi manufacturer selects the xiaomi layouts for both views. Below, "blackshark"
        // with three novels gets the xiaomi collapsed layout as well.
        ShadowBuild.setManufacturer("Xiaomi");
        Notification notification = post(null, 1, "Reading", 0);
        assertEquals(NotificationResourceIds.ln_content_view_xiaomi, notification.contentView.getLayoutId());
        assertEquals(NotificationResourceIds.ln_big_content_view_xiaomi, notification.bigContentView.getLayoutId());
        assertEquals(View.GONE, show(notification.bigContentView).findViewById(R.id.novels).getVisibility());

        ShadowBuild.setManufacturer("blackshark");
        assertEquals(NotificationResourceIds.ln_content_view_xiaomi, post(null, 2, "Reading", 3).contentView.getLayoutId());
    }

    @Test
    public void cancelAndCancelAllRemoveNotifications() {
        post("a", 1, "Reading", 0);
        post("b", 2, "Reading", 0);
        post(null, 3, "Reading", 0);
        Map<String, Object> args = new HashMap<>();
        args.put("tag", "a");
        args.put("id", 1);
        // Cancel removes only the notification matching tag "a" and id 1, leaving 2 of 3.
        // cancelAll then removes the rest, including the one posted with a null tag.
        assertNull(dart.call(CHANNEL, "cancel", args));
        assertEquals(2, manager.getActiveNotifications().length);
        assertNull(dart.call(CHANNEL, "cancelAll", null));
        assertEquals(0, manager.getActiveNotifications().length);
    }

    /** Plays the system: the launcher activity gets the intent and MainActivity what it starts. */
    private void relaunch(Intent launcherIntent) {
        // The tap's intent targets the launcher rather than MainActivity; the launcher then starts
        // MainActivity with it.
        assertEquals(Launcher.class.getName(), launcherIntent.getComponent().getClassName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, launcherIntent).setup().get();
        // newIntent hands the launcher's started intent to the existing activity instead of
        // creating a new one.
        main.newIntent(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void tapOnTheNotificationReachesDartAsOnClickTarget() {
        List<MethodCall> calls = dart.receive(CHANNEL);
        Notification notification = post("t", 5, "Reading", 0);
        // A second notification is posted so the test shows that only the tapped one's target,
        // "book/5" and not "book/6", reaches Dart.
        post("t", 6, "Reading", 0);

        relaunch(shadowOf(notification.contentIntent).getSavedIntent());

        assertEquals(1, calls.size());
        assertEquals("onClickTarget", calls.get(0).method);
        assertEquals("book/5", calls.get(0).arguments);
        assertEquals("onClickTarget", main.get().getIntent().getStringExtra("method"));
    }

    private void tapInBigView(int viewId, String method, String target) {
        List<MethodCall> calls = dart.receive(CHANNEL);
        Notification notification = post("t", 9, "Reading", 3);
        post("t", 10, "Reading", 3);

        // The click fires the view's pending intent, and idle() lets the work it queued on the
        // main looper run.
        show(notification.bigContentView).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only notification 9, whose view was clicked, is removed; id 10 stays posted.
        assertEquals(1, manager.getActiveNotifications().length);
        assertEquals(10, manager.getActiveNotifications()[0].getId());
        // Whatever reacted to the click started the next activity through the application, so that
        // started intent is the one replayed into the launcher.
        relaunch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, calls.size());
        assertEquals(method, calls.get(0).method);
        assertEquals(target, calls.get(0).arguments);
    }

    @Test
    public void tapOnTheActionGoesThroughTheReceiver() {
        // The action button reports the notification's own target under onClickActionTarget.
        tapInBigView(R.id.action, "onClickActionTarget", "book/9");
    }

    @Test
    public void tapOnANovelSlotGoesThroughTheReceiver() {
        // Novel slot 2 reports that novel's own target, "book/9/n2", under onClickNovelTarget.
        tapInBigView(R.id.novel_2, "onClickNovelTarget", "book/9/n2");
    }
}
