/*
 * Immutable bundle of settings arrays, three BleReading values, strings and scalars that writes
 * itself to an Android Parcel. The constructor keeps each argument once and stores five of them a
 * second time under other field names, so each such pair always holds the same reference or value.
 * writeToParcel writes only the first set of fields, each tagged with a number, between
 * beginObjectHeader and finishObjectHeader. CREATOR is the Parcelable.Creator for this type.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableConfigCreator();
    public final BleReading first;
    public final float weight;
    public final String tag;
    public final BleReading second;
    public final boolean enabled;
    public final int primary;
    public final int level;
    public final BleReading third;
    public final String label;
    public final int secondary;
    public final SettingsParcel[] settings;
    /** The same values under the names that {@link ScanResult2} reads. */
    public final String formatName;
    public final String value;
    public final BleReading scale;
    public final SettingsParcel[] blocks;
    public final boolean reversed;

    /**
     * Parameter names do not match their fields: forward goes to label and value, providerVersion
     * to tag and formatName, features to level, and seekBackward to enabled and reversed.
     */
    public ParcelableConfig(SettingsParcel[] knownTypes, BleReading fuzzySettings, BleReading set, BleReading backward, String forward, float listenable, String providerVersion, int features, boolean seekBackward, int prefix, int secondary) {
        this.settings = knownTypes;
        this.first = fuzzySettings;
        this.second = set;
        this.third = backward;
        this.label = forward;
        this.weight = listenable;
        this.tag = providerVersion;
        this.level = features;
        this.enabled = seekBackward;
        this.primary = prefix;
        this.secondary = secondary;
        this.formatName = providerVersion;
        this.value = forward;
        this.scale = fuzzySettings;
        this.blocks = knownTypes;
        this.reversed = seekBackward;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader after the last value is
        // written, so the header covers every field.
        int beginObjectHeader = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeTypedArray(parcel, 2, this.settings, flags, false);
        ParcelWriter2.writeParcelable(parcel, 3, this.first, flags, false);
        ParcelWriter2.writeParcelable(parcel, 4, this.second, flags, false);
        ParcelWriter2.writeParcelable(parcel, 5, this.third, flags, false);
        ParcelWriter2.writeString(parcel, 6, this.label, false);
        ParcelWriter2.writeFloat(parcel, 7, this.weight);
        ParcelWriter2.writeString(parcel, 8, this.tag, false);
        ParcelWriter2.writeInt(parcel, 9, this.level);
        ParcelWriter2.writeBoolean(parcel, 10, this.enabled);
        ParcelWriter2.writeInt(parcel, 11, this.primary);
        ParcelWriter2.writeInt(parcel, 12, this.secondary);
        ParcelWriter2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
