// Stand-in for the ZEGO SDK's level of a debug message.
package im.zego.zegoexpress.utils;

public enum ZegoDebugLevel {
    INFO, ERROR;

    public int value() {
        return ordinal();
    }
}
