/*
 * Reads a block of name/value records through a LimitedSource and a DictionaryInflater, both built
 * with a reference to this reader. readMessages adds the announced byte count to bytesRead, reads
 * a record count and then that many name/value pairs. Finally, verifyFullyRead checks that the
 * counter is back to zero. An invalid count, an empty name or leftover bytes each end in an
 * IOException.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageReader {
    /**
     * Bytes of the current block still outstanding. readMessages raises it, verifyFullyRead checks
     * it, and the static accessors expose it to other classes.
     */
    public int bytesRead;
    public final InputBuffer input;
    public final BufferSource reader;

    public MessageReader(BufferSource bufferSource) {
        LimitedSource limitedSource = new LimitedSource(this, bufferSource);
        DictionaryInflater inflater = new DictionaryInflater(this);
        this.input = new InputBuffer(limitedSource, inflater);
        this.reader = Streams.buffer(this.input);
    }

    public List<SecretPair> readMessages(int i) throws IOException {
        int i2;
        // Added rather than assigned, so any count still pending from before is kept.
        this.bytesRead += i;
        int readInt = this.reader.readInt();
        // A negative count fails with a message that ends in the count itself.
        if (readInt < 0) {
            StringBuilder append = new StringBuilder();
            short seed = (short) (SecureRandomSource.getSeedInt() ^ 17752);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 27189);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i3 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                short[] shifts = ShiftTable.VALUES;
                iArr[i3] = codec.encode((shifts[i3 % shifts.length] ^ seed + seed + i3 * step) + decoded);
                i3++;
            }
            throw new IOException(append.append(new String(iArr, 0, i3)).append(readInt).toString());
        } else if (readInt <= 1024) {
            List<SecretPair> arrayList = new ArrayList<>(readInt);
            int i4 = 0;
            while (i4 < readInt) {
                // Each record is an int length followed by that many bytes. Names are lowercased
                // as ASCII, and values are kept as read. For example, a count of 2 consumes name,
                // value, name, value.
                ByteRange name = readRecord().toAsciiLowercase();
                ByteRange value = readRecord();
                // An empty name is rejected with an IOException before the pair is added.
                if (name.size() != 0) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                if (i2 == 0) {
                    short key = (short) (KeyProviderA.getKey() ^ 18280);
                    int[] iArr2 = new int["".length()];
                    CodePointIterator codePointIterator2 = new CodePointIterator("");
                    int i5 = 0;
                    while (codePointIterator2.hasNext()) {
                        int codePoint2 = codePointIterator2.nextCodePoint();
                        CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                        iArr2[i5] = codec2.encode(codec2.decode(codePoint2) - (key + i5));
                        i5++;
                    }
                    throw new IOException(new String(iArr2, 0, i5));
                }
                arrayList.add(new SecretPair(name, value));
                i4++;
            }
            // Runs only after all pairs are read, so a mismatch between the announced size and the
            // bytes consumed surfaces here.
            verifyFullyRead();
            return arrayList;
        } else {
            // Counts above 1024 fail with the count appended to the message.
            throw new IOException(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 24790)) + readInt);
        }
    }

    private ByteRange readRecord() throws IOException {
        return this.reader.readByteString(this.reader.readInt());
    }

    private void verifyFullyRead() throws IOException {
        // When bytes are still owed, the input is refilled once. If bytesRead is still nonzero
        // after that, the method fails with the remaining count in the message.
        if (this.bytesRead > 0) {
            this.input.refill();
            if (this.bytesRead != 0) {
                throw new IOException(TokenUtil2.decryptString("", (short) (KeyProviderB2.getKey() ^ 30203), (short) (KeyProviderB2.getKey() ^ 7065)) + this.bytesRead);
            }
        }
    }

    public void close() throws IOException {
        this.reader.close();
    }

    /**
     * Writes the counter and returns the value written.
     */
    public static int setBytesRead(MessageReader messageReader, int i) {
        messageReader.bytesRead = i;
        return i;
    }

    public static int getBytesRead(MessageReader messageReader) {
        return messageReader.bytesRead;
    }
}
