// Stand-in for the ZEGO SDK's beautify options. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoBeautifyOption {
}
