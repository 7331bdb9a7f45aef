// Stand-in for the ZEGO SDK's publish watermark. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoWatermark {
}
