// Stand-in for the ZEGO SDK's audio channel count; value() is the position, as the engine reads it back.
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    UNKNOWN, MONO, STEREO;

    public int value() {
        return ordinal();
    }
}
