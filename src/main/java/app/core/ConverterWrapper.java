package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the converter of a {@link FieldDescriptor2} through a parcel. A converter travels when it is itself
 * parcelable (written with its class name); any other converter stays behind and the field arrives without one.
 */
public final class ConverterWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConverterWrapper> CREATOR = new Parcelable.Creator<ConverterWrapper>() {
        @Override
        public ConverterWrapper[] newArray(int size) {
            return new ConverterWrapper[size];
        }

        @Override
        public ConverterWrapper createFromParcel(Parcel parcel) {
            int objectEnd = ParcelReader.readObjectEnd(parcel);
            int versionCode = 0;
            Converter3<?, ?> converter = null;
            while (parcel.dataPosition() < objectEnd) {
                int header = ParcelReader.readInt(parcel);
                switch (ParcelReader.getTypeTag(header)) {
                    case 1:
                        versionCode = ParcelReader.readIntValue(parcel, header);
                        break;
                    case 2:
                        Parcel region = ParcelReader.readParcelRegion(parcel, header);
                        if (region != null) {
                            region.setDataPosition(0);
                            Parcelable value = region.readParcelable(ConverterWrapper.class.getClassLoader());
                            region.recycle();
                            if (value instanceof Converter3) {
                                converter = (Converter3<?, ?>) value;
                            }
                        }
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.assertAtPosition(parcel, objectEnd);
            return new ConverterWrapper(versionCode, converter);
        }
    };

    public final int versionCode;
    public final Converter3<?, ?> converter;

    public ConverterWrapper(int versionCode, Converter3<?, ?> converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }

    public static ConverterWrapper wrap(Converter3<?, ?> converter) {
        return new ConverterWrapper(1, converter);
    }

    public final Converter3<?, ?> unwrap() {
        return converter;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, versionCode);
        if (converter instanceof Parcelable) {
            Parcel region = Parcel.obtain();
            region.writeParcelable((Parcelable) converter, flags);
            ParcelWriter2.writeParcel(parcel, 2, region, false);
            region.recycle();
        }
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
