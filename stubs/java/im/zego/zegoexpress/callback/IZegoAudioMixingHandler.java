// Stand-in for the ZEGO SDK's handler of local audio mixing data; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoAudioMixingHandler {
}
