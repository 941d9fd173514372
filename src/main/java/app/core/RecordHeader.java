/*
 * A record header made of a major version short, a minor version short and a length int. writeTo
 * writes them in that order through ResourceCodec's encoders, so this field order defines the byte
 * layout that readers must follow.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RecordHeader {
    public final short majorVersion;
    public final short minorVersion;
    public final int length;

    public RecordHeader(short s, short s2, int i) {
        this.majorVersion = s;
        this.minorVersion = s2;
        this.length = i;
    }

    public void writeTo(ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        byteArrayOutputStream.write(ResourceCodec.encodeShortValue(this.majorVersion));
        byteArrayOutputStream.write(ResourceCodec.encodeShortValue(this.minorVersion));
        byteArrayOutputStream.write(ResourceCodec.encodeInt(this.length));
    }
}
