/*
 * Exposes a named file as a byte source. Length and streams are read from the file on each call,
 * and writeTo copies it out in 4096-byte chunks. Equality and hash depend only on the File, so
 * sources with different names but the same file are equal. renameTo moves the file only when both
 * sources carry the same name and otherwise throws.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Implementation of {@link Body2} backed by a {@link File}.
 */
public class FileByteSource implements Body2, ContentSource {
    public static final int BUFFER_SIZE = 4096;

    public final String name;

    public final File file;

    /**
     * Creates a new instance of the {@link FileByteSource} class from the given {@link String} name and {@link File}.
     *
     * @param name {@link String} containing the name of the {@link File}.
     * @param file {@link File} containing the content of the {@link FileByteSource}.
     */
    public FileByteSource(String name, File file) {
        // Both arguments are checked once here, so later methods can use name and file without
        // null checks.
        Objects.requireNonNull(name, StringDecoder.decodeWithKey("", (short) (SeedState.getSeed() ^ 0xffff8f76)));
        Objects.requireNonNull(file,
                MixedKeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb2b9), (short) (SaltSource.value() ^ 0xfffffc21)));
        this.name = name;
        this.file = file;
    }

    /**
     * Returns the {@link File} belonging to the {@link FileByteSource}.
     *
     * @return {@link File} of this {@link FileByteSource}.
     */
    public File getFile() {
        return file;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getLength() {
        // File.length returns 0 when the file is missing rather than throwing.
        return file.length();
    }

    @Override
    public String getContentType() {
        // Returns the file's own name, not the name given to the constructor.
        return file.getName();
    }

    @Override
    public InputStream openStream() throws IOException {
        // Each call opens a new stream, which the caller must close.
        return new FileInputStream(file);
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream fis = new FileInputStream(file);

        try {
            int len;
            // read returns -1 at end of file; only the len bytes actually read are written, so
            // short reads are handled.
            while ((len = fis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            // The input stream is closed even when writing fails; the output stream is left open
            // for the caller.
            fis.close();
        }
    }

    public void renameTo(FileByteSource newName) throws IOException {
        if (getName().equals(newName.getName())) {
            // File.renameTo signals failure by returning false rather than throwing, so the result
            // is checked here.
            if(!file.renameTo(newName.getFile())) {
                throw new IOException(Utils2.decodeShifted("", (short) (KeyProviderB.mask() ^ 0xfffff46d)));
            }
        } else {
            short key = (short) (OffsetSource.value() ^ 0x32bf);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                // The shift for each character is the key XORed with its position, added to its
                // index.
                codes[count] = mapper.fromIndex((key ^ count) + mapper.toIndex(codePoint));
                count++;
            }
            String message = new String(codes, 0, count);
            throw new IOException(message);
        }
    }

    @Override
    public String toString() {
        return file.getAbsolutePath()
                + StringDecoder.decodeWithKeys("", (short) (KeyProviderB.mask() ^ 0xffffdf67), (short) (KeyProviderB.mask() ^ 0xffffd5ad))
                + getName()
                + DualKeyDecoder.decode("", (short) (KeyProviderB.mask() ^ 0xfffff05a), (short) (KeyProviderB.mask() ^ 0xffffab3a));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof FileByteSource) {
            FileByteSource that = (FileByteSource) o;
            // The name is ignored, which keeps equals consistent with hashCode.
            return file.equals(that.file);
        }

        return false;
    }

    @Override
    public int hashCode() {
    	return file.hashCode();
    }
}
