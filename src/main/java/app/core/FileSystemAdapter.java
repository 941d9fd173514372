/*
 * File operations behind DiskCache3. Sources and sinks are opened through BufferFactory2; the
 * other operations delete, test, size, rename, and empty directories recursively. Opening a sink
 * retries once after creating missing parent directories. Failures in create, move and delete
 * become IOExceptions whose messages include the files involved.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileSystemAdapter implements DiskCache3 {
    @Override
    public Source2 openWriter(final File file) throws FileNotFoundException {
        // Opens a source despite the method name. No parent directories are created here, so a
        // missing file throws FileNotFoundException.
        return BufferFactory2.source(file);
    }

    @Override
    public ByteSink openStream(final File file) throws FileNotFoundException {
        // The first attempt fails when the parent directory is missing; after mkdirs, any
        // exception from the second attempt propagates. A path with no parent makes getParentFile
        // return null, which throws NullPointerException.
        try {
            return BufferFactory2.sink(file);
        } catch (final FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return BufferFactory2.sink(file);
        }
    }

    @Override
    public ByteSink openReader(final File file) throws FileNotFoundException {
        try {
            // Uses the same retry as openStream, but through BufferFactory2.appendingSink.
            return BufferFactory2.appendingSink(file);
        } catch (final FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return BufferFactory2.appendingSink(file);
        }
    }

    @Override
    public void create(final File file) throws IOException {
        // Only deletes: it succeeds if the delete worked or the file was already absent, and
        // throws only when the file still exists afterwards.
        if (!file.delete() && file.exists()) {
            throw new IOException(
                    Utils2.decodeSum("", (short)(KeySource.key()^ 0xffff900a), (short)(KeySource.key()^ 0xffff8e1d)) + file);
        }
    }

    @Override
    public boolean exists(final File file) {
        return file.exists();
    }

    @Override
    public long sizeOf(final File file) {
        return file.length();
    }

    @Override
    public void move(final File from, final File to) throws IOException {
        // The target is cleared first because File.renameTo can fail on some platforms when the
        // destination exists; if the rename still fails, the target has already been deleted.
        create(to);
        if (!from.renameTo(to)) {
            short key = (short) (KeySource.key() ^ 0xffff897c);
            int[] chars = new int["".length()];
            int count = 0;
            for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); count++) {
                int cp = iter.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                chars[count] = codec.charOf(key + key + key + count + codec.codeOf(cp));
            }
            throw new IOException(new String(chars, 0, count) + from
                    + CryptoUtil2.decodeOffsetString("", (short)(RandomSource.nextInt2()^ 0x20eb), (short)(RandomSource.nextInt2()^ 0xe48)) + to);
        }
    }

    @Override
    public void delete(final File file) throws IOException {
        // Removes everything inside a directory, recursing into subdirectories, but leaves the
        // directory itself in place.
        final File[] contents = file.listFiles();
        if (contents != null) {
            for (final File f : contents) {
                if (f.isDirectory()) {
                    // Subdirectories are emptied first because File.delete fails on a non-empty
                    // directory.
                    delete(f);
                }
                if (!f.delete()) {
                    short key = (short) (KeySource.key() ^ 0xffffbdc0);
                    int[] chars = new int["".length()];
                    int count = 0;
                    for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); count++) {
                        int cp = iter.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        chars[count] = codec.charOf((DecodeTable.table[count % DecodeTable.table.length]
                                ^ key + key + count) + codec.codeOf(cp));
                    }
                    throw new IOException(new String(chars, 0, count) + f);
                }
            }
        } else {
            // listFiles returned null, meaning the path is not a directory or could not be listed;
            // this is reported as an IOException.
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x1133);
            int[] chars = new int["".length()];
            int count = 0;
            for (CodePointIterator iter = new CodePointIterator(""); iter.hasNext(); count++) {
                int cp = iter.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                chars[count] = codec.charOf(key + count + codec.codeOf(cp));
            }
            throw new IOException(new String(chars, 0, count)
                    + file);
        }
    }
}
