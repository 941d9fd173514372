package app.core;

import java.util.Date;

/** A time as the seconds since the epoch, unsigned 32-bit little-endian. */
public final class DateCodec implements Codec3<Date> {
    @Override
    public Date decode(byte[] bytes) {
        return new Date(CodecUtils.readUnsignedInt(bytes) * 1000L);
    }

    @Override
    public byte[] encode(byte[] bytes, Date value) {
        return ByteCodec2.encodeInt((int) (value.getTime() / 1000L), 20);
    }

    @Override
    public boolean isValid(Date value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
