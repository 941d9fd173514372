package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A date check made of other date checks: a date passes when all of them pass it, or when any of
 * them does, as its operator says.
 */
public final class EntryBatch implements TimedEntry {
    public static final Parcelable.Creator<EntryBatch> CREATOR = new EntryBatchCreator();

    private static final EventSink ALL = new EventSink() {
        @Override
        public int getId() {
            return 2;
        }

        @Override
        public boolean accept(List<TimedEntry> entries, long time) {
            for (TimedEntry entry : entries) {
                if (entry != null && !entry.isExpired(time)) {
                    return false;
                }
            }
            return true;
        }
    };

    private static final EventSink ANY = new EventSink() {
        @Override
        public int getId() {
            return 1;
        }

        @Override
        public boolean accept(List<TimedEntry> entries, long time) {
            for (TimedEntry entry : entries) {
                if (entry != null && entry.isExpired(time)) {
                    return true;
                }
            }
            return false;
        }
    };

    public final List<TimedEntry> entries;
    public final EventSink sink;

    public EntryBatch(List<TimedEntry> entries, EventSink sink, AccessTag tag) {
        this.entries = entries;
        this.sink = sink;
    }

    /** The operator that wants all checks to pass. */
    public static EventSink primarySink() {
        return ALL;
    }

    /** The operator that wants any check to pass. */
    public static EventSink secondarySink() {
        return ANY;
    }

    @Override
    public boolean isExpired(long time) {
        return this.sink.accept(this.entries, time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.entries);
        dest.writeInt(this.sink.getId());
    }
}
