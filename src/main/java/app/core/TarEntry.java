/*
 * Represents one tar archive entry: a TarEntry2 header, plus the File it came from when there is
 * one. An entry is built from a file (the header is filled from its length, time, type and mode),
 * from a raw header block through readHeader, or from an existing header. writeHeader lays the
 * header fields out in fixed-width text and octal fields, then fills the checksum over the whole
 * block. readHeader parses a block field by field at fixed offsets.
 */
package app.core;

import java.io.File;
import java.util.Date;

public class TarEntry {

    public TarEntry2 header;

    public File file;

    public TarEntry() {
        // A new entry has no backing file and an empty header.
        this.file = null;
        this.header = new TarEntry2();
    }

    public TarEntry(File file, String entryName) {
        // this() creates the empty header first, and initFromFile then replaces it with one built
        // from the file.
        this();

        this.file = file;

        this.initFromFile(entryName);
    }

    public TarEntry(byte[] headerBuf) {
        this();
        this.readHeader(headerBuf);
    }

    public TarEntry(TarEntry2 header) {
        // The file stays null, and the given header object is used directly.
        this.header = header;
    }

    public boolean hasSameName(TarEntry entry) {
        // Compares the name fields only and ignores any prefix.
        return this.header.name.toString().equals(entry.header.name.toString());
    }

    public boolean isParentOf(TarEntry entry) {
        // This is a plain string-prefix test, so "a/b" counts as parent of "a/b/c" and of "a/bc",
        // and every entry counts as its own parent.
        return entry.header.name.toString().startsWith(header.name.toString());
    }

    public TarEntry2 getHeader() {
        return header;
    }

    public String getName() {
        String name = header.name.toString();

        // A null or empty prefix returns the bare name.
        if (header.prefix != null && !header.prefix.toString().equals("")) {
            short key = (short) (KeyProviderB.nextKey() ^ 0xffffc1ac);
            short step = (short) (KeyProviderB.nextKey() ^ 0xffffde10);
            int[] separatorChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = KeyTable.VALUES;
                separatorChars[length] = codec.charFor((table[length % table.length] ^ key + key + length * step) + code);
                length++;
            }
            // The full name is the prefix, the separator string built above and the name, joined
            // in that order.
            name = header.prefix.toString()
                    + new String(separatorChars, 0, length)
                    + name;
        }

        return name;
    }

    public void setName(String name) {
        header.name = new StringBuffer(name);
    }

    public int getMode() {
        // The mode is stored in and read from the header's devMinor field. writeHeader emits that
        // field as the third field.
        return header.devMinor;
    }

    public void setMode(int mode) {
        header.devMinor = mode;
    }

    public int getUserId() {
        // The user id lives in the header's checksum field, which writeHeader emits as the fourth
        // field, separate from the real checksum slot.
        return header.checksum;
    }

    public void setUserId(int userId) {
        header.checksum = userId;
    }

    public String getUserName() {
        return header.userName.toString();
    }

    public void setUserName(String userName) {
        header.userName = new StringBuffer(userName);
    }

    public String getGroupName() {
        return header.groupName.toString();
    }

    public void setGroupName(String groupName) {
        header.groupName = new StringBuffer(groupName);
    }

    public void setModeAndUserId(int mode, int userId) {
        this.setMode(mode);
        this.setUserId(userId);
    }

    public void setModTime(long time) {
        // Stores whole seconds, so the milliseconds are dropped: 1500 becomes 1.
        header.modTime = time / 1000;
    }

    public void setModTime(Date time) {
        header.modTime = time.getTime() / 1000;
    }

    public Date getModTime() {
        // Converts back to milliseconds, so a round trip loses any part under a second.
        return new Date(header.modTime * 1000);
    }

    public File getFile() {
        return this.file;
    }

    public long getSize() {
        return header.size;
    }

    public void setSize(long size) {
        header.size = size;
    }

    public boolean isDirectory() {
        // When there is a backing file, it alone decides. The header is checked only when no file
        // is set.
        if (file != null) return file.isDirectory();

        if (header != null) {
            // 53 is the tar type flag '5' for directories
            if (header.typeFlag == 53) return true;

            if (header
                    .name
                    .toString()
                    .endsWith(
                            BaseHelper.decodeToCharArray(
                                    "",
                                    (short) (KeyProviderI.nextKey() ^ 0xffff8906),
                                    (short) (KeyProviderI.nextKey() ^ 0xffffe0c1))))
                return true;
        }
        return false;
    }

    public void initFromFile(String entryName) {
        // The permission mode is read before the new header is built from the file.
        int fileMode = FilePermissions.getFileMode(file);

        // Replaces the whole header. Length stays in bytes, and the modification time is converted
        // from milliseconds to seconds.
        header =
                TarEntry2.createEntry(
                        entryName,
                        file.length(),
                        file.lastModified() / 1000L,
                        file.isDirectory(),
                        fileMode);
    }

    /**
     * Sums each byte as unsigned 0 to 255. Bytes 0x01 and 0xFF (-1 as a signed byte) give 256.
     */
    public long computeChecksum(byte[] buffer) {
        long sum = 0;

        for (int i = 0; i < buffer.length; ++i) {
            sum += 255 & buffer[i];
        }

        return sum;
    }

    public void writeHeader(byte[] buffer) {
        int checksum_offset;
        int offset = 0;

        offset = TarEntry2.writeString(header.name, buffer, offset, 100);
        offset = OctalCodec.writeOctalDigits(header.mode, buffer, offset, 8);
        offset = OctalCodec.writeOctalDigits(header.devMinor, buffer, offset, 8);
        offset =
                OctalCodec.writeOctalDigits(
                        header.checksum, buffer, offset, 8);

        offset = OctalCodec.writeOctalArray(header.size, buffer, offset, 12);
        offset = OctalCodec.writeOctalArray(header.modTime, buffer, offset, 12);

        // The checksum position is recorded so it can be filled in after the whole block is
        // summed.
        checksum_offset = offset;
        // Eight spaces hold the checksum field while the block is summed, so the stored sum counts
        // that field as spaces, as tar checksums require.
        for (int c = 0; c < 8; ++c) {
            buffer[offset++] = (byte) ' ';
        }

        buffer[offset++] = header.typeFlag;

        offset = TarEntry2.writeString(header.linkName, buffer, offset, 100);
        offset = TarEntry2.writeString(header.magic, buffer, offset, 8);
        offset = TarEntry2.writeString(header.userName, buffer, offset, 32);
        offset = TarEntry2.writeString(header.groupName, buffer, offset, 32);

        offset = OctalCodec.writeOctalDigits(header.uid, buffer, offset, 8);
        offset = OctalCodec.writeOctalDigits(header.gid, buffer, offset, 8);
        offset = TarEntry2.writeString(header.prefix, buffer, offset, 155);

        // Zeroing the rest of the buffer keeps bytes left over from earlier use out of the
        // checksum.
        while (offset < buffer.length) {
            buffer[offset++] = 0;
        }

        long checksum = computeChecksum(buffer);
        // The computed sum overwrites the eight placeholder spaces.
        OctalCodec.writeOctalTerminated(checksum, buffer, checksum_offset, 8);
    }

    public void readHeader(byte[] header) {
        // The parameter named header hides the field, so the parsed values go through this.header.
        // Each offset advances by the width of the field just read.
        int offset = 0;

        this.header.name = TarEntry2.readString(header, offset, 100);

        offset += 100;
        this.header.mode = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        this.header.devMinor = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        this.header.checksum = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        this.header.size = OctalCodec.parseOctal(header, offset, 12);

        offset += 12;
        this.header.modTime = OctalCodec.parseOctal(header, offset, 12);

        offset += 12;
        this.header.devMajor = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        // The type flag is kept as a raw byte, not parsed as octal.
        this.header.typeFlag = header[offset];

        offset += 1;
        this.header.linkName = TarEntry2.readString(header, offset, 100);

        offset += 100;
        this.header.magic = TarEntry2.readString(header, offset, 8);

        offset += 8;
        this.header.userName = TarEntry2.readString(header, offset, 32);

        offset += 32;
        this.header.groupName = TarEntry2.readString(header, offset, 32);

        offset += 32;
        this.header.uid = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        this.header.gid = (int) OctalCodec.parseOctal(header, offset, 8);

        offset += 8;
        this.header.prefix = TarEntry2.readString(header, offset, 155);
    }
}
