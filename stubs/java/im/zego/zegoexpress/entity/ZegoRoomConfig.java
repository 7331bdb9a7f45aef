// Stand-in for the ZEGO SDK's room settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
}
