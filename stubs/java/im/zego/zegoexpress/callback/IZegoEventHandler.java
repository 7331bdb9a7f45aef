// Stand-in for the ZEGO SDK's engine event handler; debug errors are its only events here.
package im.zego.zegoexpress.callback;

public interface IZegoEventHandler {
    void onDebugError(int errorCode, String funcName, String info);
}
