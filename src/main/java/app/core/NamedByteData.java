/*
 * Holds a byte array with a string and serves it as a body: content length, a writer and a fresh
 * input stream. The string passed as name is what getMimeType returns, while getName returns null.
 * A null name is replaced by the text from getDecodedString2. Equality and hash code compare the
 * array contents and the string. toString puts the content length between two built texts.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

public class NamedByteData implements Body3, Payload2 {
    public final byte[] data;
    public final String name;

    public NamedByteData(String name, byte[] data) {
        String resolvedName = name == null ? getDecodedString2() : name;
        // A null array fails here with NullPointerException, so getContentLength, writeTo and
        // openStream can rely on data.
        Objects.requireNonNull(data, Utils.unscramble("", (short) (KeyProviderA.nextKey() ^ 0xffff8ff0)));
        this.name = resolvedName;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String getMimeType() {
        return name;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getContentLength() {
        return data.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(data);
    }

    @Override
    public InputStream openStream() throws IOException {
        // Each call gives a new stream from offset 0, so the body can be read many times;
        // ByteArrayInputStream reads the stored array directly, so changes to it show through.
        return new ByteArrayInputStream(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NamedByteData that = (NamedByteData) o;
        // Arrays.equals compares contents, so instances over different arrays with equal bytes are
        // equal; hashCode uses Arrays.hashCode to stay consistent.
        if (!Arrays.equals(this.data, that.data)) return false;
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        return 31 * result + Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return getDecodedString3() + getContentLength() + getDecodedString4();
    }

    private String getDecodedString2() {
        return TextTools.decodeText(
                "",
                (short) (SeedState.getSeed() ^ 0xffffbf6f),
                (short) (SeedState.getSeed() ^ 0xffff96f5)
        );
    }

    private String getDecodedString3() {
        short x = (short) (Decoder.nextSeed() ^ 0x4def);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decodedChar = codec.decodeChar(codePoint);
            short[] table = StringDecoderI.keys;
            // Because + binds tighter than ^, the amount subtracted is table[index % table.length]
            // XOR (x + index), and the table repeats once index passes its length.
            codePoints[index] = codec.encodeChar(decodedChar - (table[index % table.length] ^ x + index));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString4() {
        return StringDecoderG.decodeStringWithOffset(
                "",
                (short) (KeyProviderC.nextKey() ^ 0xdba),
                (short) (KeyProviderC.nextKey() ^ 0x56f)
        );
    }
}
