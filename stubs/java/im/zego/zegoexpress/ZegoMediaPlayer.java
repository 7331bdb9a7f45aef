// Stand-in for the ZEGO SDK's media player: loads a local media file, plays it and seeks, telling its handlers.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;

public abstract class ZegoMediaPlayer {
    public abstract void setEventHandler(IZegoMediaPlayerEventHandler handler);

    public abstract void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback);

    public abstract void start();

    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback);
}
