// Stand-in for the ZEGO SDK's custom video capture settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoCustomVideoCaptureConfig {
}
