/*
 * Holds the values of one parcelable message: connection parameters, a payload, several arrays, a
 * request header, two fragments and a flag. equals compares all eleven fields, with arrays
 * compared by content, and hashCode passes the same eleven fields to ObjectHashHelper. toString
 * joins literal labels with each field's value. writeToParcel writes connectionParams, payload,
 * codes, names, ids, tokens, flag and records under field ids 2 to 9. CREATOR is the
 * MessageCreator that Android's Parcelable mechanism uses to read instances back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableRecord extends AbstractSafeParcelable {

    public ConnectionParams connectionParams;
    public byte[] payload;
    public int[] codes;
    public String[] names;
    /**
     * requestHeader and firstFragment are filled only by the second constructor. writeToParcel
     * writes none of these three fields.
     */
    public final RequestHeader requestHeader;
    public final ByteSource4 firstFragment;
    public final ByteSource4 secondFragment;
    public int[] ids;
    public byte[][] tokens;
    public ScanRecord3[] records;
    public boolean flag;

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new MessageCreator();

    /**
     * Fills connectionParams, the payload, the array fields and the flag; requestHeader and both
     * fragments are null.
     */
    public ParcelableRecord(ConnectionParams connectionParams, byte[] payload, int[] codes, String[] names, int[] ids, byte[][] tokens, boolean flag, ScanRecord3[] records) {
        this.connectionParams = connectionParams;
        this.payload = payload;
        this.codes = codes;
        this.names = names;
        this.requestHeader = null;
        this.firstFragment = null;
        this.secondFragment = null;
        this.ids = ids;
        this.tokens = tokens;
        this.records = records;
        this.flag = flag;
    }

    /**
     * Fills connectionParams, requestHeader, firstFragment, codes, ids and flag. secondFragment,
     * names, tokens and records are set to null, and payload keeps its default of null.
     */
    public ParcelableRecord(ConnectionParams mConnectionParams, RequestHeader requestHeader, ByteSource4 firstFragment, ByteSource4 secondFragment, int[] intArray1, String[] stringArray, int[] intArray2, byte[][] byteArrayArray, ScanRecord3[] responseArray, boolean flag2) {
        this.connectionParams = mConnectionParams;
        this.requestHeader = requestHeader;
        this.firstFragment = firstFragment;
        this.secondFragment = null;
        this.codes = intArray1;
        this.names = null;
        this.ids = intArray2;
        this.tokens = null;
        this.records = null;
        this.flag = flag2;
    }

    @Override
    public final boolean equals(Object instance) {
        if (this == instance) {
            return true;
        }
        if (instance instanceof ParcelableRecord) {
            ParcelableRecord secondInstance = (ParcelableRecord) instance;
            // Arrays are compared by content. tokens needs deepEquals because Arrays.equals on a
            // byte[][] would compare the inner arrays by reference; records relies on each
            // element's equals.
            if (ObjectHashHelper.equal(this.connectionParams, secondInstance.connectionParams) && Arrays.equals(this.payload, secondInstance.payload) && Arrays.equals(this.codes, secondInstance.codes)
                    && Arrays.equals(this.names, secondInstance.names) && ObjectHashHelper.equal(this.requestHeader, secondInstance.requestHeader) && ObjectHashHelper.equal(this.firstFragment, secondInstance.firstFragment) && ObjectHashHelper.equal(this.secondFragment, secondInstance.secondFragment)
                    && Arrays.equals(this.ids, secondInstance.ids) && Arrays.deepEquals(this.tokens, secondInstance.tokens) && Arrays.equals(this.records, secondInstance.records)
                    && this.flag == secondInstance.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Passes the same fields that equals compares, in declaration order.
        return ObjectHashHelper.hash(this.connectionParams, this.payload, this.codes, this.names, this.requestHeader, this.firstFragment, this.secondFragment, this.ids, this.tokens, this.records, this.flag);
    }

    @Override
    public final String toString() {
        // Each label is rebuilt from a literal. In this first one, Java's + binds tighter than ^,
        // so each ShiftTable entry is XORed with prefixMask plus prefixMask plus the position
        // times prefixStep, and the offset is added afterwards.
        short prefixMask = (short) (MaskProvider.getSeed() ^ 0xffffc5e3);
        short prefixStep = (short) (MaskProvider.getSeed() ^ 0xffffbd95);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.getOffset(codePoint);
            short[] table = ShiftTable.entries;
            prefixChars[prefixLength] = codec.toChar((table[prefixLength % table.length] ^ prefixMask + prefixMask + prefixLength * prefixStep) + offset);
            prefixLength++;
        }
        // A null payload appends the text null. Otherwise its bytes become a String in the
        // platform default charset.
        StringBuilder builder = new StringBuilder(new String(prefixChars, 0, prefixLength)).append(this.connectionParams)
                .append(TextDecoder.decode("", (short) (MaskProvider.getSeed() ^ 0xffffb18c),
                (short) (MaskProvider.getSeed() ^ 0xfffffec1)))
                .append(this.payload == null ? null : new String(this.payload));
        short codesSeed = (short) (SeedState.getSeed() ^ 0xffffa581);
        int[] codesLabel = new int["".length()];
        CodePointIterator codesIterator = new CodePointIterator("");
        int codesLength = 0;
        while (codesIterator.hasNext()) {
            int codePoint = codesIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codesLabel[codesLength] = codec.toChar(codesSeed + codesSeed + codesLength + codec.getOffset(codePoint));
            codesLength++;
        }
        builder.append(new String(codesLabel, 0, codesLength)).append(Arrays.toString(this.codes));
        short namesSeed = (short) (OffsetTable.getSeed() ^ 0xffffeb60);
        short namesShift = (short) (OffsetTable.getSeed() ^ 0xffff8653);
        int[] namesLabel = new int["".length()];
        CodePointIterator namesIterator = new CodePointIterator("");
        int namesLength = 0;
        while (namesIterator.hasNext()) {
            int codePoint = namesIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            namesLabel[namesLength] = codec.toChar(codec.getOffset(codePoint) - (namesSeed + namesLength) - namesShift);
            namesLength++;
        }
        // Arrays.toString returns "null" for a null array, so absent arrays print as null rather
        // than throwing.
        builder.append(new String(namesLabel, 0, namesLength)).append(Arrays.toString(this.names))
                .append(LabelDecoder.decode("", (short) (KeyStream.getSeed() ^ 0xffffa87a))).append(this.requestHeader)
                .append(NameDecoder.decode("", (short) (CipherSeed.getSeed() ^ 0x12c4))).append(this.firstFragment)
                .append(TokenDecoder.decode("", (short) (KeyStream.getSeed() ^ 0xffffa9c4),
                (short) (KeyStream.getSeed() ^ 0xffffbaed))).append(this.secondFragment);
        short idsSeed = (short) (XorBase.getSeed() ^ 0x6f5b);
        short idsShift = (short) (XorBase.getSeed() ^ 0x7cf8);
        int[] idsLabel = new int["".length()];
        CodePointIterator idsIterator = new CodePointIterator("");
        int idsLength = 0;
        while (idsIterator.hasNext()) {
            int codePoint = idsIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            idsLabel[idsLength] = codec.toChar(idsSeed + idsLength + codec.getOffset(codePoint) + idsShift);
            idsLength++;
        }
        // For tokens, Arrays.toString prints each inner byte array as its default Object string,
        // not its bytes.
        builder.append(new String(idsLabel, 0, idsLength)).append(Arrays.toString(this.ids))
                .append(LabelDecoder.unmask("", (short) (SeedState.getSeed() ^ 0xffffebed)))
                .append(Arrays.toString(this.tokens))
                .append(NameDecoder.unmask("",
                (short) (KeyStream.getSeed() ^ 0xffffb078))).append(Arrays.toString(this.records))
                .append(PhraseDecoder.decode("",
                (short) (SeedState.getSeed() ^ 0xfffffb92))).append(this.flag);
        short suffixSeed = (short) (XorBase.getSeed() ^ 0x2e9f);
        short suffixShift = (short) (XorBase.getSeed() ^ 0x720d);
        int[] suffixChars = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixChars[suffixLength] = codec.toChar(suffixSeed + suffixLength + codec.getOffset(codePoint) - suffixShift);
            suffixLength++;
        }
        return builder.append(new String(suffixChars, 0, suffixLength)).toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // q marks the start of this object's block in the parcel and must be passed to
        // finishHeader after the last field is written.
        int q = ParcelWriter2.beginHeader(out);
        // Each value is tagged with its own field id from 2 to 9; changing an id changes where the
        // value sits in the parcel format.
        ParcelWriter2.writeParcelable(out, 2, this.connectionParams, flags, false);
        ParcelWriter2.writeByteArray(out, 3, this.payload, false);
        ParcelWriter2.writeIntArray(out, 4, this.codes, false);
        ParcelWriter2.writeStringArray(out, 5, this.names, false);
        ParcelWriter2.writeIntArray(out, 6, this.ids, false);
        ParcelWriter2.writeByteArrays(out, 7, this.tokens, false);
        ParcelWriter2.writeBoolean(out, 8, this.flag);
        ParcelWriter2.writeTypedArray(out, 9, this.records, flags, false);
        ParcelWriter2.finishHeader(out, q);
    }
}
