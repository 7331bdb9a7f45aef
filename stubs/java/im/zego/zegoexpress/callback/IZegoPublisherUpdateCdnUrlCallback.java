// Stand-in for the ZEGO SDK's result of adding or removing a CDN URL.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
