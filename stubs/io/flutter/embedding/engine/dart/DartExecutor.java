// Stand-in for the Flutter engine's DartExecutor (the Flutter engine is a host program that is not
// here). No Dart VM runs: the messenger has two ends. The Android side's channels use this one;
// dart() is the other end, where the Dart side (the example and the tests) sets its handlers and
// sends its calls. A message goes to the handler that the other end set for its channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final DartExecutor peer;

    public DartExecutor() {
        peer = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor peer) {
        this.peer = peer;
    }

    /** The Dart side's end of the messenger. */
    public BinaryMessenger dart() {
        return peer;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        // The handler runs at once on the calling thread, unlike Flutter, which hands the message
        // to Dart asynchronously.
        BinaryMessageHandler handler = peer.handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback != null ? callback : reply -> { });
        } else if (callback != null) {
            // Nobody listens on that channel: the call is not implemented.
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
