/*
 * Reconstructs a DecodedCode from a parcel laid out as a header followed by tagged fields.
 * validateObjectHeader yields the offset where the object ends, and each loop pass reads one field
 * header whose id picks the local to fill, so fields may arrive in any order. Ids 2 to 17 map to
 * the format, the two strings, the corner points, typed payloads such as email or wifi, the raw
 * bytes and the recognized flag. A field that never appears keeps its 0, false or null default.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class DecodedCodeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new DecodedCode[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int format = 0;
        String rawValue = null;
        int valueFormat = 0;
        boolean recognized = false;
        String displayValue = null;
        Point[] cornerPoints = null;
        CodeEmail email = null;
        CodePhone phone = null;
        CodeSms sms = null;
        CodeWifi wifi = null;
        CodeUrl url = null;
        CodeGeoPoint geoPoint = null;
        CodeCalendarEvent calendarEvent = null;
        CodeContact contact = null;
        CodeDriverLicense driverLicense = null;
        byte[] rawBytes = null;
        while (parcel.dataPosition() < end) {
            int field = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getTypeTag(field)) {
                // Each case ends with continue, so a repeated id overwrites the earlier value and
                // the last one wins.
                case 2:
                    format = ParcelReader.readIntValue(parcel, field);
                    continue;
                case 3:
                    rawValue = ParcelReader.readString(parcel, field);
                    continue;
                case 4:
                    displayValue = ParcelReader.readString(parcel, field);
                    continue;
                case 5:
                    valueFormat = ParcelReader.readIntValue(parcel, field);
                    continue;
                case 6:
                    cornerPoints = ParcelReader.readTypedArray(parcel, field, Point.CREATOR);
                    continue;
                case 7:
                    email = ParcelReader.readParcelable(parcel, field, CodeEmail.CREATOR);
                    continue;
                case 8:
                    phone = ParcelReader.readParcelable(parcel, field, CodePhone.CREATOR);
                    continue;
                case 9:
                    sms = ParcelReader.readParcelable(parcel, field, CodeSms.CREATOR);
                    continue;
                case 10:
                    wifi = ParcelReader.readParcelable(parcel, field, CodeWifi.CREATOR);
                    continue;
                case 11:
                    url = ParcelReader.readParcelable(parcel, field, CodeUrl.CREATOR);
                    continue;
                case 12:
                    geoPoint = ParcelReader.readParcelable(parcel, field, CodeGeoPoint.CREATOR);
                    continue;
                case 13:
                    calendarEvent = ParcelReader.readParcelable(parcel, field, CodeCalendarEvent.CREATOR);
                    continue;
                case 14:
                    contact = ParcelReader.readParcelable(parcel, field, CodeContact.CREATOR);
                    continue;
                case 15:
                    driverLicense = ParcelReader.readParcelable(parcel, field, CodeDriverLicense.CREATOR);
                    continue;
                case 16:
                    rawBytes = ParcelReader.readByteArray(parcel, field);
                    continue;
                case 17:
                    recognized = ParcelReader.readBoolean(parcel, field);
                    continue;
                // Unknown ids, id 1 among them, go to skipField so the loop can move on to the
                // next header.
                default:
                    ParcelReader.skipField(parcel, field);
                    continue;
            }
        }
        // Checks the position against the end offset once the loop has stopped.
        ParcelReader.assertAtPosition(parcel, end);
        // The constructor takes displayValue before valueFormat and recognized last, which is not
        // the id order, so watch the argument order when adding fields.
        return new DecodedCode(format, rawValue, displayValue, valueFormat, cornerPoints, email, phone, sms, wifi, url, geoPoint, calendarEvent, contact, driverLicense, rawBytes, recognized);
    }
}
