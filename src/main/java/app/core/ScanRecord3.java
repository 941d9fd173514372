/*
 * Holds one parsed advertisement record, storing the given arrays as they are, and supplies
 * equality, a text form and parceling for it. equals turns each array-of-arrays field into a
 * sorted Base64 list, so element order inside those fields is ignored, and a null field equals an
 * empty one. hashCode uses only the name and raw advertisement bytes, both of which equals also
 * requires to match. toString labels each field and sends the array fields through
 * appendByteArrays. writeToParcel writes the fields under ids 2 through 9 between beginHeader and
 * finishHeader.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScanRecord3 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScanRecord3> CREATOR;
    public static final ScanRecord3 EMPTY;
    /**
     * A zero-length outer array, shared by EMPTY for four of its fields.
     */
    public static final byte[][] EMPTY_BYTES;
    public static final RecordDecorator FIRST_DECORATOR;
    public static final RecordDecorator SECOND_DECORATOR;
    public static final RecordDecorator THIRD_DECORATOR;
    public static final RecordDecorator FOURTH_DECORATOR;
    public final String deviceName;
    /**
     * Compared with Arrays.equals and hashed directly, so the byte order here matters, unlike in
     * the array-of-arrays fields.
     */
    public final byte[] advertisementBytes;
    public final byte[][] serviceUuids;
    public final byte[][] manufacturerData;
    public final byte[][] serviceData;
    public final byte[][] solicitationUuids;
    /**
     * Compared as a sorted list, so [3, 1] equals [1, 3].
     */
    public final int[] txPowerLevel;
    public final byte[][] advertisedUuids;

    public ScanRecord3(String deviceName, byte[] advertisementBytes, byte[][] serviceUuids, byte[][] manufacturerData, byte[][] serviceData, byte[][] solicitationUuids, int[] txPowerLevel, byte[][] advertisedUuids) {
        this.deviceName = deviceName;
        this.advertisementBytes = advertisementBytes;
        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.solicitationUuids = solicitationUuids;
        this.txPowerLevel = txPowerLevel;
        this.advertisedUuids = advertisedUuids;
    }

    /**
     * A null input gives an empty list, so a null field and a zero-length array compare equal in
     * equals.
     */
    public static List<String> toSortedBase64List(byte[][] arrays) {
        if (arrays == null) {
            return Collections.emptyList();
        } else {
            List<String> list = new ArrayList<>(arrays.length);
            byte[][] source = arrays;
            int count = arrays.length;

            for(int index = 0; index < count; ++index) {
                byte[] bytes = source[index];
                // Flag 3 combines NO_PADDING and NO_WRAP, so each array becomes one line of
                // unpadded Base64.
                list.add(Base64.encodeToString(bytes, 3));
            }

            // Sorting makes the comparison ignore order: {[1],[0]} and {[0],[1]} give the same
            // list.
            Collections.sort(list);
            return list;
        }
    }

    /**
     * Mirrors toSortedBase64List for int arrays, including the empty list for null.
     */
    public static List<Integer> toSortedIntList(int[] values) {
        if (values == null) {
            return Collections.emptyList();
        } else {
            List<Integer> list = new ArrayList<>(values.length);
            int[] source = values;
            int count = values.length;

            for(int index = 0; index < count; ++index) {
                int value = source[index];
                list.add(value);
            }

            Collections.sort(list);
            return list;
        }
    }

    // Appends the label followed by each array as Base64 text, or the null text when the arrays are absent.
    public static void appendByteArrays(StringBuilder builder, String label, byte[][] arrays) {
        builder.append(label);
        // The connector text goes right after the label in both the null and non-null cases.
        builder.append(Utils2.decodeOffset("", (short)(KeyProviderI.nextValue() ^ 0xffff8098)));
        String tail;
        if (arrays == null) {
            short seed = (short)(SecureRandomSource2.getFallbackInt() ^ 0x560);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // For a null field, the tail becomes this text in place of any list, and no opener
                // is written.
                chars[index] = codec.toChar(seed + index + codec.rawValue(codePoint));
                index++;
            }
            tail = new String(chars, 0, index);
        } else {
            // The opener text is written only when the arrays are present. The matching closing
            // tail is appended after the loop.
            builder.append(AppUtils.decodeStringOffset("", (short)(KeyProviderI.nextValue() ^ 0xffffbfc7)));
            boolean first = true;

            for (byte[] bytes : arrays) {
                // The separator text goes only before the second and later elements, never before
                // the first.
                if (!first) {
                    builder.append(CryptoUtil2.decodeOffsetString("", (short)(RandomSource.nextInt2() ^ 0x3053), (short)(RandomSource.nextInt2() ^ 0x44ca)));
                }

                // The wrap text is rebuilt for each element, and that same string is written both
                // before and after the encoded bytes.
                short seed = (short)(SeedProvider.nextValue() ^ 0xffff9134);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[index] = codec.toChar(codec.rawValue(codePoint) - (seed + seed + index));
                    index++;
                }
                String wrapText = new String(chars, 0, index);
                builder.append(wrapText);
                builder.append(Base64.encodeToString(bytes, 3));
                builder.append(wrapText);
                first = false;
            }

            short seed = (short)(KeyProviderB.nextValue() ^ 0xffffe1a8);
            short step = (short)(KeyProviderB.nextValue() ^ 0xffffab21);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each closing-tail character subtracts position times step, XOR the seed, from
                // its raw value.
                chars[index] = codec.toChar(codec.rawValue(codePoint) - (index * step ^ seed));
                index++;
            }
            tail = new String(chars, 0, index);
        }

        builder.append(tail);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof ScanRecord3)) {
            return false;
        } else {
            ScanRecord3 record = (ScanRecord3)other;
            // The name and raw bytes are compared first; the sorted-list comparisons run only if
            // both match.
            if (!ObjectHashHelper.equal(this.deviceName, record.deviceName)) {
                return false;
            } else if (!Arrays.equals(this.advertisementBytes, record.advertisementBytes)) {
                return false;
            } else if (!ObjectHashHelper.equal(toSortedBase64List(this.serviceUuids), toSortedBase64List(record.serviceUuids))) {
                return false;
            } else if (!ObjectHashHelper.equal(toSortedBase64List(this.manufacturerData), toSortedBase64List(record.manufacturerData))) {
                return false;
            } else if (!ObjectHashHelper.equal(toSortedBase64List(this.serviceData), toSortedBase64List(record.serviceData))) {
                return false;
            } else if (!ObjectHashHelper.equal(toSortedBase64List(this.solicitationUuids), toSortedBase64List(record.solicitationUuids))) {
                return false;
            } else if (!ObjectHashHelper.equal(toSortedIntList(this.txPowerLevel), toSortedIntList(record.txPowerLevel))) {
                return false;
            } else {
                return ObjectHashHelper.equal(toSortedBase64List(this.advertisedUuids), toSortedBase64List(record.advertisedUuids));
            }
        }
    }

    @Override
    public int hashCode() {
        // Only these two fields are hashed. Records that differ in just the list fields share a
        // hash, which is allowed because equals still tells them apart.
        return ObjectHashHelper.hash(this.deviceName, Arrays.hashCode(this.advertisementBytes));
    }

    @Override
    public String toString() {
        // The builder starts with a prefix text. openText then opens the field list, and the
        // transmit-power list reuses it.
        StringBuilder builder = new StringBuilder(CipherReflectionUtil.decodeStringWithXor("", (short)(SeedState.getSeed() ^ 0xfea)));
        String openText = ReflectionUtil.decryptString("", (short)(SeedState.getSeed() ^ 0x859), (short)(SeedState.getSeed() ^ 0x4f7f));
        builder.append(openText);
        String name = this.deviceName;
        short nullSeed = (short)(KeySource.key() ^ 0xffff9718);
        int[] nullChars = new int["".length()];
        CodePointIterator nullIterator = new CodePointIterator("");
        int nullIndex = 0;
        while (nullIterator.hasNext()) {
            int codePoint = nullIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nullChars[nullIndex] = codec.toChar(codec.rawValue(codePoint) - (nullSeed + nullIndex));
            nullIndex++;
        }
        // nullText is reused for a null name, null advertisement bytes and null transmit-power
        // levels.
        String nullText = new String(nullChars, 0, nullIndex);
        String wrapText = AppUtils.decodeString("", (short)(SeedState.getSeed() ^ 0x6a0b));
        String nameText;
        if (name == null) {
            nameText = nullText;
        } else {
            // The capacity only presizes the builder; the appended text isn't limited by it.
            int capacity = String.valueOf(name).length() + 2;
            nameText = new StringBuilder(capacity).append(wrapText).append(name).append(wrapText).toString();
        }

        builder.append(nameText);
        short separatorSeed = (short)(SecureRandomSource2.getFallbackInt() ^ 0x1a58);
        short separatorStep = (short)(SecureRandomSource2.getFallbackInt() ^ 0x6acf);
        int[] separatorChars = new int["".length()];
        CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorIndex = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int raw = codec.rawValue(codePoint);
            short[] table = DecodeTable.table;
            // Each character mixes a DecodeTable entry, taken by position modulo the table length,
            // with the seed and step.
            separatorChars[separatorIndex] = codec.toChar((table[separatorIndex % table.length] ^ separatorSeed + separatorSeed + separatorIndex * separatorStep) + raw);
            separatorIndex++;
        }
        // This one separator goes between every pair of fields and also between transmit-power
        // values.
        String separator = new String(separatorChars, 0, separatorIndex);
        builder.append(separator);

        byte[] bytes = this.advertisementBytes;
        short bytesSeed = (short)(SeedState.getSeed() ^ 0x78a7);
        short bytesStep = (short)(SeedState.getSeed() ^ 0x120a);
        int[] bytesChars = new int["".length()];
        CodePointIterator bytesIterator = new CodePointIterator("");
        int bytesIndex = 0;
        while (bytesIterator.hasNext()) {
            int codePoint = bytesIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            bytesChars[bytesIndex] = codec.toChar((bytesIndex * bytesStep ^ bytesSeed) + codec.rawValue(codePoint));
            bytesIndex++;
        }
        builder.append(new String(bytesChars, 0, bytesIndex));
        // assignText follows the bytes label here and is reused after the transmit-power label.
        String assignText = ReflectionUtil.decodeString("", (short)(KeyProviderB.nextValue() ^ 0xffffd816));
        builder.append(assignText);
        if (bytes == null) {
            builder.append(nullText);
        } else {
            builder.append(wrapText);
            // Uses the same flag 3 encoding as the list fields, so bytes render the same way in
            // both places.
            builder.append(Base64.encodeToString(bytes, 3));
            builder.append(wrapText);
        }

        builder.append(separator);
        byte[][] serviceUuids = this.serviceUuids;
        short serviceUuidsSeed = (short)(SecureRandomSource.getSeedInt() ^ 0x23b7);
        short serviceUuidsStep = (short)(SecureRandomSource.getSeedInt() ^ 0x843);
        int[] serviceUuidsChars = new int["".length()];
        CodePointIterator serviceUuidsIterator = new CodePointIterator("");
        int serviceUuidsIndex = 0;
        while (serviceUuidsIterator.hasNext()) {
            int codePoint = serviceUuidsIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            serviceUuidsChars[serviceUuidsIndex] = codec.toChar(codec.rawValue(codePoint) - (serviceUuidsSeed + serviceUuidsIndex) - serviceUuidsStep);
            serviceUuidsIndex++;
        }
        // Each array field gets its own label and goes through appendByteArrays, which handles the
        // null case itself.
        appendByteArrays(builder, new String(serviceUuidsChars, 0, serviceUuidsIndex), serviceUuids);

        builder.append(separator);
        byte[][] manufacturerData = this.manufacturerData;
        short manufacturerSeed = (short)(SeedState.getSeed() ^ 0x1968);
        int[] manufacturerChars = new int["".length()];
        CodePointIterator manufacturerIterator = new CodePointIterator("");
        int manufacturerIndex = 0;
        while (manufacturerIterator.hasNext()) {
            int codePoint = manufacturerIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            manufacturerChars[manufacturerIndex] = codec.toChar(codec.rawValue(codePoint) - (manufacturerSeed + manufacturerSeed + manufacturerSeed + manufacturerIndex));
            manufacturerIndex++;
        }
        appendByteArrays(builder, new String(manufacturerChars, 0, manufacturerIndex), manufacturerData);

        builder.append(separator);
        byte[][] serviceData = this.serviceData;
        short serviceDataSeed = (short)(KeyProviderB.nextValue() ^ 0xffffa8df);
        int[] serviceDataChars = new int["".length()];
        CodePointIterator serviceDataIterator = new CodePointIterator("");
        int serviceDataIndex = 0;
        while (serviceDataIterator.hasNext()) {
            int codePoint = serviceDataIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int raw = codec.rawValue(codePoint);
            short[] table = DecodeTable.table;
            serviceDataChars[serviceDataIndex] = codec.toChar(raw - (table[serviceDataIndex % table.length] ^ serviceDataSeed + serviceDataIndex));
            serviceDataIndex++;
        }
        appendByteArrays(builder, new String(serviceDataChars, 0, serviceDataIndex), serviceData);

        builder.append(separator);
        byte[][] solicitationUuids = this.solicitationUuids;
        short solicitationSeed = (short)(SeedProvider.nextValue() ^ 0xffffa4f8);
        short solicitationStep = (short)(SeedProvider.nextValue() ^ 0xffff852b);
        int[] solicitationChars = new int["".length()];
        CodePointIterator solicitationIterator = new CodePointIterator("");
        int solicitationIndex = 0;
        while (solicitationIterator.hasNext()) {
            int codePoint = solicitationIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            solicitationChars[solicitationIndex] = codec.toChar(codec.rawValue(codePoint) - (solicitationSeed + solicitationIndex) + solicitationStep);
            solicitationIndex++;
        }
        appendByteArrays(builder, new String(solicitationChars, 0, solicitationIndex), solicitationUuids);

        builder.append(separator);
        int[] levels = this.txPowerLevel;
        builder.append(Utils2.decodeSum("", (short)(RandomSource.nextInt2() ^ 0x5852), (short)(RandomSource.nextInt2() ^ 0x69e9)));
        builder.append(assignText);
        // closeText is decoded once and used twice: to end the transmit-power list and to end the
        // whole string.
        String closeText = Utils2.decodeOffset("", (short)(RandomSource.nextInt2() ^ 0x5f6f));
        if (levels == null) {
            builder.append(nullText);
        } else {
            builder.append(openText);
            boolean first = true;

            for (int level : levels) {
                if (!first) {
                    // Values are joined with the field separator. For example, levels [-12, 4]
                    // become opener, -12, separator, 4, close.
                    builder.append(separator);
                }

                builder.append(level);
                first = false;
            }

            builder.append(closeText);
        }

        builder.append(separator);
        byte[][] advertisedUuids = this.advertisedUuids;
        short advertisedSeed = (short)(KeySource.key() ^ 0xfffff812);
        int[] advertisedChars = new int["".length()];
        CodePointIterator advertisedIterator = new CodePointIterator("");
        int advertisedIndex = 0;
        while (advertisedIterator.hasNext()) {
            int codePoint = advertisedIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            advertisedChars[advertisedIndex] = codec.toChar(advertisedSeed + advertisedIndex + codec.rawValue(codePoint));
            advertisedIndex++;
        }
        appendByteArrays(builder, new String(advertisedChars, 0, advertisedIndex), advertisedUuids);
        // The final closeText balances the prefix and openText written at the start.
        return builder.append(closeText).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader must be passed to finishHeader after all fields are written.
        // Each field goes under a fixed id from 2 through 9, in declaration order.
        int header = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.deviceName, false);
        ParcelWriter2.writeByteArray(parcel, 3, this.advertisementBytes, false);
        ParcelWriter2.writeByteArrays(parcel, 4, this.serviceUuids, false);
        ParcelWriter2.writeByteArrays(parcel, 5, this.manufacturerData, false);
        ParcelWriter2.writeByteArrays(parcel, 6, this.serviceData, false);
        ParcelWriter2.writeByteArrays(parcel, 7, this.solicitationUuids, false);
        ParcelWriter2.writeIntArray(parcel, 8, this.txPowerLevel, false);
        ParcelWriter2.writeByteArrays(parcel, 9, this.advertisedUuids, false);
        ParcelWriter2.finishHeader(parcel, header);
    }

    static {
        // CREATOR is the Parcelable factory Android uses to rebuild instances from a parcel.
        CREATOR = new ParcelCreator9();
        // EMPTY_BYTES must be assigned before the next line runs; otherwise EMPTY would hold null
        // in those four fields.
        EMPTY_BYTES = new byte[0][0];
        // EMPTY has an empty name, null bytes, empty arrays for four fields, and null
        // transmit-power and advertised UUID fields. Under equals, the null fields still match
        // empty ones.
        EMPTY = new ScanRecord3("", null, EMPTY_BYTES, EMPTY_BYTES, EMPTY_BYTES, EMPTY_BYTES, null, null);
        FIRST_DECORATOR = new FirstRecordDecorator();
        SECOND_DECORATOR = new SecondRecordDecorator();
        THIRD_DECORATOR = new ThirdRecordDecorator();
        FOURTH_DECORATOR = new FourthRecordDecorator();
    }

}
