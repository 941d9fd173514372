/*
 * Defines file operations for a cache: existence and size checks, opening streams, creating,
 * deleting and moving files. EMPTY provides a default FileSystemAdapter implementation.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface DiskCache3 {
    public static final DiskCache3 EMPTY = new FileSystemAdapter();

    public boolean exists(File file);

    public ByteSink openReader(File file) throws FileNotFoundException;

    public Source2 openWriter(File file) throws FileNotFoundException;

    public void delete(File file) throws IOException;

    public void move(File from, File to) throws IOException;

    public long sizeOf(File file);

    public void create(File file) throws IOException;

    public ByteSink openStream(File file) throws FileNotFoundException;

    /**
     * By default source gives the same result as openWriter, so implementations that override only
     * openWriter behave the same through both.
     */
    default Source2 source(File file) throws FileNotFoundException {
        return openWriter(file);
    }
}
