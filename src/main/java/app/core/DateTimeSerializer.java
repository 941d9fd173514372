/*
 * Reads and writes Joda DateTime values as three consecutive fields: the instant in milliseconds,
 * a chronology id and a time zone id. read consumes the fields in the same order that write
 * produces them, so the two methods must change together. The static block computes the four key
 * constants from seed values when the class loads.
 */
package app.core;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeSerializer extends BaseTypeAdapter<DateTime> {
    static {
        int i = 0x43c44401 ^ 0x1ddc79ec;
        i ^= SeedState.getSeed();
        ID_KEY = Utils2.decodeShifted("", (short) (KeyProviderB.value() ^ i),
                (short) (KeyProviderB.value() ^ (0x66a7e355 ^ 0x567b72d6 ^ 0xcf232312)));
        MILLIS_KEY = CipherReflectionUtil.decodeStringWithXor("",
                (short) (RandomState.getSeed() ^ (0xfb8c719 ^ 0xe8e7aa7 ^ 0x136952c)));
        CHRONOLOGY_KEY = CryptoUtil.decode("",
                (short) (SeedState.getSeed() ^ (0x67ec6a69 ^ 0x448657f1 ^ 0xdc959eea)),
                (short) (SeedState.getSeed() ^ (0x6a32e80e ^ 0x95cd5f24)));
        ZONE_KEY = ReflectionUtil.decryptString("",
                (short) (SeedState.getSeed() ^ (0x2b61787a ^ 0xd49ebf2d)));
    }

    public static final String ID_KEY;
    public static final String MILLIS_KEY;
    public static final String CHRONOLOGY_KEY;
    public static final String ZONE_KEY;

    public DateTimeSerializer() {
        setNoCopy(true);
    }

    @Override
    public DateTime read(AdapterContext jp, JsonReader2 input, Class<DateTime> datatype) {
        long millis = input.readLong(true);
        // The chronology is read first and then rezoned. The zone field, written last, therefore
        // replaces whatever zone the chronology carried.
        Chronology chrono = ChronologyCodec.readChronology(input);
        DateTimeZone zone = readZone(input);
        chrono = chrono.withZone(zone);
        return new DateTime(millis, chrono);
    }

    @Override
    public void write(AdapterContext jGen, JsonWriter2 output, DateTime value) {
        // The instant goes first because read takes the long before either string.
        output.writeLong(value.getMillis(), true);
        String chronoId = ChronologyCodec.getChronologyId(value.getChronology());
        // A null chronology id is written as an empty string. This keeps the field present, so the
        // reader stays aligned on the zone field that follows.
        output.writeString(chronoId != null ? chronoId : "");
        output.writeString(value.getZone().getID());
    }

    private DateTimeZone readZone(JsonReader2 input) {
        String timezoneId = input.readString();
        // An empty id selects DateTimeZone.getDefault(). Any other id goes to DateTimeZone.forID,
        // which throws IllegalArgumentException for an id Joda does not recognise.
        if ("".equals(timezoneId)) {
            return DateTimeZone.getDefault();
        }
        return DateTimeZone.forID(timezoneId);
    }
}
