// Stand-in for the ZEGO SDK's video flip mode.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFlipMode {
    NONE;

    public int value() {
        return ordinal();
    }
}
