// Stand-in for the ZEGO SDK's log settings.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize = 5 * 1024 * 1024;
}
