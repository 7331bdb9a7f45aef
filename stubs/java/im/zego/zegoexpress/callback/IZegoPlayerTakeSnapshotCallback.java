// Stand-in for the ZEGO SDK's result of a snapshot of a played stream.
package im.zego.zegoexpress.callback;

public interface IZegoPlayerTakeSnapshotCallback {
    void onPlayerTakeSnapshotResult(int errorCode);
}
