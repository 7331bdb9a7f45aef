// Stand-in for the ZEGO SDK's stereo capture mode.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCaptureStereoMode {
    NONE;

    public int value() {
        return ordinal();
    }
}
