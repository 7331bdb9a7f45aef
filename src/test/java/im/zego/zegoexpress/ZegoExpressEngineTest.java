/*
 * Robolectric tests that drive ZegoExpressEngine through creation and teardown, rooms, streams,
 * media players, mixer tasks, messages and audio settings. Each call's outcome is checked in one
 * of two places. A static API-called listener appends "function code" to calls, while per-call
 * callbacks and handlers append their results to got. Some results land only once the main looper
 * runs, so calls() and several tests idle it before asserting. setUp builds a fresh engine and
 * drops its creation report, and tearDown destroys it, so each test starts with one engine and
 * empty lists.
 */
package im.zego.zegoexpress;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoUser;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Application handed to createEngine and the main looper that the tests
 * idle by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoExpressEngineTest {
    /**
     * Reports from the API-called listener, each "function code", emptied by calls().
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Values from per-call callbacks and handlers in arrival order; tests compare the whole list
     * with asList.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Kept after destroyEngine, so a test can still call the old engine once it is gone.
     */
    private ZegoExpressEngine engine;

    /**
     * Only appID varies: 1 in setUp, 2 to check reuse, and 0 where null is expected.
     */
    private ZegoExpressEngine create(long appID) {
        return ZegoExpressEngine.createEngine(appID, "user1", false, ZegoScenario.GENERAL,
                RuntimeEnvironment.getApplication(), null);
    }

    // Results told to the API-called listener since the last look, "action code"
    private String calls() {
        // Runs work posted to the main thread first, so reports queued there are counted.
        shadowOf(getMainLooper()).idle();
        // Clearing after the join makes each call show only newer reports, e.g. two logins read
        // "loginRoom 0, loginRoom 1002002".
        String s = String.join(", ", calls);
        calls.clear();
        return s;
    }

    @Before
    public void setUp() {
        // The listener is static and set before createEngine, so it also catches the creation
        // report.
        ZegoExpressEngine.setApiCalledCallback((code, func, info) -> calls.add(func + " " + code));
        engine = create(1);
        // Drops that creation report so each test's expected string starts with its own calls.
        calls();
    }

    @After
    public void tearDown() {
        // This also runs after tests that already destroyed the engine; destroying with none left
        // is accepted (see engineIsCreatedOnceAndDestroyed).
        ZegoExpressEngine.destroyEngine(null);
    }

    @Test
    public void engineIsCreatedOnceAndDestroyed() {
        assertSame(engine, ZegoExpressEngine.getEngine());
        // Even with another appID, createEngine hands back the live engine.
        assertSame(engine, create(2));
        // This callback is posted, not run here: got lacks "destroyed" until the looper idles.
        ZegoExpressEngine.destroyEngine(() -> got.add("destroyed"));
        assertNull(ZegoExpressEngine.getEngine());
        // With no engine, the callback runs at once, which puts "no engine" ahead of "destroyed".
        ZegoExpressEngine.destroyEngine(() -> got.add("no engine"));
        assertEquals(asList("no engine"), got);
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("no engine", "destroyed"), got);
    }

    @Test
    public void withoutEngineCallsReportNotCreated() {
        ZegoExpressEngine.destroyEngine(null);
        // The stale reference still answers: loginRoom reports 1000001, and createMediaPlayer
        // returns null without reporting anything.
        engine.loginRoom("r1", new ZegoUser());
        assertNull(engine.createMediaPlayer());
        assertNull(create(0));
        assertEquals("loginRoom 1000001, createEngine 1001000", calls());
    }

    @Test
    public void nullArgumentsAreRefused() {
        // The first setEventHandler reports nothing; the second reports 1000008 to both the
        // listener and the first handler, and "second handler" never reaches got.
        engine.setEventHandler((code, func, info) -> got.add(func + " " + code));
        engine.setEventHandler((code, func, info) -> got.add("second handler"));
        engine.setVoiceChangerParam(null);
        engine.setReverbParam(null);
        engine.setReverbEchoParam(null);
        assertEquals("setEventHandler 1000008, setVoiceChangerParam 1007007, setReverbParam 1007006, "
                + "setReverbEchoParam 1007017", calls());
        assertEquals(asList("setEventHandler 1000008", "setVoiceChangerParam 1007007", "setReverbParam 1007006",
                "setReverbEchoParam 1007017"), got);
        ZegoExpressEngine.destroyEngine(null);
        // With no engine, a null Application makes createEngine throw instead of returning null.
        assertThrows(RuntimeException.class, () -> ZegoExpressEngine.createEngine(1, "user1", false,
                ZegoScenario.GENERAL, null, null));
    }

    @Test
    public void room() {
        engine.loginRoom("r1", new ZegoUser());
        // A second login while in r1 reports 1002002; switchRoom reports under the name
        // switchRoomJni.
        engine.loginRoom("r2", new ZegoUser());
        engine.switchRoom("r1", "r2");
        // Extra-info results reach only the callback: r2 gives 0, while r1, left by the switch,
        // gives 1002001.
        engine.setRoomExtraInfo("r2", "k", "v", got::add);
        engine.setRoomExtraInfo("r1", "k", "v", got::add);
        engine.logoutRoom("r2");
        // A second logout of the same room reports 1002001.
        engine.logoutRoom("r2");
        assertEquals("loginRoom 0, loginRoom 1002002, switchRoomJni 0, logoutRoom 0, logoutRoom 1002001", calls());
        assertEquals(asList(0, 1002001), got);
    }

    @Test
    public void publishAndPlay() {
        // Publishing before any login reports 1002001 under the name startPublish.
        engine.startPublishingStream("s1");
        engine.loginRoom("r1", new ZegoUser());
        engine.startPreview();
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s2");
        engine.setStreamExtraInfo("x", got::add);
        engine.stopPlayingStream("s2");
        // A second stop of the same stream reports 1000002.
        engine.stopPlayingStream("s2");
        engine.stopPublishingStream();
        engine.stopPreview();
        // After publishing stops, stream extra info gives 1000002 to its callback only.
        engine.setStreamExtraInfo("x", got::add);
        assertEquals("startPublish 1002001, loginRoom 0, startPreview 0, startPublish 0, startPlayingStream 0, "
                + "stopPlayingStream 0, stopPlayingStream 1000002, stopPublishJni 0, stopPreview 0", calls());
        assertEquals(asList(0, 1000002), got);
    }

    @Test
    public void players() throws Exception {
        File file = File.createTempFile("song", ".mp3");
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer p, ZegoMediaPlayerState state, int errorCode) {
                got.add(state + " " + errorCode);
            }
        });
        // Starting before loadResource sends NO_PLAY with 1000002 to the state handler.
        player.start();
        player.loadResource(file.getPath(), e -> got.add("loaded " + e));
        player.start();
        player.seekTo(1000, e -> got.add("seek " + e));
        shadowOf(getMainLooper()).idle();
        engine.destroyMediaPlayer(player);
        // Once the player is destroyed, start adds nothing to got, even after the looper idles.
        player.start();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("NO_PLAY 1000002", "loaded 0", "PLAYING 0", "seek 0"), got);
        ZegoAudioEffectPlayer effects = engine.createAudioEffectPlayer();
        assertNotNull(effects);
        engine.destroyAudioEffectPlayer(effects);
    }

    @Test
    public void mixerAndMessages() {
        ZegoMixerTask task = new ZegoMixerTask();
        // Stopping a task that was never started gives 1000002; after startMixerTask, the same
        // stop gives 0.
        engine.stopMixerTask(task, e -> got.add("stop " + e));
        engine.startMixerTask(task, e -> got.add("start " + e));
        engine.stopMixerTask(task, e -> got.add("stop " + e));
        // Broadcasting before login gives 1002001; after login, broadcast, barrage and a custom
        // command with a null user list each give 0.
        engine.sendBroadcastMessage("r1", "hi", e -> got.add("broadcast " + e));
        engine.loginRoom("r1", new ZegoUser());
        engine.sendBroadcastMessage("r1", "hi", e -> got.add("broadcast " + e));
        engine.sendBarrageMessage("r1", "hi", e -> got.add("barrage " + e));
        engine.sendCustomCommand("r1", "cmd", null, e -> got.add("command " + e));
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("stop 1000002", "start 0", "stop 0", "broadcast 1002001", "broadcast 0", "barrage 0",
                "command 0"), got);
    }

    @Test
    public void audioSettings() {
        engine.muteMicrophone(true);
        // Getters report nothing to the listener; only setters and monitor calls appear in calls.
        assertTrue(engine.isMicrophoneMuted());
        assertFalse(engine.isSpeakerMuted());
        ZegoAudioConfig config = new ZegoAudioConfig();
        config.bitrate = 64;
        config.channel = ZegoAudioChannel.STEREO;
        engine.setAudioConfig(config);
        assertEquals(64, engine.getAudioConfig().bitrate);
        assertEquals(ZegoAudioChannel.STEREO, engine.getAudioConfig().channel);
        // A null config reports 0 and leaves the channel MONO.
        engine.setAudioConfig(null);
        assertEquals(ZegoAudioChannel.MONO, engine.getAudioConfig().channel);
        engine.enableAEC(true);
        // Stopping the monitor before starting it reports 1000002.
        engine.stopSoundLevelMonitor();
        engine.startSoundLevelMonitor();
        engine.stopSoundLevelMonitor();
        assertEquals("muteMicrophone 0, setAudioConfig 0, setAudioConfig 0, enableAEC 0, "
                + "stopSoundLevelMonitor 1000002, startSoundLevelMonitor 0, stopSoundLevelMonitor 0", calls());
    }
}
