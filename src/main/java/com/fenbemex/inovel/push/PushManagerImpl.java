/*
 * Bridges stored push messages and deferred deep links to Dart over the "zzy/push" method channel.
 * setup must run first: it creates the channel that every later invokeMethod uses and maps Dart's
 * "configure" call to check. check forwards a message saved by FirebaseReceiverActivity, then asks
 * the Facebook SDK for a deferred app link and turns it into a navigate message. The first time a
 * link arrives, it also sends fb_install_app, recorded in the "inovel" preferences so it is sent
 * once.
 */
package com.fenbemex.inovel.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.json.JSONObject;

public class PushManagerImpl extends PushManager{
    private final PluginRegistry.Registrar registrar;
    /**
     * Set only by setup, so check and its helpers need setup to have run.
     */
    private MethodChannel channel;

    public PushManagerImpl(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setup() {
        channel = new MethodChannel(registrar.messenger(), "zzy/push");
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                // Messages reach Dart only through this path, so Dart must call configure before a
                // pending push or deep link is delivered.
                if (methodCall.method.equals("configure")) {
                    check();
                    // Replies at once; the deep-link lookup started by check completes later in
                    // its own callback.
                    result.success("zzy/push/configure: success");
                } else {
                    result.notImplemented();
                }
            }
        });
        // Called for its side effect of starting analytics; the returned instance is not kept.
        FirebaseAnalytics.getInstance(registrar.context());
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void check() {
        checkFirebase();
        checkDeeplink();
    }


    private void checkFirebase() {
        SharedPreferences pref = registrar.context().getSharedPreferences("inovel", Context.MODE_PRIVATE);
        String pushMsg = pref.getString("firebase_push_msg", null);
        // The message is sent and then cleared, so each stored push is delivered once.
        if (pushMsg != null) {
            channel.invokeMethod("onMessage", pushMsg, FLUTTER_METHOD_CALLBACK);
            SharedPreferences.Editor editor = pref.edit();
            // Putting null removes the key, so the next check finds nothing to send.
            editor.putString("firebase_push_msg", null);
            editor.apply();
            Log.i(TAG, "Firebase/configure: " + pushMsg);
        }
    }

    private void checkDeeplink() {
        AppLinkData.fetchDeferredAppLinkData(
                registrar.context(),
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData != null) {
                            Uri uri = appLinkData.getTargetUri();
                            // A missing query parameter gives null, and JSONObject.put with a null
                            // value drops the key, so absent fields are left out of params.
                            String id = uri.getQueryParameter("id");
                            String url = uri.getQueryParameter("url");
                            String view = uri.getQueryParameter("view");
                            String title = uri.getQueryParameter("title");
                            JSONObject root = new JSONObject();
                            JSONObject params = new JSONObject();
                            try {
                                params.put("id", id);
                                params.put("url", url);
                                params.put("view", view);
                                params.put("title", title);
                                // For example, a target URI ending in ?id=7&view=book gives
                                // {"action":"navigate","params":{"id":"7","view":"book"}}.
                                root.put("action", "navigate");
                                root.put("params", params);
                            } catch (Exception e) {
                            }
                            Log.i(TAG, "Facebook/deeplink:" + uri.toString());
                            Log.i(TAG, "Facebook/deeplink:" + root.toString());
                            channel.invokeMethod("onMessage", root.toString(), FLUTTER_METHOD_CALLBACK);
                            // Reached only when a deferred link was returned.
                            fbInstallApp();
                        }
                    }
                });
    }

    private void fbInstallApp() {
        SharedPreferences pref = registrar.context().getSharedPreferences("inovel", Context.MODE_PRIVATE);
        String done = pref.getString("fb_install_app", null);
        // The flag stays null until the first send and is then "done", so Dart gets fb_install_app
        // at most once while these preferences are kept.
        if (done == null) {
            channel.invokeMethod("fb_install_app", null, FLUTTER_METHOD_CALLBACK);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("fb_install_app", "done");
            editor.apply();
            Log.i(TAG, "fb_install_app");
        }
    }
}
