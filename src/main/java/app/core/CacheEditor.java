package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Edits the values of one entry of a {@link DiskLruCache}; {@link #commit} publishes them all at once. */
public final class CacheEditor {
    public final DiskLruCache cache;
    public final DiskLruCache.Entry entry;
    /** The values written in this edit, for an entry never published before. */
    public final boolean[] written;
    public boolean hasErrors;
    public boolean committed;

    public CacheEditor(DiskLruCache cache, DiskLruCache.Entry entry) {
        this.cache = cache;
        this.entry = entry;
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    public static void setHasErrors$p(CacheEditor editor, boolean hasErrors) {
        editor.hasErrors = hasErrors;
    }

    /** A source of the last published value of {@code index}, or null if there is none. */
    public StreamSource2 newSource(int index) throws IOException {
        synchronized (cache) {
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                return null;
            }
            try {
                return Streams.fromFile(entry.cleanFiles[index]);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * A sink that writes the new value of {@code index}. Its write failures don't surface: they make the
     * commit drop the entry.
     */
    public Sink newSink(int index) throws IOException {
        synchronized (cache) {
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                written[index] = true;
            }
            Sink sink;
            try {
                sink = Streams.fileSink(entry.dirtyFiles[index]);
            } catch (FileNotFoundException e) {
                // The directory may have been deleted: make it again.
                cache.directory.mkdirs();
                try {
                    sink = Streams.fileSink(entry.dirtyFiles[index]);
                } catch (FileNotFoundException e2) {
                    hasErrors = true;
                    sink = Streams.sink(new java.io.OutputStream() {
                        @Override
                        public void write(int b) {
                        }
                    });
                }
            }
            return new RecoveringStream(this, sink);
        }
    }

    /** Publishes the edit; an edit whose writes failed drops the entry instead. */
    public void commit() throws IOException {
        synchronized (cache) {
            if (hasErrors) {
                cache.completeEdit(this, false);
                cache.removeEntry(entry); // The previous entry is stale.
            } else {
                cache.completeEdit(this, true);
            }
            committed = true;
        }
    }

    /** Ends the edit without publishing it. */
    public void abort() throws IOException {
        synchronized (cache) {
            cache.completeEdit(this, false);
        }
    }
}
