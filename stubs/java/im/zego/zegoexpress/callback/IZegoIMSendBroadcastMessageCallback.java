// Stand-in for the ZEGO SDK's result of sending a broadcast message.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBroadcastMessageCallback {
    void onIMSendBroadcastMessageResult(int errorCode);
}
