// Stand-in for the ZEGO SDK's capture scaling mode.
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode {
    PRE;

    public int value() {
        return ordinal();
    }
}
