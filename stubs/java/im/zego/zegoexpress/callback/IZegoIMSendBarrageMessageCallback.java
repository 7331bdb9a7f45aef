// Stand-in for the ZEGO SDK's result of sending a barrage message.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBarrageMessageCallback {
    void onIMSendBarrageMessageResult(int errorCode);
}
