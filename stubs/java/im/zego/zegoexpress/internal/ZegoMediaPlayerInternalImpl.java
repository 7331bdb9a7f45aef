// Stand-in for the ZEGO SDK's media player implementation: keeps each player's engine index and handlers, which ZegoMediaPlayerJniCallback reads.
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;

import java.util.HashMap;
import java.util.Map;

public class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {
    static class IdxAndHandler {
        int kMediaPlayerIdx;
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
        Map<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = new HashMap<>();
        IZegoMediaPlayerEventHandler eventHandler;
    }

    static Map<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new HashMap<>();
    static Handler mUIHandler;

    private final IdxAndHandler handlers = new IdxAndHandler();

    // Null when the engine gives no player (no engine created).
    public static ZegoMediaPlayer createMediaPlayer() {
        int index = ZegoExpressEngineJniAPI.createPlayerJni();
        if (index < 0) {
            return null;
        }
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            mUIHandler = new Handler(Looper.getMainLooper());
            ZegoMediaPlayerInternalImpl player = new ZegoMediaPlayerInternalImpl();
            player.handlers.kMediaPlayerIdx = index;
            mediaplayerToIdxAndEventhandler.put(player, player.handlers);
            return player;
        }
    }

    public static void destroyMediaPlayer(ZegoMediaPlayer player) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            IdxAndHandler handlers = mediaplayerToIdxAndEventhandler.remove(player);
            if (handlers != null) {
                ZegoExpressEngineJniAPI.destroyPlayerJni(handlers.kMediaPlayerIdx);
            }
        }
    }

    static void destroyAllMediaPlayer() {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            for (IdxAndHandler handlers : mediaplayerToIdxAndEventhandler.values()) {
                ZegoExpressEngineJniAPI.destroyPlayerJni(handlers.kMediaPlayerIdx);
            }
            mediaplayerToIdxAndEventhandler.clear();
        }
    }

    @Override
    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            handlers.eventHandler = handler;
        }
    }

    @Override
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            handlers.loadResourceCallback = callback;
        }
        ZegoExpressEngineJniAPI.mediaPlayerLoadResourceJni(handlers.kMediaPlayerIdx, path);
    }

    @Override
    public void start() {
        ZegoExpressEngineJniAPI.mediaPlayerStartJni(handlers.kMediaPlayerIdx);
    }

    @Override
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            int seq = ZegoExpressEngineJniAPI.mediaPlayerSeekToJni(handlers.kMediaPlayerIdx, millisecond);
            handlers.seekToTimeCallbackHashMap.put(seq, callback);
        }
    }
}
