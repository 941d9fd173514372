package app.core;

import org.joda.time.Chronology;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.CopticChronology;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.joda.time.chrono.JulianChronology;

/**
 * The joda-time chronologies that {@link DateTimeSerializer} writes by id; ISO, the default, has no id and is
 * written as an empty string.
 */
public enum ChronologyCodec {
    ISO(ISOChronology.class),
    BUDDHIST(BuddhistChronology.class),
    COPTIC(CopticChronology.class),
    ETHIOPIC(EthiopicChronology.class),
    GJ(GJChronology.class),
    GREGORIAN(GregorianChronology.class),
    ISLAMIC(IslamicChronology.class),
    JULIAN(JulianChronology.class);

    private final Class<? extends Chronology> type;

    ChronologyCodec(Class<? extends Chronology> type) {
        this.type = type;
    }

    public Chronology getInstance() {
        switch (this) {
            case BUDDHIST: return BuddhistChronology.getInstance();
            case COPTIC: return CopticChronology.getInstance();
            case ETHIOPIC: return EthiopicChronology.getInstance();
            case GJ: return GJChronology.getInstance();
            case GREGORIAN: return GregorianChronology.getInstance();
            case ISLAMIC: return IslamicChronology.getInstance();
            case JULIAN: return JulianChronology.getInstance();
            default: return ISOChronology.getInstance();
        }
    }

    /** The id of the chronology, or null for ISO (and for a chronology that has none). */
    public static String getChronologyId(Chronology chronology) {
        if (chronology == null) return null;
        for (ChronologyCodec codec : values()) {
            if (codec != ISO && codec.type == chronology.getClass()) return codec.name();
        }
        return null;
    }

    /** Reads an id written after {@link #getChronologyId} and returns its chronology; ISO for an empty id. */
    public static Chronology readChronology(JsonReader2 input) {
        String id = input.readString();
        if (id == null || id.isEmpty()) return ISOChronology.getInstance();
        return valueOf(id).getInstance();
    }
}
