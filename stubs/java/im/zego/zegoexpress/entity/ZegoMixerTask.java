// Stand-in for the ZEGO SDK's stream mixer task. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoMixerTask {
}
