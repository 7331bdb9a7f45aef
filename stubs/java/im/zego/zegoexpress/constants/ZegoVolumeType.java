// Stand-in for the ZEGO SDK's audio mixing volume type.
package im.zego.zegoexpress.constants;

public enum ZegoVolumeType {
    LOCAL;

    public int value() {
        return ordinal();
    }
}
