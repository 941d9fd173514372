package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** One line of recognized text: its words, its boxes, its text and confidence, and its language tag. */
public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new ConfigParcelCreator();

    public final ParcelableResult4[] results;
    public final BleReading primary;
    public final BleReading secondary;
    public final String label;
    public final float confidence;
    public final String tag;
    public final boolean flag;

    public SettingsParcel(ParcelableResult4[] results, BleReading primary, BleReading secondary, String label,
            float confidence, String tag, boolean flag) {
        this.results = results;
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.confidence = confidence;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter2.beginObjectHeader(dest);
        ParcelWriter2.writeTypedArray(dest, 2, results, flags, false);
        ParcelWriter2.writeParcelable(dest, 3, primary, flags, false);
        ParcelWriter2.writeParcelable(dest, 4, secondary, flags, false);
        ParcelWriter2.writeString(dest, 5, label, false);
        ParcelWriter2.writeFloat(dest, 6, confidence);
        ParcelWriter2.writeString(dest, 7, tag, false);
        ParcelWriter2.writeBoolean(dest, 8, this.flag);
        ParcelWriter2.finishObjectHeader(dest, start);
    }
}
