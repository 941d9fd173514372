package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Arrays;
import java.util.Locale;

/**
 * The identifier of a beacon as bytes: a Bluetooth MAC address or a device id. Made from its text in any usual
 * form (hex digits, with or without ':' or '-' between the bytes); shown as lower-case hex, or as a MAC address.
 */
public class AddressNormalizer implements Parcelable {
    public static final Parcelable.Creator<AddressNormalizer> CREATOR = new AddressNormalizerCreator();

    public final byte[] bytes;
    private String hex;

    public AddressNormalizer(byte[] bytes, String hex) {
        this.bytes = bytes;
        this.hex = hex;
    }

    public static AddressNormalizer fromString(String text) {
        String digits = text.replaceAll("[:\\-\\s]", "").toLowerCase(Locale.US);
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException(text);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(i * 2), 16);
            int low = Character.digit(digits.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException(text);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new AddressNormalizer(bytes, digits);
    }

    public static AddressNormalizer of(String text) {
        return fromString(text);
    }

    public static AddressNormalizer normalize(String text) {
        return fromString(text);
    }

    public static AddressNormalizer normalize(byte[] bytes) {
        return new AddressNormalizer(bytes.clone(), null);
    }

    /** Lower-case hex of the bytes, without separators. */
    public String asString() {
        if (hex == null) {
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            hex = sb.toString();
        }
        return hex;
    }

    public String toIdString() {
        return asString();
    }

    public String getHexKey() {
        return asString();
    }

    /** The bytes as a MAC address: upper-case hex pairs joined by ':'. */
    public String getAddress() {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AddressNormalizer && Arrays.equals(bytes, ((AddressNormalizer) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return asString();
    }
}
