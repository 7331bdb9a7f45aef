// Stand-in for the ZEGO SDK's custom audio source type.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
