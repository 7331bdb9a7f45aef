// Stand-in for the ZEGO SDK's stream resource mode.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
