/*
 * Parcelable record of a version code, a name and a typed FieldDescriptor2 value. It is written as
 * one header-framed object with field ids 1, 2 and 3, and CREATOR rebuilds it. The two-argument
 * constructor fixes the version at 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedPayload extends AbstractSafeParcelable {
  public static final Parcelable.Creator<TaggedPayload> CREATOR = new AnchorReferenceCreator();

  public final int versionCode;

  public final String name;

  public final FieldDescriptor2<?, ?> value;

  public TaggedPayload(
      final int versionCode,
      final String name,
      final FieldDescriptor2<?, ?> typedValue) {
    this.versionCode = versionCode;
    this.name = name;
    this.value = typedValue;
  }

  public TaggedPayload(
      final String name,
      final FieldDescriptor2<?, ?> typedValue) {
    this.versionCode = 1;
    this.name = name;
    this.value = typedValue;
  }

  @Override
  public final void writeToParcel(
      final Parcel parcel,
      final int flags) {
    // beginObjectHeader returns a position that finishObjectHeader needs in order to complete the
    // header once all fields are written.
    final int baseOffset = ParcelWriter2.beginObjectHeader(parcel);
    ParcelWriter2.writeInt(parcel, 1, this.versionCode);
    ParcelWriter2.writeString(parcel, 2, this.name, false);
    ParcelWriter2.writeParcelable(parcel, 3, this.value, flags, false);
    ParcelWriter2.finishObjectHeader(parcel, baseOffset);
  }

}
