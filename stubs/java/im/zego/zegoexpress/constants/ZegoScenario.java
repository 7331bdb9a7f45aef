// Stand-in for the ZEGO SDK's use scenario.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL;

    public int value() {
        return ordinal();
    }
}
