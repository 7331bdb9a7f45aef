// Stand-in for the ZEGO SDK's played video stream type.
package im.zego.zegoexpress.constants;

public enum ZegoVideoStreamType {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
