// Stand-in for the ZEGO SDK's language of debug messages.
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH, CHINESE;

    public int value() {
        return ordinal();
    }
}
