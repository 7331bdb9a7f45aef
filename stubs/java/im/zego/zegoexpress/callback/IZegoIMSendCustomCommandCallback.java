// Stand-in for the ZEGO SDK's result of sending a custom command.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
