// Stand-in for the ZEGO SDK's CDN settings. The engine takes it whole.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
}
