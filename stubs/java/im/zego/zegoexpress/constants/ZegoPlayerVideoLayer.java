// Stand-in for the ZEGO SDK's played video layer.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerVideoLayer {
    AUTO;

    public int value() {
        return ordinal();
    }
}
