// Stand-in for the ZEGO SDK's format of encoded video frames.
package im.zego.zegoexpress.constants;

public enum ZegoVideoEncodedFrameFormat {
    AVCC;

    public int value() {
        return ordinal();
    }
}
