// Stand-in for Flutter's ShimPluginRegistry (the Flutter engine is a host program that is not
// here): registrars for plugins written against the older registerWith(Registrar) API.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class ShimPluginRegistry implements PluginRegistry {
    private final FlutterEngine flutterEngine;

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return new Registrar() {
            @Override
            public Activity activity() {
                return flutterEngine.getActivityControlSurface().getActivity();
            }

            @Override
            public Context context() {
                return flutterEngine.getPlugins().getPluginBinding().getApplicationContext();
            }

            @Override
            public Context activeContext() {
                return activity() != null ? activity() : context();
            }

            @Override
            public BinaryMessenger messenger() {
                return flutterEngine.getPlugins().getPluginBinding().getBinaryMessenger();
            }

            @Override
            public Registrar addActivityResultListener(ActivityResultListener listener) {
                flutterEngine.getActivityControlSurface().addActivityResultListener(listener);
                return this;
            }
        };
    }
}
