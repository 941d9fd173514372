package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The edit of one entry of a {@link Cache}: its values are written to the entry's dirty files and published
 * together on {@link #commit}, or dropped on {@link #abort}.
 */
public final class CloseHandle {
    public final Cache cache;
    public final CacheEntry entry;
    /** Which values this edit has written; null for an entry that was published before (they all stand). */
    public final boolean[] written;
    public boolean done;

    public CloseHandle(Cache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    /** Ends this edit without publishing when its entry was removed or a write of it failed. */
    public void detach() {
        if (entry.currentEditor == this) {
            for (int i = 0; i < cache.valueCount; i++) {
                try {
                    cache.fileSystem.create(entry.dirtyFiles[i]);
                } catch (IOException e) {
                    // the file stays; it is not part of any entry
                }
            }
            entry.currentEditor = null;
        }
    }

    /** A sink that writes value {@code index} of the entry; what is written to it is dropped if this edit has ended. */
    public ByteSink newSink(int index) {
        synchronized (cache) {
            if (done) {
                throw new IllegalStateException();
            }
            if (entry.currentEditor != this) {
                return new NullSink();
            }
            if (!entry.readable) {
                written[index] = true;
            }
            ByteSink sink;
            try {
                sink = cache.fileSystem.openStream(entry.dirtyFiles[index]);
            } catch (FileNotFoundException e) {
                return new NullSink();
            }
            return new ErrorHandlerBase(sink) {
                @Override
                public void onError(IOException e) {
                    synchronized (cache) {
                        detach();
                    }
                }
            };
        }
    }

    /** Publishes the values of this edit, which ends it. */
    public void commit() throws IOException {
        synchronized (cache) {
            if (done) {
                throw new IllegalStateException();
            }
            if (entry.currentEditor == this) {
                cache.completeEdit(this, true);
            }
            done = true;
        }
    }

    public void onClose() throws IOException {
        commit();
    }

    /** Drops the values of this edit, which ends it. */
    public void abort() throws IOException {
        synchronized (cache) {
            if (done) {
                throw new IllegalStateException();
            }
            if (entry.currentEditor == this) {
                cache.completeEdit(this, false);
            }
            done = true;
        }
    }
}
