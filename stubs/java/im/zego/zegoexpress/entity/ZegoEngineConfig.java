// Stand-in for the ZEGO SDK's engine settings, applied at the next engine creation.
package im.zego.zegoexpress.entity;

import java.util.HashMap;
import java.util.Map;

public class ZegoEngineConfig {
    public Map<String, String> advancedConfig = new HashMap<>();
    public ZegoLogConfig logConfig = new ZegoLogConfig();
}
