// Stand-in for the ZEGO SDK's echo cancellation mode.
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    MEDIUM;

    public int value() {
        return ordinal();
    }
}
