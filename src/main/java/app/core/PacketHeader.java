/*
 * Holds a packet's type, minor and major numbers plus a payload; writeTo emits the three numbers
 * in that order via ResourceCodec.encodeInt, and the payload is read through getPayload.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PacketHeader {

    public int type;

    public int minor;

    public int major;

    public byte[] payload;

    public PacketHeader() {

    }

    public void writeTo(ByteArrayOutputStream out) throws IOException {
        out.write(ResourceCodec.encodeInt(type));
        out.write(ResourceCodec.encodeInt(minor));
        out.write(ResourceCodec.encodeInt(major));
    }

    public static byte[] getPayload(PacketHeader block) {
        return block.payload;
    }

}
