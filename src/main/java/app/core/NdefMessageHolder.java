/*
 * Holds an ordered, non-empty array of NfcRecordWrapper records and turns them into an Android
 * NdefMessage. Both constructors reject null records with NullPointerException. The varargs form
 * guarantees at least one record by taking the first separately, while the array form checks the
 * length and keeps the caller's array. getRecords hands out a copy of the array, and getByteLength
 * builds a full message on each call just to measure it.
 */
package app.core;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.util.Objects;

public class NdefMessageHolder {

    public final NfcRecordWrapper[] records;

    public NdefMessageHolder(NfcRecordWrapper record, NfcRecordWrapper... records) {
        String message = AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x51dc));
        Objects.requireNonNull(record, message);
        for (NfcRecordWrapper nfcRecord : records)
            Objects.requireNonNull(nfcRecord, message);

        // For holder(a, b, c) the array is [a, b, c]: the first record goes at index 0 and the
        // varargs shift up by one.
        this.records = new NfcRecordWrapper[records.length + 1];
        this.records[0] = record;
        System.arraycopy(records, 0, this.records, 1, records.length);
    }

    public NdefMessageHolder(NfcRecordWrapper[] records) {
        // A zero-length array is rejected here, and a null array fails on this length read.
        if (records.length < 1)
            throw new IllegalArgumentException(XorCipher.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x3624)));

        for (NfcRecordWrapper record : records) {
            short key = (short) (KeyProviderB.next() ^ 0xffffd20a);
            short key2 = (short) (KeyProviderB.next() ^ 0xfffff9d8);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharCodec codec = CharCodec.of(c);
                chars[i] = codec.toChar(key + i + codec.fromChar(c) - key2);
                i++;
            }
            Objects.requireNonNull(record, new String(chars, 0, i));
        }

        this.records = records;
    }

    public NfcRecordWrapper[] getRecords() {
        final NfcRecordWrapper[] records = new NfcRecordWrapper[this.records.length];
        System.arraycopy(this.records, 0, records, 0, this.records.length);
        return records;
    }

    public NdefMessage toNdefMessage() {
        NdefRecord[] ndefRecords = new NdefRecord[records.length];
        for (int i = 0; i < records.length; i++)
            ndefRecords[i] = records[i].copyRecord();

        return new NdefMessage(ndefRecords);
    }

    public int getByteLength() {
        return toNdefMessage().getByteArrayLength();
    }
}
