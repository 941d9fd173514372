/*
 * Wraps a File together with a string that getMimeType returns, so it can serve as a request body
 * or payload. The length, display name and data all come from the file itself. writeTo copies the
 * file into a caller's stream in 4096-byte blocks. moveTo renames the file only when both sides
 * report the same mime type. Equality and hashing depend on the file alone.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class LocalFile implements Body3, Payload2{
    public static final int BUFFER_SIZE = 4096;

    public final String name;
    public final File file;

    public LocalFile(String name, File file) {
        // Both arguments are checked for null in order, name then file. Each check throws
        // NullPointerException with a message computed from code points.
        short nameKey = (short) (RandomState.getSeed() ^ 0x5bf);
        short nameStep = (short) (RandomState.getSeed() ^ 0x5aec);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int value = shifter.toValue(codePoint);
            short[] keys = ShiftTable.KEYS;
            // The offset combines a ShiftTable.KEYS entry chosen by index modulo the table length
            // with the index times the step plus the key.
            nameCodes[nameLength] = shifter.fromValue(value - (keys[nameLength % keys.length] ^ nameLength * nameStep + nameKey));
            nameLength++;
        }
        Objects.requireNonNull(name, new String(nameCodes, 0, nameLength));
        short fileKey = (short) (KeyProviderB.value() ^ 0xffff8749);
        int[] fileCodes = new int["".length()];
        CodePointReader fileReader = new CodePointReader("");
        int fileLength = 0;
        while (fileReader.hasNext()) {
            int codePoint = fileReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Each message code point is shifted down by the key plus its index.
            fileCodes[fileLength] = shifter.fromValue(shifter.toValue(codePoint) - (fileKey + fileLength));
            fileLength++;
        }
        Objects.requireNonNull(file, new String(fileCodes, 0, fileLength));
        this.name = name;
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public String getMimeType() {
        return name;
    }

    @Override
    public long getContentLength() {
        return file.length();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        // The finally block closes the source even when a read or write throws. The destination
        // stream is left open for the caller.
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream src = new FileInputStream(file);
        try {
            int numRead;
            while ((numRead = src.read(buffer)) != -1) {
                // Only numRead bytes are written, so a short final read copies no stale buffer
                // data.
                stream.write(buffer, 0, numRead);
            }
        } finally {
            src.close();
        }
    }

    /**
     * The mime types must match. If they do, the file is renamed to the destination's file, and a
     * false result from File.renameTo becomes an IOException. If they differ, an IOException is
     * thrown and the file is left untouched.
     */
    public void moveTo(LocalFile dest) throws IOException {
        if (getMimeType().equals(dest.getMimeType())) {
            if (!file.renameTo(dest.getFile())) {
                throw new IOException(AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffebfb)));
            }
        } else {
            short key = (short) (RandomSource.nextInt2() ^ 0x14a7);
            short step = (short) (RandomSource.nextInt2() ^ 0x2685);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] keys = ShiftTable.KEYS;
                codes[length] = shifter.fromValue((keys[length % keys.length] ^ key + key + length * step) + value);
                length++;
            }
            throw new IOException(new String(codes, 0, length));
        }
    }

    @Override
    public String toString() {
        // The text is the absolute path, a computed separator, the mime type and a computed
        // suffix.
        StringBuilder builder = new StringBuilder().append(file.getAbsolutePath());
        short key = (short) (KeySource.key() ^ 0xffffae46);
        short step = (short) (KeySource.key() ^ 0xffffe73a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[length] = shifter.fromValue((length * step ^ key) + shifter.toValue(codePoint));
            length++;
        }
        builder.append(new String(codes, 0, length)).append(getMimeType());
        short suffixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4537);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            suffixCodes[suffixLength] = shifter.fromValue(suffixKey + suffixKey + suffixLength + shifter.toValue(codePoint));
            suffixLength++;
        }
        return builder.append(new String(suffixCodes, 0, suffixLength)).toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only the File is compared. Two instances with different names but the same File are
        // equal, and hashCode matches that.
        if (other instanceof LocalFile) {
            LocalFile that = (LocalFile) other;
            return file.equals(that.file);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
