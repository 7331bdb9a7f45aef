// Stand-in for the ZEGO SDK's video codec.
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
