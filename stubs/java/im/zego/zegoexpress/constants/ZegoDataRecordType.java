// Stand-in for the ZEGO SDK's type of recorded data.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT;

    public int value() {
        return ordinal();
    }
}
