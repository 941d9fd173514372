package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Who logs an event: the app's package and version, the log source and names, and the delivery tier. */
public final class ConnectionParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionParams> CREATOR = new ConnectionParamsCreator();

    public final String packageName;
    public final int versionCode;
    public final int logSource;
    public final String tag;
    public final String appId;
    public final String token;
    public final boolean debuggable;
    /** The {@link Callback3} tier, by its ordinal. */
    public final int tier;

    public ConnectionParams(String packageName, int versionCode, int logSource, String tag, String appId,
            String token, boolean debuggable, Callback3 tier) {
        this(packageName, versionCode, logSource, tag, appId, token, debuggable, tier.ordinal());
    }

    public ConnectionParams(String packageName, int versionCode, int logSource, String tag, String appId,
            String token, boolean debuggable, int tier) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.logSource = logSource;
        this.tag = tag;
        this.appId = appId;
        this.token = token;
        this.debuggable = debuggable;
        this.tier = tier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionParams)) {
            return false;
        }
        ConnectionParams other = (ConnectionParams) o;
        return ObjectHashHelper.equal(packageName, other.packageName) && versionCode == other.versionCode
                && logSource == other.logSource && ObjectHashHelper.equal(tag, other.tag)
                && ObjectHashHelper.equal(appId, other.appId) && ObjectHashHelper.equal(token, other.token)
                && debuggable == other.debuggable && tier == other.tier;
    }

    @Override
    public int hashCode() {
        return ObjectHashHelper.hash(packageName, versionCode, logSource, tag, appId, token, debuggable, tier);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter2.beginHeader(out);
        ParcelWriter2.writeString(out, 2, packageName, false);
        ParcelWriter2.writeInt(out, 3, versionCode);
        ParcelWriter2.writeInt(out, 4, logSource);
        ParcelWriter2.writeString(out, 5, tag, false);
        ParcelWriter2.writeString(out, 6, appId, false);
        ParcelWriter2.writeString(out, 7, token, false);
        ParcelWriter2.writeBoolean(out, 8, debuggable);
        ParcelWriter2.writeInt(out, 9, tier);
        ParcelWriter2.finishHeader(out, start);
    }
}
