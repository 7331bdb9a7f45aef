// Stand-in for the ZEGO SDK's handler of custom video capture; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoCustomVideoCaptureHandler {
}
