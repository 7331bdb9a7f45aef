// Stand-in for the ZEGO SDK's audio effect player implementation: holds the engine's index of the player.
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;

public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {
    private int index;

    // Null when the engine gives no player (no engine created).
    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        int index = ZegoExpressEngineJniAPI.createPlayerJni();
        if (index < 0) {
            return null;
        }
        ZegoAudioEffectPlayerInternalImpl player = new ZegoAudioEffectPlayerInternalImpl();
        player.index = index;
        return player;
    }

    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer player) {
        if (player != null) {
            ZegoExpressEngineJniAPI.destroyPlayerJni(((ZegoAudioEffectPlayerInternalImpl) player).index);
        }
    }
}
