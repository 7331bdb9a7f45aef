// Stand-in for the ZEGO SDK's handler of recording events; the engine only keeps it.
package im.zego.zegoexpress.callback;

public interface IZegoDataRecordEventHandler {
}
