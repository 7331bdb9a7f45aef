// Stand-in for the ZEGO SDK's audio codec.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
