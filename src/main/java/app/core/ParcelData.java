package app.core;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The metadata of a media session's current item (title, artist, duration and the like) as a bundle of keyed
 * values, parcelled as that bundle; {@link #fromObject} reads the framework's {@link MediaMetadata}.
 */
public final class ParcelData implements Parcelable {
  public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();

  final Bundle bundle;

  ParcelData(Parcel in) {
    bundle = in.readBundle(ParcelData.class.getClassLoader());
  }

  /** Reads a framework {@code MediaMetadata}; null stays null. */
  public static ParcelData fromObject(Object metadataObj) {
    if (metadataObj == null) {
      return null;
    }
    Parcel p = Parcel.obtain();
    ((MediaMetadata) metadataObj).writeToParcel(p, 0);
    p.setDataPosition(0);
    ParcelData metadata = CREATOR.createFromParcel(p);
    p.recycle();
    return metadata;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(bundle);
  }
}
