// Stand-in for the ZEGO SDK's format of encoded video frames.
package im.zego.zegoexpress.entity;

import java.nio.ByteBuffer;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;

public class ZegoVideoEncodedFrameParam {
    public ZegoVideoEncodedFrameFormat format = ZegoVideoEncodedFrameFormat.AVCC;
    public boolean isKeyFrame;
    public int width;
    public int height;
    public ByteBuffer SEIData;
    public int SEIDataLength;
    public int rotation;
}
