package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A code that the remote decoder found in an image: its format, its raw and display values, its corners in the
 * image, the structured content that its value holds (at most one of e-mail, phone, text message, Wi-Fi network,
 * URL, place, calendar event, contact or driver licence), its raw bytes, and whether it was recognized.
 */
public final class DecodedCode extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<DecodedCode> CREATOR = new DecodedCodeCreator();

    public final int format;
    /** The raw value. */
    public final String value;
    public final String displayValue;
    public final int valueFormat;
    public final Point[] cornerPoints;
    public final CodeEmail email;
    public final CodePhone phone;
    public final CodeSms sms;
    public final CodeWifi wifi;
    public final CodeUrl url;
    public final CodeGeoPoint geoPoint;
    public final CodeCalendarEvent calendarEvent;
    public final CodeContact contact;
    public final CodeDriverLicense driverLicense;
    public final byte[] rawBytes;
    public final boolean recognized;

    public DecodedCode(int format, String value, String displayValue, int valueFormat, Point[] cornerPoints,
            CodeEmail email, CodePhone phone, CodeSms sms, CodeWifi wifi, CodeUrl url, CodeGeoPoint geoPoint,
            CodeCalendarEvent calendarEvent, CodeContact contact, CodeDriverLicense driverLicense, byte[] rawBytes,
            boolean recognized) {
        this.format = format;
        this.value = value;
        this.displayValue = displayValue;
        this.valueFormat = valueFormat;
        this.cornerPoints = cornerPoints;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contact = contact;
        this.driverLicense = driverLicense;
        this.rawBytes = rawBytes;
        this.recognized = recognized;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter2.beginHeader(out);
        ParcelWriter2.writeInt(out, 2, format);
        ParcelWriter2.writeString(out, 3, value, false);
        ParcelWriter2.writeString(out, 4, displayValue, false);
        ParcelWriter2.writeInt(out, 5, valueFormat);
        ParcelWriter2.writeTypedArray(out, 6, cornerPoints, flags, false);
        ParcelWriter2.writeParcelable(out, 7, email, flags, false);
        ParcelWriter2.writeParcelable(out, 8, phone, flags, false);
        ParcelWriter2.writeParcelable(out, 9, sms, flags, false);
        ParcelWriter2.writeParcelable(out, 10, wifi, flags, false);
        ParcelWriter2.writeParcelable(out, 11, url, flags, false);
        ParcelWriter2.writeParcelable(out, 12, geoPoint, flags, false);
        ParcelWriter2.writeParcelable(out, 13, calendarEvent, flags, false);
        ParcelWriter2.writeParcelable(out, 14, contact, flags, false);
        ParcelWriter2.writeParcelable(out, 15, driverLicense, flags, false);
        ParcelWriter2.writeByteArray(out, 16, rawBytes, false);
        ParcelWriter2.writeBoolean(out, 17, recognized);
        ParcelWriter2.finishHeader(out, start);
    }
}
