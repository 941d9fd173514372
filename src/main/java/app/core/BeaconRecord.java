/*
 * Holds one tagged value for an identifier. The kind number, 1 to 5, picks which of timestamp,
 * enabled, distance, label or payload carries the value, and every other method switches on it.
 * compareTo orders records by identifier, then kind, then the value that kind selects. equals
 * matches identifier, kind, revision and the selected value. toString prints the same selected
 * value, and writeToParcel writes all eight fields to an Android Parcel whatever the kind. Any
 * kind outside 1 to 5 makes compareTo, equals and toString throw AssertionError.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Arrays;
import java.util.Comparator;

public final class BeaconRecord extends AbstractSafeParcelable implements Comparable {
    /**
     * Factory that Android's Parcelable mechanism uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BeaconRecord> CREATOR = new RecordCreator();
    public static final Comparator<BeaconRecord> COMPARATOR = new PriorityComparator();
    public final String identifier;
    public final long timestamp;
    public final boolean enabled;
    public final double distance;
    public final String label;
    /**
     * Stored as the same array reference the constructor receives, so later writes to the caller's
     * array show through here and in equals, compareTo and toString.
     */
    public final byte[] payload;
    /**
     * Nothing checks this value on construction; a value outside 1 to 5 only fails later, when
     * compareTo, equals or toString reaches its default branch.
     */
    public final int kind;
    public final int revision;

    public BeaconRecord(String identifier, long timestamp, boolean enabled, double distance, String label, byte[] payload, int kind, int revision) {
        this.identifier = identifier;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.distance = distance;
        this.label = label;
        this.payload = payload;
        this.kind = kind;
        this.revision = revision;
    }

    /**
     * Orders by identifier, then kind, then the kind-specific value, and ignores revision. Records
     * that differ only in revision therefore compare as 0 while equals returns false. Both records
     * must have a non-null identifier, and the argument must be a BeaconRecord or the cast throws.
     */
    @Override
    public int compareTo(Object obj) {
        BeaconRecord packet = (BeaconRecord) obj;
        int identifierOrder = this.identifier.compareTo(packet.identifier);
        if (identifierOrder != 0) {
            return identifierOrder;
        }
        int kindOrder = compare(this.kind, packet.kind);
        if (kindOrder != 0) {
            return kindOrder;
        }
        // Both records have the same kind at this point, so switching on this record's kind also
        // covers the other record.
        switch (this.kind) {
            case 1:
                // Compares with explicit tests rather than subtracting. A long difference cast to
                // int could lose its sign, for example 2^32 minus 0 truncates to 0.
                long ownTimestamp = this.timestamp;
                long otherTimestamp = packet.timestamp;
                if (ownTimestamp < otherTimestamp) {
                    return -1;
                }
                return ownTimestamp == otherTimestamp ? 0 : 1;
            case 2:
                boolean ownEnabled = this.enabled;
                if (ownEnabled == packet.enabled) {
                    return 0;
                }
                // false sorts before true.
                return ownEnabled ? 1 : -1;
            case 3:
                // Double.compare puts -0.0 before 0.0 and sorts NaN after every other value,
                // including positive infinity.
                return Double.compare(this.distance, packet.distance);
            case 4:
                String internedLabel = StringDecoderW.intern(this.label);
                String internedOtherLabel = StringDecoderW.intern(packet.label);
                // Equal references from StringDecoderW.intern, including both null, count as
                // equal. Otherwise a null label sorts first.
                if (internedLabel == internedOtherLabel) {
                    return 0;
                }
                if (internedLabel == null) {
                    return -1;
                }
                if (internedOtherLabel == null) {
                    return 1;
                }
                return internedLabel.compareTo(internedOtherLabel);
            case 5:
                byte[] ownPayload = this.payload;
                byte[] otherPayload = packet.payload;
                if (ownPayload == otherPayload) {
                    return 0;
                }
                if (ownPayload == null) {
                    return -1;
                }
                if (otherPayload == null) {
                    return 1;
                }
                // Compares bytes as signed values. For example, 0x7F (127) against 0x80 (-128)
                // gives 255, so 0x7F sorts after 0x80. The result is the raw difference, not only
                // -1, 0 or 1.
                for (int index = 0; index < Math.min(this.payload.length, packet.payload.length); index++) {
                    int difference = this.payload[index] - packet.payload[index];
                    if (difference != 0) {
                        return difference;
                    }
                }
                // When one payload is a prefix of the other, the shorter one sorts first. For
                // example, {1,2} against {1,2,3} gives compare(2, 3) = -1.
                return compare(this.payload.length, packet.payload.length);
            default:
                StringBuilder builder = new StringBuilder(31);
                short key = (short) (KeySeed.value() ^ 0xffffb4ba);
                short offset = (short) (KeySeed.value() ^ 0xffff9386);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CodePoint decoder = CodePoint.of(codePoint);
                    codePoints[length] = decoder.toChar(decoder.decodeValue(codePoint) - (key + length) - offset);
                    length++;
                }
                // Reached for any kind outside 1 to 5. The message ends with the offending kind
                // number.
                throw new AssertionError(builder.append(new String(codePoints, 0, length)).append(this.kind).toString());
        }
    }

    /**
     * Unlike compareTo, equality also requires the same revision. identifier and label go through
     * ObjectHashHelper.equal, so those fields may be null here.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BeaconRecord) {
            BeaconRecord packet = (BeaconRecord) obj;
            if (!ObjectHashHelper.equal(this.identifier, packet.identifier) || this.kind != packet.kind || this.revision != packet.revision) {
                return false;
            }
            switch (this.kind) {
                case 1:
                    return this.timestamp == packet.timestamp;
                case 2:
                    return this.enabled == packet.enabled;
                case 3:
                    // Uses == on doubles, so a NaN distance never equals itself and 0.0 equals
                    // -0.0. Both results differ from how compareTo orders these values.
                    return this.distance == packet.distance;
                case 4:
                    return ObjectHashHelper.equal(this.label, packet.label);
                case 5:
                    // Arrays.equals treats two null payloads as equal and compares contents, not
                    // references.
                    return Arrays.equals(this.payload, packet.payload);
                default:
                    StringBuilder builder = new StringBuilder(31);
                    short key = (short) (MaskSeed.value() ^ 0xffffaa8c);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CodePoint decoder = CodePoint.of(codePoint);
                        codePoints[length] = decoder.toChar(decoder.decodeValue(codePoint) - (key + key + key + length));
                        length++;
                    }
                    throw new AssertionError(builder.append(new String(codePoints, 0, length)).append(this.kind).toString());
            }
        } else {
            return false;
        }
    }

    /**
     * Builds the identifier, a separator, the kind-specific value, then separator, kind, separator
     * and revision, followed by a closing text. The same separator string is reused for every
     * join.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUnscrambler.decode("", (short) (MaskSeed.value() ^ 0xffffd0c7)));
        sb.append(this.identifier);
        short key = (short) (ShiftSeed.value() ^ 0x349c);
        short offset = (short) (ShiftSeed.value() ^ 0x622e);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CodePoint decoder = CodePoint.of(codePoint);
            codePoints[length] = decoder.toChar(decoder.decodeValue(codePoint) - (key + length) + offset);
            length++;
        }
        String separator = new String(codePoints, 0, length);
        sb.append(separator);
        switch (this.kind) {
            case 1:
                sb.append(this.timestamp);
                break;
            case 2:
                sb.append(this.enabled);
                break;
            case 3:
                sb.append(this.distance);
                break;
            default: {
                short quoteKey = (short) (OffsetSeed.value() ^ 0x4828);
                short quoteOffset = (short) (OffsetSeed.value() ^ 0x7fca);
                int[] quoteCodePoints = new int["".length()];
                CodePointIterator quoteIterator = new CodePointIterator("");
                int quoteLength = 0;
                while (quoteIterator.hasNext()) {
                    int codePoint = quoteIterator.nextCodePoint();
                    CodePoint decoder = CodePoint.of(codePoint);
                    quoteCodePoints[quoteLength] = decoder.toChar(quoteKey + quoteLength + decoder.decodeValue(codePoint) + quoteOffset);
                    quoteLength++;
                }
                String quote = new String(quoteCodePoints, 0, quoteLength);
                // A label is wrapped in the quote text on both sides and appended even when it is
                // null.
                if (this.kind == 4) {
                    sb.append(quote);
                    sb.append(this.label);
                    sb.append(quote);
                } else if (this.kind == 5) {
                    // A null payload gets a fixed replacement text, and a non-null payload is
                    // Base64-encoded inside quotes.
                    if (this.payload == null) {
                        short nullKey = (short) (KeySeed.value() ^ 0xffffd44c);
                        int[] nullCodePoints = new int["".length()];
                        CodePointIterator nullIterator = new CodePointIterator("");
                        int nullLength = 0;
                        while (nullIterator.hasNext()) {
                            int codePoint = nullIterator.nextCodePoint();
                            CodePoint decoder = CodePoint.of(codePoint);
                            int value = decoder.decodeValue(codePoint);
                            short[] table = KeyTable.entries;
                            nullCodePoints[nullLength] = decoder.toChar((table[nullLength % table.length] ^ nullKey + nullKey + nullLength) + value);
                            nullLength++;
                        }
                        sb.append(new String(nullCodePoints, 0, nullLength));
                    } else {
                        sb.append(quote);
                        // Flag 3 is Base64.NO_PADDING | Base64.NO_WRAP. The output has no trailing
                        // '=' and no line breaks, so the record prints on one line.
                        sb.append(Base64.encodeToString(this.payload, 3));
                        sb.append(quote);
                    }
                } else {
                    // Any kind outside 1 to 5 throws. The message carries the identifier and the
                    // kind, joined by the separator.
                    String str = this.identifier;
                    int i = this.kind;
                    // The capacity is only an initial size hint. String.valueOf keeps a null
                    // identifier from throwing here.
                    StringBuilder message = new StringBuilder(String.valueOf(str).length() + 27);
                    short messageKey = (short) (OffsetSeed.value() ^ 0x7d8a);
                    int[] messageCodePoints = new int["".length()];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.nextCodePoint();
                        CodePoint decoder = CodePoint.of(codePoint);
                        messageCodePoints[messageLength] = decoder.toChar(messageKey + messageLength + decoder.decodeValue(codePoint));
                        messageLength++;
                    }
                    throw new AssertionError(message.append(new String(messageCodePoints, 0, messageLength)).append(str).append(separator).append(i).toString());
                }
                break;
            }
        }
        StringBuilder append = sb.append(separator).append(this.kind).append(separator).append(this.revision);
        short suffixKey = (short) (SaltSeed.value() ^ 0x5047);
        int[] suffixCodePoints = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.nextCodePoint();
            CodePoint decoder = CodePoint.of(codePoint);
            suffixCodePoints[suffixLength] = decoder.toChar(suffixKey + suffixKey + suffixKey + suffixLength + decoder.decodeValue(codePoint));
            suffixLength++;
        }
        return append.append(new String(suffixCodePoints, 0, suffixLength)).toString();
    }

    /**
     * Each field goes under a fixed field number from 2 to 9. A reader must use the same numbers,
     * so changing one breaks round-tripping. The position returned by beginObjectHeader has to be
     * passed to finishObjectHeader after the last field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.identifier, false);
        ParcelWriter2.writeLong(parcel, 3, this.timestamp);
        ParcelWriter2.writeBoolean(parcel, 4, this.enabled);
        ParcelWriter2.writeDouble(parcel, 5, this.distance);
        ParcelWriter2.writeString(parcel, 6, this.label, false);
        ParcelWriter2.writeByteArray(parcel, 7, this.payload, false);
        ParcelWriter2.writeInt(parcel, 8, this.kind);
        ParcelWriter2.writeInt(parcel, 9, this.revision);
        ParcelWriter2.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Returns -1, 0 or 1 without subtracting, so extreme values cannot overflow. For example,
     * compare(Integer.MIN_VALUE, 1) gives -1, but subtracting would wrap to a positive number.
     */
    public static int compare(int first, int second) {
        if (first >= second) {
            return first == second ? 0 : 1;
        }
        return -1;
    }
}
