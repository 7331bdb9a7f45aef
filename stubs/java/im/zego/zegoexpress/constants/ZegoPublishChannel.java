// Stand-in for the ZEGO SDK's publish channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN;

    public int value() {
        return ordinal();
    }
}
