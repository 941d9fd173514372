/*
 * Reports a file's access as a set of FilePermission values and as an integer mode formed by
 * adding up the mode of each permission the file grants. getFileMode checks the argument and that
 * the file exists, then delegates to getModeBits, which sums the set built by getPermissions. The
 * access checks query the file system on every call, so results can differ between calls.
 */
package app.core;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FilePermissions {

    /**
     * A null file fails with a NullPointerException whose message is rebuilt from shifted codes. A
     * missing file fails with an IllegalArgumentException whose message names the file.
     */
    public static int getFileMode(File file) {
        short key = (short) (RandomState.getSeed() ^ 0x1c64);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(codec.toValue(c) - (key + key + key + index));
            index++;
        }
        Objects.requireNonNull(file, new String(codes, 0, index));
        if(file.exists()) return getModeBits(file);

        short messageKey = (short) (SeedState.getSeed() ^ 0xffffc934);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageIndex = 0;
        while (messageCursor.hasNext()) {
            int c = messageCursor.next();
            CharCodec codec = CharCodec.of(c);
            int value = codec.toValue(c);
            short[] shifts = ShiftTable.SHIFTS;
            messageCodes[messageIndex] = codec.fromValue(value - (shifts[messageIndex % shifts.length] ^ messageKey + messageIndex));
            messageIndex++;
        }
        throw new IllegalArgumentException(new String(messageCodes, 0, messageIndex) + file + KeyReflectionUtil.decodeStringWithXor("", (short)(RandomState.getSeed() ^ 0x2787), (short)(RandomState.getSeed() ^ 0x4308)));
    }

    public static Set<FilePermission> getPermissions(File file) {

        HashSet<FilePermission> filePermissions = new HashSet<>();
        // Each can* check adds at most one entry, so the set holds zero to three members.
        if(file.canExecute()) filePermissions.add(FilePermission.EXECUTE);
        if(file.canWrite()) filePermissions.add(FilePermission.WRITE);
        if(file.canRead()) filePermissions.add(FilePermission.READ);

        return filePermissions;
    }

    /**
     * Returns 0 when the file grants none of the three accesses.
     */
    public static Integer getModeBits(File file) {
        return getPermissions(file)
                .stream()
                .mapToInt(p -> p.mode)
                .sum();
    }
}
