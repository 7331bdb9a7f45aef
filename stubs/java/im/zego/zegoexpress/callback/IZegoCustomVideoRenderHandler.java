// Stand-in for the ZEGO SDK's handler of custom video rendering; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoCustomVideoRenderHandler {
}
