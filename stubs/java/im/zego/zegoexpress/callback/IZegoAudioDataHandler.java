// Stand-in for the ZEGO SDK's handler of raw audio data; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoAudioDataHandler {
}
