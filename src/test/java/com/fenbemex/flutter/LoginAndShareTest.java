/*
 * Drives the LINE login and social share plugins of a Robolectric MainActivity through the Dart
 * helper. Each test calls a method channel. answer() then takes the screen the plugin started for
 * a result, feeds it a result code and data, and hands back that screen's intent. The test checks
 * what the screen was given, and what came back either on the call's reply or on the
 * LineLoginEvent stream.
 */
package com.fenbemex.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.fenbemex.inovel.Dart;
import com.fenbemex.inovel.MainActivity;
import com.facebook.share.widget.ShareDialog;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginAndShareTest {
    private MainActivity main;
    private Dart dart;

    @Before
    public void setUp() {
        // setup() runs the activity through onCreate, so configureFlutterEngine has registered
        // every plugin before the Dart helper attaches to the engine.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(main);
    }

    /** The screen that the plugin started for a result, then its answer. */
    private Intent answer(int resultCode, Intent data) {
        // Precondition: the previous channel call must have started a screen for a result. If it
        // did not, started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // receiveResult routes the result to the activity's onActivityResult for that intent's
        // request, which is how the plugin receives it.
        shadowOf(main).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    @Test
    public void isLineInstalledOnlyWithTheLineApp() {
        // The answer depends only on whether a package named jp.naver.line.android is installed:
        // false before installPackage, true after.
        assertEquals(false, dart.call("LineLoginMethod", "isLineInstalled", null));
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(main.getPackageManager()).installPackage(line);
        assertEquals(true, dart.call("LineLoginMethod", "isLineInstalled", null));
    }

    @Test
    public void loginSendsTheTokenOrTheCancel() throws Exception {
        // Listening comes first, so every login outcome lands in order: index 0, 1 and 2 for the
        // three logins below.
        List<Object> events = dart.listen("LineLoginEvent");
        Map<String, Object> args = new HashMap<>();
        args.put("channel_id", "1653");
        // The reply is the fixed string "linelogin" right away; the real outcome arrives later as
        // a JSON event.
        assertEquals("linelogin", dart.call("LineLoginMethod", "loginapp", args));
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "tok"));
        assertEquals("1653", screen.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID));
        assertEquals("{\"action\":\"login_success\",\"data\":\"tok\"}", events.get(0));

        dart.call("LineLoginMethod", "loginapp", args);
        // A cancel with no data reports login_cancel. The next case is also RESULT_CANCELED, but
        // it carries an error extra and reports login_error with that text as data.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("login_cancel", new org.json.JSONObject((String) events.get(1)).getString("action"));

        dart.call("LineLoginMethod", "loginapp", args);
        answer(Activity.RESULT_CANCELED, new Intent().putExtra(LineLoginApi.EXTRA_ERROR, "NETWORK_ERROR"));
        assertEquals("{\"action\":\"login_error\",\"data\":\"NETWORK_ERROR\"}", events.get(2));
    }

    private static Map<String, Object> share(String link, String image) {
        Map<String, Object> args = new HashMap<>();
        args.put("msgTitle", "Title");
        args.put("msgDesc", "Desc");
        args.put("msgLink", link);
        if (image != null) {
            args.put("imageUrl", image);
        }
        return args;
    }

    @Test
    public void shareTextLinkIsAnsweredFromTheShareScreen() {
        // send is used instead of call because the reply only comes once the share screen answers;
        // until then the slot holds "no reply".
        Object[] reply = dart.send("SocialShareMethod", "sharetextlinktofbfeed", share("https://example.com/b", null));
        Intent screen = answer(Activity.RESULT_OK, new Intent());
        assertEquals("Title", screen.getStringExtra(ShareDialog.EXTRA_TITLE));
        assertEquals("Desc", screen.getStringExtra(ShareDialog.EXTRA_DESCRIPTION));
        assertEquals(Uri.parse("https://example.com/b"), screen.getParcelableExtra(ShareDialog.EXTRA_LINK));
        assertEquals("success", reply[0]);

        reply = dart.send("SocialShareMethod", "sharetextlinktofbfeed", share("", null));
        screen = answer(Activity.RESULT_CANCELED, null);
        assertNull(screen.getParcelableExtra(ShareDialog.EXTRA_LINK));
        assertEquals("cancel", reply[0]);
    }

    @Test
    public void shareImageCarriesTheImageAndReportsErrors() {
        Object[] reply = dart.send("SocialShareMethod", "shareimagetofbfeed", share("https://example.com/b", "https://example.com/c.png"));
        // RESULT_OK still counts as an error when the data carries an error extra. The reply wraps
        // that text as a FacebookException message.
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_ERROR, "no network"));
        assertEquals(Uri.parse("https://example.com/c.png"), screen.getParcelableExtra(ShareDialog.EXTRA_IMAGE));
        assertEquals("error: error com.facebook.FacebookException: no network", reply[0]);
    }
}
