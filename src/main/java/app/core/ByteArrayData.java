/*
 * Wraps an in-memory byte array with a name, so it can be written to an output stream or read back
 * through a new input stream; both views use the same array. A null name is replaced by a fixed
 * default, and null data is rejected. Equality and hashing cover both the contents of the bytes
 * and the name, and the content type is always null.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

public class ByteArrayData implements Body2, ContentSource {
    /**
     * Stored and returned without copying, so a caller that changes the array changes what
     * writeTo, openStream, equals and hashCode see.
     */
    public final byte[] data;
    public final String name;

    public ByteArrayData(String str, byte[] bArr) {
        if (str == null) {
            str = AppUtils.decodeStringOffset("", (short) (KeyProviderI.key() ^ (-14595)));
        }
        this.name = str;
        // Throws NullPointerException, with a message decoded at runtime, when bArr is null.
        this.data = (byte[]) Objects.requireNonNull(bArr, CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffffa90c), (short) (SeedState.getSeed() ^ 0xffffbd73)));
    }

    public byte[] getData() {
        return this.data;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getLength() {
        // The array length widened to long.
        return this.data.length;
    }

    @Override // app.core.Body2
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(this.data);
    }

    @Override // app.core.ContentSource
    public InputStream openStream() throws IOException {
        // Each call returns a separate stream that starts at the first byte, so the content can be
        // read any number of times.
        return new ByteArrayInputStream(this.data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ByteArrayData other = (ByteArrayData) obj;
            // Compares contents, not array identity; the names must also match.
            if (Arrays.equals(this.data, other.data)) {
                return this.name.equals(other.name);
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; for example, a name hash of 2 and an array hash of 5
        // give 5 + 62 = 67.
        return Arrays.hashCode(this.data) + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringBuilder append = sb.append(TextTools.decode("", (short) (KeyProviderB.key() ^ 0xffff953a))).append(getLength());
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 18342);
        short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 15603);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint = codePointIterator2.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            iArr2[i2] = codec.fromValue(codec.toValue(codePoint) - ((i2 * seedInt2) ^ seedInt));
            i2++;
        }
        // Appends the runtime-decoded suffix after the length.
        return append.append(new String(iArr2, 0, i2)).toString();
    }

    @Override // app.core.Body2, app.core.ContentSource
    public String getContentType() {
        return null;
    }
}
