/*
 * Abstract push entry point for the Flutter side. The factory always returns a PushManagerImpl
 * bound to a plugin registrar, and subclasses share one callback for their native-to-Dart calls
 * that only logs what Dart returns.
 */
package com.fenbemex.inovel.push;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public abstract class PushManager {
    protected static final String TAG = "PushManager";

    /**
     * Stateless, shared by every invokeMethod call in subclasses; replies, errors and
     * notImplemented are logged and otherwise ignored.
     */
    protected static final MethodChannel.Result FLUTTER_METHOD_CALLBACK = new MethodChannel.Result() {
        @Override
        public void success(Object obj) {
            Log.i(TAG, "call flutter result: " + (obj == null ? "Nil" : obj).toString());
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            Log.i(TAG, "call flutter result: object: " + String.valueOf(errorDetails) + " s: " + errorCode + " s1: " + errorMessage);
        }

        @Override
        public void notImplemented() {
            Log.i(TAG, "call flutter result: notImplemented");
        }
    };

    public abstract void setup();
    public abstract void check();
    public abstract void onPause();
    public abstract void onResume();

    public static PushManager get(PluginRegistry.Registrar registrar) {
        return new PushManagerImpl(registrar);
    }
}
