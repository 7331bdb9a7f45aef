// Stand-in for the ZEGO SDK's noise suppression mode.
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    MEDIUM;

    public int value() {
        return ordinal();
    }
}
