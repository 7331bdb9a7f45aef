// Stand-in for the ZEGO SDK's custom audio settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioSourceType;

public class ZegoCustomAudioConfig {
    public ZegoAudioSourceType sourceType = ZegoAudioSourceType.DEFAULT;
}
