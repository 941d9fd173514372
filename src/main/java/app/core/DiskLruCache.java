package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A cache of files in a directory, bounded in total size, that evicts the least recently used entries. Each
 * entry has a key and a fixed number of values, each a file; an entry is read through a {@link Snapshot2} and
 * written through a {@link CacheEditor}, which publishes all values of the entry at once on commit.
 *
 * <p>A journal file in the directory records the operations: on each line an operation code, the key and, for
 * a published entry, the lengths of its values. It starts with a header of the journal version, the app version
 * and the value count. When it holds too many redundant lines it is rewritten from the entries.
 */
public final class DiskLruCache implements Closeable {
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

    /** The values of one key: their files, clean (published) and dirty (being written), and their lengths. */
    public final class Entry {
        public final String key;
        public final long[] lengths;
        public final File[] cleanFiles;
        public final File[] dirtyFiles;
        /** True if this entry was ever published. */
        public boolean readable;
        /** The ongoing edit, or null. */
        public CacheEditor currentEditor;
        /** Changes each time an edit of this entry is committed. */
        public long sequenceNumber;

        public Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
            this.cleanFiles = new File[valueCount];
            this.dirtyFiles = new File[valueCount];
            StringBuilder fileBuilder = new StringBuilder(key).append('.');
            int truncateTo = fileBuilder.length();
            for (int i = 0; i < valueCount; i++) {
                fileBuilder.append(i);
                cleanFiles[i] = new File(directory, fileBuilder.toString());
                fileBuilder.append('~');
                dirtyFiles[i] = new File(directory, fileBuilder.toString());
                fileBuilder.setLength(truncateTo);
            }
        }

        public void setLengths(String[] strings) throws IOException {
            if (strings.length != valueCount) {
                throw new IOException(String.valueOf(strings.length));
            }
            try {
                for (int i = 0; i < strings.length; i++) {
                    lengths[i] = Long.parseLong(strings[i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException(e);
            }
        }

        public void writeLengths(ByteSink4 writer) throws IOException {
            for (long length : lengths) {
                writer.writeByte(' ').writeDecimalLong(length);
            }
        }

        /** A snapshot of this entry's values; null if a file went missing, which removes the entry. */
        public Snapshot2 snapshot() {
            if (!Thread.holdsLock(DiskLruCache.this)) {
                throw new AssertionError();
            }
            StreamSource2[] sources = new StreamSource2[valueCount];
            try {
                for (int i = 0; i < valueCount; i++) {
                    sources[i] = Streams.fromFile(cleanFiles[i]);
                }
                return new Snapshot2(DiskLruCache.this, key, sequenceNumber, sources, lengths.clone());
            } catch (FileNotFoundException e) {
                for (int i = 0; i < valueCount && sources[i] != null; i++) {
                    ObjectUtils.closeQuietly(sources[i]);
                }
                try {
                    removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
        }
    }

    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    public final int valueCount;
    public long maxSize;
    public long size;
    public ByteSink4 journalWriter;
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public int redundantOpCount;
    public long nextSequenceNumber;
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    public final Runnable cleanupRunnable = new PeriodicFlushTask(this);

    public DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in {@code directory}, creating it if it doesn't exist or its journal is unreadable. */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(String.valueOf(maxSize));
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException(String.valueOf(valueCount));
        }
        // A backup journal is the journal unless the journal was written in full.
        File backupFile = new File(directory, JOURNAL_FILE_BACKUP);
        if (backupFile.exists()) {
            File journalFile = new File(directory, JOURNAL_FILE);
            if (journalFile.exists()) {
                backupFile.delete();
            } else {
                renameTo(backupFile, journalFile, false);
            }
        }

        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = Streams.buffer(Streams.sink(new FileOutputStream(cache.journalFile, true)));
                return cache;
            } catch (IOException journalIsCorrupt) {
                cache.delete();
            }
        }

        directory.mkdirs();
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferSource source = Streams.buffer(Streams.fromFile(journalFile));
        try {
            String version = source.readString();
            String appVersionString = source.readString();
            String valueCountString = source.readString();
            String blank = source.readString();
            if (!String.valueOf(JOURNAL_VERSION).equals(version)
                    || !String.valueOf(appVersion).equals(appVersionString)
                    || !String.valueOf(valueCount).equals(valueCountString)
                    || !blank.isEmpty()) {
                throw new IOException(version + ',' + appVersionString + ',' + valueCountString + ',' + blank);
            }
            int lineCount = 0;
            while (true) {
                try {
                    readJournalLine(source.readString());
                    lineCount++;
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            ObjectUtils.closeQuietly(source);
        }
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
            lruEntries.remove(key);
            return;
        }

        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }

        if (secondSpace != -1 && op == OP_CLEAN) {
            entry.readable = true;
            entry.currentEditor = null;
            entry.setLengths(line.substring(secondSpace + 1).split(" "));
        } else if (secondSpace == -1 && op == OP_DIRTY) {
            entry.currentEditor = new CacheEditor(this, entry);
        } else if (secondSpace != -1 || op != OP_READ) {
            throw new IOException(line);
        }
    }

    /** Sums the sizes of the published entries and drops those whose edit never ended. */
    private void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.cleanFiles[t]);
                    deleteIfExists(entry.dirtyFiles[t]);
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
        ByteSink4 writer = Streams.buffer(Streams.fileSink(journalFileTmp));
        try {
            writer.writeDecimalLong(JOURNAL_VERSION).writeByte('\n');
            writer.writeDecimalLong(appVersion).writeByte('\n');
            writer.writeDecimalLong(valueCount).writeByte('\n');
            writer.writeByte('\n');
            for (Entry entry : lruEntries.values()) {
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
        if (journalFile.exists()) {
            renameTo(journalFile, journalFileBackup, true);
        }
        renameTo(journalFileTmp, journalFile, false);
        journalFileBackup.delete();
        journalWriter = Streams.buffer(Streams.sink(new FileOutputStream(journalFile, true)));
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException(file.toString());
        }
    }

    private static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException(from.toString());
        }
    }

    /** A snapshot of the entry of {@code key}, or null if there is none readable. */
    public synchronized Snapshot2 get(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        Snapshot2 snapshot = entry.snapshot();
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
    public CacheEditor edit(String key) throws IOException {
        return edit(key, ANY_SEQUENCE_NUMBER);
    }

    public static CacheEditor edit(DiskLruCache cache, String key, long expectedSequenceNumber) throws IOException {
        return cache.edit(key, expectedSequenceNumber);
    }

    private synchronized CacheEditor edit(String key, long expectedSequenceNumber) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (expectedSequenceNumber != ANY_SEQUENCE_NUMBER
                && (entry == null || entry.sequenceNumber != expectedSequenceNumber)) {
            return null; // The snapshot is stale.
        }
        if (entry != null && entry.currentEditor != null) {
            return null; // Another edit is in progress.
        }

        // Flush the journal before creating files to prevent file leaks.
        journalWriter.writeDecimalLong(OP_DIRTY).writeByte(' ').writeUtf8(key).writeByte('\n');
        journalWriter.flush();

        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        CacheEditor editor = new CacheEditor(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** Ends the edit of {@code editor}: publishes its values on success, else drops them. */
    public synchronized void completeEdit(CacheEditor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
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
                if (!entry.dirtyFiles[i].exists()) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    renameTo(dirty, clean, true);
                    long oldLength = entry.lengths[i];
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                deleteIfExists(dirty);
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
            lruEntries.remove(entry.key);
            journalWriter.writeDecimalLong(OP_REMOVE).writeByte(' ').writeUtf8(entry.key).writeByte('\n');
        }
        journalWriter.flush();

        if (size > maxSize || journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
    }

    /** True when the journal holds at least as many redundant lines as entries, and many of them. */
    public boolean journalRebuildRequired() {
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= lruEntries.size();
    }

    /** Drops the entry of {@code key}; an entry being edited stays. Returns true if one was dropped. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            return false;
        }
        return removeEntry(entry);
    }

    public boolean removeEntry(Entry entry) throws IOException {
        if (entry.currentEditor != null) {
            entry.currentEditor.hasErrors = true; // Prevent the edit from completing normally.
        }
        for (int i = 0; i < valueCount; i++) {
            deleteIfExists(entry.cleanFiles[i]);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.writeDecimalLong(OP_REMOVE).writeByte(' ').writeUtf8(entry.key).writeByte('\n');
        lruEntries.remove(entry.key);
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return true;
    }

    public synchronized boolean isClosed() {
        return journalWriter == null;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException();
        }
    }

    /** Writes the journal and trims the cache to its maximum size. */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    /** Aborts the ongoing edits and closes the journal. */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return; // Already closed.
        }
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    public void trimToSize() throws IOException {
        while (size > maxSize) {
            Entry toEvict = lruEntries.values().iterator().next();
            removeEntry(toEvict);
        }
    }

    /** Closes the cache and deletes its directory with everything in it. */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(file.toString());
            }
        }
    }

    /** Drops every entry; the ongoing edits end without publishing. */
    public synchronized void evictAll() throws IOException {
        checkNotClosed();
        for (Entry entry : lruEntries.values().toArray(new Entry[0])) {
            removeEntry(entry);
        }
    }

    /** The keys of the published entries, as they are now. */
    public synchronized Iterator<String> keyIterator() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Entry> entry : lruEntries.entrySet()) {
            if (entry.getValue().readable) {
                keys.add(entry.getKey());
            }
        }
        return keys.iterator();
    }

    public File getDirectory() {
        return directory;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized long size() {
        return size;
    }

    /** Reads the whole of {@code source} as UTF-8 text and closes it. */
    public static String readString(StreamSource2 source) throws IOException {
        try {
            Buffer3 buffer = new Buffer3();
            buffer.transferFrom(source);
            return new String(buffer.readByteArray(buffer.size()), StandardCharsets.UTF_8);
        } finally {
            ObjectUtils.closeQuietly(source);
        }
    }

    public static ByteSink4 getWriter(DiskLruCache cache) {
        return cache.journalWriter;
    }

    public static void trim(DiskLruCache cache) throws IOException {
        cache.trimToSize();
    }

    public static boolean needsRebuild(DiskLruCache cache) {
        return cache.journalRebuildRequired();
    }

    public static void rebuild(DiskLruCache cache) throws IOException {
        cache.rebuildJournal();
    }

    public static void setOperationCount(DiskLruCache cache, int count) {
        cache.redundantOpCount = count;
    }
}
