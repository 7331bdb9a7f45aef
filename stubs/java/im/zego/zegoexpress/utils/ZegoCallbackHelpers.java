// Stand-in for the ZEGO SDK's callback helpers: hands a media player's video frame to the video handler's onVideoFrame method.
package im.zego.zegoexpress.utils;

import android.util.Log;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

public class ZegoCallbackHelpers {
    public static void callMediaVideoFrameMethod(Object handler, ZegoMediaPlayer player, ByteBuffer[] data,
            int[] dataLength, ZegoVideoFrameParam param) {
        try {
            handler.getClass().getMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class,
                    ZegoVideoFrameParam.class).invoke(handler, player, data, dataLength, param);
        } catch (ReflectiveOperationException e) {
            Log.e("ZEGO", "video handler has no onVideoFrame", e);
        }
    }
}
