// Stand-in for the ZEGO SDK's listener told the result of every API call.
package im.zego.zegoexpress.callback;

public interface IZegoApiCalledEventHandler {
    void onApiCalledResult(int errorCode, String funcName, String info);
}
