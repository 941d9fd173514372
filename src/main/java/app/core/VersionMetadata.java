package app.core;

import android.content.Context;

/** The services version that the app's own manifest declares in its meta-data, 0 when it declares none. */
public final class VersionMetadata {
    private VersionMetadata() {
    }

    public static int read(Context context) {
        int version = AppInfoUtil.getMetaDataInt(context, context.getPackageName());
        return version == -1 ? 0 : version;
    }
}
