package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoDebugLevel;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {
    public static final class ZegoInnerModule {
        public static final int COMMON = 0;
        public static final int ENGINE = 1;
        public static final int ROOM = 2;
        public static final int PUBLISHER = 3;
        public static final int PLAYER = 4;
        public static final int MIXER = 5;
        public static final int DEVICE = 6;
        public static final int PREPROCESS = 7;
        public static final int MEDIAPLAYER = 8;
        public static final int IM = 9;
        public static final int RECODER = 10;
        public static final int CUSTOM_VIDEO_IO = 11;
        public static final int CUSTOM_AUDIO_IO = 12;
        public static final int AUDIO_EFFECT_PLAYER = 14;
        public static final int UTILITIES = 15;
    }

    private static final int RESERVE_SEGMENT = 1000000;
    private static final int ZEGO_EXPRESS_MODULE_JNI = 12;

    private static final int ZEGO_ERRCODE_SUCCESS = 0;
    private static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = 1001000;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = 1001003;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = 1001027;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = 1001028;

    private static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;
    private static final int ERRCODE_OFFSET = 1000;

    private static final int MAX_EVENT_HANDLE_COUNT = 16;

    /**
     * Defaults to true, so toast checks treat the state before create and after destroy as the
     * test environment.
     */
    private static boolean mIsTestEnv = true;
    private static ZegoEngineConfig mEngineConfig = null;
    private static Application context = null;
    private static ZegoLanguage language = ZegoLanguage.ENGLISH;
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler = null;
    public static IZegoAudioDataHandler iZegoAudioDataHandler = null;
    public static Object mCustomVideoRenderHandler = null;
    public static boolean isCustomVideoCapturing = false;
    public static Object mCustomVideoCaptureHandler = null;
    public static Object mCustomVideoProcessHandler = null;
    public static IZegoEventHandler eventHandler = null;
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler = null;
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback = null;

    /**
     * Pending asynchronous results, keyed by the call ID the native call returned. All writes hold
     * the class lock, and release() empties them on destroy.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback>();
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarragetMssageHandler = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<Integer, IZegoMixerStartCallback>();
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<Integer, IZegoMixerStopCallback>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBoradcastMssageHandler = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<Integer, IZegoPublisherTakeSnapshotCallback>();
    /**
     * Keyed by stream ID rather than call ID, so only one pending snapshot is kept per stream.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<String, IZegoPlayerTakeSnapshotCallback>();
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<Integer, IZegoTestNetworkConnectivityCallback>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<Integer, IZegoNetworkProbeResultCallback>();

    /**
     * Switches set from advancedConfig in setEngineConfig. They keep their values across destroy
     * and create.
     */
    private static boolean enableDebugErrorAlways = false;
    private static boolean enableToastOnTestEnv = true;

    /**
     * Volatile, so getEngine() without the lock sees the reference published by createEngine.
     */
    private static volatile ZegoExpressEngine engine;
    public static Handler mUIHandler;

    /**
     * Written by the static initializer and by ensureSoLoaded. Volatile so every thread sees the
     * load result.
     */
    private static volatile boolean hasSoLoaded = false;

    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        iZegoCustomAudioProcessHandler = handler;
    }

    static {
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError err) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", err);
            hasSoLoaded = false;
        }
    }

    /**
     * 加载库文件
     * 
     * @param context     应用上下文
     * @param libraryName 目标库
     * @return 是否已加载
     */
    static boolean ensureSoLoaded(Context context, String libraryName) {
        // An empty or null library name skips straight to the fallback file.
        if (!hasSoLoaded && !TextUtils.isEmpty(libraryName)) {
            try {
                // The util's result decides the flag, so a false return falls through to the
                // fallback load.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(libraryName, context);
            } catch (UnsatisfiedLinkError err) {
                Log.e("ZEGO", String.format("Load library %s failed", libraryName), err);
                return false;
            } catch (Exception err) {
                Log.e("ZEGO", String.format("Load library %s failed", libraryName), err);
                return false;
            }
        }
        // Reached when the named load was skipped or returned false.
        if (!hasSoLoaded) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressSDK.so", context);
            } catch (UnsatisfiedLinkError err) {
                Log.e("ZEGO", "Load library libZegoExpressSDK.so failed", err);
                return false;
            }
        }
        return hasSoLoaded;
    }

    /**
     * Reads two switches from advancedConfig before storing it. A key whose value is anything but
     * the exact string "false", such as "False", turns the switch on. A missing key or null value
     * leaves the previous setting.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        if (engineConfig != null) {
            if (engineConfig.advancedConfig != null) {
                if (engineConfig.advancedConfig.containsKey("enable_toast_on_test_env")) {
                    final String value = engineConfig.advancedConfig.get("enable_toast_on_test_env");
                    if (value != null) {
                        enableToastOnTestEnv = !value.equals("false");
                    }
                }
                if (engineConfig.advancedConfig.containsKey("enable_debug_error_always")) {
                    final String value = engineConfig.advancedConfig.get("enable_debug_error_always");
                    if (value != null) {
                        enableDebugErrorAlways = !value.equals("false");
                    }
                }
            }

            mEngineConfig = engineConfig;
        } else {
            // A null config is replaced by defaults, so the logConfig reads below run on the
            // default object.
            mEngineConfig = new ZegoEngineConfig();
        }

        // Flattened as key=value; pairs, for example {a:1, b:2} gives "a=1;b=2;". Order follows
        // the map's key iteration, and a null value is written as "null".
        String advancedConfigStr = "";
        if (mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advancedConfigStr += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }
        // mEngineConfig.logConfig must be non-null here, since its path and size are read
        // directly.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath,
                mEngineConfig.logConfig.logSize, advancedConfigStr);
    }

    public static void setLogConfig(ZegoLogConfig logConfig) {
        // Null is replaced by a default ZegoLogConfig instead of being passed to native code.
        if (logConfig == null) {
            logConfig = new ZegoLogConfig();
        }
        ZegoExpressEngineJniAPI.setLogConfigToJni(logConfig.logPath, logConfig.logSize);
    }

    /**
     * Create the engine singleton, or return the existing one
     *
     * @param appID         application ID
     * @param appSign       application signature
     * @param isTestEnv     whether to use the test environment
     * @param scenario      application scenario
     * @param application   Android application
     * @param iEventHandler event handler, may be null
     * @return the engine, or null when native initialization fails
     */
    public static ZegoExpressEngine createEngine(final long appID, final String appSign, boolean isTestEnv,
            final ZegoScenario scenario, final Application application,
            IZegoEventHandler iEventHandler) {
        // The class lock makes creation a check-then-act on one monitor, so two threads can never
        // both build an engine. destroyEngine and setEventHandler use the same lock.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // A second call returns the existing instance and ignores every new argument: appID,
            // appSign, scenario, application and the event handler.
            if (engine != null) {
                printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "createEngine",
                        ZEGO_ERRCODE_SUCCESS);
                return engine;
            } else {
                // A null application throws for both languages that have messages. For any other
                // language value it falls through and reaches the native call with null.
                if (application == null) {
                    switch (language) {
                        case ENGLISH:
                            throw new RuntimeException("Input application parameter abnormal");
                        case CHINESE:
                            throw new RuntimeException("\u8f93\u5165application\u53c2\u6570\u5f02\u5e38");
                        default:
                            break;
                    }
                }

                // Native init runs before any Java state is set. On failure the statics stay
                // untouched, so a later call can retry from a clean state.
                int ret = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv,
                        scenario.value(), application);
                ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
                if (ret != 0) {
                    debugLevel = ZegoDebugLevel.ERROR;
                }
                printDebugInfo(debugLevel, ZegoInnerModule.ENGINE, "createEngine", ret);

                // check errorCode
                if (ret != ZEGO_ERRCODE_SUCCESS) {
                    // Callers must handle null here. No engine is stored, so getEngine() also
                    // keeps returning null.
                    return null;
                }
                // The handler must exist before the engine is published. printDebugInfoEx and
                // onDebugError drop events while mUIHandler is null.
                mUIHandler = new Handler(Looper.getMainLooper());
                context = application;
                mIsTestEnv = isTestEnv;
                // The engine is assigned before setEventHandler is called, because setEventHandler
                // does nothing while engine is null.
                engine = new ZegoExpressEngineInternalImpl();
                // A null handler is skipped, which leaves any handler from earlier untouched.
                // release() clears it on destroy.
                if (iEventHandler != null) {
                    engine.setEventHandler(iEventHandler);
                }

                return engine;
            }
        }
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    @Override
    public ZegoAudioConfig getAudioConfig() {
        return ZegoExpressEngineJniAPI.getAudioConfigJni();
    }

    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setPublishStreamEncryptionKey",
                ret);
    }

    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback takeSnapshot) {
        takePublishStreamSnapshot(takeSnapshot, ZegoPublishChannel.MAIN);
    }

    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback takeSnapshot,
            ZegoPublishChannel channel) {
        // Player snapshots are keyed by stream ID. Publisher snapshots are keyed by channel value,
        // so a second request on the same channel replaces the first callback before the first
        // result arrives.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The callback is stored before the native call, so a result that arrives quickly
            // still finds it.
            sPublisherTakeSnapshotResultHandler.put(channel.value(), takeSnapshot);
        }
        int ret = ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "takePublishStreamSnapshot", ret);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode videoMirrorMode) {
        setVideoMirrorMode(videoMirrorMode, ZegoPublishChannel.MAIN);
    }

    /**
     * Destroy the engine and release its resources asynchronously
     *
     * @param zegoDestroyCompletionCallback notified when destruction completes
     */
    public static void destroyEngine(final IZegoDestroyCompletionCallback zegoDestroyCompletionCallback) {
        // Runs under the same lock as createEngine, so a concurrent create cannot observe a
        // half-released engine.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int ret = ZEGO_ERRCODE_SUCCESS;
            if (engine != null) {
                // The callback is kept in a static field so it can be invoked after the
                // asynchronous native uninit finishes.
                iZegoDestroyCompletionCallback = zegoDestroyCompletionCallback;

                ZegoExpressEngineInternalImpl engineInternal = (ZegoExpressEngineInternalImpl) engine;
                // update status
                engineInternal.release();
                // call c++
                ret = ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            } else if (zegoDestroyCompletionCallback != null) {
                // With no engine, the completion is reported at once on the calling thread.
                zegoDestroyCompletionCallback.onDestroyCompletion();
            }

            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            // print debug info
            ZegoExpressEngineJniAPI.printDebugInfoJni(debugLevel.value(), ZegoInnerModule.ENGINE, "destroyEngine", ret);

        }
    }

    /**
     * Set zego event callback
     * 
     * @param iEventHandler callback instance
     */
    @Override
    public void setEventHandler(IZegoEventHandler iEventHandler) {
        // Only one event handler may be registered at a time. Replacing one needs a call with null
        // first. Setting non-null over non-null only logs an error and keeps the old handler.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Before createEngine succeeds, or after destroyEngine, the call is silently ignored.
            if (engine != null) {
                if (eventHandler != null && iEventHandler != null) {
                    // print debug info
                    printDebugInfo(ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setEventHandler",
                            1000008);
                } else {
                    eventHandler = iEventHandler;
                }
            }
        }
    }

    public static void setApiCalledCallback(IZegoApiCalledEventHandler iApiCalledHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            apiCalledEventHandler = iApiCalledHandler;
        }
    }

    /**
     * Resets every static to its pre-create value, so a later createEngine starts fresh. It is
     * called under the class lock from destroyEngine.
     */
    private void release() {
        {
            // Clearing eventHandler first means debug errors posted earlier but not yet run find
            // no listener.
            eventHandler = null;
            // Each pending-result map is emptied. Results for calls made before destroy arrive
            // with no callback to match and are not delivered.
            if (sRoomSetExtraInfoHandler != null) {
                sRoomSetExtraInfoHandler.clear();
            }
            if (sPublisherUpdateCDNURLHandler != null) {
                sPublisherUpdateCDNURLHandler.clear();
            }
            if (sPublisherUpdateStreamExtraInfoHandler != null) {
                sPublisherUpdateStreamExtraInfoHandler.clear();
            }
            if (sMixerStartResultHandler != null) {
                sMixerStartResultHandler.clear();
            }
            if (sMixerStopResultHandler != null) {
                sMixerStopResultHandler.clear();
            }
            if (sIMSendBoradcastMssageHandler != null) {
                sIMSendBoradcastMssageHandler.clear();
            }
            if (sIMSendCustomCommandHandler != null) {
                sIMSendCustomCommandHandler.clear();
            }
            if (sIMSendBarragetMssageHandler != null) {
                sIMSendBarragetMssageHandler.clear();
            }

            if (sPublisherTakeSnapshotResultHandler != null) {
                sPublisherTakeSnapshotResultHandler.clear();
            }
            if (sPlayerTakeSnapshotResultHandler != null) {
                sPlayerTakeSnapshotResultHandler.clear();
            }
            if (sTestNetworkConnectivityHandler != null) {
                sTestNetworkConnectivityHandler.clear();
            }
            if (sNetworkProbeResultHandler != null) {
                sNetworkProbeResultHandler.clear();
            }

            iZegoAudioMixingHandler = null;
            iZegoAudioDataHandler = null;
            mCustomVideoRenderHandler = null;
            mCustomVideoCaptureHandler = null;
            mCustomVideoProcessHandler = null;
            iZegoDataRecordEventHandler = null;

            context = null;
            // With engine null, getEngine() returns null and setEventHandler becomes a no-op until
            // the next create.
            engine = null;
            // Back to the default of true, so toasts are allowed again until the next createEngine
            // sets the flag.
            mIsTestEnv = true;

            mUIHandler = null;
            language = ZegoLanguage.ENGLISH;
            // Media players are destroyed with the engine. Instances handed out earlier must not
            // be used after destroy.
            ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();

            // The instance methods are still callable here, even though the static engine
            // reference is already null.
            setCustomVideoCaptureHandler(null);
            setCustomVideoRenderHandler(null);
            // This clears the custom audio process handler, which the field resets above do not
            // cover.
            setCustomAudioProcessHandler(null);
        }
    }

    /**
     * Get zego sdk version
     *
     * @return zego express sdk版本号
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * Show SDK error information to the user by a pop-up window when the SDK
     * encounters a serious error
     *
     * @param enable   true: Enable ;false: Disable
     * @param language language of the messages
     */
    @Override
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        ZegoExpressEngineJniAPI.setDebugVerboseJni(enable, language.value());

        // print debug info
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "setDebugVerbose", ZEGO_ERRCODE_SUCCESS);

    }

    @Override
    public void loginRoom(String roomID, final ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    /**
     * Upload the SDK log
     */
    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
        // print debug info
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void loginRoom(String roomID, final ZegoUser user, ZegoRoomConfig config) {
        // A null room ID is sent as an empty string, so the native side validates it instead of
        // receiving null.
        if (roomID == null) {
            roomID = "";
        }
        int ret = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ROOM, "loginRoom",
                ret);
    }

    @Override
    public void loginMultiRoom(String roomID, final ZegoRoomConfig config) {
        // Null is sent as an empty string, as in loginRoom.
        if (roomID == null) {
            roomID = "";
        }
        int ret = ZegoExpressEngineJniAPI.loginMultiRoomJni(roomID, config);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ROOM, "loginMultiRoom",
                ret);
    }

    /**
     * Log in to a room with a token
     *
     * @param roomID room ID
     * @param user   user
     * @param config room config
     * @param token  login token
     */
    public void loginRoom(String roomID, final ZegoUser user, ZegoRoomConfig config, final String token) {
        // Unlike the other loginRoom overloads, roomID is passed through as given, including null.
        int ret = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config, token);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ROOM, "loginRoom", ret);
    }

    /**
     * Publish local audio and video streams on the main channel
     *
     * @param streamID Stream ID for publishing
     */
    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    /**
     * Get mic state
     * 
     * @return true: mute ;false:else
     */
    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    /**
     * Get speaker state
     * 
     * @return true: mute ;false:else
     */
    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE,
                "enableHeadphoneMonitor", ret);
    }

    @Override
    public void enableAudioDataCallback(boolean enable, int callbackBitmask,
            ZegoAudioFrameParam audioFrameParam) {
        // Null means a default frame param. Its sampleRate and channel must be non-null, since
        // both are dereferenced.
        if (audioFrameParam == null) {
            audioFrameParam = new ZegoAudioFrameParam();
        }
        int ret = ZegoExpressEngineJniAPI.enableAudioDataCallbackJni(enable, callbackBitmask,
                audioFrameParam.sampleRate.value(), audioFrameParam.channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.CUSTOM_AUDIO_IO, "enablePlaybackAudioData",
                ret);
    }

    @Override
    public void enableVirtualStereo(boolean enable, int angle) {
        int ret = ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "enableVirtualStereo",
                ret);
    }

    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        int ret = ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setAudioEqualizerGain",
                ret);
    }

    /**
     * Set the real-time voice changer effect.
     * 
     * @param preset Real-time voice changer preset effect enumeration value
     */
    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        int ret = ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setVoiceChangerPreset",
                ret);
    }

    /**
     * Set advanced configuration parameters for voice changer
     * 
     * @param param Real-time voice changer parameters
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        // Reported when param is null, so the native setter is never called without parameters.
        int ret = 1007007;
        if (param != null) {
            ret = ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam",
                ret);
    }

    /**
     * Set the reverb preset
     * 
     * @param preset Reverb preset enumeration value
     */
    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        int ret = ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setReverbPreset",
                ret);
    }

    /**
     * Set configuration parameters for reverb
     * 
     * @param param Reverb parameters
     */
    @Override
    public void setReverbParam(ZegoReverbParam param) {
        // Reported when param is null. The native call is skipped.
        int ret = 1007006;
        if (param != null) {
            ret = ZegoExpressEngineJniAPI.setReverbParamJni(param.damping, param.dryWetRatio,
                    param.reverberance, param.roomSize);
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setReverbParam", ret);
    }
  
    /**
     * Set advanced configuration parameters for reverb
     * 
     * @param param Reverb parameters
     */
    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        // Reported when param is null. Fields are passed one by one in the order the native setter
        // expects.
        int ret = 1007006;
        if (param != null) {
            ret = ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping,
                    param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay,
                    param.stereoWidth);
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel , ZegoInnerModule.PREPROCESS, "setReverbAdvancedParam", ret);
    }

    /**
     * Set configuration parameters for reverb echo
     * 
     * @param param Reverb echo parameters
     */
    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        // Reported when param is null. Otherwise the whole param object is handed to native code.
        int ret = 1007017;
        if (param != null) {
            ret = ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setReverbEchoParam", ret);
    }

    /**
     * Enable or disable custom video capture
     *
     * @param enable  Whether to enable custom video capture
     * @param config  config
     * @param channel publishing channel
     */
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config,
            ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE,
                "enableCustomVideoCapture", ret);
    }

    /**
     * Enable or disable custom video rendering
     *
     * @param enable Whether to enable custom video rendering
     * @param config The configuration for custom rendering
     */
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        int ret = ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE,
                "enableCustomVideoRender", ret);
    }

    /**
     * Adjust the monitoring volume
     *
     * @param volume Volume
     */
    @Override
    public void setHeadphoneMonitorVolume(int volume) {
        int ret = ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE,
                "setHeadphoneMonitorVolume", ret);
    }

    /**
     * Logout the room
     *
     * @param roomID Room ID to log out
     */
    @Override
    public void logoutRoom(String roomID) {
        int ret = ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ROOM, "logoutRoom", ret);
    }

    // 房间切换
    @Override
    public void switchRoom(String currentRoomID, String targetRoomID) {
        switchRoom(currentRoomID, targetRoomID, null);
    }

    @Override
    public void switchRoom(String currentRoomID, String targetRoomID, ZegoRoomConfig config) {
        int ret = ZegoExpressEngineJniAPI.switchRoomJni(currentRoomID, targetRoomID, config);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ROOM, "switchRoomJni", ret);
    }

    /**
     * 发送房间额外信息的更新请求
     *
     * @param roomID    房间号
     * @param key       房间属性名
     * @param value     房间属性值
     * @param setRoomExtraInfoCallback setRoomExtraInfoResult回调
     */
    @Override
    public void setRoomExtraInfo(String roomID, String key, String value,
            IZegoRoomSetRoomExtraInfoCallback setRoomExtraInfoCallback) {
        // The native call returns a call ID, not an error code. The callback is stored under that
        // ID so the asynchronous result can be matched. The map is written after the call, so a
        // result that arrives before the put finds no callback.
        int ret = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            // A second request with the same ID replaces the earlier callback, which is then never
            // called.
            sRoomSetExtraInfoHandler.put(new Integer(ret), setRoomExtraInfoCallback);
        }
    }

    /**
     * Set the video mirror mode; null falls back to ONLY_PREVIEW_MIRROR
     *
     * @param videoMirrorMode mirror mode
     * @param channel         Publish Channel
     */
    public void setVideoMirrorMode(ZegoVideoMirrorMode videoMirrorMode, ZegoPublishChannel channel) {
        int ret;
        // Null falls back to ONLY_PREVIEW_MIRROR instead of failing.
        if (videoMirrorMode == null) {
            ret = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(),
                    channel.value());
        } else {
            ret = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(videoMirrorMode.value(), channel.value());
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setVideoMirrorMode",
                ret);
    }

    public void setAppOrientation(ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    /**
     * Set app rotation mode; null falls back to ORIENTATION_0
     *
     * @param orientation rotation value
     * @param channel     Publish Channel
     */
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        int ret;
        // Null falls back to ORIENTATION_0.
        if (orientation == null) {
            ret = ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(),
                    channel.value());
        } else {
            ret = ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setAppOrientation",
                ret);
    }

    /**
     * Start camera preview
     *
     * @param canvas  canvas for rendering, may be null
     * @param channel Publish Channel
     */
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int ret;
        // With no canvas, null view, ASPECT_FILL and a background color of 0 are passed.
        if (canvas == null) {
            ret = ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0,
                    channel.value());
        } else {
            // A canvas without a view mode uses ASPECT_FILL, unlike playing, which defaults to
            // ASPECT_FIT.
            if (canvas.viewMode == null) {
                ret = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(),
                        canvas.backgroundColor, channel.value());
            } else {
                ret = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, canvas.viewMode.value(),
                        canvas.backgroundColor, channel.value());
            }
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "startPreview",
                ret);
    }

    /**
     * Start preview
     */
    @Override
    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    /**
     * Stop preview
     */
    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    /**
     * Stop camera preview
     *
     * @param channel Publish Channel
     */
    public void stopPreview(ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "stopPreview",
                ret);
    }

    /**
     * Set video config on the main channel
     *
     * @param videoConfig video Config
     */
    public void setVideoConfig(ZegoVideoConfig videoConfig) {
        setVideoConfig(videoConfig, ZegoPublishChannel.MAIN);
    }

    /**
     * Set video config
     *
     * @param videoConfig video Config
     * @param channel     Publish Channel
     */
    public void setVideoConfig(ZegoVideoConfig videoConfig, ZegoPublishChannel channel) {
        // The codec defaults to DEFAULT when the config or its codec is null. The config itself
        // may still be passed as null.
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
        if (videoConfig != null && videoConfig.codecID != null) {
            codecID = videoConfig.codecID;
        }
        int ret = ZegoExpressEngineJniAPI.setVideoConfigJni(videoConfig, channel.value(), codecID.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setVideoConfig",
                ret);
    }

    /**
     * Get current video config info
     *
     */
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }


    /**
     * Publish local audio and video streams
     *
     * @param streamID Stream ID for publishing
     * @param channel  channel type
     */
    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "startPublish", ret);
    }

    /**
     * Stop publishing on the main channel
     */
    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    /**
     * Stop publish
     *
     * @param channel Publish channel
     */
    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "stopPublishJni", ret);
    }

    /**
     * 设置推流额外信息
     *
     * @param extraInfo        推流额外信息
     * @param setExtraInfoCallback 设置推流额外信息回调
     */
    @Override
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback setExtraInfoCallback) {
        // Main-channel shortcut. The callback is keyed by the returned call ID in the overload.
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, setExtraInfoCallback);
    }

    /**
     * Mute or unmute the audio of the published stream
     *
     * @param mute true: mute ;false:else
     * @param channel Publish channel
     */
    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio",
                ret);
    }

    /**
     * Mute or unmute the video of the published stream on the main channel
     *
     * @param mute whether to mute the video
     */
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Mute or unmute the video of the published stream
     *
     * @param mute    whether to mute the video
     * @param channel Publish channel
     */
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo",
                ret);
    }

    /**
     * Set up the streaming info.
     *
     * @param extraInfo            streaming info
     * @param channel              publish channel
     * @param setExtraInfoCallback result callback, keyed by the returned call ID
     */
    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel,
            IZegoPublisherSetStreamExtraInfoCallback setExtraInfoCallback) {
        // Same keyed pattern as setRoomExtraInfo: the returned ID keys the result callback. No
        // debug print is made, so failures show up only through the callback.
        int callId = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(new Integer(callId), setExtraInfoCallback);
        }
    }

    /**
     * Start camera preview on the main channel
     * 
     * @param canvas canvas for rendering
     */
    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    /**
     * Set microphone capture volume
     * 
     */
    @Override
    public void setCaptureVolume(int volume) {
        int ret = ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setCaptureVolume",
                ret);
    }

    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        int ret = ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setAudioCaptureStereoMode",
                ret);
    }

    /**
     * Set audio bitrate, channel and codec; null passes -1 for all of them
     *
     * @param audioConfig input audio config
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig audioConfig) {
        int ret;
        // A given config must have non-null channel and codecID, since both are dereferenced.
        if (audioConfig != null) {
            ret = ZegoExpressEngineJniAPI.setAudioConfigJni(audioConfig.bitrate, audioConfig.channel.value(),
                    audioConfig.codecID.value());
        } else {
            // Null config sends -1 for bitrate, channel and codec.
            ret = ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1);
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setAudioConfig",
                ret);
    }

    /**
     * enable traffic control
     *
     * @param enable   true ;false
     * @param property TrafficControlProperty
     */
    @Override
    public void enableTrafficControl(boolean enable, int property) {
        int ret = ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, property);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableTrafficControl",
                ret);
    }

    /**
     * Enables CDN push mode
     *
     * @param enable ： true ;false
     * @param config ： ZegoCDNConfig
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        // No debug print is made, so a failure here is not reported to listeners.
        ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, config, channel.value());
    }

    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    /**
     * add cdn address for publishing
     * 
     * @param streamID
     * @param targetURL
     * @param iPublisherUpdateCdnUrlCallback callback
     */
    @Override
    public void addPublishCdnUrl(String streamID, String targetURL,
            IZegoPublisherUpdateCdnUrlCallback iPublisherUpdateCdnUrlCallback) {
        // Add and remove share one map keyed by call ID. The two are told apart only by that ID.
        int callId = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(callId), iPublisherUpdateCdnUrlCallback);
        }
    }

    /**
     * delete cdn address for publishing
     * 
     * @param streamID
     * @param targetURL
     * @param iPublisherUpdateCdnUrlCallback callback
     */
    @Override
    public void removePublishCdnUrl(String streamID, String targetURL,
            IZegoPublisherUpdateCdnUrlCallback iPublisherUpdateCdnUrlCallback) {
        int callId = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(callId), iPublisherUpdateCdnUrlCallback);
        }
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the capture pipeline scale mode
     *
     * @param mode
     */
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        int ret = ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", ret);
    }

    /**
     * Start playing remote streams
     * 
     * @param streamID
     * @param canvas
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /**
     * Set the publishing stream watermark.
     * 
     * @param watermark
     * @param isPreviewVisible whether to preview watermark
     * @param channel          publish channel
     */
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setPublishWatermark", ret);
    }

    /**
     * Set publishing stream sei (Supplemental Enhancement Information) config.
     * 
     * @param config sei config
     */
    @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        int ret = ZegoExpressEngineJniAPI.setSEIConfigJni(config);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setSEIConfig", ret);
    }
    /**
     * Send sei on the main channel
     * 
     * @param data sei content
     */
    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }


    /**
     * Enable/disable hardware encoding
     * 
     * @param enable true ;false
     */
    @Override
    public void enableHardwareEncoder(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", ret);
    }

    /**
     * Play audio and video streams
     *
     * @param streamID Stream ID for playing
     * @param canvas   canvas for rendering, may be null
     * @param config   player config, may be null
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // Passed when no layer is given in the config.
        int videoLayer = 99;
        if (config != null && config.videoLayer != null) {
            videoLayer = config.videoLayer.value();
        }
        ZegoCDNConfig cdnConfig = null;
        if (config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }
        // Defaults to DEFAULT when the config or its resource mode is null.
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            resourceMode = config.resourceMode;
        }
        int ret;
        // No canvas sends a null view with 0 for view mode and background color.
        if (canvas == null) {
            ret = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, videoLayer,
                    resourceMode.value());
        } else {
            // A missing view mode uses ASPECT_FIT.
            ZegoViewMode viewMode = canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT : canvas.viewMode;
            ret = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view, viewMode.value(),
                    canvas.backgroundColor, cdnConfig, videoLayer, resourceMode.value());
        }
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "startPlayingStream",
                ret);
    }

    /**
     * Start playing remote streams
     * @param streamID
     */
    @Override
    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    /**
     * Start playing remote streams
     * @param streamID
     * @param config
     */
    @Override
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /**
     * Stop playing remote stream
     *
     * @param streamID Playing stream ID
     */
    @Override
    public void stopPlayingStream(String streamID) {
        int ret = ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "stopPlayingStream", ret);
    }

    /**
     * Enable decryption of playing stream
     * 
     * @param streamID streamID
     * @param streamDecryptionKey steramDecryptionKey
     */
    @Override
    public void setPlayStreamDecryptionKey(String streamID, String streamDecryptionKey) {
        int ret = ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, streamDecryptionKey);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setPlayStreamDecryptionKey", ret);
    }

    /**
     * Take a screenshot of a playing stream
     * 
     * @param streamID     streamID
     * @param takeSnapshot result callback
     */
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback takeSnapshot) {
        // Keyed by stream ID and registered before the request. A repeated snapshot of the same
        // stream replaces the pending callback.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, takeSnapshot);
        }

        int ret = ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "takePlayStreamSnapshot", ret);
    }

    /**
     * Set the volume of all streams played by the current user.
     * 
     * @param volume volume
     */
    @Override
    public void setAllPlayStreamVolume(int volume) {
        int ret = ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setAllPlayStreamVolume", ret);
    }

    /**
     * Route audio to the speaker or not
     *
     */
    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        int ret = ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE,
                "setAudioRouteToSpeakerJni", ret);
    }

    /**
     * Set the playback volume of the specified stream.
     *
     * @param streamID Stream ID
     * @param volume   Volume
     */
    @Override
    public void setPlayVolume(String streamID, int volume) {
        int ret = ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setPlayVolume", ret);
    }

    public void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer layer) {
        int ret = ZegoExpressEngineJniAPI.setPlayStreamVideoLayerJni(streamID, layer.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setPlayStreamVideoLayer", ret);
    }

    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType) {
        int ret = ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setPlayStreamVideoType", ret);
    }

    /**
     * Set buffer interval (interval range duration of buffer)
     * 
     * @param streamID
     * @param minBufferInterval
     * @param maxBufferInterval
     */
    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
        int ret = ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval,
                maxBufferInterval);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "setPlayStreamBufferIntervalRange", ret);
    }

    /**
     * Mute audio of a played stream.
     *
     * @param streamID Stream ID
     * @param mute     true: mute; false: unmute
     */
    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        int ret = ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "mutePlayStreamAudio", ret);
    }

    /**
     * Mute video of a played stream.
     * 
     * @param streamId
     * @param mute
     */
    public void mutePlayStreamVideo(String streamId, boolean mute) {
        int ret = ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamId, mute);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "mutePlayStreamVideo", ret);

    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        // The native result is ignored and nothing is logged.
        ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value());
    }

    /**
     * Enable/disable hardware decoding
     *
     * @param enable true ;false;
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PLAYER, "enableHardwareDecoder", ret);
    }

    /**
     * Start mixer task; the callback is keyed by the returned call ID
     */
    @Override
    public void startMixerTask(ZegoMixerTask mixerTask, IZegoMixerStartCallback zegoMixerStartResultCallback) {
        // The debug print always reports success with 0, since callId is not an error code.
        // Failures arrive only through the stored callback.
        int callId = ZegoExpressEngineJniAPI.startMixerJni(mixerTask);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(callId, zegoMixerStartResultCallback);
        }

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "startMixerTask", 0);
    }

    /**
     * Enable/disable mixing local audio file
     * 
     * @param enable true: Enable; false: Disable
     */
    @Override
    public void enableAudioMixing(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE, "enableAudioMixing", ret);
    }

    /**
     * Set audio mixing handler callback
     * 
     * @param iZegoAudioMixingHandler callback
     */
    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler iZegoAudioMixingHandler) {
        ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler = iZegoAudioMixingHandler;
    }

    /**
     * Mute local audio mixing voice.
     * 
     * @param mute true: mute ;false:else
     */
    @Override
    public void muteLocalAudioMixing(boolean mute) {
        int ret = ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE, "muteLocalAudioMixing", ret);
    }

    /**
     * Set audio mixing volume
     * 
     * @param volume volume
     * @param type   volume type
     */
    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        int ret = ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, type.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE, "setAudioMixingVolume", ret);
    }

    /**
     * Set audio mixing volume
     * 
     * @param volume Audio mixing volume
     */
    @Override
    public void setAudioMixingVolume(int volume) {
        int ret = ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE, "setAudioMixingVolume", ret);
    }

    /**
     * Stop mixer task
     * 
     * @param mixerTask zego mixer config ： All-in infomation for mixing task
     */
    @Override
    public void stopMixerTask(ZegoMixerTask mixerTask, IZegoMixerStopCallback zegoMixerStopResultCallback) {
        // Same keyed pattern as startMixerTask, in a separate map for stop results.
        int callId = ZegoExpressEngineJniAPI.stopMixerJni(mixerTask);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(callId, zegoMixerStopResultCallback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "stopMixerTask", 0);
    }

    /**
     * Enable/disable beauty effects
     * 
     * @param featureBitmask feature bitmask
     */
    public void enableBeautify(int featureBitmask) {
        enableBeautify(featureBitmask, ZegoPublishChannel.MAIN);
    }

    /**
     * The user set the mute status of the microphone
     *
     */
    @Override
    public void muteMicrophone(boolean mute) {
        int ret = ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "muteMicrophone",
                ret);
    }

    /**
     * Set speaker mute
     *
     * @param mute Whether to enable speaker mute or not
     */
    @Override
    public void muteSpeaker(boolean mute) {
        int ret = ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER,
                "muteSpeaker", ret);
    }

    /**
     * Turn the camera on or off
     *
     * @param enable  true,false
     * @param channel Publish Channel
     */
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableCamera", ret);
    }

    /**
     * use front camera on the main channel
     *
     * @param enable true: use front camera; false: use back camera
     */
    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * use front camera
     *
     * @param enable         <p>
     *                       true: use front camera ;false: use back camera
     * @param channel        Publish Channel
     */
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "useFrontCamera",
                ret);
    }

    /**
     * Set zoom factor
     * 
     * @param factor zoom factor
     */

    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    /**
     * Set zoom factor
     *
     * @param factor  zoom factor
     * @param channel publish channel
     */
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE, "setCameraZoomFactor", ret);
    }

    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    /**
     * get Camera MaxZoom Factor
     *
     * @param channel publish channel
     */
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        // Always logs success, since the getter returns the factor and not an error code.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE, "getCameraMaxZoomFactor",
                ZEGO_ERRCODE_SUCCESS);
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    /**
     * Start sound level monitoring
     * 
     * @param millisecond callback interval
     */
    @Override
     public void startSoundLevelMonitor(int millisecond) {
        int ret = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor",
                ret);
     }

    @Override
    public void startSoundLevelMonitor() {
        // Uses a 100 ms interval, the same default as the spectrum monitor.
        int ret = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor",
                ret);
    }


    /**
     * Stop sound level monitoring
     *
     */
    @Override
    public void stopSoundLevelMonitor() {
        int ret = ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor",
                ret);
    }

    /**
     * Start audio spectrum monitoring with a 100 ms interval
     */
    @Override
    public void startAudioSpectrumMonitor() {
        startAudioSpectrumMonitor(100);
    }

    /**
     * startAudioSpectrumMonitor
     * 
     * @param millisecond
     */
    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        int ret = ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "startFrequencySpectrumMonitor",
                ret);
    }

    /**
     * Stop FrequencySpectrum capture
     *
     */
    @Override
    public void stopAudioSpectrumMonitor() {
        int ret = ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "stopFrequencySpectrumMonitor",
                ret);
    }

    /**
     * Start monitoring the performance status of SDK
     * 
     * @param interval
     */
    @Override
    public void startPerformanceMonitor(int interval) {
        int ret = ZegoExpressEngineJniAPI.startPerformanceMonitorJni(interval);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE, "startPerformanceMonitor", ret);

    }

    /**
     * stop monitoring the performance status of SDK
     */
    @Override
    public void stopPerformanceMonitor() {
        int ret = ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE, "stopPerformanceMonitor", ret);
    }

    /**
     * Enable or disable the audio capture device
     * 
     * @param enabled true:Enable, false:Disable
     */
    @Override
    public void enableAudioCaptureDevice(boolean enabled) {
        int ret = ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enabled);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableCaptureDevice",
                ret);
    }

    /**
     * Enable automatic echo cancellation
     * 
     * @param enable true: Enable; false: Disable
     */
    @Override
    public void enableAEC(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableAECJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableAEC", ret);
    }

    /**
     * Enable automatic echo cancellation when a headphone is used
     * 
     * @param enable true: Enable; false: Disable
     */
    @Override
    public void enableHeadphoneAEC(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "enableAECWhenHeadsetDetected", ret);
    }

    /**
     * Set the echo cancellation mode
     * 
     * @param mode echo cancellation mode
     */
    @Override
    public void setAECMode(ZegoAECMode mode) {
        int ret = ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setAECMode", ret);
    }

    public void enableCheckPoc(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableCheckPoc", ret);
    }

    /**
     * Enable automatic gain control
     * 
     * @param enable true: Enable; false: Disable
     */
    @Override
    public void enableAGC(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableAGCJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableAGC", ret);
    }

    /**
     * Enable automatic noise suppression
     * 
     * @param enable true: Enable; false: Disable
     */
    @Override
    public void enableANS(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableANSJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableANS", ret);
    }

    /**
     * enable Transient ANS
     * 
     * @param enable
     */
    @Override
    public void enableTransientANS(boolean enable) {
        int ret = ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableTransientANS", ret);
    }

    /**
     * Set the Automatic Noise Suppression Mode
     * 
     * @param mode
     */
    @Override
    public void setANSMode(ZegoANSMode mode) {
        int ret = ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PREPROCESS, "setANSMode", ret);
    }

    /**
     * Enable/disable beauty effects
     * 
     * @param featureBitmask feature bitmask
     * @param channel        Publish Channel
     */
    public void enableBeautify(int featureBitmask, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.enableBeautifyJni(featureBitmask, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "enableBeautify",
                ret);
    }

    /**
     * set beautifyOption
     * 
     * @param option beauty option
     */
    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    /**
     * set beautifyOption
     * 
     * @param option beauty option
     */
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "setBeautifyOption", ret);
    }

    /**
     * Send SEI information
     *
     * @param data    Byte array of SEI content
     * @param channel Publish Channel
     */
    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.PUBLISHER, "sendSEI", ret);
    }

    /**
     * Send Barrage
     * 
     * @param roomID           room id
     * @param message          msg context
     * @param barragetCallback sent Barragte callback
     */
    @Override
    public void sendBarrageMessage(String roomID, String message,
            IZegoIMSendBarrageMessageCallback barragetCallback) {
        // The callback is keyed by the returned call ID and no debug info is printed for this
        // call.
        int callId = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarragetMssageHandler.put(callId, barragetCallback);
        }
    }

    /**
     * Construct a MediaPlayer for playing local resources or network resources
     *
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    /**
     * Construct a ZegoAudioEffectPlayer for playing local resources or network resources
     *
     */
    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    /**
     * Destroy Zego Audio Effect Player
     *
     */
    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    /**
     * Destroy ZegoMediaPlayer
     *
     */
    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    /**
     * Set the custom video render handler
     *
     * @param iVideoRenderCallback
     */
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler iVideoRenderCallback) {
        mCustomVideoRenderHandler = iVideoRenderCallback;
    }

    /**
     * Enable or disable custom video capture on the main channel
     * 
     * @param enable Whether to enable custom video capture
     * @param config custom video capture config
     */
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the custom video capture handler
     * 
     * @param iVideoCaptureCallback video capture callback
     */
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler iVideoCaptureCallback) {
        mCustomVideoCaptureHandler = iVideoCaptureCallback;
    }

    /**
     * Send raw video data for custom video capture on the main channel
     *
     * @param data       video data buffer
     * @param dataLength buffer length
     * @param param      Video frame param
     * @param reference  Reference time of the video data
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param,
            long reference) {
        sendCustomVideoCaptureRawData(data, dataLength, param, reference, ZegoPublishChannel.MAIN);
    }

    /**
     * Enable or disable custom video processing on the main channel
     * 
     * @param enable Whether to enable custom video processing
     * @param config Custom video processing config
     */
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the custom video process handler
     *
     * @param iVideoProcessHandler video process callback
     */
    public void setCustomVideoProcessHandler(
            IZegoCustomVideoProcessHandler iVideoProcessHandler) {
        mCustomVideoProcessHandler = iVideoProcessHandler;
    }

    /**
     * Enable or disable custom video processing
     * 
     * @param enable  Whether to enable custom video processing
     * @param config  Custom video processing config
     * @param channel Publish channel
     */
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.ENGINE,
                "enableCustomVideoProcessing", ret);
    }

    /**
     * Send the custom video processed texture data on the main channel
     * 
     * @param textureID texture ID
     * @param width     The width of the video frame for processing
     * @param height    The Height of the video frame for processing
     * @param reference Reference time of the video data
     */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long reference) {
        sendCustomVideoProcessedTextureData(textureID, width, height, reference, ZegoPublishChannel.MAIN);
    }

    /**
     * Send the custom video processed texture data
     * 
     * @param textureID Texture ID
     * @param width     The width of the video frame for processing
     * @param height    The Height of the video frame for processing
     * @param reference Reference time of the video data
     * @param channel   Publish channel
     */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long reference,ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, reference,channel.value());
        // Logged only on failure and without toasts, since this is called per frame.
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel,
                    ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoProcessedTextureData", ret, false);
        }
    }

    /**
     * Get the output surface texture of the custom video processing on the main channel
     *
     * @param width  The width of the video frame for processing
     * @param height The Height of the video frame for processing
     * @return return texture
     */
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    /**
     * Get the output surface texture of the custom video processing
     * 
     * @param width   The width of the video frame for processing
     * @param height  The Height of the video frame for processing
     * @param channel Publish channel
     */
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        // A null channel means MAIN here, unlike the other channel overloads, which dereference
        // it.
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width,height,
                (channel == null ? ZegoPublishChannel.MAIN : channel).value());
    }

    /**
     * Send broadcast
     * 
     * @param roomID               room id
     * @param message              The message
     * @param broadcastMsgCallback broadcast Msg Callback
     */
    @Override
    public void sendBroadcastMessage(String roomID, String message,
            IZegoIMSendBroadcastMessageCallback broadcastMsgCallback) {
        // The callback is stored under the returned call ID. The log always reports success,
        // whatever the native result.
        int callId = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBoradcastMssageHandler.put(callId, broadcastMsgCallback);
        }

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendBroadcastMessage",
                ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Send custom command
     *
     * @param roomID            room id
     * @param commond           context
     * @param userArray         user array
     * @param messageCallback
     */
    @Override
    public void sendCustomCommand(String roomID, String commond, ArrayList<ZegoUser> userArray,
            IZegoIMSendCustomCommandCallback messageCallback) {
        // A null user list is sent as an empty array, so the native side never receives null.
        if (userArray == null) {
            userArray = new ArrayList<ZegoUser>();
        }
        int callId = ZegoExpressEngineJniAPI.sendCustomerMessageJni(commond, userArray.toArray(new ZegoUser[userArray.size()]), roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(callId, messageCallback);
        }

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendCustomCommand", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Send raw video data for custom video capture
     * 
     * @param data       Video data
     * @param dataLength The data length of the video data
     * @param param      The video frame param
     * @param reference  The reference time of the video data
     * @param channel    The publish channel
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param,
            long reference, ZegoPublishChannel channel) {
        // param must be non-null with a non-null format. Nothing here substitutes defaults.
        int ret = ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, param.format.value(),
                param.strides, param.width, param.height, reference, channel.value(), param.rotation);
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_VIDEO_IO,
                "sendCustomVideoCaptureRawData", ret, false);
        }
    }

    /**
     * Input the texture data of custom video capture
     * 
     * @param textureID The texture ID
     * @param width     The width of the texture data
     * @param height    The height of the texture data
     * @param referenceTimeMillisecond The reference time of the video data
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond,
                ZegoPublishChannel.MAIN);
    }

    /**
     * Input encoded data for custom video capture
     * 
     * @param data       encoded data
     * @param dataLength encoded data leagth
     * @param param      encoded data frame param
     * @param reference  encoded data reference time
     * @param channel    Publish Channel
     */
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength,
                                                                ZegoVideoEncodedFrameParam param, long reference,
                                                                ZegoPublishChannel channel) {
        // param and its format must be non-null. SEI data and its length are passed as given.
        int ret = ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, param.format.value(),
                param.isKeyFrame, param.width, param.height, param.SEIData, param.SEIDataLength,
                param.rotation, reference, channel.value());

        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureEncodedData", ret, false);
        }
    }

    public void setCustomVideoCaptureFillMode(ZegoViewMode viewMode) {
        setCustomVideoCaptureFillMode(viewMode, ZegoPublishChannel.MAIN);
    }

    /**
     * Set the display scale of the custom video capture source
     * 
     * @param viewMode ViewMode
     * @param channel  Publish Channel
     */
    public void setCustomVideoCaptureFillMode(ZegoViewMode viewMode,ZegoPublishChannel channel) {
        // Failures are printed with toasts allowed, unlike the per-frame senders.
        int ret = ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(viewMode.value(),channel.value());
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfo(debugLevel, ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode", ret);
        }
    }
    
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode filpMode) {
        setCustomVideoCaptureFlipMode(filpMode,ZegoPublishChannel.MAIN);
    }
    /**
     * Set the flip mode of the custom video capture source
     *
     * @param filpMode Video flip mode
     * @param channel    The publish channel
     */
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode filpMode,ZegoPublishChannel channel) {
        // The native result is ignored and nothing is logged.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(filpMode.value(),channel.value());
    }
    

    /**
     * Input the texture data of custom video capture
     * 
     * @param textureID                The texture ID
     * @param width                    The width of the texture data
     * @param height                   The height of the texture data
     * @param referenceTimeMillisecond The reference time of the video data
     * @param channel                  The publish channel
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        int ret = ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());

        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureTextureData", ret, false);
        }
    }

    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        return ZegoExpressEngineJniAPI
                .getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    /**
     * Get Custom Video Capture Surface Texture
     * 
     * @param channel
     * @return
     */
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI
                .getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    /**
     * Input encoded data for custom video capture on the main channel
     * 
     * @param data       encoded data
     * @param dataLength encoded data leagth
     * @param param      encoded data frame param
     * @param reference  encoded data reference time
     */
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength,
                                                                         ZegoVideoEncodedFrameParam param, long reference) {
        sendCustomVideoCaptureEncodedData(data, dataLength, param, reference, ZegoPublishChannel.MAIN);
    }

    /**
     * Choose to use an speaker or receiver to play audio.
     * 
     * @param defaultToSpeaker true: speaker; false: receiver
     */
    @Override
    public void setBuiltInSpeakerOn(boolean defaultToSpeaker) {
        int ret = ZegoExpressEngineJniAPI.setBuiltInSpeakerOnJni(defaultToSpeaker);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.DEVICE,
                "setBuiltInSpeakerOn", ret);
    }

    /**
     * Turn the camera on or off on the main channel
     * 
     * @param enable stop or turn on the camera
     */
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * Same as printDebugInfoEx with toasts allowed.
     */
    public static void printDebugInfo(ZegoDebugLevel debugLevel, int module, String action, int errorCode,
            Object... var) {
        printDebugInfoEx(debugLevel, module, action, errorCode, true, var);
    }

    /**
     * Every public call reports through here. When the native side returns an empty message,
     * nothing else happens: no listener callback, no toast and no debug error. When it is not
     * empty, the API-called listener is always notified, whatever the error code.
     */
    public static void printDebugInfoEx(ZegoDebugLevel debugLevel, int module, String action, int errorCode,
            boolean showToast, Object... var) {

        // The native side formats the message from the level, module, action and code. An empty
        // string means there is nothing to report.
        String errorMsg = ZegoExpressEngineJniAPI.printDebugInfoJni(debugLevel.value(), module, action, errorCode, var);

        // An empty message returns before any listener, toast or debug error step.
        if (!errorMsg.equals("")) {
            onApiCalledResult(errorCode, action, errorMsg);
        } else {
            return;
        }

        // only show toast when testEnv
        if (errorCode != ZEGO_ERRCODE_SUCCESS && mIsTestEnv && enableToastOnTestEnv && showToast) {
            ZegoExpressEngineJniAPI.showDebugMessageBoxJni(language.value(), errorCode, action, errorMsg);
        }

        // only onDebugError when error or enableDebugErrorAlways
        if (errorCode != ZEGO_ERRCODE_SUCCESS || enableDebugErrorAlways == true) {
            // mUIHandler is null before createEngine succeeds and after release, so no debug
            // errors are delivered while there is no engine.
            if (mUIHandler == null) {
                return;
            }
            onDebugError(errorCode, action, errorMsg);
        }
    }

    /**
     * Posts to the main thread, so the listener always runs there, whichever thread made the API
     * call.
     */
    private static void onApiCalledResult(final int errorCode, final String funcName, final String info) {
        Handler uiHander = mUIHandler;
        // Unlike onDebugError, this falls back to a fresh main-looper handler. API-called results
        // are therefore delivered even before an engine exists or after it is destroyed.
        if (uiHander == null) {
            uiHander = new Handler(Looper.getMainLooper());
        }

        uiHander.post(new Runnable() {
            @Override
            public void run() {
                // The static field is read when the runnable runs, not when it is posted. A
                // listener set or cleared in between sees, or misses, results queued earlier.
                IZegoApiCalledEventHandler apiCalledEventHandler = ZegoExpressEngineInternalImpl.apiCalledEventHandler;
                if (apiCalledEventHandler != null) {
                    apiCalledEventHandler.onApiCalledResult(errorCode, funcName, info);
                }
            }
        });
    }

    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler engineAudioDataHandler) {
        iZegoAudioDataHandler = engineAudioDataHandler;
    }

    /**
     * Enable Custom audio IO on the main channel
     *
     * @param enable if create custom audio IO resources
     * @param config create custom audio IO config
     */
    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Shows the toast directly on the main thread and posts it otherwise. Posting needs
     * mUIHandler, and its absence surfaces as an exception that the catch below swallows.
     */
    public static void showToastMsg(final String msg, final Context context) {
        if (context == null) {
            return;
        }
        try {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                // mUIHandler must be set, so off-main-thread toasts work only while an engine
                // exists.
                mUIHandler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Delivery is asynchronous on the main thread. If the engine is released before the runnable
     * runs, eventHandler is already null and the error is dropped.
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        Handler uiHander = mUIHandler;
        if (uiHander == null) {
            return;
        }

        uiHander.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler eventHandler = ZegoExpressEngineInternalImpl.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
            ZegoPublishChannel channel) {
        // Null param means defaults and null channel means MAIN, so only data and length must be
        // supplied.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        // Errors are printed without toasts, since this is called per audio frame.
        int ret = ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data, dataLength, param.sampleRate.value(),
                param.channel.value(), channel.value());
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCapturePCMData", ret, false);
        }
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp,
            ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // Same null defaults as the PCM sender.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data, dataLength, configLength, timestamp,
                param.sampleRate.value(), param.channel.value(), channel.value());
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCaptureAACData", ret, false);
        }
    }

    /**
     * Send captured PCM audio frame data on the main channel
     *
     * @param data PCM audio frame data
     * @param dataLength Audio frame buffer size
     * @param param param
     */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    /**
     * Fetch the playing PCM audio frame data
     *
     * @param data       Audio frame data
     * @param dataLength Audio frame buffer size
     * @param param      The parameters of the audio frame data
     */
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // Null param means defaults. Only failures are logged, without toasts.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        int ret = ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength, param.sampleRate.value(),
                param.channel.value());
        if (ret != 0) {
            ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
            if (ret != 0) {
                debugLevel = ZegoDebugLevel.ERROR;
            }
            printDebugInfoEx(debugLevel, ZegoInnerModule.CUSTOM_AUDIO_IO, "fetchCustomAudioRenderPCMData", ret, false);
        }
    }

    /**
     * Enable Custom audio IO
     * 
     * @param enable        if create custom audio IO resources
     * @param audioIOConfig create custom audio IO config
     * @param channel       Publish Channel
     */
    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig audioIOConfig, ZegoPublishChannel channel) {
        // Null config means defaults and null channel means MAIN.
        if (audioIOConfig == null) {
            audioIOConfig = new ZegoCustomAudioConfig();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable, audioIOConfig.sourceType.value(),
                channel.value());

        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", ret);
    }

    /**
     * Send captured AAC audio frame data on the main channel
     *
     * @param data         AAC audio frame data
     * @param dataSize     Audio frame buffer size
     * @param configLength AAC frame head buffer length
     * @param reference    Reference time of the audio frame data
     * @param param        The parameters of the audio frame data
     */
    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataSize, int configLength, long reference,
            ZegoAudioFrameParam param) {
        sendCustomAudioCaptureAACData(data, dataSize, configLength, reference, param, ZegoPublishChannel.MAIN);
    }

    /**
     * Recording data captured by sound card
     *
     * @param config record config
     * @param channel Publish Channel
     */
    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // A null config or record type is replaced by defaults. The caller's config object is
        // modified in place when only recordType is missing.
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }
        if (config.recordType == null) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath, config.recordType.value(),
                channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.RECODER, "startRecordingCapturedData", ret);
    }

    /**
     * Stop recording the data captured by sound card
     *
     * @param channel Publish Channel
     */
    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        int ret = ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel.value());
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.RECODER, "stopRecordingCapturedData", ret);
    }

    /**
     * Set data record event callback
     *
     * @param dataRecordEventHandler callback
     */
    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler) {
        iZegoDataRecordEventHandler = dataRecordEventHandler;
    }

    /**
     * Enable custom processing of captured audio
     * 
     * @param enable enable custom capture processing
     * @param config custom audio processing config, null passes zeros
     */
    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        // A null config sends zeros for samples, channel and sample rate. A given config needs
        // non-null channel and sampleRate.
        int config_samples = 0;
        int config_channel = 0;
        int config_sampleRate = 0;
        if (config != null) {
            config_samples = config.samples;
            config_channel = config.channel.value();
            config_sampleRate = config.sampleRate.value();
        }
        // The native result is ignored and no debug info is printed.
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, config_samples,
                config_channel, config_sampleRate);
    }

    /**
     * Enable custom processing of remote (played) audio
     * 
     * @param enable enable custom remote processing
     * @param config custom audio processing config, null passes zeros
     */
    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {

        // The same zero defaults apply as for captured audio processing.
        int config_samples = 0;
        int config_channel = 0;
        int config_sampleRate = 0;
        if (config != null) {
            config_samples = config.samples;
            config_channel = config.channel.value();
            config_sampleRate = config.sampleRate.value();
        }
        // The native result is ignored.
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, config_samples,
                config_channel, config_sampleRate);
    }

    private static void setPlatformLanguage(int lang) {
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(lang);
    }

    private static void logNotice(String flag, String message) {
        ZegoExpressEngineJniAPI.logNoticeJni(flag, message);
    }

    /**
     * Test network connectivity; the callback is keyed by the returned call ID
     * 
     * @param iZegoTestNetworkConnectivityCallback result callback
     */
    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback iZegoTestNetworkConnectivityCallback) {
        // The connectivity result is matched by the returned call ID. The log always shows
        // success.
        int callId = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(callId, iZegoTestNetworkConnectivityCallback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.UTILITIES, "testNetworkConnectivity",
                ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Start network speed test
     * 
     * @param config speed test config
     */
    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        int ret = ZegoExpressEngineJniAPI.startNetworkSpeedTest(config);
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.UTILITIES, "startNetworkSpeedTest", ret);
    }

    /**
     * Stop Network speed test
     */
    @Override
    public void stopNetworkSpeedTest() {
        int ret = ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.UTILITIES, "stopNetworkSpeedTest", ret);
    }

    /**
     * Start network probe; the callback is keyed by the returned call ID
     * 
     * @param config                          probe config
     * @param iZegoNetworkProbeResultCallback probe result callback
     */
    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config,
            IZegoNetworkProbeResultCallback iZegoNetworkProbeResultCallback) {
        // Same keyed pattern: the probe result callback waits under the returned call ID until the
        // native result arrives.
        int callId = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(callId, iZegoNetworkProbeResultCallback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.UTILITIES, "startNetworkProbe", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Stop network probe
     */
    @Override
    public void stopNetworkProbe() {
        int ret = ZegoExpressEngineJniAPI.stopNetworkProbeJni();
        ZegoDebugLevel debugLevel = ZegoDebugLevel.INFO;
        if (ret != 0) {
            debugLevel = ZegoDebugLevel.ERROR;
        }
        printDebugInfo(debugLevel, ZegoInnerModule.UTILITIES, "stopNetworkProbe", ret);
    }
}
