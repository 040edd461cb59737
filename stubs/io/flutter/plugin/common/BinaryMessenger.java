// Stand-in for the Flutter engine's BinaryMessenger (the Flutter engine is a host program that is
// not here). No Dart runs and nothing is encoded: messages are plain Java objects.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
