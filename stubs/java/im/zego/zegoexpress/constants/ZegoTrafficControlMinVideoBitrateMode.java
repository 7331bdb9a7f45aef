// Stand-in for the ZEGO SDK's mode below the minimum video bitrate.
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlMinVideoBitrateMode {
    NO_VIDEO;

    public int value() {
        return ordinal();
    }
}
