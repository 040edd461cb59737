/*
 * Hosts the Flutter UI and adds app wiring at two points. Before the engine starts, it puts a
 * crash-reporting handler in front of whatever default uncaught-exception handler the process
 * already had. Once the engine exists, it adds the local notifications plugin directly. The TTS,
 * LINE login, social share and push plugins go through a ShimPluginRegistry, which gives
 * registerWith-style plugins a registrar.
 */
package com.fenbemex.inovel;

import android.os.Bundle;

import com.fenbemex.flutter.baidutts.flutterbaiduttsplugin.FlutterBaiduTtsPlugin;
import com.fenbemex.flutter.flutter_line_login_plugin.FlutterLineLoginPlugin;
import com.fenbemex.flutter.flutter_social_share_plugin.FlutterSocialSharePlugin;
import com.fenbemex.inovel.crash.CrashUncaughtExceptionHandler;
import com.fenbemex.inovel.push.PushManager;
import com.fenbemex.inovel.storage.PathProvider;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.github.talvevik.local_notifications.LocalNotificationsPlugin;

/**
 * The app's Flutter activity: Launcher and FirebaseReceiverActivity open it.
 */
public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The earlier handler is passed into the crash handler, so an exception is handed on after
        // being reported. This is done before super.onCreate so the handler is in place before the
        // engine is created.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed once per process, so a second MainActivity does not write each report twice.
        if (!(previous instanceof CrashUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashUncaughtExceptionHandler(previous, PathProvider.getCrashDir(this)));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new LocalNotificationsPlugin());
        // Each registrarFor call is keyed by the plugin's class name, so every plugin gets its own
        // registrar.
        ShimPluginRegistry registry = new ShimPluginRegistry(flutterEngine);
        FlutterBaiduTtsPlugin.registerWith(registry.registrarFor(FlutterBaiduTtsPlugin.class.getName()));
        FlutterLineLoginPlugin.registerWith(registry.registrarFor(FlutterLineLoginPlugin.class.getName()));
        FlutterSocialSharePlugin.registerWith(registry.registrarFor(FlutterSocialSharePlugin.class.getName()));
        PushManager.get(registry.registrarFor(PushManager.class.getName())).setup();
    }
}
