// Stand-in for the ZEGO SDK's view mode of a canvas.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    /**
     * This stub lacks the SDK's third mode, SCALE_TO_FILL.
     */
    ASPECT_FIT, ASPECT_FILL;

    public int value() {
        return ordinal();
    }
}
