/*
 * Turns a settings map read over BLE into a FirmwareInfo for the listener: the SettingKey.key
 * version is required, the SettingKey.proxyRules version is optional, and the host name is
 * required only when that second version is present. Read errors go straight to the listener.
 */
package app.core;

import java.util.Map;

public class MapResultCallback implements Callback6<Map<SettingKey, Object>> {
    public final BleConnection emitter;
    public final ResultListener listener;
    
    public MapResultCallback(final BleConnection emitter, final ResultListener listener) {
        this.emitter = emitter;
        this.listener = listener;
    }
    
    @Override
    public void onSuccess(final Map<SettingKey, Object> map) {
        final Version version = (Version) map.get(SettingKey.key);
        final Version secondary = (Version) map.get(SettingKey.proxyRules);
        final String hostName = (String) map.get(SettingKey.hostName);
        if (version == null) {
            this.listener.onFailure(new GeneralException(CipherReflectionUtil.decodeStringWithKey("",
                    (short)(KeyProviderB.key() ^ 0xffffe932),
                    (short)(KeyProviderB.key() ^ 0xffffd590))));
            return;
        }
        // Without the second version, the result carries the host name as read, possibly null, and
        // an empty string in the third position.
        if (secondary == null) {
            this.listener.onResult(new FirmwareInfo(version.toString(), hostName, ""));
            return;
        }
        if (hostName == null) {
            this.listener.onFailure(new GeneralException(TextTools.decode("",
                    (short)(SecureRandomSource2.getFallbackInt() ^ 0x2847),
                    (short)(SecureRandomSource2.getFallbackInt() ^ 0x5575))));
            return;
        }
        this.listener.onResult(new FirmwareInfo(version.toString(), hostName, secondary.toString()));
    }
    
    @Override
    public void onError(final GeneralException tcp) {
        this.listener.onFailure(tcp);
    }
}
