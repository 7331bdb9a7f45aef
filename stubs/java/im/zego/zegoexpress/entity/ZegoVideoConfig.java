// Stand-in for the ZEGO SDK's video encoding settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoVideoConfig {
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
}
