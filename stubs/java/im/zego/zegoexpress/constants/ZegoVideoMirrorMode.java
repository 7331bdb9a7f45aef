// Stand-in for the ZEGO SDK's video mirror mode.
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    ONLY_PREVIEW_MIRROR;

    public int value() {
        return ordinal();
    }
}
