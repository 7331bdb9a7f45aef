package im.zego.zegoexpress;

import android.app.Application;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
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
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Public facade for the engine. Every static entry point forwards unchanged to
 * ZegoExpressEngineInternalImpl and keeps no state of its own, so singleton lifecycle and
 * configuration state live behind that class. Every instance method is abstract, and the class
 * itself cannot be constructed. Callers obtain an instance only from createEngine or getEngine.
 */
public abstract class ZegoExpressEngine {

    /**
     * 创建 ZegoExpressEngine 单例。
     *
     * @param appID        应用 ID
     * @param userID       用户 ID
     * @param isTestEnv    是否使用测试环境
     * @param scenario     使用场景
     * @param application  应用程序的 Application 对象
     * @param eventHandler ZEGO SDK 事件的回调对象
     * @return ZegoExpressEngine 单例对象
     */
    public static ZegoExpressEngine createEngine(long appID, String userID, boolean isTestEnv,
                                                 ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        // Passes all six arguments in the same order as declared here: appID, userID, isTestEnv,
        // scenario, application, eventHandler. Any change to this signature must be matched in the
        // internal createEngine, or arguments of the same type (such as the two handlers'
        // neighbours) could be silently reordered. The returned object is whatever the internal
        // implementation hands back, typed as this abstract class.
        return ZegoExpressEngineInternalImpl.createEngine(appID, userID, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * 销毁 ZegoExpressEngine 单例。
     *
     * @param destroyCompletionCallback 销毁完成回调
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback destroyCompletionCallback) {
        // Returns void, so the only completion signal a caller receives is
        // destroyCompletionCallback. Code that must run after teardown belongs in that callback,
        // not on the line after this call. The callback is forwarded as-is, including when it is
        // null.
        ZegoExpressEngineInternalImpl.destroyEngine(destroyCompletionCallback);
    }

    /**
     * 获取 ZegoExpressEngine 单例。
     *
     * @return ZegoExpressEngine 单例对象
     */
    public static ZegoExpressEngine getEngine() {
        // Takes no arguments, so it cannot supply an appID, scenario or event handler. It only
        // returns the instance the internal implementation currently holds. Callers that need a
        // configured engine must go through createEngine.
        return ZegoExpressEngineInternalImpl.getEngine();
    }


    /**
     * 设置引擎配置。
     *
     * @param config 引擎配置
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        // Static, so the engine configuration can be applied without holding an engine instance.
        // The config object is passed through untouched. Any validation or merging happens in the
        // internal implementation.
        ZegoExpressEngineInternalImpl.setEngineConfig(config);
    }

    /**
     * 设置日志配置
     *
     * @param config 配置日志参数
     */
    public static void setLogConfig(ZegoLogConfig config) {
        // Static, like setEngineConfig, so logging can be configured independently of any engine
        // instance. The config object is forwarded unchanged.
        ZegoExpressEngineInternalImpl.setLogConfig(config);
    }

    /**
     * 获取当前 SDK 版本号
     *
     * @return 当前 SDK 版本号
     */
    public static String getVersion() {
        // Static and argument-free, so the version string is available without creating an engine.
        // The string comes straight from the internal implementation.
        return ZegoExpressEngineInternalImpl.getVersion();
    }

    /**
     * 设置 API 调用事件回调。
     *
     * @param apiCalledCallback 调用事件回调
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler apiCalledCallback) {
        // Static, unlike setEventHandler, which is an instance method. The API-called handler is
        // therefore registered at class level and does not depend on a particular engine object.
        // The handler is forwarded unchanged.
        ZegoExpressEngineInternalImpl.setApiCalledCallback(apiCalledCallback);
    }


    /**
     * 获取自定义音频渲染的 PCM 音频数据。
     *
     * @param data        获取到的 PCM 数据BUFF
     * @param dataLength  获取到的 PCM 数据长度
     * @param param       PCM 数据格式参数
     */
    public abstract void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);

    /**
     * 设置音频配置。
     *
     * @param config 音频配置
     */
    public abstract void setAudioConfig(ZegoAudioConfig config);

    /**
     * 登陆房间。
     *
     * @param roomID  房间 ID
     * @param user    用户信息
     */
    public abstract void loginRoom(String roomID, ZegoUser user);

    /**
     * 登陆房间。
     *
     * @param roomID  房间 ID
     * @param user    用户信息
     * @param config  房间配置
     */
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);

    /**
     * 登陆多房间。
     *
     * @param roomID  房间 ID
     * @param config  房间配置
     */
    public abstract void loginMultiRoom(String roomID, ZegoRoomConfig config);

    /**
     * 切换房间。
     *
     * @param fromRoomID  旧房间号
     * @param toRoomID  新房间号
     */
    public abstract void switchRoom(String fromRoomID, String toRoomID);

    /**
     * 切换房间。
     *
     * @param fromRoomID  旧房间号
     * @param toRoomID  新房间号
     * @param config 新房间配置
     */
    public abstract void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);


    /**
     * 退出房间。
     *
     * @param roomID  房间 ID
     */
    public abstract void logoutRoom(String roomID);

    /**
     * 设置房间附加消息。
     *
     * @param roomID   房间 ID
     * @param key      消息键
     * @param value    消息内容
     * @param callback 设置结果回调
     */
    public abstract void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback);

    /**
     * 开启直推CDN功能并设置推流CDN配置。
     * @param enable  是否开启直推CDN
     * @param config  CDN配置
     */
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);

    /**
     * 开启直推CDN功能并设置推流CDN配置。
     * @param enable  是否开启直推CDN
     * @param config  CDN配置
     * @param channel 推流通道
     */
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel);

    /**
     * 开始预览。
     */
    public abstract void startPreview();

    /**
     * 停止预览。
     */
    public abstract void stopPreview();

    /**
     * 开始推流。
     * @param streamID  推流 ID
     */
    public abstract void startPublishingStream(String streamID);

    /**
     * 开始推流。
     * <p>通过 channel 指定使用哪个通道发送数据。
     * @param streamID  推流 ID
     * @param channel   推流通道枚举值
     */
    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);

    /**
     * 停止推流。
     */
    public abstract void stopPublishingStream();

    /**
     * 停止推流。
     * <p>通过 channel 指定使用的发送通道。
     * @param channel   推流通道枚举值
     */
    public abstract void stopPublishingStream(ZegoPublishChannel channel);

    /**
     * 设置推流附加信息。
     * @param extraInfo 流附加信息
     * @param callback  设置结果回调
     */
    public abstract void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);

    /**
     * 设置推流附加信息。
     * @param extraInfo 流附加信息
     * @param channel   推流通道枚举值
     * @param callback  设置结果回调
     */
    public abstract void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel,
        IZegoPublisherSetStreamExtraInfoCallback callback);

    /**
     * 设置推流加密密钥。
     * @param key 推流加密密钥
     */
    public abstract void setPublishStreamEncryptionKey(String key);

    /**
     * 设置推流加密密钥。
     * @param key     推流加密密钥
     * @param channel 推流通道枚举值
     */
    public abstract void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel);

    /**
     * 发送 SEI 内容。
     * @param data SEI 内容
     */
    public abstract void sendSEI(byte[] data);

    /**
     * 发送 SEI 内容。
     * @param data SEI 内容
     * @param channel   推流通道枚举值
     */
    public abstract void sendSEI(byte[] data, ZegoPublishChannel channel);

    /**
     * 配置 SEI 特性。
     * @param config SEI 配置
     */
    public abstract void setSEIConfig(ZegoSEIConfig config);

    /**
     * 设置推流流量控制相关属性。
     *
     * @param enable 是否开启流量控制
     * @param property  各项属性
     */
    public abstract void enableTrafficControl(boolean enable, int property);

    /**
     * 启用硬件编码。
     *
     * @param enable    是否启用硬件编码
     */
    public abstract void enableHardwareEncoder(boolean enable);

    /**
     * 启用硬件解码。
     *
     * @param enable    是否启用硬件解码
     */
    public abstract void enableHardwareDecoder(boolean enable);

    /**
     * 开始拉流。
     * @param streamID  拉流 ID
     */
    public abstract void startPlayingStream(String streamID);

    /**
     * 开始拉流。
     * @param streamID  拉流 ID
     * @param config    播放配置
     */
    public abstract void startPlayingStream(String streamID, ZegoPlayerConfig config);

    /**
     * 设置拉流缓存时长范围，单位：毫秒。
     *
     * @param streamID  拉流 ID
     * @param minBufferInterval 最小缓冲时长
     * @param maxBufferInterval 最大缓冲时长
     */
    public abstract void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval);

    /**
     * 设置拉流解密密钥。
     * @param streamID 拉流 ID。指定需要设置解密密钥的流 ID。
     * @param decryptionKey 拉流媒体数据解密密钥。
     */
    public abstract void setPlayStreamDecryptionKey(String streamID, String decryptionKey);

    /**
     * 停止拉流。
     * @param streamID  拉流 ID
     */
    public abstract void stopPlayingStream(String streamID);

    /**
     * 设置拉流音量。
     * @param streamID 流 ID
     * @param volume    拉流音量大小
     */
    public abstract void setPlayVolume(String streamID, int volume);

    /**
     * 设置全局拉流音量大小。
     * @param volume    拉流音量大小
     */
    public abstract void setAllPlayStreamVolume(int volume);

    /**
     *  采集静音
     *
     * @param mute  是否将麦克风静音。true : 静音 , false : 取消静音
     */
    public abstract void muteMicrophone(boolean mute);

    /**
     * 麦克风是否静音。
     *
     * @return true : 静音 , false : 未静音
     */
    public abstract boolean isMicrophoneMuted();

    /**
     *  启用或停用音频采集设备。
     *
     * @param enable  true : 开启音频设备采集 , false : 关闭音频设备采集
     */
    public abstract void enableAudioCaptureDevice(boolean enable);

    /**
     * 设置音频采集立体声模式。
     *
     * @param mode 立体声模式
     */
    public abstract void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);

    /**
     * 开启耳返。
     *
     * @param enable 开启/关闭耳返
     */
    public abstract void enableHeadphoneMonitor(boolean enable);

    /**
     * 设置耳返音量。
     *
     * @param volume 音量
     */
    public abstract void setHeadphoneMonitorVolume(int volume);

    /**
     * 扬声器静音。
     *
     * @param mute true : 静音 , false : 取消静音
     */
    public abstract void muteSpeaker(boolean mute);

    /**
     * 扬声器是否静音。
     *
     * @return true : 静音 , false : 未静音
     */
    public abstract boolean isSpeakerMuted();

    /**
     * 设置是否使用内置扬声器。
     *
     * @param enable true : 使用扬声器 , false : 不使用扬声器
     */
    @Deprecated
    public abstract void setBuiltInSpeakerOn(boolean enable);

    /**
     * 静音某条拉流的音频。
     * @param streamID 流 ID
     * @param mute 是否静音(true：静音，false：取消静音)
     */
    public abstract void mutePlayStreamAudio(String streamID, boolean mute);

    /**
     * 静音推流的音频。
     * @param mute 是否静音(true：静音，false：取消静音)
     */
    public abstract void mutePublishStreamAudio(boolean mute);

    /**
     * 静音推流的音频。
     * <p>通过 channel 指定使用的发送通道。
     * @param mute 是否静音(true：静音，false：取消静音)
     * @param channel   推流通道枚举值
     */
    public abstract void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);

    /**
     * 设置是否打开回声消除。
     *
     * @param enable 是否打开回声消除
     */
    public abstract void enableAEC(boolean enable);

    /**
     * 设置使用耳机时是否打开回声消除。
     *
     * @param enable true: 打开 false: 关闭
     */
    public abstract void enableHeadphoneAEC(boolean enable);

    /**
     * 设置回声消除模式。
     *
     * @param mode    回声消除模式 参照 ZegoAECMode
     */
    public abstract void setAECMode(ZegoAECMode mode);

    /**
     * 设置是否打开自动增益控制。
     *
     * @param enable 是否打开自动增益控制
     */
    public abstract void enableAGC(boolean enable);

    /**
     * 设置是否打开瞬态噪声抑制。
     *
     * @param enable 是否打开瞬态噪声抑制
     */
    public abstract void enableTransientANS(boolean enable);

    /**
     * 设置是否打开自动噪声抑制。
     *
     * @param enable 是否开启噪声抑制
     */
    public abstract void enableANS(boolean enable);

    /**
     * 设置噪声抑制模式。
     *
     * @param mode    噪声抑制模式
     */
    public abstract void setANSMode(ZegoANSMode mode);

    /**
     * 开启或关闭自定义音频 IO。
     *
     * @param enable 是否使用自定义音频 IO
     * @param config 自定义音频 IO 配置
     */
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);

    /**
     * 开启或关闭自定义音频 IO。
     *
     * @param enable 是否使用自定义音频 IO
     * @param config 自定义音频 IO 配置
     * @param channel 推流通道
     */
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);

    /**
     * 向 SDK 传入自定义采集 PCM 格式的音频数据。
     *
     * @param data        当前采集到的 PCM 音频数据
     * @param dataLength  当前采集到的 PCM 音频数据长度
     * @param param       PCM 数据格式参数
     */
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);


    /**
     * 向 SDK 传入自定义采集 PCM 格式的音频数据。
     *
     * @param data        当前采集到的 PCM 音频数据
     * @param dataLength  当前采集到的 PCM 音频数据长度
     * @param param       PCM 数据格式参数
     * @param channel     推流通道。
     */
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
        ZegoPublishChannel channel);

    /**
     * 向 SDK 传入自定义采集 AAC 格式的音频数据。
     *
     * @param data        当前采集到的 AAC 音频数据
     * @param dataLength  当前采集到的 AAC 音频数据长度
     * @param configLength audioSpecificConfig 长度
     * @param timestamp   音频数据时间戳
     * @param param       音频数据格式参数
     */
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp, ZegoAudioFrameParam param);

    /**
     * 向 SDK 传入自定义采集 AAC 格式的音频数据。
     *
     * @param data        当前采集到的 AAC 音频数据
     * @param dataLength  当前采集到的 AAC 音频数据长度
     * @param configLength audioSpecificConfig 长度
     * @param timestamp   音频数据时间戳
     * @param param       音频数据格式参数
     * @param channel     推流通道
     */
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp, ZegoAudioFrameParam param,
        ZegoPublishChannel channel);

    /**
     * 开启或关闭自定义采集音频处理。
     *
     * @param enable 是否使用自定义音频处理
     * @param config 自定义音频处理配置参数
     */
    public abstract void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * 开启或关闭自定义远端音频处理。
     *
     * @param enable 是否使用自定义远端音频处理
     * @param config 自定义音频远端处理配置参数
     */
    public abstract void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * 设置自定义音频处理回调。
     *
     * @param handler 自定义音频处理回调
     */
    public abstract void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler);

    /**
     * 启用或停用混音功能。
     *
     * @param enable    是否启用混音
     */
    public abstract void enableAudioMixing(boolean enable);

    /**
     * 设置混音回调。
     *
     * @param handler 混音回调
     */
    public abstract void setAudioMixingHandler(IZegoAudioMixingHandler handler);

    /**
     * 静音/取消静音本地混音播放。
     *
     * @param mute 是否静音/取消静音
     */
    public abstract void muteLocalAudioMixing(boolean mute);

    /**
     * 设置采集音量。
     *
     * @param volume 音量大小
     */
    public abstract void setCaptureVolume(int volume);

    /**
     * 设置混音音量。
     *
     * @param volume 音量大小
     */
    public abstract void setAudioMixingVolume(int volume);

    /**
     * 设置指定类型的混音音量。
     *
     * @param volume 音量大小
     * @param volumeType 音量类型
     */
    public abstract void setAudioMixingVolume(int volume, ZegoVolumeType volumeType);

    /**
     * 开启或关闭音频数据回调。
     *
     * @param enable 是否启用音频数据回调
     * @param bitmask 用于设置要回调的音频数据
     * @param params 回调的音频数据格式
     */
    public abstract void enableAudioDataCallback(boolean enable, int bitmask, ZegoAudioFrameParam params);

    /**
     * 设置是否需要将声音路由到扬声器。
     *
     * @param routeToSpeaker 是否需要将声音路由到扬声器
     */
    public abstract void setAudioRouteToSpeaker(boolean routeToSpeaker);

    /**
     * 设置音频数据回调
     *
     * @param audioDataHandler  音频数据回调
     */
    public abstract void setAudioDataHandler(IZegoAudioDataHandler audioDataHandler);

    /**
     * 创建音效播放器。
     *
     * @return ZegoAudioEffectPlayer 音效播放器实例对象
     */
    public abstract ZegoAudioEffectPlayer createAudioEffectPlayer();

    /**
     * 销毁音效播放器
     *
     * @param audioEffectPlayer 音效播放器实例对象
     */
    public abstract void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);

    /**
     * 创建媒体播放器。
     *
     * @return ZegoMediaPlayer 媒体播放器实例对象
     */
    public abstract ZegoMediaPlayer createMediaPlayer();

    /**
     * 销毁媒体播放器
     *
     * @param mediaPlayer 媒体播放器实例对象
     */
    public abstract void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);

    /**
     * 开始录制采集的音视频数据。
     *
     * @param config 录制配置项。
     * @param channel 需要录制的推流通道。
     */
    public abstract void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);

    /**
     * 停止录制。
     *
     * @param channel 停止录制的推流通道。
     */
    public abstract void stopRecordingCapturedData(ZegoPublishChannel channel);

    /**
     * 设置录制事件回调。
     *
     * @param dataRecordEventHandler 事件回调接口
     */
    public abstract void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler);

    /**
     * 设置事件通知接口。
     *
     * @param eventHandler ZEGO SDK 事件的回调对象
     */
    public abstract void setEventHandler(IZegoEventHandler eventHandler);

    /**
     * 设置打印调试日志。
     *
     * @param enable  true:打开，false:关闭
     * @param language 调试日志语言
     */
    @Deprecated
    public abstract void setDebugVerbose(boolean enable, ZegoLanguage language);

    /**
     * 上传日志。
     */
    public abstract void uploadLog();

    /**
     * 开始性能监控。
     *
     * @param millisecond 监控间隔，单位：毫秒
     */
    public abstract void startPerformanceMonitor(int millisecond);

    /**
     * 停止性能监控。
     */
    public abstract void stopPerformanceMonitor();

    /**
     * 开始网络探测。
     *
     * @param config   网络探测配置
     * @param callback 网络探测结果回调
     */
    public abstract void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback);

    /**
     * 停止网络探测。
     */
    public abstract void stopNetworkProbe();

    /**
     * 开始网络测速。
     *
     * @param config 网络测速配置
     */
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);

    /**
     * 停止网络测速。
     */
    public abstract void stopNetworkSpeedTest();

    /**
     * 开始音浪监控。
     */
    public abstract void startSoundLevelMonitor();

    /**
     * 开始音浪监控。
     *
     * @param millisecond 音浪值的间隔，单位：毫秒
     */
    public abstract void startSoundLevelMonitor(int millisecond);

    /**
     * 停止音浪监控。
     */
    public abstract void stopSoundLevelMonitor();

    /**
     * Starts audio spectrum monitoring without an interval argument. This mirrors the no-argument
     * startSoundLevelMonitor overload. The overload below with an explicit interval is the one to
     * use when the reporting period matters.
     */
    public abstract void startAudioSpectrumMonitor();

    /**
     * Same as the no-argument form, but with the reporting interval given in milliseconds. This
     * matches the millisecond parameter of startSoundLevelMonitor. For example, 100 requests a
     * spectrum report every tenth of a second.
     */
    public abstract void startAudioSpectrumMonitor(int millisecond);

    /**
     * Counterpart to both startAudioSpectrumMonitor overloads. It takes no interval, so a single
     * call applies regardless of which start overload was used.
     */
    public abstract void stopAudioSpectrumMonitor();

    /**
     * 设置声音均衡。
     *
     * @param bandIndex 频率索引
     * @param bandGain  增益大小
     */
    public abstract void setAudioEqualizerGain(int bandIndex, float bandGain);

    /**
     * 设置变声参数。
     *
     * @param param 变声参数
     */
    public abstract void setVoiceChangerParam(ZegoVoiceChangerParam param);

    /**
     * 设置变声的预设值。
     *
     * @param preset 变声的预设值
     */
    public abstract void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);

    /**
     * 设置混响参数。
     *
     * @param param 混响参数
     */
    @Deprecated
    public abstract void setReverbParam(ZegoReverbParam param);

    /**
     * 设置混响预设。
     *
     * @param preset 混响的预设值
     */
    public abstract void setReverbPreset(ZegoReverbPreset preset);

    /**
     * 设置高级混响参数。
     *
     * @param param 高级混响参数
     */
    public abstract void setReverbAdvancedParam(ZegoReverbAdvancedParam param);

    /**
     * 设置混响回声参数。
     *
     * @param param 混响回声参数
     */
    public abstract void setReverbEchoParam(ZegoReverbEchoParam param);

    /**
     * 开启或关闭虚拟立体声。
     *
     * @param enable 是否开启虚拟立体声
     * @param angle  虚拟立体声角度
     */
    public abstract void enableVirtualStereo(boolean enable, int angle);

    /**
     * 开始混流任务
     *
     * @param task     混流任务内容
     * @param callback 混流结果回调
     */
    public abstract void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback);

    /**
     * 停止混流任务
     *
     * @param task     需要停止的混流任务
     * @param callback 停止混流任务回调
     */
    public abstract void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback);

    /**
     * 新增推流地址
     *
     * @param streamID   已经开始推流的流 ID
     * @param targetURL  推流地址
     * @param callback   新增推流地址回调
     */
    public abstract void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);

    /**
     * 移除推流地址
     *
     * @param streamID   已经开始推流的流 ID
     * @param targetURL  推流地址
     * @param callback   移除推流地址回调
     */
    public abstract void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);

    /**
     * 发送房间广播消息
     *
     * @param roomID  房间 ID
     * @param message 发送的消息内容
     * @param callback 调用该接口后的信息回调
     */
    public abstract void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback);

    /**
     * 发送自定义信令
     *
     * @param roomID  房间 ID
     * @param command 发送的自定义消息内容
     * @param toUserList   消息接收者的用户列表
     * @param callback 调用该接口后的信息回调
     */
    public abstract void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback);

    /**
     * 发送弹幕消息
     *
     * @param roomID  房间 ID
     * @param message 发送的消息内容
     * @param callback 调用该接口后的信息回调
     */
    public abstract void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback);

    /**
     * 获取当前SDK音频配置
     *
     * @return 音频配置
     */
    public abstract ZegoAudioConfig getAudioConfig();

}
