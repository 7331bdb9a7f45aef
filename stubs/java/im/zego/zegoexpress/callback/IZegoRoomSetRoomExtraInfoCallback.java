// Stand-in for the ZEGO SDK's result of setting a room's extra info.
package im.zego.zegoexpress.callback;

public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
