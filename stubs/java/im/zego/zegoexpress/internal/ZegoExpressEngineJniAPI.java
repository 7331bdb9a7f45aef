// Stand-in for the ZEGO SDK's native engine: plain Java that keeps the state the calls build and answers with the error codes it gives; asynchronous results come later on the main looper, as the native ones would. It moves no audio or video.
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Most setters here return ok() and drop their arguments, so views, volumes, camera and voice
 * effect settings change nothing and cannot be read back, unlike the SDK, which applies them to
 * capture, encoding and playback; only rooms, streams, switches, mixer tasks, players and the
 * audio and video configs are kept.
 */
class ZegoExpressEngineJniAPI {
    // Codes are 1000000 + module * 1000 + n, like the facade's own.
    static final int NOT_CREATED = 1000001, NOT_STARTED = 1000002, INVALID_PARAM = 1000003,
            APPID_ZERO = 1001000, APPSIGN_NULL = 1001003, NOT_IN_ROOM = 1002001, IN_OTHER_ROOM = 1002002;

    // The engine's state; a new one on each create and destroy.
    private static ZegoExpressEngineJniAPI s = new ZegoExpressEngineJniAPI();
    private static int seq;

    private boolean created;
    private Application application;
    private boolean verbose;
    private final Set<String> rooms = new LinkedHashSet<>();
    private final Map<Integer, String> published = new HashMap<>();
    private final Set<String> playing = new HashSet<>();
    // Started or enabled things: preview, monitors, custom IO, recording, mute switches, CDN URLs
    private final Set<String> on = new HashSet<>();
    private final Set<ZegoMixerTask> mixers = new HashSet<>();
    // Player index to its loaded file, "" before one is loaded
    private final Map<Integer, String> players = new HashMap<>();
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private final Map<Integer, ZegoVideoConfig> videoConfigs = new HashMap<>();

    private static int check(boolean ok, int errorCode) {
        return !s.created ? NOT_CREATED : ok ? 0 : errorCode;
    }

    private static int ok() {
        return check(true, 0);
    }

    private static int set(String key, boolean enable) {
        int ret = ok();
        if (ret == 0 && enable) {
            s.on.add(key);
        } else if (ret == 0) {
            s.on.remove(key);
        }
        return ret;
    }

    private static int stop(String key) {
        return check(s.on.remove(key), NOT_STARTED);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Later, on the main looper, takes the callback waiting under key and gives it the code.
    private static <K, T> void answer(Map<K, T> callbacks, K key, int errorCode, BiConsumer<T, Integer> reply) {
        post(() -> {
            T callback;
            synchronized (ZegoExpressEngineInternalImpl.class) {
                callback = callbacks.remove(key);
            }
            if (callback != null) {
                reply.accept(callback, errorCode);
            }
        });
    }

    private static <T> int async(Map<Integer, T> callbacks, int errorCode, BiConsumer<T, Integer> reply) {
        int id = ++seq;
        answer(callbacks, id, errorCode, reply);
        return id;
    }

    // engine

    static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Application application) {
        if (appID == 0) {
            return APPID_ZERO;
        }
        if (TextUtils.isEmpty(appSign)) {
            return APPSIGN_NULL;
        }
        s = new ZegoExpressEngineJniAPI();
        s.created = true;
        s.application = application;
        return 0;
    }

    static int engineUninitAsyncJni() {
        int ret = ok();
        s = new ZegoExpressEngineJniAPI();
        IZegoDestroyCompletionCallback callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
        if (callback != null) {
            post(callback::onDestroyCompletion);
        }
        return ret;
    }

    /**
     * The engine settings are ignored in this stub, unlike the SDK, which uses them for the next
     * engine it creates.
     */
    static void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig) {
    }

    /**
     * The log path and size are ignored here, while the SDK writes its log files there and keeps
     * them within that size.
     */
    static void setLogConfigToJni(String logPath, long logSize) {
    }

    /**
     * A fixed text in this stub, unlike the SDK, which reports its own version.
     */
    static String getVersionJni() {
        return "stand-in 1.0";
    }

    /**
     * Only the verbose switch is kept; the language is ignored here, while the SDK uses it for its
     * debug messages.
     */
    static void setDebugVerboseJni(boolean enable, int language) {
        s.verbose = enable;
    }

    /**
     * Does nothing in this stub, unlike the SDK, which uploads its log files to the ZEGO server.
     */
    static void uploadLogJni() {
    }

    // Logs errors, and successes when verbose; the message goes back to the facade.
    static String printDebugInfoJni(int level, int module, String action, int errorCode, Object... var) {
        String message = action + (errorCode == 0 ? " succeeded" : " failed, error code " + errorCode);
        if (errorCode != 0 || s.verbose) {
            Log.println(level == ZegoDebugLevel.ERROR.value() ? Log.ERROR : Log.INFO, "ZEGO", message);
        }
        return message;
    }

    static void showDebugMessageBoxJni(int language, int errorCode, String action, String message) {
        ZegoExpressEngineInternalImpl.showToastMsg(message, s.application);
    }

    static void setPlatformLanguageJni(int language) {
    }

    static void logNoticeJni(String flag, String message) {
        Log.i(flag, message);
    }

    static int startPerformanceMonitorJni(int millisecond) {
        return set("performanceMonitor", true);
    }

    static int stopPerformanceMonitorJni() {
        return stop("performanceMonitor");
    }

    static int enableCheckPocJni(boolean enable) {
        return ok();
    }

    // room: one room by loginRoom, more by loginMultiRoom

    static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        int ret = check(user != null && !TextUtils.isEmpty(roomID), INVALID_PARAM);
        if (ret == 0 && !s.rooms.isEmpty() && !s.rooms.contains(roomID)) {
            ret = IN_OTHER_ROOM;
        }
        if (ret == 0) {
            s.rooms.add(roomID);
        }
        return ret;
    }

    static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token) {
        return loginRoomJni(user, roomID, config);
    }

    static int loginMultiRoomJni(String roomID, ZegoRoomConfig config) {
        int ret = check(!s.rooms.isEmpty(), NOT_IN_ROOM);
        if (ret == 0 && roomID.isEmpty()) {
            ret = INVALID_PARAM;
        }
        if (ret == 0) {
            s.rooms.add(roomID);
        }
        return ret;
    }

    // Leaving the last room stops publishing and playing.
    static int logoutRoomJni(String roomID) {
        int ret = check(s.rooms.remove(roomID), NOT_IN_ROOM);
        if (s.rooms.isEmpty()) {
            s.published.clear();
            s.playing.clear();
        }
        return ret;
    }

    static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        int ret = check(!TextUtils.isEmpty(toRoomID), INVALID_PARAM);
        if (ret == 0) {
            ret = logoutRoomJni(fromRoomID);
        }
        if (ret == 0) {
            s.rooms.add(toRoomID);
        }
        return ret;
    }

    static int setRoomExtraInfoJni(String roomID, String key, String value) {
        return async(ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler, check(s.rooms.contains(roomID), NOT_IN_ROOM),
                (callback, ret) -> callback.onRoomSetRoomExtraInfoResult(ret));
    }

    // publish

    static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel) {
        // The view, view mode and background color are ignored here; the SDK renders the local
        // preview on that view.
        return set("preview" + channel, true);
    }

    static int stopPreviewJni(int channel) {
        return stop("preview" + channel);
    }

    static int startPublishingStreamJni(String streamID, int channel) {
        int ret = check(!TextUtils.isEmpty(streamID), INVALID_PARAM);
        if (ret == 0 && s.rooms.isEmpty()) {
            ret = NOT_IN_ROOM;
        }
        if (ret == 0) {
            s.published.put(channel, streamID);
        }
        return ret;
    }

    static int stopPublishingStreamJni(int channel) {
        return check(s.published.remove(channel) != null, NOT_STARTED);
    }

    static int mutePublishStreamAudioJni(boolean mute, int channel) {
        // Neither mute is kept in this stub, unlike the SDK, which stops sending the stream's
        // audio or video while muted.
        return ok();
    }

    static int mutePublishStreamVideoJni(boolean mute, int channel) {
        return ok();
    }

    static int setPublishStreamEncryptionKeyJni(String key, int channel) {
        return ok();
    }

    static int setStreamExtraInfoJni(String extraInfo, int channel) {
        return async(ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler,
                check(s.published.containsKey(channel), NOT_STARTED),
                (callback, ret) -> callback.onPublisherSetStreamExtraInfoResult(ret));
    }

    static int setSEIConfigJni(ZegoSEIConfig config) {
        return ok();
    }

    static int sendSEIJni(byte[] data, int channel) {
        // The data is dropped here, while the SDK sends it with the published stream to those who
        // play it.
        return check(s.published.containsKey(channel), NOT_STARTED);
    }

    static int enableHardwareEncoderJni(boolean enable) {
        return ok();
    }

    static int enableTrafficControlJni(boolean enable, int property) {
        return ok();
    }

    static void setMinVideoBitrateForTrafficControlJni(int bitrate, int mode) {
    }

    static void enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel) {
    }

    static int addPublishCdnUrlJni(String streamID, String targetURL) {
        int ret = check(!TextUtils.isEmpty(targetURL), INVALID_PARAM);
        if (ret == 0) {
            s.on.add("cdn " + streamID + " " + targetURL);
        }
        return async(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, ret,
                (callback, code) -> callback.onPublisherUpdateCdnUrlResult(code));
    }

    static int removePublishCdnUrlJni(String streamID, String targetURL) {
        return async(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, stop("cdn " + streamID + " " + targetURL),
                (callback, ret) -> callback.onPublisherUpdateCdnUrlResult(ret));
    }

    static int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID) {
        int ret = ok();
        if (ret == 0) {
            ZegoVideoConfig stored = new ZegoVideoConfig();
            stored.codecID = ZegoVideoCodecID.values()[codecID];
            s.videoConfigs.put(channel, stored);
        }
        return ret;
    }

    static ZegoVideoConfig getVideoConfigJni(int channel) {
        ZegoVideoConfig config = s.videoConfigs.get(channel);
        return config != null ? config : new ZegoVideoConfig();
    }

    static int ZegoVideoMirrorModeJni(int mode, int channel) {
        return ok();
    }

    static int setAppOrientationJni(int orientation, int channel) {
        return ok();
    }

    static int setCapturePipelineScaleModeJni(int mode) {
        return ok();
    }

    static int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel) {
        return ok();
    }

    static int enableCameraJni(boolean enable, int channel) {
        // No camera state is kept in this stub, unlike the SDK, which turns the camera on or off
        // and switches between front and back.
        return ok();
    }

    static int useFrontCameraJni(boolean enable, int channel) {
        return ok();
    }

    static int setCameraZoomFactorJni(float factor, int channel) {
        return ok();
    }

    // No camera here, so no zoom.
    static float getCameraMaxZoomFactorJni(int channel) {
        return 1f;
    }

    static int enableBeautifyJni(int featureBitmask, int channel) {
        return ok();
    }

    static int setBeautifyOptionJni(ZegoBeautifyOption option, int channel) {
        return ok();
    }

    static int takePublishStreamSnapshotJni(int channel) {
        int ret = check(s.on.contains("preview" + channel) || s.published.containsKey(channel), NOT_STARTED);
        answer(ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler, channel, ret,
                (callback, code) -> callback.onPublisherTakeSnapshotResult(code));
        return ret;
    }

    // audio capture and devices

    static int setCaptureVolumeJni(int volume) {
        return ok();
    }

    static int setAudioCaptureStereoModeJni(int mode) {
        return ok();
    }

    // -1 for every value means the default settings.
    static int setAudioConfigJni(int bitrate, int channel, int codecID) {
        int ret = ok();
        if (ret == 0) {
            s.audioConfig = new ZegoAudioConfig();
            if (bitrate >= 0) {
                s.audioConfig.bitrate = bitrate;
                s.audioConfig.channel = ZegoAudioChannel.values()[channel];
                s.audioConfig.codecID = ZegoAudioCodecID.values()[codecID];
            }
        }
        return ret;
    }

    static ZegoAudioConfig getAudioConfigJni() {
        return s.audioConfig;
    }

    static int muteMicrophoneJni(boolean mute) {
        return set("microphoneMuted", mute);
    }

    static int muteSpeakerJni(boolean mute) {
        return set("speakerMuted", mute);
    }

    static boolean isMicrophoneMutedJni() {
        return s.on.contains("microphoneMuted");
    }

    static boolean isSpeakerMutedJni() {
        return s.on.contains("speakerMuted");
    }

    static int enableAudioCaptureDeviceJni(boolean enable) {
        return ok();
    }

    static int enableHeadphoneMonitorJni(boolean enable) {
        return ok();
    }

    static int setBuiltInSpeakerOnJni(boolean enable) {
        return ok();
    }

    static int setAudioRouteToSpeakerJni(boolean routeToSpeaker) {
        return ok();
    }

    static int setHeadphoneMonitorVolumeJni(int volume) {
        return ok();
    }

    // play

    static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor,
            ZegoCDNConfig cdnConfig, int videoLayer, int resourceMode) {
        int ret = check(!TextUtils.isEmpty(streamID), INVALID_PARAM);
        if (ret == 0 && s.rooms.isEmpty()) {
            ret = NOT_IN_ROOM;
        }
        if (ret == 0) {
            s.playing.add(streamID);
        }
        return ret;
    }

    static int stopPlayingStreamJni(String streamID) {
        return check(s.playing.remove(streamID), NOT_STARTED);
    }

    static int setPlayStreamDecryptionKeyJni(String streamID, String key) {
        return ok();
    }

    static int takePlayStreamSnapshotJni(String streamID) {
        int ret = check(s.playing.contains(streamID), NOT_STARTED);
        answer(ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler, streamID, ret,
                (callback, code) -> callback.onPlayerTakeSnapshotResult(code));
        return ret;
    }

    static int setAllPlayStreamVolume(int volume) {
        return ok();
    }

    static int setPlayVolumeJni(String streamID, int volume) {
        // Play volumes are ignored in this stub; the SDK scales the played audio by them.
        return ok();
    }

    static int setPlayStreamVideoLayerJni(String streamID, int layer) {
        return ok();
    }

    static int setPlayStreamVideoTypeJni(String streamID, int type) {
        return ok();
    }

    static int setPlayStreamBufferIntervalRangeJni(String streamID, int min, int max) {
        return ok();
    }

    static int mutePlayStreamAudioJni(String streamID, boolean mute) {
        return ok();
    }

    static int mutePlayStreamVideoJni(String streamID, boolean mute) {
        return ok();
    }

    static int enableHardwareDecoderJni(boolean enable) {
        return ok();
    }

    // 3A and voice effects

    static int enableAECJni(boolean enable) {
        return ok();
    }

    static int enableHeadphoneAECJni(boolean enable) {
        return ok();
    }

    static int enableAGCJni(boolean enable) {
        return ok();
    }

    static int enableANSJni(boolean enable) {
        return ok();
    }

    static int enableTransientANSJni(boolean enable) {
        return ok();
    }

    static int setAECModeJni(int mode) {
        return ok();
    }

    static int setANSModeJni(int mode) {
        return ok();
    }

    static int setAudioEqualizerGainJni(int bandIndex, float bandGain) {
        return ok();
    }

    static int enableVirtualStereoJni(boolean enable, int angle) {
        return ok();
    }

    static int setVoiceChangerPresetJni(int preset) {
        return ok();
    }

    static int setVoiceChangerParamJni(float pitch) {
        return ok();
    }

    static int setReverbPresetJni(int preset) {
        return ok();
    }

    static int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize) {
        return ok();
    }

    static int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean wetOnly, float wetGain,
            float dryGain, float toneLow, float toneHigh, float preDelay, float stereoWidth) {
        return ok();
    }

    static int setReverbEchoParamJni(ZegoReverbEchoParam param) {
        return ok();
    }

    // monitors

    static int startSoundLevelMonitorJni(int millisecond) {
        return set("soundLevelMonitor", true);
    }

    static int stopSoundLevelMonitorJni() {
        return stop("soundLevelMonitor");
    }

    static int startFrequencySpectrumMonitorJni(int millisecond) {
        return set("spectrumMonitor", true);
    }

    static int stopFrequencySpectrumMonitorJni() {
        return stop("spectrumMonitor");
    }

    // audio mixing and the stream mixer

    static int enableAudioMixingJni(boolean enable) {
        return ok();
    }

    static int muteLocalAudioMixingJni(boolean mute) {
        return ok();
    }

    static int setAudioMixingVolumeJni(int volume) {
        return ok();
    }

    static int setAudioMixingVolumeJniWithType(int volume, int type) {
        return ok();
    }

    static int startMixerJni(ZegoMixerTask task) {
        int ret = check(task != null, INVALID_PARAM);
        if (ret == 0) {
            s.mixers.add(task);
        }
        return async(ZegoExpressEngineInternalImpl.sMixerStartResultHandler, ret,
                (callback, code) -> callback.onMixerStartResult(code));
    }

    static int stopMixerJni(ZegoMixerTask task) {
        return async(ZegoExpressEngineInternalImpl.sMixerStopResultHandler, check(s.mixers.remove(task), NOT_STARTED),
                (callback, ret) -> callback.onMixerStopResult(ret));
    }

    // messages, to a room logged in

    static int sendBroadcastMessageJni(String roomID, String message) {
        // Messages reach no one in this stub, and only the send result is given back; the SDK
        // delivers them to the other users in the room.
        return async(ZegoExpressEngineInternalImpl.sIMSendBoradcastMssageHandler, check(s.rooms.contains(roomID), NOT_IN_ROOM),
                (callback, ret) -> callback.onIMSendBroadcastMessageResult(ret));
    }

    static int sendBarrageMessageJni(String roomID, String message) {
        return async(ZegoExpressEngineInternalImpl.sIMSendBarragetMssageHandler, check(s.rooms.contains(roomID), NOT_IN_ROOM),
                (callback, ret) -> callback.onIMSendBarrageMessageResult(ret));
    }

    static int sendCustomerMessageJni(String command, ZegoUser[] toUsers, String roomID) {
        return async(ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler, check(s.rooms.contains(roomID), NOT_IN_ROOM),
                (callback, ret) -> callback.onIMSendCustomCommandResult(ret));
    }

    // custom audio: frames are taken only while custom IO is on for the channel

    static int enableCustomAudioIOJni(boolean enable, int sourceType, int channel) {
        return set("customAudio" + channel, enable);
    }

    static int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel,
            int channel) {
        return check(s.on.contains("customAudio" + channel), NOT_STARTED);
    }

    static int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long timestamp,
            int sampleRate, int audioChannel, int channel) {
        return check(s.on.contains("customAudio" + channel), NOT_STARTED);
    }

    // Nothing is played here, so the rendered audio is silence.
    static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        int ret = check(s.on.contains("customAudio0"), NOT_STARTED);
        for (int i = 0; ret == 0 && i < dataLength; i++) {
            data.put(i, (byte) 0);
        }
        return ret;
    }

    static int enableAudioDataCallbackJni(boolean enable, int bitmask, int sampleRate, int audioChannel) {
        return ok();
    }

    static void enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate) {
    }

    static void enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate) {
    }

    // custom video, the same way

    static int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel) {
        return set("customVideo" + channel, enable);
    }

    static int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config) {
        return ok();
    }

    static int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel) {
        return set("videoProcessing" + channel, enable);
    }

    static int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long reference, int channel) {
        return check(s.on.contains("videoProcessing" + channel), NOT_STARTED);
    }

    static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel) {
        return s.on.contains("videoProcessing" + channel) ? new SurfaceTexture(0) : null;
    }

    static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width,
            int height, long reference, int channel, int rotation) {
        return check(s.on.contains("customVideo" + channel), NOT_STARTED);
    }

    static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame,
            int width, int height, ByteBuffer seiData, int seiDataLength, int rotation, long reference, int channel) {
        return check(s.on.contains("customVideo" + channel), NOT_STARTED);
    }

    static int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond,
            int channel) {
        return check(s.on.contains("customVideo" + channel), NOT_STARTED);
    }

    static int setCustomVideoCaptureFillModeJni(int viewMode, int channel) {
        return ok();
    }

    static void setCustomVideoCaptureFlipModeJni(int flipMode, int channel) {
    }

    static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel) {
        return s.on.contains("customVideo" + channel) ? new SurfaceTexture(0) : null;
    }

    // recording

    static int startRecordingCapturedDataJni(String filePath, int recordType, int channel) {
        return TextUtils.isEmpty(filePath) ? check(false, INVALID_PARAM) : set("record" + channel, true);
    }

    static int stopRecordingCapturedDataJni(int channel) {
        return stop("record" + channel);
    }

    // network: nothing is reached, so tests and probes report the engine's state

    static int testNetworkConnectivityJni() {
        return async(ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler, ok(),
                (callback, ret) -> callback.onTestNetworkConnectivityResult(ret));
    }

    static int startNetworkProbeJni(ZegoNetworkProbeConfig config) {
        return async(ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler, set("probe", true),
                (callback, ret) -> callback.onNetworkProbeResult(ret));
    }

    static int stopNetworkProbeJni() {
        return stop("probe");
    }

    static int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        return set("speedTest", true);
    }

    static int stopNetworkSpeedTest() {
        return stop("speedTest");
    }

    // media and audio effect players; a player's results reach ZegoMediaPlayerJniCallback later

    static int createPlayerJni() {
        if (!s.created) {
            return -1;
        }
        s.players.put(++seq, "");
        return seq;
    }

    static void destroyPlayerJni(int index) {
        s.players.remove(index);
    }

    // Loads a local file only.
    static void mediaPlayerLoadResourceJni(int index, String path) {
        // The SDK's media player also loads network URLs, which fail here with the invalid
        // parameter code because they are not local files.
        int ret = check(s.players.containsKey(index) && path != null && new File(path).isFile(), INVALID_PARAM);
        if (ret == 0) {
            s.players.put(index, path);
        }
        post(() -> ZegoMediaPlayerJniCallback.onLoadResourceCallback(index, ret));
    }

    private static int loaded(int index) {
        String path = s.players.get(index);
        return check(path != null && !path.isEmpty(), NOT_STARTED);
    }

    static void mediaPlayerStartJni(int index) {
        int ret = loaded(index);
        // The player reports PLAYING but never plays, so no progress, frames or end of play
        // follow, unlike the SDK.
        ZegoMediaPlayerState state = ret == 0 ? ZegoMediaPlayerState.PLAYING : ZegoMediaPlayerState.NO_PLAY;
        post(() -> ZegoMediaPlayerJniCallback.onMediaPlayerStateUpdateCallback(state.ordinal(), ret, index));
    }

    static int mediaPlayerSeekToJni(int index, long millisecond) {
        int id = ++seq;
        // The target time is ignored in this stub, while the SDK moves playback to it.
        int ret = loaded(index);
        post(() -> ZegoMediaPlayerJniCallback.onSeekToTimeCallback(id, index, ret));
        return id;
    }
}
