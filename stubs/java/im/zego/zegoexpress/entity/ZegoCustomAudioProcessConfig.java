// Stand-in for the ZEGO SDK's custom audio processing settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoCustomAudioProcessConfig {
    public int samples;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.UNKNOWN;
}
