// Stand-in for the ZEGO SDK's reverb preset.
package im.zego.zegoexpress.constants;

public enum ZegoReverbPreset {
    NONE;

    public int value() {
        return ordinal();
    }
}
