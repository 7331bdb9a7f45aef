// Stand-in for the ZEGO SDK's room user. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoUser {
}
