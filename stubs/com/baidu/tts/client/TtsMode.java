// Stand-in for Baidu's TTS SDK (a cloud speech service and the audio device), which is not served.
package com.baidu.tts.client;

public enum TtsMode {
    /** Synthesis in the cloud. */
    ONLINE,
    /** Cloud synthesis, with the offline models named in the params as a fallback. */
    MIX
}
