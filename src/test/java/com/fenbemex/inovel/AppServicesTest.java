/*
 * Checks app services that sit outside the Flutter channels. It covers the crash handler that
 * MainActivity installs and DeviceUtils' device-id lookups under controlled telephony state and
 * system properties. It also checks that the lineFileProvider FileProvider serves a file from the
 * app's files folder back through a content URI.
 */
package com.fenbemex.inovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.FileProvider;

import com.fenbemex.inovel.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        // The real default handler is saved and a recorder installed before the activity starts.
        // MainActivity's crash handler therefore wraps the recorder as its earlier handler. The
        // finally block restores the original for other tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The exception escapes a fresh thread and reaches the default handler. join waits
            // until both the report and the hand-on are done before the asserts run.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
        assertEquals("boom", handedOn[0].getMessage());
        // The report goes to the "crash" folder under the external files dir, in a file named by
        // today's date as yyyy_MM_dd plus ".log".
        File log = new File(app.getExternalFilesDir("crash"), new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".log");
        String report = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("Throwable: boom\r\n"));
    }

    @Test
    public void deviceIdIsTheImeiElseTheAndroidIdElseUnknown() {
        // With the permission granted, the lookup order shows: "unknown" with no device id and no
        // ANDROID_ID, then the ANDROID_ID once set, then slot 0's device id, which wins over both.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        assertEquals("unknown", DeviceUtils.getIMEI(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        assertEquals("android-id", DeviceUtils.getIMEI(app));
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(0, "imei-0");
        assertEquals("imei-0", DeviceUtils.getIMEI(app));
    }

    @Test
    public void imeiAndMeidSplitTheOperatorValue() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(1, "slot-1");
        // The ril.gsm.imei property is split on the comma, "a,b" into imei1 "a" and imei2 "b".
        // With the single value "a" there is no second part, and imei2 comes from slot 1's device
        // id.
        ShadowSystemProperties.override("ril.gsm.imei", "a,b");
        Map<?, ?> both = DeviceUtils.getImeiAndMeid(app);
        assertEquals("a", both.get("imei1"));
        assertEquals("b", both.get("imei2"));
        ShadowSystemProperties.override("ril.gsm.imei", "a");
        assertEquals("slot-1", DeviceUtils.getImeiAndMeid(app).get("imei2"));
    }

    @Test
    public void lineFileProviderServesTheAppsFiles() throws Exception {
        File file = new File(app.getFilesDir(), "shared.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("page one".getBytes(StandardCharsets.UTF_8));
        }
        // The URI has the content scheme, and reading it through the content resolver returns the
        // bytes written above.
        Uri uri = FileProvider.getUriForFile(app, "com.fenbemex.inovel.lineFileProvider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("page one", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
