// Stand-in for the ZEGO SDK's handler of custom audio processing; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoCustomAudioProcessHandler {
}
