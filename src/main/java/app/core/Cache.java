package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.Flushable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A cache of files in a directory, bounded in total size, that evicts the least recently used entries. Each
 * entry ({@link CacheEntry}) has a key and a fixed number of values, each a file; it is read through a
 * {@link CacheSnapshot} and written through a {@link CloseHandle}, which publishes all values at once.
 *
 * <p>A journal in the directory records the operations, one a line: an operation number, the key and, for a
 * published entry, the lengths of its values. It starts with the journal version, the app version, the value
 * count and a blank line, and is rewritten from the entries when it holds too many redundant lines.
 */
public final class Cache implements Closeable, Flushable {
    public static final int JOURNAL_VERSION = 1;
    public static final long ANY_SEQUENCE_NUMBER = -1;

    /** Journal operations: an entry was published, is being written, was removed, was read. */
    public static final int OP_CLEAN = 0;
    public static final int OP_DIRTY = 1;
    public static final int OP_REMOVE = 2;
    public static final int OP_READ = 3;

    /** The journal, the journal being rewritten, and the previous journal while it is replaced. */
    public static final String JOURNAL_FILE = "0";
    public static final String JOURNAL_FILE_TEMP = "1";
    public static final String JOURNAL_FILE_BACKUP = "2";

    public static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    public final DiskCache3 fileSystem;
    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    public final int valueCount;
    public long maxSize;
    public long size;
    public BufferedByteSink journalWriter;
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public int redundantOpCount;
    public boolean initialized;
    /** Set on close, and when a write of the journal fails. */
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;
    public long nextSequenceNumber;
    public final Executor executor;
    public final Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (Cache.this) {
                if (!initialized || closed) {
                    return;
                }
                try {
                    trimToSize();
                } catch (IOException e) {
                    mostRecentTrimFailed = true;
                }
                try {
                    if (journalRebuildRequired()) {
                        rebuildJournal();
                        redundantOpCount = 0;
                    }
                } catch (IOException e) {
                    mostRecentRebuildFailed = true;
                    journalWriter = BufferFactory2.buffer(new NullSink());
                }
            }
        }
    };

    public Cache(DiskCache3 fileSystem, File directory, int appVersion, int valueCount, long maxSize, Executor executor) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    /** A cache in {@code directory}; it reads its journal on first use. */
    public static Cache create(DiskCache3 fileSystem, File directory, int appVersion, int valueCount, long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(String.valueOf(maxSize));
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException(String.valueOf(valueCount));
        }
        Executor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                ByteCounts.threadFactory(Cache.class.getSimpleName(), true));
        return new Cache(fileSystem, directory, appVersion, valueCount, maxSize, executor);
    }

    /** Reads the journal, or starts a new one if there is none or it can't be read. */
    public synchronized void initialize() throws IOException {
        if (initialized) {
            return;
        }
        // A backup journal is the journal unless the journal was written in full.
        if (fileSystem.exists(journalFileBackup)) {
            if (fileSystem.exists(journalFile)) {
                fileSystem.create(journalFileBackup);
            } else {
                fileSystem.move(journalFileBackup, journalFile);
            }
        }
        if (fileSystem.exists(journalFile)) {
            try {
                readJournal();
                processJournal();
                initialized = true;
                return;
            } catch (IOException journalIsCorrupt) {
                try {
                    delete();
                } finally {
                    closed = false;
                }
            }
        }
        rebuildJournal();
        initialized = true;
    }

    private void readJournal() throws IOException {
        BufferedSource3 source = BufferFactory2.buffer(fileSystem.source(journalFile));
        try {
            String version = source.readUtf8Line();
            String appVersionString = source.readUtf8Line();
            String valueCountString = source.readUtf8Line();
            String blank = source.readUtf8Line();
            if (!String.valueOf(JOURNAL_VERSION).equals(version)
                    || !String.valueOf(appVersion).equals(appVersionString)
                    || !String.valueOf(valueCount).equals(valueCountString)
                    || !"".equals(blank)) {
                throw new IOException(version + ',' + appVersionString + ',' + valueCountString + ',' + blank);
            }
            int lineCount = 0;
            for (String line = source.readUtf8Line(); line != null; line = source.readUtf8Line()) {
                readJournalLine(line);
                lineCount++;
            }
            redundantOpCount = lineCount - entries.size();
            journalWriter = newJournalWriter();
        } finally {
            ByteCounts.closeQuietly(source);
        }
    }

    private BufferedByteSink newJournalWriter() throws FileNotFoundException {
        return BufferFactory2.buffer(new OwnedErrorHandler(this, fileSystem.openReader(journalFile)));
    }

    private void readJournalLine(String line) throws IOException {
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            throw new IOException(line);
        }
        int op;
        try {
            op = Integer.parseInt(line.substring(0, firstSpace));
        } catch (NumberFormatException e) {
            throw new IOException(line);
        }
        int keyBegin = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyBegin);
        String key = secondSpace == -1 ? line.substring(keyBegin) : line.substring(keyBegin, secondSpace);
        if (secondSpace == -1 && op == OP_REMOVE) {
            entries.remove(key);
            return;
        }

        CacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            entries.put(key, entry);
        }

        if (secondSpace != -1 && op == OP_CLEAN) {
            entry.readable = true;
            entry.currentEditor = null;
            entry.setLengths(line.substring(secondSpace + 1).split(" "));
        } else if (secondSpace == -1 && op == OP_DIRTY) {
            entry.currentEditor = new CloseHandle(this, entry);
        } else if (secondSpace != -1 || op != OP_READ) {
            throw new IOException(line);
        }
    }

    /** Sums the sizes of the published entries and drops those whose edit never ended. */
    private void processJournal() throws IOException {
        fileSystem.create(journalFileTmp);
        for (Iterator<CacheEntry> i = entries.values().iterator(); i.hasNext(); ) {
            CacheEntry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    fileSystem.create(entry.cleanFiles[t]);
                    fileSystem.create(entry.dirtyFiles[t]);
                }
                i.remove();
            }
        }
    }

    /** Writes a new journal of the current entries, replacing the current one. */
    public synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        BufferedByteSink writer = BufferFactory2.buffer(fileSystem.openStream(journalFileTmp));
        try {
            writer.writeDecimalLong(JOURNAL_VERSION).writeByte('\n');
            writer.writeDecimalLong(appVersion).writeByte('\n');
            writer.writeDecimalLong(valueCount).writeByte('\n');
            writer.writeByte('\n');
            for (CacheEntry entry : entries.values()) {
                if (entry.currentEditor != null) {
                    writer.writeDecimalLong(OP_DIRTY).writeByte(' ').writeUtf8(entry.key).writeByte('\n');
                } else {
                    writer.writeDecimalLong(OP_CLEAN).writeByte(' ').writeUtf8(entry.key);
                    entry.writeLengths(writer);
                    writer.writeByte('\n');
                }
            }
        } finally {
            writer.close();
        }
        if (fileSystem.exists(journalFile)) {
            fileSystem.move(journalFile, journalFileBackup);
        }
        fileSystem.move(journalFileTmp, journalFile);
        fileSystem.create(journalFileBackup);
        journalWriter = newJournalWriter();
        closed = false;
        mostRecentRebuildFailed = false;
    }

    /** A snapshot of the entry of {@code key}, or null if there is none readable. */
    public synchronized CacheSnapshot snapshot(String key) throws IOException {
        initialize();
        checkNotClosed();
        CacheEntry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        CacheSnapshot snapshot = entry.snapshot();
        if (snapshot == null) {
            return null;
        }
        redundantOpCount++;
        journalWriter.writeDecimalLong(OP_READ).writeByte(' ').writeUtf8(key).writeByte('\n');
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return snapshot;
    }

    /** An editor of the entry of {@code key}, or null if another edit of it is going on. */
    public CloseHandle edit(String key) throws IOException {
        return edit(key, ANY_SEQUENCE_NUMBER);
    }

    /** As {@link #edit(String)}, and null if the entry changed since the snapshot of {@code expectedSequenceNumber}. */
    public synchronized CloseHandle edit(String key, long expectedSequenceNumber) throws IOException {
        initialize();
        checkNotClosed();
        CacheEntry entry = entries.get(key);
        if (expectedSequenceNumber != ANY_SEQUENCE_NUMBER
                && (entry == null || entry.sequenceNumber != expectedSequenceNumber)) {
            return null; // The snapshot is stale.
        }
        if (entry != null && entry.currentEditor != null) {
            return null; // Another edit is in progress.
        }
        if (mostRecentTrimFailed || mostRecentRebuildFailed) {
            // The cleanup failed: let it run again rather than add to the cache.
            executor.execute(cleanupRunnable);
            return null;
        }

        // Flush the journal before creating files to prevent file leaks.
        journalWriter.writeDecimalLong(OP_DIRTY).writeByte(' ').writeUtf8(key).writeByte('\n');
        journalWriter.flush();

        if (entry == null) {
            entry = new CacheEntry(this, key);
            entries.put(key, entry);
        }
        CloseHandle editor = new CloseHandle(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    public File directory() {
        return directory;
    }

    public synchronized long maxSize() {
        return maxSize;
    }

    /** The bytes that the values of the published entries take. */
    public synchronized long size() throws IOException {
        initialize();
        return size;
    }

    /** Ends the edit of {@code editor}: publishes its values on success, else drops them. */
    public synchronized void completeEdit(CloseHandle editor, boolean success) throws IOException {
        CacheEntry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }

        // A first edit must give every value.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    editor.abort();
                    throw new IllegalStateException(String.valueOf(i));
                }
                if (!fileSystem.exists(entry.dirtyFiles[i])) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success) {
                if (fileSystem.exists(dirty)) {
                    File clean = entry.cleanFiles[i];
                    fileSystem.move(dirty, clean);
                    long oldLength = entry.lengths[i];
                    long newLength = fileSystem.sizeOf(clean);
                    entry.lengths[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                fileSystem.create(dirty);
            }
        }

        redundantOpCount++;
        entry.currentEditor = null;
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.writeDecimalLong(OP_CLEAN).writeByte(' ').writeUtf8(entry.key);
            entry.writeLengths(journalWriter);
            journalWriter.writeByte('\n');
            if (success) {
                entry.sequenceNumber = nextSequenceNumber++;
            }
        } else {
            entries.remove(entry.key);
            journalWriter.writeDecimalLong(OP_REMOVE).writeByte(' ').writeUtf8(entry.key).writeByte('\n');
        }
        journalWriter.flush();

        if (size > maxSize || journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
    }

    /** True when the journal holds at least as many redundant lines as entries, and many of them. */
    public boolean journalRebuildRequired() {
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= entries.size();
    }

    /** Drops the entry of {@code key}; returns true if there was one. */
    public synchronized boolean remove(String key) throws IOException {
        initialize();
        checkNotClosed();
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            return false;
        }
        boolean removed = removeEntry(entry);
        if (removed && size <= maxSize) {
            mostRecentTrimFailed = false;
        }
        return removed;
    }

    public boolean removeEntry(String key) throws IOException {
        return remove(key);
    }

    /** Drops {@code entry} and its files; an edit of it goes on but can't publish. */
    public boolean removeEntry(CacheEntry entry) throws IOException {
        if (entry.currentEditor != null) {
            entry.currentEditor.detach(); // Prevent the edit from completing normally.
        }
        for (int i = 0; i < valueCount; i++) {
            fileSystem.create(entry.cleanFiles[i]);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.writeDecimalLong(OP_REMOVE).writeByte(' ').writeUtf8(entry.key).writeByte('\n');
        entries.remove(entry.key);
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    private synchronized void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException();
        }
    }

    /** Writes the journal and trims the cache to its maximum size. */
    @Override
    public synchronized void flush() throws IOException {
        if (!initialized) {
            return;
        }
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    /** Aborts the ongoing edits and closes the journal. */
    @Override
    public synchronized void close() throws IOException {
        if (!initialized || closed) {
            closed = true;
            return;
        }
        for (CacheEntry entry : entries.values().toArray(new CacheEntry[0])) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
        closed = true;
    }

    public void trimToSize() throws IOException {
        while (size > maxSize) {
            CacheEntry toEvict = entries.values().iterator().next();
            removeEntry(toEvict);
        }
        mostRecentTrimFailed = false;
    }

    /** Closes the cache and deletes its directory with everything in it. */
    public void delete() throws IOException {
        close();
        fileSystem.delete(directory);
    }

    /** Drops every entry; the ongoing edits end without publishing. */
    public synchronized void evictAll() throws IOException {
        initialize();
        for (CacheEntry entry : entries.values().toArray(new CacheEntry[0])) {
            removeEntry(entry);
        }
        mostRecentTrimFailed = false;
    }

    /** The snapshots of the published entries, from the least recently used; its remove drops an entry. */
    public synchronized Iterator<CacheSnapshot> snapshotIterator() throws IOException {
        initialize();
        return new CacheIterator(this);
    }
}
