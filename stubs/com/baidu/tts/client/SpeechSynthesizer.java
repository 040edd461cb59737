// Stand-in for Baidu's TTS SDK (a cloud speech service and the audio device), which is not served.
// No sound is made: each utterance is "spoken" one character per CHAR_MILLIS on the main looper,
// with the listener's callbacks in the order the SDK gives them.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    public static final int ERROR_AUTH = -1;
    public static final int ERROR_MODEL_FILE = -2;
    public static final int ERROR_NOT_INIT = -3;
    public static final int ERROR_EMPTY_TEXT = -4;

    /** How long one character takes to speak. */
    public static final long CHAR_MILLIS = 10;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private String appId;
    private String apiKey;
    private String secretKey;
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    /** Characters of the head utterance spoken so far; -1 before it starts. */
    private int position = -1;
    private int nextUtteranceId;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * The context is ignored in this stub, whereas the Baidu SDK keeps the context it is given and
     * uses it when the engine is initialized.
     */
    public void setContext(Context context) {
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * The stream type is ignored and 0 is returned, since nothing is played here; in the Baidu SDK
     * it selects the Android audio stream that playback uses.
     */
    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            return ERROR_AUTH;
        }
        if (mode == TtsMode.MIX && !(exists(params.get(PARAM_TTS_TEXT_MODEL_FILE))
                && exists(params.get(PARAM_TTS_SPEECH_MODEL_FILE)))) {
            return ERROR_MODEL_FILE;
        }
        initialized = true;
        return 0;
    }

    private static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    public int loadModel(String modelFile, String textFile) {
        if (!exists(modelFile) || !exists(textFile)) {
            return ERROR_MODEL_FILE;
        }
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, modelFile);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textFile);
        return 0;
    }

    public int speak(String text) {
        return speak(text, null);
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        return batchSpeak(Collections.singletonList(bag));
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        for (SpeechSynthesizeBag bag : bags) {
            if (bag.getUtteranceId() == null) {
                bag.setUtteranceId(String.valueOf(nextUtteranceId++));
            }
            queue.add(bag);
        }
        schedule(0);
        return 0;
    }

    /** Synthesis without playback. */
    public int synthesize(String text) {
        return synthesize(text, String.valueOf(nextUtteranceId++));
    }

    public int synthesize(final String text, final String utteranceId) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        handler.post(() -> {
            listener.onSynthesizeStart(utteranceId);
            if (TextUtils.isEmpty(text)) {
                listener.onError(utteranceId, new SpeechError(ERROR_EMPTY_TEXT, "text is empty"));
            } else {
                listener.onSynthesizeFinish(utteranceId);
            }
        });
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        return 0;
    }

    public float[] getStereoVolume() {
        return new float[]{leftVolume, rightVolume};
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(step);
        return 0;
    }

    public int resume() {
        paused = false;
        schedule(0);
        return 0;
    }

    public int stop() {
        queue.clear();
        position = -1;
        paused = false;
        handler.removeCallbacks(step);
        return 0;
    }

    public int freeCustomResource() {
        return 0;
    }

    public void release() {
        stop();
        initialized = false;
        listener = null;
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void schedule(long delay) {
        handler.removeCallbacks(step);
        if (!paused && !queue.isEmpty()) {
            handler.postDelayed(step, delay);
        }
    }

    /** One step of the head utterance: its start, one more character, or its end. */
    private void step() {
        SpeechSynthesizeBag bag = queue.peek();
        if (bag == null || listener == null) {
            return;
        }
        String id = bag.getUtteranceId();
        String text = bag.getText();
        if (position < 0) {
            listener.onSynthesizeStart(id);
            if (TextUtils.isEmpty(text)) {
                queue.poll();
                listener.onError(id, new SpeechError(ERROR_EMPTY_TEXT, "text is empty"));
                schedule(0);
                return;
            }
            listener.onSynthesizeFinish(id);
            position = 0;
            listener.onSpeechStart(id);
        } else if (position < text.length()) {
            position++;
            listener.onSpeechProgressChanged(id, position);
        } else {
            queue.poll();
            position = -1;
            listener.onSpeechFinish(id);
        }
        schedule(CHAR_MILLIS);
    }
}
