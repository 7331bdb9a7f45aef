// Stand-in for the ZEGO SDK's media player state, sent by position.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    /**
     * Lacks the SDK's PAUSING and PLAY_ENDED states that follow PLAYING.
     */
    NO_PLAY, PLAYING
}
