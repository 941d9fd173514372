/*
 * Builds protocol messages. One is a settings message wrapping a single config record with log
 * data taken from a PlaybackInfo. The other is a device info message made from the package name
 * and version name.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class RequestFactory {
    public static SettingsMessage3 buildRequest(long appId, int actionType, String title, String force, List<SessionInfo> records, PlaybackInfo config) {
        MessageBuilder10 header = Message3.newBuilder();
        // The record takes force as text, appId as the long value and actionType as the count,
        // plus all session records; title is not used.
        RecordBuilder2 data = ConfigMessage9.newBuilder().setText(force).setLongValue(appId).setCount(actionType);
        data.addAllItems(records);
        List<ConfigMessage9> body = new ArrayList();
        body.add((ConfigMessage9) data.build());
        // The mapping is total to createdAt, index to updatedAt, flags to expiresAt and timestamp
        // to size.
        return (SettingsMessage3) SettingsMessage3.newBuilder().setAttributes((Message3) header.addAllChildren(body).addAttribute((LogData) LogData.newBuilder().setCreatedAt(config.total).setUpdatedAt(config.index).setExpiresAt(config.flags).setSize(config.timestamp).build()).build()).build();
    }

    public static ProtoMessage7 buildDeviceInfo(Context context) {
        DataBuilder deviceInfo = ProtoMessage7.newBuilder().setName(context.getPackageName());
        String versionName = getVersionName(context);
        // The version is set only when the package lookup succeeded.
        if (versionName != null) {
            deviceInfo.setValue(versionName);
        }
        return (ProtoMessage7) deviceInfo.build();
    }

    public static String getVersionName(Context context) {
        try {
            return ManagerHolder.getManager(context).getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.logError(e, CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getKey() ^ -4435)), new Object[]{context.getPackageName()});
            return null;
        }
    }
}
