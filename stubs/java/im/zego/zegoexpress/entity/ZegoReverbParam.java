// Stand-in for the ZEGO SDK's reverb parameters.
package im.zego.zegoexpress.entity;

public class ZegoReverbParam {
    public float damping;
    public float dryWetRatio;
    public float reverberance;
    public float roomSize;
}
