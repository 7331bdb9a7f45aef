// Stand-in for the ZEGO SDK's media player network event, sent by position.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    BUFFER_BEGIN, BUFFER_ENDED
}
