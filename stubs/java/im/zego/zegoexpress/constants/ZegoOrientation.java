// Stand-in for the ZEGO SDK's app orientation.
package im.zego.zegoexpress.constants;

public enum ZegoOrientation {
    ORIENTATION_0;

    public int value() {
        return ordinal();
    }
}
