// Stand-in for the ZEGO SDK's voice changer preset.
package im.zego.zegoexpress.constants;

public enum ZegoVoiceChangerPreset {
    NONE;

    public int value() {
        return ordinal();
    }
}
