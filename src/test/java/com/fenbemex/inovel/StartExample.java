package com.fenbemex.inovel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenbemex.inovel.ui.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The start example (README): Robolectric, the host here, starts the launcher and follows it to
 * MainActivity; then this plays the Dart side and prints what the channels answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Robolectric does not follow the start itself. The intent the launcher asked for is used
        // to build MainActivity below.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher opened " + next.getComponent().getClassName());
        // Passing next gives MainActivity the launcher's intent and extras.
        Dart dart = new Dart(Robolectric.buildActivity(MainActivity.class, next).setup().get());

        System.out.println("areNotificationsEnabled -> "
                + dart.call("talvevik.github.io/local_notifications", "areNotificationsEnabled", null));
        List<Object> events = dart.listen("BaiduTtsEvent");
        // No speaker or speed keys are sent here, unlike in the plugin tests.
        System.out.println("tts init -> " + dart.call("BaiduTtsMethod", "init", Map.of(
                "appid", "demo", "appkey", "key", "secretkey", "secret", "offline_speaker", "F")));
        // Prints whatever events have arrived by this point.
        System.out.println("tts event -> " + events);
        System.out.println("push configure -> " + dart.call("zzy/push", "configure", null));
    }
}
