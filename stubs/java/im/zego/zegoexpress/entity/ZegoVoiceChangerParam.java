// Stand-in for the ZEGO SDK's voice changer parameters.
package im.zego.zegoexpress.entity;

public class ZegoVoiceChangerParam {
    public float pitch;
}
