// Stand-in for the ZEGO SDK's result of starting a mixer task.
package im.zego.zegoexpress.callback;

public interface IZegoMixerStartCallback {
    void onMixerStartResult(int errorCode);
}
