package app.core;

/**
 * One resource of the table that {@link ResourceCodec} writes: its id split into package (high byte), type (middle
 * byte) and entry (low 16 bits), its name, and its value (a colour, written as the entry's data).
 */
public final class PackedHeader {
    public final byte high;
    public final byte mid;
    public final short low;
    public final String name;
    public final int code;

    public PackedHeader(int id, String name, int code) {
        this.name = name;
        this.code = code;
        this.low = (short) (id & 0xFFFF);
        this.mid = (byte) ((id >> 16) & 0xFF);
        this.high = (byte) ((id >> 24) & 0xFF);
    }

    public static byte getHigh(PackedHeader header) {
        return header.high;
    }

    public static byte getMid(PackedHeader header) {
        return header.mid;
    }

    public static short getLow(PackedHeader header) {
        return header.low;
    }

    public static String getName(PackedHeader header) {
        return header.name;
    }

    public static int getCode(PackedHeader header) {
        return header.code;
    }
}
