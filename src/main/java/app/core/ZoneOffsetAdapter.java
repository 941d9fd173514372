/*
 * Serializes a ZoneOffset compactly. An offset that is a whole number of quarter hours is written
 * as one byte counting quarter hours; any other offset is written as the marker byte 127 followed
 * by its total seconds as an int. read reverses this.
 */
package app.core;

import java.time.ZoneOffset;

public class ZoneOffsetAdapter extends BaseTypeAdapter<ZoneOffset> {

    public ZoneOffsetAdapter() {
        setImmutable(true);
    }

    /**
     * The token is ignored; this only runs the default constructor.
     */
    public ZoneOffsetAdapter(AdapterAccessToken token) {
        this();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, ZoneOffset zoneOffset) {
        write(writer, zoneOffset);
    }

    public static void write(JsonWriter2 writer, ZoneOffset zoneOffset) {
        int offsetSeconds = zoneOffset.getTotalSeconds();
        int offsetUnits;

        if (offsetSeconds % 900 == 0) { // Whole quarter hours fit into a single byte
            // For example, +05:30 is 19800 seconds, and 19800 / 900 = 22; -03:00 gives -12.
            offsetUnits = offsetSeconds / 900;
        } else { // Otherwise 127 marks that the exact seconds follow
            offsetUnits = 127;
        }
        // ZoneOffset is limited to ±18 hours, so quarter-hour counts stay within -72..72 and never
        // collide with the marker 127.
        writer.writeByte(offsetUnits);

        if (offsetUnits == 127) {
            writer.writeInt(offsetSeconds);
        }
    }

    @Override
    public ZoneOffset read(AdapterContext context, JsonReader2 reader, Class<ZoneOffset> objectType) {
        return read(reader);
    }

    public static ZoneOffset read(JsonReader2 reader) {
        byte unit = reader.readByte();
        // For example, byte 22 gives 22 * 900 = 19800 seconds, and byte -12 gives -10800.
        return unit == 127 ? ZoneOffset.ofTotalSeconds(reader.readInt()) : ZoneOffset.ofTotalSeconds(unit * 900);
    }
}
