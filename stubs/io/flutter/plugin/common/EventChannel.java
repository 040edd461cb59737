// Stand-in for Flutter's EventChannel (the Flutter engine is a host program that is not here).
// As in Flutter, the Dart side sends "listen" and "cancel" as method calls on the channel's name;
// each event goes back as the envelope [event].
package io.flutter.plugin.common;

import java.util.Arrays;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        final EventSink sink = event -> messenger.send(name, Arrays.asList(event), null);
        new MethodChannel(messenger, name).setMethodCallHandler(handler == null ? null : (call, result) -> {
            // A repeated listen skips the onCancel that Flutter first calls for the old sink.
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, sink);
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
            } else {
                result.notImplemented();
                return;
            }
            result.success(null);
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
