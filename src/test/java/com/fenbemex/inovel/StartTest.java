/*
 * Follows the app's start path. Launcher starts MainActivity and then finishes itself.
 * MainActivity is built from the intent the launcher started, as the system would do. The test
 * then makes one call on each plugin's method channel: local notifications, Baidu TTS, LINE login,
 * social share and push. Each reply must match the value that plugin gives.
 */
package com.fenbemex.inovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenbemex.inovel.ui.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityWithEveryChannel() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Building MainActivity from the launcher's own intent mirrors what the system would
        // start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dart dart = new Dart(main);
        assertEquals(Boolean.TRUE, dart.call("talvevik.github.io/local_notifications", "areNotificationsEnabled", null));
        assertEquals("tts.stop call", dart.call("BaiduTtsMethod", "stop", null));
        assertEquals(Boolean.FALSE, dart.call("LineLoginMethod", "isLineInstalled", null));
        assertEquals("notImplemented", dart.call("SocialShareMethod", "none", null));
        assertEquals("zzy/push/configure: success", dart.call("zzy/push", "configure", null));
    }
}
