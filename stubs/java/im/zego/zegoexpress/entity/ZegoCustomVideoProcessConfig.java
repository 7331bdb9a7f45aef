// Stand-in for the ZEGO SDK's custom video processing settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoCustomVideoProcessConfig {
}
