// Stand-in for the ZEGO SDK's network probe settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoNetworkProbeConfig {
}
