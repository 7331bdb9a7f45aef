/*
 * Routes media player events, each tagged with an integer player index, to the handlers stored for
 * that player in ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler. Every entry point
 * takes the ZegoMediaPlayerInternalImpl class lock, scans that shared map for entries whose
 * kMediaPlayerIdx equals the index, and passes the event to the matching handler. Video and audio
 * frames reach their handlers on the calling thread while the lock is still held. Load, seek,
 * state, network, progress and SEI events are posted to mUIHandler and run later on that handler's
 * thread. Integer codes for format, channel, state and network event become enum constants by
 * ordinal before the lock is taken.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Wraps some jni callback functions of ZegoMediaPlayerJniCallback.
 * -------- This is an internal class that cannot be called by users. -------
 */
class ZegoMediaPlayerJniCallback {
    /**
     * Builds one ZegoVideoFrameParam from the raw frame geometry, then hands the plane buffers and
     * their lengths to the matching player's video handler through ZegoCallbackHelpers, which
     * receives the handler as a plain Object.
     */
    public static void onMediaPlayerVideoHandlerCallback(int index, ByteBuffer[] data, int[] dataLength,
                                                         int[] strides, int format, int width, int height) {
        ZegoVideoFrameParam firstParam = new ZegoVideoFrameParam();
        firstParam.height = height;
        // strides must have no more entries than firstParam.strides holds, or the copy throws
        // before any handler is reached.
        for (int i = 0; i < strides.length; i++) {
            firstParam.strides[i] = strides[i];
        }
        firstParam.width = width;
        // format is an ordinal: 0 selects the first ZegoVideoFrameFormat constant, and a value at
        // or past the number of constants throws ArrayIndexOutOfBoundsException.
        firstParam.format = ZegoVideoFrameFormat.values()[format];
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    Object callback = item.getValue().videoHandler;
                    // Returning here ends the whole scan, not just this entry, so no later entry
                    // with the same index is visited.
                    if (callback == null) {
                        return;
                    }
                    // Runs synchronously under the class lock, so the handler runs on the calling
                    // thread, and other callers of these methods wait until it finishes.
                    ZegoCallbackHelpers.callMediaVideoFrameMethod(callback, item.getKey(), data, dataLength,
                            firstParam);
                }
            }
        }
    }

    public static void onMediaPlayerAudioHandlerCallback(int index, ByteBuffer data, int dataLength,
                                                         int channel, int sampleRate) {
        ZegoAudioFrameParam firstParam = new ZegoAudioFrameParam();
        // channel is an ordinal into ZegoAudioChannel, while the sample rate below is looked up by
        // its numeric value rather than by position.
        firstParam.channel = ZegoAudioChannel.values()[channel];
        firstParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    IZegoMediaPlayerAudioHandler callback = item.getValue().audioHandler;
                    if (callback == null) {
                        return;
                    }
                    // Delivered directly on the calling thread while holding the lock, like video
                    // frames; nothing is posted to mUIHandler.
                    callback.onAudioFrame(item.getKey(), data, dataLength, firstParam);
                }
            }
        }
    }

    /**
     * Forwards the result of a resource load to the single loadResourceCallback stored for the
     * player, on mUIHandler's thread.
     */
    public static void onLoadResourceCallback(int index, int errorCode) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    IZegoMediaPlayerLoadResourceCallback callback = item.getValue().loadResourceCallback;
                    if (callback == null) {
                        return;
                    }
                    // Only the posting happens under the lock; onLoadResourceCallback itself runs
                    // after this method has returned and released it.
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadResourceCallback(errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * sequence identifies one seek request, so each pending seek keeps its own callback in
     * seekToTimeCallbackHashMap until its result arrives.
     */
    public static void onSeekToTimeCallback(final int sequence, int index, final int errorCode) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    // A sequence with no stored callback, or one already removed, ends the method
                    // without posting anything.
                    final IZegoMediaPlayerSeekToCallback callback = item.getValue().seekToTimeCallbackHashMap.get(sequence);
                    if (callback == null) {
                        return;
                    }
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSeekToTimeCallback(errorCode);
                            // The entry is removed only after the callback returns on mUIHandler's
                            // thread, so it stays in the map between this post and that run.
                            item.getValue().seekToTimeCallbackHashMap.remove(sequence);
                        }
                    });
                }
            }
        }
    }

    public static void onMediaPlayerStateUpdateCallback(int state, int errorcode, int index) {
        // state is an ordinal into ZegoMediaPlayerState, resolved before locking; an out-of-range
        // value throws before the map is scanned.
        final ZegoMediaPlayerState zegoMediaPlayerState = ZegoMediaPlayerState.values()[state];
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // item.getKey() is read when the runnable runs, not when it was
                            // posted, so the player passed is whatever key the captured entry
                            // holds at that time.
                            eventHandler.onMediaPlayerStateUpdate(item.getKey(), zegoMediaPlayerState, errorcode);
                        }
                    });
                }
            }
        }
    }

    public static void onMediaPlayerNetWorkEventCallback(int networkEvent, int index) {
        // networkEvent is an ordinal into ZegoMediaPlayerNetworkEvent, converted the same way as
        // the state code above.
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[networkEvent];
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventHandler.onMediaPlayerNetworkEvent(item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    });
                }
            }
        }
    }

    /**
     * millisecond is the playback position reported for the player, passed unchanged to
     * onMediaPlayerPlayingProgress.
     */
    public static void onMediaPlayerPlayingProgressCallback(int index, long millisecond) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Takes the class lock again on mUIHandler's thread, so the progress
                            // handler runs while no scan in this class holds the lock.
                            synchronized (ZegoMediaPlayerInternalImpl.class) {
                                eventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * data is the received SEI payload; the same array reference is captured by the runnable and
     * passed to the handler without copying here.
     */
    public static void onMediaPlayerRecvSEICallback(int index, final byte[] data) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == index) {
                    final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // As with progress, the lock is re-taken around the handler call, so a
                            // long SEI handler delays every other callback scan in this class.
                            synchronized (ZegoMediaPlayerInternalImpl.class) {
                                eventHandler.onMediaPlayerRecvSEI(item.getKey(), data);
                            }
                        }
                    });
                }
            }
        }
    }
}
