// Stand-in for the ZEGO SDK's reverb echo parameters. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoReverbEchoParam {
}
