/*
 * Tests the Baidu TTS plugin against a SpeechSynthesizer that runs on the Robolectric main
 * looper's clock. Each test calls init on BaiduTtsMethod and moves virtual time forward with play
 * or playToEnd. It then reads the BaiduTtsEvent stream back as "action data" strings through
 * take(). The tests show that cancelling the event stream releases the engine singleton, so
 * tearDown's cancel gives each test a fresh engine.
 */
package com.fenbemex.flutter.baidutts.flutterbaiduttsplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.fenbemex.inovel.Dart;
import com.fenbemex.inovel.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterBaiduTtsPluginTest {
    private static final String METHOD = "BaiduTtsMethod";
    private static final String EVENT = "BaiduTtsEvent";

    private Dart dart;
    private List<Object> events;

    @Before
    public void setUp() {
        dart = new Dart(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Listening starts before any init, so the init event is already in the list when a test
        // first calls take().
        events = dart.listen(EVENT);
    }

    @After
    public void tearDown() {
        // Cancelling the stream releases the engine, as the last test shows, so state does not
        // carry into the next test.
        dart.call(EVENT, "cancel", null);
    }

    /**
     * offline_speaker picks the mode in these tests. With "Z" no text model file is set. With "F"
     * both model files are set and exist on disk.
     */
    private void init(String appId, String offlineSpeaker) {
        Map<String, Object> args = new HashMap<>();
        args.put("appid", appId);
        args.put("appkey", "key");
        args.put("secretkey", "secret");
        args.put("speaker", "0");
        args.put("offline_speaker", offlineSpeaker);
        args.put("speed", "5");
        // init always replies "tts.init call"; whether it worked arrives only as an "init true" or
        // "init false" event, for example false when appid is empty.
        assertEquals("tts.init call", dart.call(METHOD, "init", args));
    }

    private static void play(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task posted to it
        // that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void playToEnd() {
        // One minute of virtual time is far more than the short texts in these tests need to
        // finish.
        play(60_000);
    }

    /** Each event as "action data", taking them out of the list. */
    private List<String> take() throws Exception {
        // take() drains the list, so each call sees only events that arrived since the previous
        // one. opt gives null for an event with no data, which is why a cancel shows as "cancel
        // null".
        List<String> taken = new ArrayList<>();
        for (Object event : events) {
            JSONObject json = new JSONObject((String) event);
            taken.add(json.getString("action") + " " + json.opt("data"));
        }
        events.clear();
        return taken;
    }

    @Test
    public void initIsOnlineOrMixedAndFailsWithoutAnAppId() throws Exception {
        init("id", "Z");
        assertEquals(Arrays.asList("init true"), take());
        assertNull(SpeechSynthesizer.getInstance().getParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE));
        dart.call(EVENT, "cancel", null);

        init("id", "F");
        // The cancel event from the earlier cancel on the stream comes first, then the new init's
        // event.
        assertEquals(Arrays.asList("cancel null", "init true"), take());
        String model = SpeechSynthesizer.getInstance().getParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE);
        assertTrue(model, model.endsWith("bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat"));
        assertTrue(new File(model).isFile());
        assertTrue(new File(SpeechSynthesizer.getInstance().getParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE)).isFile());
        dart.call(EVENT, "cancel", null);

        init("", "M");
        assertEquals(Arrays.asList("cancel null", "init false"), take());
        dart.call(EVENT, "cancel", null);

        // The public storage folder cannot be made: the models still go to the app's own folder.
        File notADir = File.createTempFile("storage", null);
        notADir.deleteOnExit();
        ShadowEnvironment.setExternalStorageDirectory(new File(notADir, "sdcard").toPath());
        init("id", "F");
        assertEquals(Arrays.asList("cancel null", "init true"), take());
        model = SpeechSynthesizer.getInstance().getParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE);
        assertTrue(String.valueOf(model), model != null && new File(model).isFile());
    }

    @Test
    public void readSentenceSendsTheEngineEvents() throws Exception {
        init("id", "Z");
        take();
        assertEquals("tts.readline call", dart.call(METHOD, "read_sentense", Map.of("sentense", "Hi!")));
        playToEnd();
        List<String> got = take();
        // The utterance id is not fixed, so it is read from the first event and used to build the
        // expected list. "Hi!" has three characters, so progress reports index 1, 2 and 3.
        String id = got.get(0).substring("synthesizeStart ".length());
        assertEquals(Arrays.asList("synthesizeStart " + id, "synthesizeFinish " + id, "speedStart " + id,
                "progress {\"paragraph\":\"" + id + "\",\"index\":1}",
                "progress {\"paragraph\":\"" + id + "\",\"index\":2}",
                "progress {\"paragraph\":\"" + id + "\",\"index\":3}",
                "speedFinish " + id), got);

        // An empty sentence still yields synthesizeStart first; the second event is the engine
        // error -4 "text is empty" with that utterance id.
        dart.call(METHOD, "read_sentense", Map.of("sentense", ""));
        playToEnd();
        got = take();
        id = got.get(0).substring("synthesizeStart ".length());
        assertEquals("error {\"string\":\"" + id + "\",\"error\":{\"code\":-4,\"description\":\"text is empty\"}}",
                got.get(1));
    }

    @Test
    public void readTextReadsEachParagraphAndRejectsBadArguments() throws Exception {
        init("id", "Z");
        take();
        // Each list entry is read as a paragraph whose id is its list index as a string. "ab"
        // reaches progress index 2 and "c" index 1. Paragraph 0 finishes before paragraph 1
        // starts.
        assertEquals("tts.read_paragraph called",
                dart.call(METHOD, "read_text", Map.of("text", new ArrayList<>(Arrays.asList("ab", "c")))));
        playToEnd();
        List<String> got = take();
        assertTrue(got.containsAll(Arrays.asList(
                "progress {\"paragraph\":\"0\",\"index\":2}",
                "speedFinish 0",
                "progress {\"paragraph\":\"1\",\"index\":1}",
                "speedFinish 1")));
        assertTrue(got.indexOf("speedFinish 0") < got.indexOf("speedStart 1"));

        // A missing text key and a text that is a String rather than a list are both answered with
        // channel errors instead of being read.
        assertEquals("error: Argument required Argument text is required.",
                dart.call(METHOD, "read_text", new HashMap<>()));
        assertEquals("error: Argument Type Error Argument text Need to be a Object of ListArray",
                dart.call(METHOD, "read_text", Map.of("text", "ab")));
    }

    @Test
    public void pauseResumeAndStopControlTheSpeech() throws Exception {
        init("id", "Z");
        dart.call(METHOD, "read_sentense", Map.of("sentense", "Hello"));
        // 25 ms lets the speech begin. The take() after pause drops what arrived so far, and a
        // further second of time must bring no event at all.
        play(25);
        assertEquals("tss.pause call", dart.call(METHOD, "pause", null));
        take();
        play(1_000);
        assertEquals(0, take().size());

        // After resume the speech runs to its end, so the last event is speedFinish.
        assertEquals("tss.resume call", dart.call(METHOD, "resume", null));
        playToEnd();
        List<String> got = take();
        assertTrue(got.get(got.size() - 1).startsWith("speedFinish"));

        dart.call(METHOD, "read_sentense", Map.of("sentense", "Again"));
        play(25);
        // Stop ends the speech for good: events from before the stop are dropped, and a full
        // minute afterwards brings none.
        assertEquals("tts.stop call", dart.call(METHOD, "stop", null));
        take();
        playToEnd();
        assertEquals(0, take().size());
    }

    @Test
    public void restartGoesOnFromTheLastProgressPoint() throws Exception {
        init("id", "Z");
        dart.call(METHOD, "read_text", Map.of("text", new ArrayList<>(Arrays.asList("abcdef", "ghij"))));
        // Time for exactly three characters of "abcdef", so the last event is progress index 3 of
        // paragraph 0.
        play(SpeechSynthesizer.CHAR_MILLIS * 3);
        List<String> got = take();
        assertEquals("progress {\"paragraph\":\"0\",\"index\":3}", got.get(got.size() - 1));

        assertEquals("tts.continue call", dart.call(METHOD, "restart", null));
        playToEnd();
        got = take();
        // What was left of the first paragraph, "def", then the second one.
        assertTrue(got.contains("progress {\"paragraph\":\"0\",\"index\":3}"));
        // The index counts within the text read after restart, so "def" reports 1 to 3. An index 4
        // for paragraph 0 would mean more was read than what was left, while "ghij" does reach 4.
        assertTrue(!got.contains("progress {\"paragraph\":\"0\",\"index\":4}"));
        assertTrue(got.contains("progress {\"paragraph\":\"1\",\"index\":4}"));
    }

    @Test
    public void voiceSettingsReachTheEngine() {
        init("id", "Z");
        SpeechSynthesizer engine = SpeechSynthesizer.getInstance();
        // The volume string "0.5" ends up as the same float on both stereo channels. Speaker and
        // speed strings reach the engine parameters unchanged.
        assertEquals("tts.volume call", dart.call(METHOD, "volume", Map.of("volume", "0.5")));
        assertArrayEquals(new float[]{0.5f, 0.5f}, engine.getStereoVolume(), 0f);
        assertEquals("tts.setspeaker call", dart.call(METHOD, "speaker", Map.of("speaker", "4")));
        assertEquals("4", engine.getParam(SpeechSynthesizer.PARAM_SPEAKER));
        assertEquals("tts.setspeed call", dart.call(METHOD, "speed", Map.of("speed", "7")));
        assertEquals("7", engine.getParam(SpeechSynthesizer.PARAM_SPEED));
    }

    @Test
    public void cancellingTheStreamReleasesTheEngine() throws Exception {
        init("id", "Z");
        SpeechSynthesizer engine = SpeechSynthesizer.getInstance();
        dart.call(EVENT, "cancel", null);
        // The cancel sends its own event after init's, and afterwards getInstance hands out a
        // different engine object.
        assertEquals(Arrays.asList("init true", "cancel null"), take());
        assertNotSame(engine, SpeechSynthesizer.getInstance());

        // Once the engine is released, reading produces no events at all.
        dart.call(METHOD, "read_sentense", Map.of("sentense", "Hello"));
        playToEnd();
        assertEquals(0, take().size());
    }
}
