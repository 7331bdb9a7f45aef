// Stand-in for the ZEGO SDK's view that shows a video.
package im.zego.zegoexpress.entity;

import android.view.View;
import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public View view;
    public ZegoViewMode viewMode;
    public int backgroundColor;
}
