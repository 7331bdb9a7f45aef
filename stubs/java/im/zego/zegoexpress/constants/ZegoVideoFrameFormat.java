// Stand-in for the ZEGO SDK's video frame format; value() is the position, as the engine reads it back.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    /**
     * The SDK has more formats, such as NV12 and NV21; this stub has two.
     */
    UNKNOWN, I420;

    public int value() {
        return ordinal();
    }
}
