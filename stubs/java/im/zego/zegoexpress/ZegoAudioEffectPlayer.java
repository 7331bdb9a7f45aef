// Stand-in for the ZEGO SDK's audio effect player, which the engine creates and destroys.
package im.zego.zegoexpress;

public abstract class ZegoAudioEffectPlayer {
}
