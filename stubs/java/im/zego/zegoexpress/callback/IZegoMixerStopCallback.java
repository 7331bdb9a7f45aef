// Stand-in for the ZEGO SDK's result of stopping a mixer task.
package im.zego.zegoexpress.callback;

public interface IZegoMixerStopCallback {
    void onMixerStopResult(int errorCode);
}
