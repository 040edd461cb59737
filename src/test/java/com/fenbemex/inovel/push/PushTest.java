/*
 * Covers the push paths into the zzy/push channel. FirebaseReceiverActivity takes a tapped push's
 * "custom" extra and starts MainActivity. The first configure call then delivers that extra to
 * Dart as onMessage, once. A deferred app link set through AppLinkData becomes a navigate message
 * followed by fb_install_app.
 */
package com.fenbemex.inovel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.fenbemex.inovel.Dart;
import com.fenbemex.inovel.MainActivity;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String CHANNEL = "zzy/push";

    @After
    public void tearDown() {
        // The deferred app link is set through a static call, so it is cleared after each test.
        AppLinkData.setDeferredAppLink(null);
    }

    private static Dart startMain() {
        return new Dart(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void tappedPushIsStoredAndSentOnceOnConfigure() {
        FirebaseReceiverActivity receiver = Robolectric.buildActivity(FirebaseReceiverActivity.class,
                new Intent().putExtra("custom", "{\"book\":3}")).setup().get();
        assertTrue(receiver.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());

        Dart dart = startMain();
        // The Dart-side handler must be in place before configure, because the plugin invokes
        // onMessage during that call.
        List<MethodCall> calls = dart.receive(CHANNEL);
        assertEquals("zzy/push/configure: success", dart.call(CHANNEL, "configure", null));
        assertEquals(1, calls.size());
        assertEquals("onMessage", calls.get(0).method);
        assertEquals("{\"book\":3}", calls.get(0).arguments);
        // A second configure sends nothing, so the stored push was used up by the first.
        dart.call(CHANNEL, "configure", null);
        assertEquals(1, calls.size());
        assertEquals("notImplemented", dart.call(CHANNEL, "register", null));
    }

    @Test
    public void pushWithoutExtrasOnlyFinishes() {
        FirebaseReceiverActivity receiver = Robolectric.buildActivity(FirebaseReceiverActivity.class).setup().get();
        assertTrue(receiver.isFinishing());
        // A push with no extras finishes the receiver without starting MainActivity.
        assertNull(shadowOf(receiver).getNextStartedActivity());
    }

    @Test
    public void deferredLinkNavigatesAndInstallIsSentOnce() throws Exception {
        // The query parameters id, url, view and title are copied into the navigate message's
        // params.
        AppLinkData.setDeferredAppLink(Uri.parse("https://example.com/open?id=7&url=u&view=book&title=t"));
        Dart dart = startMain();
        List<MethodCall> calls = dart.receive(CHANNEL);
        dart.call(CHANNEL, "configure", null);
        assertEquals(2, calls.size());
        assertEquals("onMessage", calls.get(0).method);
        JSONObject message = new JSONObject((String) calls.get(0).arguments);
        assertEquals("navigate", message.getString("action"));
        JSONObject params = message.getJSONObject("params");
        assertEquals("7 u book t", params.getString("id") + " " + params.getString("url") + " "
                + params.getString("view") + " " + params.getString("title"));
        assertEquals("fb_install_app", calls.get(1).method);

        // A second configure adds exactly one call, an onMessage, and no second fb_install_app.
        dart.call(CHANNEL, "configure", null);
        assertEquals(3, calls.size());
        assertEquals("onMessage", calls.get(2).method);
    }
}
