/*
 * Connects a Flutter method channel and event channel to a SpeechSynthesizer engine for
 * text-to-speech. onMethodCall dispatches on the method name to setup, single-sentence and batch
 * reading, pause, resume, stop, restart and parameter setters. "init" must run first; until then
 * most wrappers return 0 or do nothing. Engine callbacks come back through the listener methods,
 * which track the reading position (paragraph from the utterance id, character offset from
 * progress) and forward each event to Dart as a JSON string with "action" and "data" keys. During
 * init, offline model files are copied from assets to external storage; the engine uses MIX mode
 * when both copies succeed and ONLINE mode otherwise.
 */
package com.fenbemex.flutter.baidutts.flutterbaiduttsplugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.util.Log;
import android.util.Pair;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class FlutterBaiduTtsPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler, SpeechSynthesizerListener {
    /**
     * The Dart side must open channels with these exact names; method names on the method channel
     * are the TTS_STATUS_* and TTS_* constants below.
     */
    private static final String METHOD_CHANNEL_NAME = "BaiduTtsMethod";
    private static final String CALLBACK_CHANNEL_NAME = "BaiduTtsEvent";
    /**
     * Set by onListen. Until then, sendEvent's call on it throws, and the event is only logged.
     */
    private EventChannel.EventSink eventSink;
    private Context mContext;

    /************* text to speech params ****************************/
    private static HashMap<String, Boolean> mapInitied = new HashMap<>();
    /**
     * Both are set during "init" before copyAssetsFile runs, since it reads them to open the asset
     * and build the destination path.
     */
    private AssetManager assets;
    private String destPath;

    /**
     * Full paths of the copied text and speech model files. They stay empty unless
     * setOfflineVoiceType gets through both copies, and an empty one keeps the engine in ONLINE
     * mode.
     */
    private String textFilename = "";
    private String modelFilename = "";

    /**
     * Told about paragraph changes and page ends by the progress and finish callbacks, which both
     * check it for null first.
     */
    private SpeechCallback mSpeechCallback;

    public interface SpeechCallback {
        void nextPage();

        void nextParagraphs(int nextParagraphsIndex);

        void stop();
    }

    /**
     * Null means not initialized. is_init tests this, init sets it and release clears it, so init
     * can run again only after release.
     */
    private SpeechSynthesizer mSpeechSynthesizer = null;

    /**
     * Paragraphs of the current batch. Entry i is queued with utterance id String.valueOf(i),
     * which is how callbacks map back to it.
     */
    private Vector<String> mValues;
    /**
     * Character offset in the current paragraph, taken from onSpeechProgressChanged; reStartSpeak
     * cuts the paragraph at this point.
     */
    private int mCurrentIndex = 0;
    /**
     * Paragraph offset added up over restarts. The progress callback adds it so reported
     * paragraphs count from the text first given, not from the trimmed vector.
     */
    private int mReStartSpeakCurrentParagraphs = 0;
    private int mCurrentParagraphs = 0;
    /**
     * Last paragraph reported to the callback. A value of -1 makes the next progress event report
     * again, so stop, release and restarts reset it.
     */
    private int mPreParagraphs = -1;
    /**
     * Paragraph count of the current batch. onSpeechFinish treats paragraph mLines - 1 as the last
     * one.
     */
    private int mLines = 0;

    private TtsMode ttsMode;
    public static final String TTS_STATUS_STOP = "stop";
    public static final String TTS_STATUS_PAUSE = "pause";
    public static final String TTS_STATUS_RESUME = "resume";
    public static final String TTS_STATUS_INIT = "init";
    public static final String TTS_STATUS_RESTART = "restart";
    public static final String TTS_STATUS_READLINE = "read_sentense";
    public static final String TTS_STATUS_READTEXT = "read_text";
    public String ttsStatus = TTS_STATUS_STOP;

    /**
     * Offline voice codes accepted by setOfflineVoiceType. Each selects one speech model asset,
     * and any other value makes it throw.
     */
    public static final String VOICE_FEMALE = "F"; //普通女生
    public static final String VOICE_MALE = "M"; //普通男生
    public static final String VOICE_DUXY = "X";
    public static final String VOICE_DUYY = "Y";

    public static final String TTS_SPEED = "speed";
    public static final String TTS_SPEAKER = "speaker";
    public static final String TTS_VOLUME = "volume";

    /**
     * Instances come only from registerWith, which uses one object as method handler, stream
     * handler and, after init, engine listener.
     */
    private FlutterBaiduTtsPlugin(Context context) {
        this.mContext = context;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        FlutterBaiduTtsPlugin plugin = new FlutterBaiduTtsPlugin(registrar.context());

        final MethodChannel methodChannel = new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME);
        methodChannel.setMethodCallHandler(plugin);
        final EventChannel eventChannel = new EventChannel(registrar.messenger(), CALLBACK_CHANNEL_NAME);
        eventChannel.setStreamHandler(plugin);
    }

    /**
     * Returns "" when the key is absent. A key that is present must map to a non-null value,
     * because toString is called on it.
     */
    private String get_default_param(MethodCall call, String key) {
        return call.hasArgument(key) ? call.argument(key).toString() : "";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String speaker;
        String offline_speaker;
        String speed;
        String paramVolume;
        switch (call.method) {
            // Missing arguments arrive as empty strings. Volume then falls back to "9", and pitch
            // is always "5".
            case TTS_STATUS_INIT:
                String appId = get_default_param(call, "appid");
                String appkey = get_default_param(call, "appkey");
                String secretKey = get_default_param(call, "secretkey");
                speaker = get_default_param(call, "speaker");
                offline_speaker = get_default_param(call, "offline_speaker");
                speed = get_default_param(call, "speed");

                paramVolume = get_default_param(call, "volume");
                if (paramVolume == "") {
                    paramVolume = "9";
                }

                Map<String, String> params = new HashMap<>();

                // 设置合成的参数
                params.put(SpeechSynthesizer.PARAM_SPEAKER, speaker);
                params.put(SpeechSynthesizer.PARAM_VOLUME, paramVolume);
                params.put(SpeechSynthesizer.PARAM_SPEED, speed);
                params.put(SpeechSynthesizer.PARAM_PITCH, "5");
                params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);

                // An empty or unknown offline_speaker makes setOfflineVoiceType throw; the catch
                // then picks ONLINE and no model paths are added. For example, offline_speaker "F"
                // copies the text model and the F speech model and picks MIX.
                try {
                    Context context = mContext.getApplicationContext();
                    assets = context.getAssets();
                    destPath = createTmpDir(context);
                    setOfflineVoiceType(offline_speaker);
                    if (textFilename.isEmpty() || modelFilename.isEmpty()) {
                        ttsMode = TtsMode.ONLINE;
                    } else {
                        params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, textFilename);
                        params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelFilename);
                        ttsMode = TtsMode.MIX;
                    }
                } catch (Exception e) {
                    ttsMode = TtsMode.ONLINE;
                    e.printStackTrace();
                }

                // If an engine already exists, init throws out of this handler before a result is
                // sent. Otherwise success is always reported here, and the real outcome reaches
                // Dart as an "init" event with data "true" or "false".
                init(appId, appkey, secretKey, ttsMode, params);
                result.success("tts.init call");
                break;
            case TTS_STATUS_READLINE:
                String sentense = get_default_param(call, "sentense");
                // Before init, speak returns 0 and nothing is heard, but the call still reports
                // success.
                speak(sentense);
                result.success("tts.readline call");
                break;
            case TTS_STATUS_READTEXT:
                // The standard codec decodes Dart lists as ArrayList, so a list passes the cast. A
                // non-list value fails the cast, and a null value fails when the Vector is built;
                // both land in the catch and return an error.
                if (call.hasArgument("text")) {
                    Vector<String> vector;
                    try {
                        ArrayList<String> texts = (ArrayList<String>) call.argument("text");
                        vector = new Vector<>(texts);
                    } catch (Exception e) {
                        result.error("Argument Type Error", "Argument text Need to be a Object of ListArray", 1);
                        return;
                    }
                    speakTextValues(vector);
                    result.success("tts.read_paragraph called");
                } else {
                    result.error("Argument required", "Argument text is required.", 1);
                }

                break;
            case TTS_STATUS_PAUSE:
                pause();
                result.success("tss.pause call");
                break;
            case TTS_STATUS_RESUME:
                resume();
                result.success("tss.resume call");
                break;
            case TTS_STATUS_STOP:
                stop();
                result.success("tts.stop call");
                break;
            case TTS_STATUS_RESTART:
                reStartSpeak();
                result.success("tts.continue call");
                break;
            case TTS_VOLUME:
                paramVolume = get_default_param(call, "volume");
                // The value must parse as a float, otherwise parseFloat throws out of the handler.
                // The same value is applied to both channels.
                float volume = Float.parseFloat(paramVolume);
                setStereoVolume(volume, volume);
                result.success("tts.volume call");
                break;
            case TTS_SPEAKER:
                speaker = get_default_param(call, "speaker");
                setStereoSpeaker(speaker);
                result.success("tts.setspeaker call");
                break;
            case TTS_SPEED:
                speed = get_default_param(call, "speed");
                setStereoSpeed(speed);
                result.success("tts.setspeed call");
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Calls setParam on the engine for each entry, so the engine must already exist; init calls
     * this only after getInstance.
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

    private boolean is_init() {
        return mSpeechSynthesizer != null;
    }

    /**
     * The order matters: context, credentials, listener and parameters are set before initTts,
     * which returns 0 on success. On a nonzero code the engine is released, so a later "init" can
     * try again.
     */
    private void init(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params) {
        if (is_init()) {
            throw new RuntimeException("SpeechListener 类里面 SpeechSynthesizer还未释放，请勿新建一个新类");
        }
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(mContext);
        mSpeechSynthesizer.setAppId(appId);
        mSpeechSynthesizer.setApiKey(appKey, secretKey);
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);
        setParams(params);
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        int code = mSpeechSynthesizer.initTts(ttsMode);
        if (code != 0) {
            try {
                release();
            } catch (Exception e) {
                Log.e("plugin-bdTts", e.getMessage() != null ? e.getMessage() : "unknow error");
            }
        }
        sendEvent(TTS_STATUS_INIT, String.valueOf(code == 0));
    }


    /**
     * Moves to the start of the given paragraph of the current vector and reads from there.
     */
    public void reStartSpeak(int currentPageIndex) {
        mCurrentParagraphs = currentPageIndex;
        mCurrentIndex = 0;
        reStartSpeak();
    }

    /**
     * Stops the engine and builds a new vector: the rest of the saved paragraph from the saved
     * offset, followed by the later paragraphs unchanged. It then reads that vector with ids
     * starting at "0". Example: ["abc","defg","hi"] with paragraph 1 and offset 2 becomes
     * ["fg","hi"], read as ids "0" and "1".
     */
    public void reStartSpeak() {
        Vector<String> values = mValues;
        int paragraphs = mCurrentParagraphs;
        // This runs before the range checks, so the offset also grows when the method returns
        // early.
        mReStartSpeakCurrentParagraphs += paragraphs;
        int index = mCurrentIndex;
        if (values == null) {
            return;
        }
        int size = values.size();
        if (paragraphs >= size) {
            return;
        }
        // Returning when the offset is past the paragraph's length means substring below never
        // gets a bad start. An offset equal to the length gives an empty first entry.
        if (index > values.get(paragraphs).length()) {
            return;
        }

        stop();
        Vector<String> vector = new Vector<>();
        for (int i = mCurrentParagraphs; i < size; i++) {
            if (i < values.size()) {
                String temp = values.get(i);
                if (i == mCurrentParagraphs) {
                    vector.add(temp.substring(mCurrentIndex, temp.length()));
                } else {
                    vector.add(temp);
                }
            }
        }
        // The trimmed vector replaces the state, so later offsets and mLines refer to it.
        mValues = vector;
        mCurrentIndex = 0;
        mCurrentParagraphs = 0;
        mPreParagraphs = -1;
        mLines = mValues.size();
        speakTextValues(mValues, mCurrentParagraphs);
    }


    /**
     * 合成并播放
     *
     * @param text 要合成的文本
     * @return 引擎返回值，未初始化时为0
     */
    public int speak(String text) {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.speak(text);
    }

    /**
     * 合成并播放
     *
     * @param text        要合成的文本
     * @param utteranceId 用于listener的回调tag
     * @return 引擎返回值，未初始化时为0
     */
    public int speak(String text, String utteranceId) {
        if (!is_init()) {
            return 0;
        }

        return mSpeechSynthesizer.speak(text, utteranceId);
    }


    /**
     * 仅合成不播放
     *
     * @param text 要合成的文本
     * @return 引擎返回值，未初始化时为0
     */
    public int synthesize(String text) {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.synthesize(text);
    }

    /**
     * 仅合成不播放
     *
     * @param text        要合成的文本
     * @param utteranceId 用于listener的回调tag
     * @return 引擎返回值，未初始化时为0
     */
    public int synthesize(String text, String utteranceId) {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.synthesize(text, utteranceId);
    }

    /**
     * 批量合成并播放
     *
     * @param speechList 文本与utteranceId的列表，utteranceId可为null
     * @return 引擎返回值，未初始化时为0
     */
    public int batchSpeak(List<Pair<String, String>> speechList) {
        if (!is_init()) {
            return 0;
        }
        // Each pair becomes one bag in list order. A null second element leaves that bag's
        // utterance id unset.
        List<SpeechSynthesizeBag> synthesizeBags = new ArrayList<SpeechSynthesizeBag>();
        for (Pair<String, String> text : speechList) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.first);
            if (text.second != null) {
                bag.setUtteranceId(text.second);
            }
            synthesizeBags.add(bag);
        }
        return mSpeechSynthesizer.batchSpeak(synthesizeBags);
    }


    /**
     * Replaces the current text, resets the position and queues every paragraph in one batch with
     * ids "0", "1", and so on. A null or empty list is ignored. There is no is_init check, so init
     * must have run.
     */
    public void speakTextValues(Vector<String> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        mValues = values;
        mCurrentIndex = 0;
        mCurrentParagraphs = 0;
        mLines = mValues.size();
        List<SpeechSynthesizeBag> synthesizeBags = new ArrayList<>();
        for (int i = 0; i < mValues.size(); i++) {
            synthesizeBags.add(getSpeechSynthesizeBag(mValues.get(i), String.valueOf(i)));
        }
        mSpeechSynthesizer.batchSpeak(synthesizeBags);
    }

    /**
     * Same batch as above, but ids start at currentSpeakParagraphs and the position fields are
     * left alone. For example, a start of 3 with two entries gives ids "3" and "4".
     */
    public void speakTextValues(Vector<String> values, int currentSpeakParagraphs) {
        if (values == null || values.size() == 0) {
            return;
        }
        int currentParagraphs = currentSpeakParagraphs;
        List<SpeechSynthesizeBag> synthesizeBags = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            synthesizeBags.add(getSpeechSynthesizeBag(values.get(i), currentParagraphs + ""));
            currentParagraphs++;
        }
        mSpeechSynthesizer.batchSpeak(synthesizeBags);
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        // Every "@" is removed before synthesis. The id is what onSpeechProgressChanged parses
        // back into a paragraph index.
        bag.setText(text.replace("@", ""));
        bag.setUtteranceId(utteranceId);
        return bag;
    }

    /**
     * 加载离线资源
     *
     * @return 引擎返回值，未初始化时为0
     */
    public int loadModel(String modelFilename, String textFilename) {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.loadModel(modelFilename, textFilename);

    }

    /**
     * 设置左右声道音量
     *
     * @param volume1 左声道音量
     * @param volume2 右声道音量
     */
    public void setStereoVolume(float volume1, float volume2) {
        if (!is_init()) {
            return;
        }
        mSpeechSynthesizer.setStereoVolume(volume1, volume2);
    }

    public void setStereoSpeaker(String stereoSpeaker) {
        if (!is_init()) {
            return;
        }
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, stereoSpeaker);
    }

    public void setStereoSpeed(String stereoSpeed) {
        if (!is_init()) {
            return;
        }
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, stereoSpeed);
    }

    /**
     * 暂停播放
     *
     * @return 引擎返回值，未初始化时为0
     */
    public int pause() {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.pause();
    }

    /**
     * 恢复播放
     *
     * @return 引擎返回值，未初始化时为0
     */
    public int resume() {
        if (!is_init()) {
            return 0;
        }
        return mSpeechSynthesizer.resume();
    }

    /**
     * 停止合成和播放
     *
     * @return 引擎返回值，未初始化时为0
     */
    public int stop() {
        if (!is_init()) {
            Log.e("plugin-bdTts", "will return");
            return 0;
        }
        // Reset so the next progress callback reports its paragraph again.
        mPreParagraphs = -1;
        return mSpeechSynthesizer.stop();
    }

    /**
     * Stops, frees custom resources and releases the engine, then drops the reference so is_init
     * turns false and init can run again.
     */
    public void release() {
        if (!is_init()) {
            return;
        }
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.freeCustomResource();
        mSpeechSynthesizer.release();
        mSpeechSynthesizer = null;
        mPreParagraphs = -1;
    }


    /**
     * Maps the voice code to an asset name, then copies the shared text model and that speech
     * model into destPath. If the second copy throws, modelFilename keeps its earlier value, which
     * is empty on the first call, so init falls back to ONLINE.
     */
    public void setOfflineVoiceType(String voice) throws IOException {
        String modelFilePath;
        if (VOICE_MALE.equals(voice)) {
            modelFilePath = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
        } else if (VOICE_FEMALE.equals(voice)) {
            modelFilePath = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
        } else if (VOICE_DUXY.equals(voice)) {
            modelFilePath = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
        } else if (VOICE_DUYY.equals(voice)) {
            modelFilePath = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
        } else {
            throw new RuntimeException("voice type is not in list");
        }
        textFilename = copyAssetsFile("bd_etts_text.dat");
        modelFilename = copyAssetsFile(modelFilePath);
    }

    /**
     * 将assets中的资源文件拷贝到目标目录中使用
     *
     * @param filename
     * @return 目标文件的全路径
     */
    private String copyAssetsFile(String filename) throws IOException {
        // isCover is true when the map has no entry or a false entry for this name, which forces a
        // fresh copy over any existing file.
        String desFilePath = destPath + "/" + filename;
        Boolean inited = mapInitied.get(filename);
        boolean isCover = (null == inited || !inited); // 首次复制，覆盖
        copyFromAssets(assets, filename, desFilePath, isCover);
        return desFilePath;
    }

    /**
     * 将assets中的资源文件拷贝到目标路径
     *
     * @param assets   assets 目录
     * @param source   文件名 (e.g. bd_etts_text.dat, which is in the assets)
     * @param dest     需要拷贝到的目标文件目录（全路径名）
     * @param isCover  是否覆盖已存在的目标文件
     * @throws IOException
     */
    private static void copyFromAssets(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        // When isCover is false, an existing destination file is kept as it is.
        if (isCover || !file.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                is = assets.open(source);
                fos = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int size;
                // read returns -1 at end of stream, which ends the loop. The finally block closes
                // both streams even when a copy fails, and the exception still propagates.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    /**
     * Returns true if anything exists at the path; otherwise returns whether mkdirs created it.
     */
    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    public static String createTmpDir(Context context) {
        // The models go to the app-specific external files dir; it throws only when that dir
        // cannot be made.
        String sampleDir = context.getExternalFilesDir("baiduTts").getAbsolutePath();
        if (!makeDir(sampleDir)) {
            throw new RuntimeException("create model resources dir failed :" + sampleDir);
        }
        return sampleDir;
    }


    /**
     * Event data that is a map becomes a nested JSON object. LinkedHashMap keeps "action" before
     * "data". Failures, including a missing sink, are logged and never thrown to the caller.
     */
    private void sendEvent(final String action, final Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("action", action);
        map.put("data", value);
        try {
            JSONObject msg = new JSONObject(map);
            eventSink.success(msg.toString());
        } catch (Exception e) {
            Log.e("plugin-bdTts", e.getMessage() != null ? e.getMessage() : "unknow error");
        }

    }


    /***********
     * callbacks
     ******************************************/

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendEvent("synthesizeStart", utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
        // Only the utterance id is forwarded; the audio bytes and progress value are dropped.
        sendEvent("synthesizeDataArrived", utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendEvent("synthesizeFinish", utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendEvent("speedStart", utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int currentWordLine) {
        // The id must parse as an integer, which holds for the ids the batch readers assign. After
        // a restart with offset 1, id "0" is reported to the callback as paragraph 1.
        mCurrentParagraphs = Integer.parseInt(utteranceId);
        mCurrentIndex = currentWordLine;
        if (mSpeechCallback != null) {
            // The callback fires only when the paragraph changes, not on every progress event.
            if (mCurrentParagraphs != mPreParagraphs) {
                mSpeechCallback.nextParagraphs(mCurrentParagraphs + mReStartSpeakCurrentParagraphs);
                mPreParagraphs = mCurrentParagraphs;
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("paragraph", utteranceId);
        map.put("index", currentWordLine);
        // Sends data such as {"paragraph":"2","index":15}: the id as a string and the offset as a
        // number.
        sendEvent("progress", map);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {

        if (mSpeechCallback != null) {
            // Uses the paragraph from the latest progress event. When the last paragraph finishes,
            // the callback gets nextPage and the position and restart offset reset to the start.
            if (mCurrentParagraphs == mLines - 1) {
                mSpeechCallback.nextPage();
                mCurrentParagraphs = 0;
                mPreParagraphs = -1;
                mReStartSpeakCurrentParagraphs = 0;
            }
        }
        sendEvent("speedFinish", utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // The event data has "string" set to the utterance id and "error" set to a map of the
        // engine's code and description.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("string", utteranceId);
        // JSONObject cannot wrap a SpeechError itself, so its code and description go in a map.
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", speechError.code);
        error.put("description", speechError.description);
        map.put("error", error);
        sendEvent("error", map);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        eventSink = sink;
    }

    @Override
    public void onCancel(Object arguments) {
        // The cancel event is sent while the sink is still stored. Releasing afterwards frees the
        // engine so a new "init" can succeed.
        sendEvent("cancel", arguments);
        release();
    }

    /************ callbacks end *****************************************************/

}
