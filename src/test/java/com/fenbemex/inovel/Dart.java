package com.fenbemex.inovel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** Plays the Dart side of a running MainActivity's engine. */
public final class Dart {
    public final BinaryMessenger messenger;

    public Dart(MainActivity activity) {
        messenger = activity.getFlutterEngine().getDartExecutor().dart();
    }

    /** Calls a method: its value, "notImplemented", or "error: code message". */
    public Object call(String channel, String method, Object arguments) {
        return send(channel, method, arguments)[0];
    }

    /** Calls a method; the reply fills the array's one slot when it comes. */
    public Object[] send(String channel, String method, Object arguments) {
        // "no reply" stays if nothing has answered when the slot is read. call() reads it at once,
        // so it only fits methods that answer before returning.
        final Object[] reply = {"no reply"};
        new MethodChannel(messenger, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = "error: " + code + " " + message;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        return reply;
    }

    /** Listens to an event channel; the list fills with its events. */
    public List<Object> listen(String channel) {
        final List<Object> events = new ArrayList<>();
        // Item 0 of each incoming message is taken as the event. No reply is sent back.
        messenger.setMessageHandler(channel, (message, reply) -> events.add(((List<?>) message).get(0)));
        // The handler is set before "listen", so events sent while listening starts are not lost.
        call(channel, "listen", null);
        return events;
    }

    /** The methods Android invokes on a channel, each answered with success. */
    public List<MethodCall> receive(String channel) {
        final List<MethodCall> calls = new ArrayList<>();
        // This replaces any handler already on the channel.
        new MethodChannel(messenger, channel).setMethodCallHandler((call, result) -> {
            calls.add(call);
            // Every call is answered success(null), so the Android side sees it handled.
            result.success(null);
        });
        return calls;
    }
}
