// Stand-in for the ZEGO SDK's result of a network connectivity test.
package im.zego.zegoexpress.callback;

public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityResult(int errorCode);
}
