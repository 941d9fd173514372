/*
 * Reads protobuf-style wire data from a byte array by position. Each reader takes a start offset
 * and returns the offset just past what it consumed, putting decoded values in the shared
 * Snapshot3: sequence for 32-bit varints, timestamp for 64-bit varints, and payload for strings,
 * bytes and messages. Length-delimited readers read a varint length first; the repeated readers
 * loop while the next tag matches; readField and skipField switch on the low three tag bits and
 * recurse into groups. Each call overwrites r, so callers must take the field they need before the
 * next read.
 */
package app.core;

import java.io.IOException;

public final class WireReader {

    /**
     * Fast path: a non-negative signed byte has its high bit clear and is the whole value; byte
     * 0x05 yields 5 and returns p + 1.
     */
    public static int readVarint(byte[] data, int p, Snapshot3 r) {
        int value = data[p++];
        if (value >= 0) {
            r.sequence = value;
            return p;
        }
        return readVarintTail(value, data, p, r);
    }

    /**
     * value is the first byte, already known to be negative; each byte adds 7 bits, lowest group
     * first. For bytes 0xAC 0x02: acc = 0x2C, then 0x2C | 2 << 7 = 300.
     */
    public static int readVarintTail(int value, byte[] data, int p, Snapshot3 r) {
        int acc = value & 0x7f;
        value = data[p++];
        if (value >= 0) {
            r.sequence = acc | (value << 7);
            return p;
        }
        acc |= (value & 0x7f) << 7;
        value = data[p++];
        if (value >= 0) {
            r.sequence = acc | (value << 14);
            return p;
        }
        acc |= (value & 0x7f) << 14;
        value = data[p++];
        if (value >= 0) {
            r.sequence = acc | (value << 21);
            return p;
        }
        acc |= (value & 0x7f) << 21;
        value = data[p++];
        if (value >= 0) {
            // Only the low four bits of the fifth byte fit in an int; higher bits shift out.
            r.sequence = acc | (value << 28);
            return p;
        }
        acc |= (value & 0x7f) << 28;
        while (data[p++] < 0) ;
        r.sequence = acc;
        return p;
    }

    /**
     * Same scheme widened to long; each later byte adds seven bits at a shift that grows by 7, and
     * Java masks long shift distances to 63.
     */
    public static int readVarint64(byte[] data, int p, Snapshot3 r) {
        long lv = data[p++];
        if (lv >= 0L) {
            r.timestamp = lv;
            return p;
        }
        byte val = data[p++];
        // Combines the low seven bits of the first two bytes; the loop continues only while the
        // byte just read still has its continuation bit set.
        lv = lv & 0x7fL | (long) (val & 0x7f) << 7;
        int shift = 7;
        while (val < 0) {
            val = data[p++];
            shift += 7;
            lv |= (long) (val & 0x7f) << shift;
        }
        r.timestamp = lv;
        return p;
    }

    /**
     * Little-endian: masking with 0xff stops sign extension, so bytes 01 00 00 80 give 0x80000001.
     */
    public static int readFixed32(byte[] data, int p) {
        int v0 = (data[p] & 0xff);
        int v1 = (data[p + 1] & 0xff) << 8;
        int v2 = (data[p + 2] & 0xff) << 16;
        int v3 = (data[p + 3] & 0xff) << 24;
        return v0 | v1 | v2 | v3;
    }

    public static long readFixed64(byte[] data, int p) {
        // Same little-endian assembly over eight bytes, each masked before shifting into place.
        long byteInt = data[p + 0];
        long v0 = (byteInt & 0xff);
        long byteInt1 = data[p + 1];
        long v1 = (byteInt1 & 0xff) << 8;
        long byteInt2 = data[p + 2];
        long v2 = (byteInt2 & 0xff) << 16;
        long byteInt3 = data[p + 3];
        long v3 = (byteInt3 & 0xff) << 24;
        long byteInt4 = data[p + 4];
        long v4 = (byteInt4 & 0xff) << 32;
        long byteInt5 = data[p + 5];
        long v5 = (byteInt5 & 0xff) << 40;
        long byteInt6 = data[p + 6];
        long v6 = (byteInt6 & 0xff) << 48;
        long byteInt7 = data[p + 7];
        long v7 = (byteInt7 & 0xff) << 56;
        return v0 | v1 | v2 | v3 | v4 | v5 | v6 | v7;
    }

    public static double readDouble(byte[] data, int p) {
        return Double.longBitsToDouble(readFixed64(data, p));
    }

    public static float readFloat(byte[] data, int p) {
        return Float.intBitsToFloat(readFixed32(data, p));
    }

    /**
     * Reads a varint length, then that many bytes decoded with Checks.utf8; a negative length
     * throws failureTwo and a zero length yields an empty string without touching the array.
     */
    public static int readString(byte[] data, int p, Snapshot3 r) throws CodecException2 {
        p = readVarint(data, p, r);
        int len = r.sequence;
        if (len < 0)
            throw CodecException2.failureTwo();
        if (len == 0) {
            r.payload = "";
        } else {
            r.payload = new String(data, p, len, Checks.utf8);
            p += len;
        }
        return p;
    }

    public static int readStringUtf8(byte[] data, int p, Snapshot3 r) throws CodecException2 {
        p = readVarint(data, p, r);
        int len = r.sequence;
        if (len < 0)
            throw CodecException2.failureTwo();
        if (len == 0) {
            r.payload = "";
        } else {
            // Same layout as readString, but the bytes go through Utf8Decoder instead of the
            // String constructor.
            r.payload = Utf8Decoder.decode(data, p, len);
            p += len;
        }
        return p;
    }

    public static int readBytes(byte[] data, int p, Snapshot3 r) throws CodecException2 {
        p = readVarint(data, p, r);
        int len = r.sequence;
        if (len < 0)
            throw CodecException2.failureTwo();
        // Written as len > data.length - p rather than p + len > data.length so that a large
        // length cannot overflow the sum.
        if (len > data.length - p)
            throw CodecException2.failureOne();
        if (len == 0) {
            // The shared EMPTY instance stands for zero-length fields, so no copy is made.
            r.payload = ByteString2.EMPTY;
        } else {
            r.payload = ByteString2.copyFrom(data, p, len);
            p += len;
        }
        return p;
    }

    /**
     * The first length byte is read inline and the varint tail is used only if its high bit is
     * set; the length is checked against endGuard, not the array length. The sub-message is merged
     * over [p, p + len), made immutable and returned through payload, and the method returns lim
     * whatever merge consumed.
     */
    public static int readMessage(Serializer2 ser, byte[] data, int p, int endGuard, Snapshot3 r) throws IOException {
        int len = data[p++];
        if (len < 0) {
            p = readVarintTail(len, data, p, r);
            len = r.sequence;
        }
        if (len < 0 || len > endGuard - p)
            throw CodecException2.failureOne();
        Object sub = ser.newInstance();
        int lim = len + p;
        ser.mergeFromBytes(sub, data, p, lim, r);
        ser.makeImmutable(sub);
        r.payload = sub;
        return lim;
    }

    public static int readGroup(Serializer2 ser, byte[] data, int p, int endGuard, int tag, Snapshot3 r) throws IOException {
        // A group has no length prefix; readGroupPayload reads until the end-group marker for tag
        // and returns the offset after it.
        Object sub = ((GroupSchema) ser).newInstance();
        p = ((GroupSchema) ser).readGroupPayload(sub, data, p, endGuard, tag, r);
        ((GroupSchema) ser).makeImmutable(sub);
        r.payload = sub;
        return p;
    }

    /**
     * Expects the tag already consumed: reads one value, then keeps reading while the next varint
     * equals tag. On a different tag it returns the offset before that tag, dropping nxt, so the
     * caller reads it again.
     */
    public static int readPackedVarints(int tag, byte[] data, int p, int endGuard, RandomAccessList<?> out, Snapshot3 r) {
        ListReader out2 = (ListReader) out;
        p = readVarint(data, p, r);
        out2.addInt(r.sequence);
        while (p < endGuard) {
            int nxt = readVarint(data, p, r);
            if (tag != r.sequence) break;
            p = readVarint(data, nxt, r);
            out2.addInt(r.sequence);
        }
        return p;
    }

    public static int readPackedVarintsLen(byte[] data, int p, RandomAccessList<?> out, Snapshot3 r) throws IOException {
        ListReader out2 = (ListReader) out;
        p = readVarint(data, p, r);
        // endPacked marks where the length-prefixed block ends; values are read until p reaches
        // it.
        int endPacked = r.sequence + p;
        while (p < endPacked) {
            p = readVarint(data, p, r);
            out2.addInt(r.sequence);
        }
        // A varint that runs past the declared length leaves p beyond endPacked, which is
        // rejected.
        if (p != endPacked) throw CodecException2.failureOne();
        return p;
    }

    @SuppressWarnings("unchecked")
    public static int readRepeatedMessage(
            Serializer2<?> ser,
            int tag,
            byte[] data,
            int p,
            int endGuard,
            RandomAccessList<?> out,
            Snapshot3 r) throws IOException {
        // Follows the same tag-matching loop as readPackedVarints, but each element is a
        // length-delimited message added through the raw list type.
        p = readMessage(ser, data, p, endGuard, r);
        ((RandomAccessList) out).add(r.payload);
        while (p < endGuard) {
            int nxt = readVarint(data, p, r);
            if (tag != r.sequence) break;
            p = readMessage(ser, data, nxt, endGuard, r);
            ((RandomAccessList) out).add(r.payload);
        }
        return p;
    }

    public static int readField(
            int tag,
            byte[] data,
            int p,
            int end,
            UnknownFieldSet3 fs,
            Snapshot3 r) throws CodecException2 {

        // Field number zero is invalid and throws failureFour.
        if (tag >>> 3 == 0) throw CodecException2.failureFour();
        // The low three bits select the wire type: 0 varint, 1 fixed64, 2 length-delimited, 3
        // group start, 5 fixed32; 4 (end group) and any other value fall through to failureFour.
        switch (tag & 7) {
            case 0:
                int np = readVarint64(data, p, r);
                fs.storeField(tag, r.timestamp);
                return np;
            case 1:
                fs.storeField(tag, readFixed64(data, p));
                return (8 + p);
            case 2:
                int l = readVarint(data, p, r);
                int len = r.sequence;
                if (len < 0)
                    throw CodecException2.failureTwo();
                p = l;
                if (len > data.length - p)
                    throw CodecException2.failureOne();
                if (len == 0) {
                    fs.storeField(tag, ByteString2.EMPTY);
                    return p;
                }
                fs.storeField(tag, ByteString2.copyFrom(data, p, len));
                return (p + len);
            case 3:
                UnknownFieldSet3 child = UnknownFieldSet3.newInstance();
                // The end-group tag keeps the field number and uses wire type 4: for field 2 the
                // start tag is 19 and the expected end tag is 20.
                int mask = tag & ~7;
                int val = 4 | mask;
                int ln = 0;
                // read nested fields until the matching end-group tag
                while (p < end) {
                    p = readVarint(data, p, r);
                    ln = r.sequence;
                    if (ln == val) {
                        break;
                    }
                    p = readField(ln, data, p, end, child, r);
                }
                // The loop stops at the matching end tag or at end; reaching end without a match,
                // or overshooting it, throws failureSeven.
                if (p > end || ln != val) throw CodecException2.failureSeven();
                fs.storeField(tag, child);
                return p;
            case 5:
                fs.storeField(tag, readFixed32(data, p));
                return (4 + p);
        }
        throw CodecException2.failureFour();
    }

    /**
     * Mirrors readField's dispatch but stores nothing, returning only the offset after the field.
     */
    public static int skipField(
            int tag,
            byte[] data,
            int p,
            int end,
            Snapshot3 r) throws CodecException2 {
        if (tag >>> 3 == 0) throw CodecException2.failureFour();
        switch (tag & 7) {
            case 0:
                return readVarint64(data, p, r);
            case 1:
                return (p + 8);
            case 2:
                // The length varint is read first, and the returned offset is the one after the
                // length plus the length itself.
                return readVarint(data, p, r) + r.sequence;
            case 3:
                int mask = tag & ~7;
                int val = 4 | mask;
                int ln = 0;
                // Nested fields are skipped recursively until the end-group tag that matches this
                // field number.
                while (p < end) {
                    p = readVarint(data, p, r);
                    ln = r.sequence;
                    if (ln == val) {
                        break;
                    }
                    p = skipField(ln, data, p, end, r);
                }
                if (p > end || ln != val) throw CodecException2.failureSeven();
                return p;
            case 5:
                return (p + 4);
        }
        throw CodecException2.failureFour();
    }

}
