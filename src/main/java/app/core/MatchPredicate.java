package app.core;

/**
 * Decides whether a log record is kept (sampled in) or dropped.
 */
public interface MatchPredicate {

    default boolean insert(ParcelableRecord record) {
        return matches(record);
    }

    boolean matches(ParcelableRecord record);
}
