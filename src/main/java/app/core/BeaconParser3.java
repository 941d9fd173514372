/*
 * Turns BLE advertisement records that carry one service UUID into TokenParcel or CacheKey values,
 * and turns URLs into the compact byte form those records use. Three static blocks run once, in
 * order, before any method: they build serviceUuid, then the byte-to-string urlExpansions table,
 * then the urlPrefixes table. parseFrame and parseEid first call hasEddystoneService, then pick a
 * frame kind by the high nibble of a type byte, then read fields at fixed offsets of the raw
 * record bytes. decodeUrl and parseUrl read the two tables, and both encode methods apply them in
 * reverse. Multi-byte fields are read big-endian through readInt16 and readInt32.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class BeaconParser3 {
    /**
     * Used by createScanFilter, by the membership test in hasEddystoneService and as the key for
     * every service-data lookup.
     */
    public static final ParcelUuid serviceUuid;

    /**
     * Maps byte codes 0 to 13 to strings. decodeUrl swaps a matching byte for its string, and the
     * encode methods swap the string back to a one-char code.
     */
    public static final Map<Byte, String> urlExpansions;
    /**
     * Maps codes 0 to 3 to strings. parseUrl picks one with the low nibble of service-data byte 2,
     * and the encode methods require a URL to start with one of them.
     */
    public static final Map<Byte, String> urlPrefixes;

    static {
        // Each code point is lowered by key plus index plus offset. UUID.fromString throws
        // IllegalArgumentException on text that is not in UUID form, which would make class
        // initialization fail.
        short uuidKey = (short) (RandomSource.nextInt2() ^ 17871);
        short uuidOffset = (short) (RandomSource.nextInt2() ^ 5513);
        int[] uuidChars = new int["".length()];
        CodePointReader uuidReader = new CodePointReader("");
        int uuidCount = 0;
        while (uuidReader.hasNext()) {
            int codePoint = uuidReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            uuidChars[uuidCount] = codec.encode(codec.decode(codePoint) - (uuidKey + uuidCount) - uuidOffset);
            uuidCount++;
        }
        serviceUuid = new ParcelUuid(UUID.fromString(new String(uuidChars, 0, uuidCount)));
    }

    static {
        // Each of the fourteen entries comes either from a helper call or from an inline loop. A
        // loop runs every code point through CharCodec and shifts it by an amount built from a
        // key, and sometimes from the index or from KeyTable.VALUES taken cyclically by index
        // modulo its length.
        Map<Byte, String> expansions = new HashMap<>();
        expansions.put((byte) 0, Utils2.decodeTriple("", (short) (KeySource.key() ^ -27591)));

        short key1 = (short) (KeySource.key() ^ -30854);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // Java gives ^ lower precedence than +, so the shift is table[count1 % length] ^ (key1
            // + count1), not (table ^ key1) + count1.
            chars1[count1] = codec.encode(value - (table[count1 % table.length] ^ key1 + count1));
            count1++;
        }
        expansions.put((byte) 1, new String(chars1, 0, count1));

        expansions.put((byte) 2, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderI.getKeyInt() ^ -15159), (short) (KeyProviderI.getKeyInt() ^ -6655)));

        short key3 = (short) (RandomSource.nextInt2() ^ 31722);
        short offset3 = (short) (RandomSource.nextInt2() ^ 24251);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[count3] = codec.encode(key3 + count3 + codec.decode(codePoint) + offset3);
            count3++;
        }
        expansions.put((byte) 3, new String(chars3, 0, count3));

        expansions.put((byte) 4, Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ -9379)));

        short key5 = (short) (KeyProviderB.getKeyInt() ^ -11620);
        int[] chars5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[count5] = codec.encode(key5 + count5 + codec.decode(codePoint));
            count5++;
        }
        expansions.put((byte) 5, new String(chars5, 0, count5));

        expansions.put((byte) 6, AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ -31928)));
        expansions.put((byte) 7, CryptoUtil2.decodeOffsetString("", (short) (KeyProviderB.getKeyInt() ^ -11129), (short) (KeyProviderB.getKeyInt() ^ -30744)));

        short key8 = (short) (RandomSource.nextInt2() ^ 1444);
        int[] chars8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars8[count8] = codec.encode(codec.decode(codePoint) - (key8 + key8 + count8));
            count8++;
        }
        expansions.put((byte) 8, new String(chars8, 0, count8));

        expansions.put((byte) 9, CryptoUtil.decode("", (short) (KeySource.key() ^ -28636), (short) (KeySource.key() ^ -12320)));
        expansions.put((byte) 10, CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 32333)));

        short key11 = (short) (KeyProviderI.getKeyInt() ^ -21024);
        short factor11 = (short) (KeyProviderI.getKeyInt() ^ -20856);
        int[] chars11 = new int["".length()];
        CodePointReader reader11 = new CodePointReader("");
        int count11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // By precedence this is table[i % length] ^ (count11 * factor11 + key11); the multiply
            // and add happen before the xor.
            chars11[count11] = codec.encode(value - (table[count11 % table.length] ^ count11 * factor11 + key11));
            count11++;
        }
        expansions.put((byte) 11, new String(chars11, 0, count11));

        expansions.put((byte) 12, Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ 18397)));

        short key13 = (short) (SecureRandomSource2.getFallbackInt() ^ 14651);
        int[] chars13 = new int["".length()];
        CodePointReader reader13 = new CodePointReader("");
        int count13 = 0;
        while (reader13.hasNext()) {
            int codePoint = reader13.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars13[count13] = codec.encode((key13 ^ count13) + codec.decode(codePoint));
            count13++;
        }
        expansions.put((byte) 13, new String(chars13, 0, count13));
        // The table is wrapped as unmodifiable, so any later put throws
        // UnsupportedOperationException and every caller sees the same fourteen entries.
        urlExpansions = Collections.unmodifiableMap(expansions);
    }

    static {
        Map<Byte, String> prefixes = new HashMap<>();
        short key0 = (short) (KeyProviderI.getKeyInt() ^ -8953);
        short factor0 = (short) (KeyProviderI.getKeyInt() ^ -25401);
        int[] chars0 = new int["".length()];
        CodePointReader reader0 = new CodePointReader("");
        int count0 = 0;
        while (reader0.hasNext()) {
            int codePoint = reader0.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // By precedence the table value is xored with (key0 + key0 + count0 * factor0), and
            // only then is the decoded value added.
            chars0[count0] = codec.encode((table[count0 % table.length] ^ key0 + key0 + count0 * factor0) + value);
            count0++;
        }
        prefixes.put((byte) 0, new String(chars0, 0, count0));

        prefixes.put((byte) 1, TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 27442), (short) (RandomState.getSeed() ^ 8812)));

        short key2 = (short) (KeyProviderI.getKeyInt() ^ -18835);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[count2] = codec.encode(key2 + key2 + count2 + codec.decode(codePoint));
            count2++;
        }
        prefixes.put((byte) 2, new String(chars2, 0, count2));

        prefixes.put((byte) 3, TextTools.decodeXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 23785), (short) (SecureRandomSource2.getFallbackInt() ^ 19544)));
        // Unmodifiable for the same reason as urlExpansions. getUrlPrefix covers codes 4 to 15
        // with its own fallback.
        urlPrefixes = Collections.unmodifiableMap(prefixes);
    }

    /**
     * Matches only advertisements that list serviceUuid, so a scan built with this filter passes
     * on only records that the parse methods can handle.
     */
    public static ScanFilter createScanFilter() {
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        scanFilterBuilder.setServiceUuid(serviceUuid);
        return scanFilterBuilder.build();
    }

    /**
     * Returns null in these cases: the service is absent, the service data is shorter than 2
     * bytes, no frame kind matches, or the raw record is too short for the matched kind. The
     * checks run in the order isEid, isUrl, isTlm, and the first match wins. Parameter i is passed
     * on unchanged in every branch, while j is passed only for the TLM branch.
     */
    public static TokenParcel parseFrame(BluetoothDevice bluetoothDevice, int i, ScanRecord4 scanRecord, long j) {
        TokenParcel tokenParcel = null;
        if (!hasEddystoneService(scanRecord)) {
            return null;
        }
        byte[] serviceData = scanRecord.getServiceDataByUuid(serviceUuid);
        if (serviceData.length < 2) {
            return null;
        }
        byte frameType = serviceData[1];
        if (isEid(scanRecord)) {
            // 29 bytes are needed because the two ranges read are offsets 13 to 22 (10 bytes) and
            // 23 to 28 (6 bytes).
            if (hasBytes(scanRecord, 29)) {
                tokenParcel = new TokenParcel(AddressNormalizer.normalize(bluetoothDevice.getAddress()), frameType, i, ByteRange.of(scanRecord.getBytes(), 13, 10).hex(), ByteRange.of(scanRecord.getBytes(), 23, 6).hex(), null, null, null, null);
            }
        } else if (isUrl(scanRecord)) {
            // There is no raw-length check here, because parseUrl itself returns an empty string
            // when the service data has fewer than 3 bytes.
            tokenParcel = new TokenParcel(AddressNormalizer.normalize(bluetoothDevice.getAddress()), frameType, i, null, null, parseUrl(scanRecord), null, null, null);
        } else if (isTlm(scanRecord)) {
            if (hasBytes(scanRecord, 25)) {
                // Here the frame type is passed as 0 instead of frameType. 25 bytes are needed
                // because parseTlmData reads up to offset 24 (a 4-byte value at 21).
                tokenParcel = new TokenParcel(AddressNormalizer.normalize(bluetoothDevice.getAddress()), 0, i, null, null, null, j, parseTlmData(scanRecord), null);
            }
        }
        return tokenParcel;
    }

    /**
     * Accepts only records where isUid holds and that have at least 21 raw bytes. The key uses raw
     * byte 12 and the 8 bytes at offsets 13 to 20, and any other case returns null.
     */
    public static CacheKey parseEid(BluetoothDevice bluetoothDevice, int i, ScanRecord4 scanRecord, long j) {
        if (!hasEddystoneService(scanRecord) || !isUid(scanRecord) || !hasBytes(scanRecord, 21)) {
            return null;
        }
        return new CacheKey(AddressNormalizer.normalize(bluetoothDevice.getAddress()), scanRecord.getBytes()[12], i, ByteRange.of(scanRecord.getBytes(), 13, 8));
    }

    public static boolean hasEddystoneService(ScanRecord4 scanRecord) {
        // The null checks come before the calls that would dereference, so a null record, null
        // UUID list, missing UUID, null data or empty data each gives false without an exception.
        return (scanRecord == null || scanRecord.getServiceUuids() == null || !scanRecord.getServiceUuids().contains(serviceUuid) || scanRecord.getServiceDataByUuid(serviceUuid) == null || scanRecord.getServiceDataByUuid(serviceUuid).length <= 0) ? false : true;
    }

    public static boolean isTlm(ScanRecord4 scanRecord) {
        // hasBytes(12) makes sure index 11 exists. Masking with 0xF0 keeps the high nibble: 0x21
        // gives 0x20 and passes, while 0x31 gives 0x30 and fails.
        return hasBytes(scanRecord, 12) && (scanRecord.getBytes()[11] & 240) == 32;
    }

    /**
     * A null record or a null byte array both count as too short.
     */
    private static boolean hasBytes(ScanRecord4 scanRecord, int length) {
        byte[] bytes = scanRecord == null ? null : scanRecord.getBytes();
        return bytes != null && bytes.length >= length;
    }

    public static boolean isEid(ScanRecord4 scanRecord) {
        // Unlike isTlm and isUid, this reads service-data byte 0, not raw byte 11, and it calls
        // the record without a null check. parseFrame only reaches it after hasEddystoneService
        // has confirmed a non-null record.
        byte[] serviceDataByUuid = scanRecord.getServiceDataByUuid(serviceUuid);
        return serviceDataByUuid != null && serviceDataByUuid.length > 0 && (serviceDataByUuid[0] & 240) == 0;
    }

    public static boolean isUrl(ScanRecord4 scanRecord) {
        // Accepts service-data byte 0 from 0x10 to 0x1F. Like isEid, it expects a non-null record.
        byte[] serviceDataByUuid = scanRecord.getServiceDataByUuid(serviceUuid);
        return serviceDataByUuid != null && serviceDataByUuid.length > 0 && (serviceDataByUuid[0] & 240) == 16;
    }

    public static boolean isUid(ScanRecord4 scanRecord) {
        // Accepts raw byte 11 from 0x30 to 0x3F. hasBytes(12) makes sure that index exists.
        return hasBytes(scanRecord, 12) && (scanRecord.getBytes()[11] & 240) == 48;
    }

    public static String parseUrl(ScanRecord4 scanRecord) {
        // Expects service data to be present, as hasEddystoneService ensures inside parseFrame.
        // Fewer than 3 bytes means there is no prefix byte, so the result is an empty string.
        if (scanRecord.getServiceDataByUuid(serviceUuid).length < 3) {
            return "";
        }
        // Low nibble of byte 2 chooses the prefix, for example 0x13 gives code 3. Bytes from index
        // 3 onward make up the rest of the URL.
        return getUrlPrefix((byte) (scanRecord.getServiceDataByUuid(serviceUuid)[2] & 15)) + decodeUrl(scanRecord.getServiceDataByUuid(serviceUuid), 3);
    }

    public static String getUrlPrefix(byte b) {
        String str = urlPrefixes.get(b);
        // The nibble can reach 15 but the table holds only codes 0 to 3. Codes 4 to 15 get a
        // string that is rebuilt on every call.
        if (str == null) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 25059);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            str = new String(chars, 0, count);
        }
        return str;
    }

    public static String decodeUrl(byte[] bArr, int i) {
        StringBuilder sb = new StringBuilder();
        for (int index = i; index < bArr.length; index++) {
            String urlExpansion = getUrlExpansion(bArr[index]);
            if (urlExpansion != null) {
                sb.append(urlExpansion);
            } else {
                sb.append((char) bArr[index]);
            }
        }
        return sb.toString();
    }

    /**
     * Produces the compressed URL bytes with no length header. It fails through Preconditions6 in
     * three cases: str is null, no known prefix starts it, or the result is longer than 17 chars.
     * The null check must come first, because startsWithUrlPrefix calls str.startsWith.
     */
    public static byte[] encodeUrl(String str) {
        short nullKey = (short) (SecureRandomSource.getSeedInt() ^ 32259);
        int[] nullChars = new int["".length()];
        CodePointReader nullReader = new CodePointReader("");
        int nullCount = 0;
        while (nullReader.hasNext()) {
            int codePoint = nullReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            nullChars[nullCount] = codec.encode(value - (table[nullCount % table.length] ^ nullKey + nullCount));
            nullCount++;
        }
        Preconditions6.checkNotNull(str, new String(nullChars, 0, nullCount));
        boolean zStartsWithUrlPrefix = startsWithUrlPrefix(str);
        StringBuilder sb = new StringBuilder();
        short prefixKey = (short) (RandomSource.nextInt2() ^ 11604);
        short prefixOffset = (short) (RandomSource.nextInt2() ^ 23762);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixCount] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixCount) + prefixOffset);
            prefixCount++;
        }
        // The failure message is the built text followed by the list of accepted prefixes.
        Preconditions6.checkArgument(zStartsWithUrlPrefix, sb.append(new String(prefixChars, 0, prefixCount)).append(urlPrefixes.values()).toString());
        String strReplace = str;
        for (Map.Entry<Byte, String> entry : urlPrefixes.entrySet()) {
            if (strReplace.startsWith(entry.getValue())) {
                // The test uses startsWith, but String.replace swaps every occurrence of that
                // prefix text, not just the leading one.
                strReplace = strReplace.replace(entry.getValue(), String.valueOf((char) entry.getKey().byteValue()));
            }
        }
        for (Map.Entry<Byte, String> entry2 : urlExpansions.entrySet()) {
            // Expansion strings are replaced wherever they occur, in the map's iteration order,
            // and each becomes the char of its byte code.
            strReplace = strReplace.replace(entry2.getValue(), String.valueOf((char) entry2.getKey().byteValue()));
        }
        short lengthKey = (short) (KeySource.key() ^ -31207);
        short lengthOffset = (short) (KeySource.key() ^ -25054);
        int[] lengthChars = new int["".length()];
        CodePointReader lengthReader = new CodePointReader("");
        int lengthCount = 0;
        while (lengthReader.hasNext()) {
            int codePoint = lengthReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            lengthChars[lengthCount] = codec.encode(lengthKey + lengthCount + codec.decode(codePoint) + lengthOffset);
            lengthCount++;
        }
        // The length is counted after substitution, so a URL longer than 17 chars can pass if its
        // prefix and expansions shrink it enough.
        Preconditions6.checkArgument(strReplace.length() <= 17, new String(lengthChars, 0, lengthCount));
        byte[] bArr2 = new byte[strReplace.length()];
        for (int i = 0; i < strReplace.length(); i++) {
            // Narrowing to byte keeps only the low 8 bits of each char. Chars above 0xFF lose
            // their upper bits.
            bArr2[i] = (byte) strReplace.charAt(i);
        }
        return bArr2;
    }

    /**
     * Applies the same substitution as encodeUrl, but with a 15-char limit and a fixed 16-byte
     * result. Byte 0 holds the length, then the chars follow, then zeros. A 5-char result fills
     * bytes 1 to 5, and bytes 6 to 15 stay 0.
     */
    public static byte[] encodeUrlAdvertisement(String str) {
        Preconditions6.checkNotNull(str, Utils2.decodeOffset("", (short) (KeyProviderB.getKeyInt() ^ -24020)));
        boolean zStartsWithUrlPrefix = startsWithUrlPrefix(str);
        StringBuilder sb = new StringBuilder();
        short prefixKey = (short) (SecureRandomSource.getSeedInt() ^ 18186);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixCount] = codec.encode(prefixKey + prefixCount + codec.decode(codePoint));
            prefixCount++;
        }
        Preconditions6.checkArgument(zStartsWithUrlPrefix, sb.append(new String(prefixChars, 0, prefixCount)).append(urlPrefixes.values()).toString());
        String strReplace = str;
        for (Map.Entry<Byte, String> entry : urlPrefixes.entrySet()) {
            if (strReplace.startsWith(entry.getValue())) {
                strReplace = strReplace.replace(entry.getValue(), String.valueOf((char) entry.getKey().byteValue()));
            }
        }
        for (Map.Entry<Byte, String> entry2 : urlExpansions.entrySet()) {
            strReplace = strReplace.replace(entry2.getValue(), String.valueOf((char) entry2.getKey().byteValue()));
        }
        Preconditions6.checkArgument(strReplace.length() <= 15, AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKeyInt() ^ -11374)));
        byte[] bArr = new byte[16];
        bArr[0] = (byte) strReplace.length();
        for (int i = 1; i < 16; i++) {
            if (i - 1 < strReplace.length()) {
                bArr[i] = (byte) strReplace.charAt(i - 1);
            } else {
                bArr[i] = 0;
            }
        }
        return bArr;
    }

    /**
     * Returns true as soon as any prefix value begins str. Empty str matches only an empty prefix.
     */
    public static boolean startsWithUrlPrefix(String str) {
        Iterator<String> it = urlPrefixes.values().iterator();
        while (it.hasNext()) {
            if (str.startsWith(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for codes outside 0 to 13, which decodeUrl takes as a sign to append the byte
     * as a literal char.
     */
    public static String getUrlExpansion(byte b) {
        return urlExpansions.get(b);
    }

    public static Measurement2 parseTlmData(ScanRecord4 scanRecord) {
        // Offsets 13 to 14 are read as unsigned 16-bit. Offsets 15 to 16 go through
        // ByteCodec2.signExtend with width 16 and are then divided by 256.0, so 6272 becomes 24.5.
        // Offsets 17 to 20 are read as 32-bit. Offsets 21 to 24 are read as 32-bit and multiplied
        // by 100L in long arithmetic.
        return new Measurement2(readInt16(scanRecord.getBytes(), 13), ByteCodec2.signExtend(readInt16(scanRecord.getBytes(), 15), 16) / 256.0d, readInt32(scanRecord.getBytes(), 17), readInt32(scanRecord.getBytes(), 21) * 100L);
    }

    public static int readInt32(byte[] bArr, int i) {
        // Big-endian: bytes 00 00 01 02 give 258. A first byte of 0x80 or more shifts into the
        // sign bit and gives a negative int, so FF FF FF FF gives -1.
        return (toUnsignedInt(bArr[i]) << 24) + (toUnsignedInt(bArr[i + 1]) << 16) + (toUnsignedInt(bArr[i + 2]) << 8) + toUnsignedInt(bArr[i + 3]);
    }

    public static int readInt16(byte[] bArr, int i) {
        // Big-endian and unsigned, from 0 to 65535: bytes 01 02 give 258.
        return toUnsignedInt(bArr[i + 1]) + (toUnsignedInt(bArr[i]) << 8);
    }

    public static int toUnsignedInt(byte b) {
        // Masking undoes Java's signed byte, so (byte) -1 gives 255.
        return b & 255;
    }
}
