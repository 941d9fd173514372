/*
 * Parcelable record of a key, label, integer code and extras Bundle that can also convert to and
 * from a platform object through PlatformBridge on API 21 and above. writeToParcel and the Parcel
 * constructor must keep the same field order. The platform object is cached but not parceled, so
 * an unparceled copy rebuilds it on demand.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ScanResultParcel implements Parcelable {
    public static final Parcelable.Creator<ScanResultParcel> CREATOR = new ScanResultParcelCreator();
    public final int code;
    public final Bundle extras;
    public final String key;
    public final CharSequence label;
    /**
     * Not written to the parcel, so it is null after unparceling until toPlatform creates it
     * again.
     */
    public Object platformObject;

    public ScanResultParcel(String key, CharSequence label, int code, Bundle extras) {
        this.key = key;
        this.label = label;
        this.code = code;
        this.extras = extras;
    }

    public ScanResultParcel(Parcel parcel) {
        this.key = parcel.readString();
        // Reading the label through TextUtils keeps any styling spans that the matching
        // writeToParcel call stored.
        this.label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.code = parcel.readInt();
        // Uses this class's loader so custom Parcelables inside the extras can be unmarshalled;
        // the read order must match writeToParcel exactly.
        this.extras = parcel.readBundle(ScanResultParcel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        TextUtils.writeToParcel(this.label, parcel, flags);
        parcel.writeInt(this.code);
        parcel.writeBundle(this.extras);
    }

    public static ScanResultParcel fromPlatform(Object obj) {
        // Returns null for a null input and below API 21; otherwise it keeps the source object so
        // toPlatform hands back that same instance.
        if (obj != null && Build.VERSION.SDK_INT >= 21) {
            ScanResultParcel scanResultParcel = new ScanResultParcel(PlatformBridge.getKey(obj), PlatformBridge.getLabel(obj), PlatformBridge.getCode(obj), PlatformBridge.getExtras(obj));
            scanResultParcel.platformObject = obj;
            return scanResultParcel;
        }
        return null;
    }

    public Object toPlatform() {
        // Created lazily once and then reused; below API 21 nothing is created and null is
        // returned.
        if (this.platformObject == null && Build.VERSION.SDK_INT >= 21) {
            this.platformObject = PlatformBridge.create(this.key, this.label, this.code, this.extras);
        }
        return this.platformObject;
    }

    public String getKey() {
        return this.key;
    }

    public CharSequence getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 23197))).append((Object) this.label);
        short shift = (short) (SecureRandomSource.getSeedInt() ^ 5495);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 1393);
        // decode the embedded text one code point at a time
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toCode(codePoint);
            short[] keys = ShiftTable.keys;
            codes[i] = mapper.fromCode((keys[i % keys.length] ^ shift + shift + i * step) + value);
            i++;
        }
        // The result joins a label part, the code and the extras, with separator text between the
        // values.
        return builder.append(new String(codes, 0, i)).append(this.code)
                .append(TextTools.decodePair("", (short) (KeyProviderB.getKey() ^ -18701), (short) (KeyProviderB.getKey() ^ -17119)))
                .append(this.extras).toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }
}
