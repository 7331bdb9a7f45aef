// Stand-in for the ZEGO SDK's audio sample rate; value() is the rate in Hz.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    UNKNOWN(0), SR_16K(16000), SR_44K(44100), SR_48K(48000);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Rates the SDK also lists, such as 8000, give UNKNOWN in this stub.
     */
    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        for (ZegoAudioSampleRate rate : values()) {
            if (rate.value == value) {
                return rate;
            }
        }
        return UNKNOWN;
    }
}
