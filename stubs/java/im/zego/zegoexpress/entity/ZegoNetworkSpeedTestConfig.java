// Stand-in for the ZEGO SDK's network speed test settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoNetworkSpeedTestConfig {
}
