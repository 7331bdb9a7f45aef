// Stand-in for the ZEGO SDK's play settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoPlayerVideoLayer videoLayer;
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode;
}
