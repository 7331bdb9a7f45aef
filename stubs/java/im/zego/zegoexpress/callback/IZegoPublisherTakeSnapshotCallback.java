// Stand-in for the ZEGO SDK's result of a snapshot of the published stream.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherTakeSnapshotCallback {
    void onPublisherTakeSnapshotResult(int errorCode);
}
