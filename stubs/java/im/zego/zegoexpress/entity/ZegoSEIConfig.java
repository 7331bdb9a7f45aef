// Stand-in for the ZEGO SDK's SEI settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoSEIConfig {
}
