/*
 * Receives lists of timed entries with a time, under an integer id.
 */
package app.core;

import java.util.List;

public interface EventSink {
    int getId();

    boolean accept(List<TimedEntry> entries, long time);
}
