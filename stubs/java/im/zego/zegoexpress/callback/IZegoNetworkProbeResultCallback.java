// Stand-in for the ZEGO SDK's result of a network probe.
package im.zego.zegoexpress.callback;

public interface IZegoNetworkProbeResultCallback {
    void onNetworkProbeResult(int errorCode);
}
