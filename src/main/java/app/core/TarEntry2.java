/*
 * Holds the header fields of one tar archive entry, with byte widths of the ustar header fields
 * and the type flag characters. readString and writeString move NUL-terminated or zero-padded
 * fixed-width ASCII fields between a header byte array and a StringBuffer. createEntry builds a
 * file or directory entry from a path, size, time and mode. The constructor fills default magic,
 * owner and empty name fields that createEntry then overrides as needed.
 */
package app.core;

import java.io.File;

public class TarEntry2 {
 public StringBuffer name;
 public int mode;
 public int uid;
 public int gid;
 public long size;
 public long modTime;
 public int checksum;
 public byte typeFlag;
 public StringBuffer linkName;
 public StringBuffer magic;
 public StringBuffer userName;
 public StringBuffer groupName;
 public int devMajor;
 public int devMinor;

 /**
  * Field widths in bytes within the ustar header block.
  */
 public static final int NAME_LEN = 100;
 public static final int MODE_LEN = 8;
 public static final int UID_LEN = 8;
 public static final int GID_LEN = 8;
 public static final int SIZE_LEN = 12;
 public static final int MTIME_LEN = 12;
 public static final int CHKSUM_LEN = 8;
 public static final int UNAME_LEN = 32;
 public static final int GNAME_LEN = 32;
 public static final int DEV_LEN = 8;
 public static final int MAGIC_LEN = 8;
 public static final int PREFIX_LEN = 155;

 public static final byte TYPE_NUL = 0x0;
 /**
  * Type flags are ASCII digit bytes, as stored in the tar typeflag field.
  */
 public static final byte TYPE_REGULAR = 0x30; // '0'
 public static final byte TYPE_LINK = 0x31; // '1'
 public static final byte TYPE_SYMLINK = 0x32; // '2'
 public static final byte TYPE_CHAR = 0x33; // '3'
 public static final byte TYPE_BLOCK = 0x34; // '4'
 public static final byte TYPE_DIRECTORY = 0x35; // '5'
 public static final byte TYPE_FIFO = 0x36; // '6'
 public static final byte TYPE_CONTIGUOUS = 0x37; // '7'
 public static final String MAGIC;
 public StringBuffer prefix;

 static {
  // Computes MAGIC once at class load from seeded keys.
  int mask = SecureRandomSource.getSeedInt() ^ 0x8d9366bd;
  short key = (short) (RandomState.getSeed() ^ mask);
  int[] codePoints = new int["".length()];
  CodePointIterator iterator = new CodePointIterator("");
  int index = 0;
  while (iterator.hasNext()) {
   int codePoint = iterator.next();
   CharShifter shifter = CharShifter.forCodePoint(codePoint);
   codePoints[index] = shifter.fromIndex(shifter.toIndex(codePoint) - (key + index));
   index++;
  }
  MAGIC = new String(codePoints, 0, index);
 }

 public TarEntry2() {
  short key = (short) (SeedHolder.getSeed() ^ 0xfffffb9e);
  int[] codePoints = new int["".length()];
  CodePointIterator iterator = new CodePointIterator("");
  int index = 0;
  while (iterator.hasNext()) {
   int codePoint = iterator.next();
   CharShifter shifter = CharShifter.forCodePoint(codePoint);
   codePoints[index] = shifter.fromIndex((key ^ index) + shifter.toIndex(codePoint));
   index++;
  }
  // Each new entry gets its own magic buffer built from seeded keys.
  String magicText = new String(codePoints, 0, index);
  magic = new StringBuffer(magicText);
  name = new StringBuffer();
  linkName = new StringBuffer();

  // User name comes from a system property, defaulting to empty; uid and gid are always 0 and the
  // group name is empty.
  java.lang.String string = System.getProperty(TextCipher.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x3db8),
    (short) (SecureRandomSource.getSeedInt() ^ 0x2d14)), "");
  // Caps at 31 characters so the name and a terminating NUL fit UNAME_LEN; a 40-character value
  // keeps its first 31.
  if (string.length() > 31) {
   string = string.substring(0, 31);
  }

  uid = 0;
  gid = 0;
  userName = new StringBuffer(string);
  groupName = new StringBuffer("");
  prefix = new StringBuffer();
 }

 /**
  * Stops at the first zero byte or after length bytes; each byte is cast to char, so bytes of 0x80
  * and above become sign-extended chars. The offset plus length must stay within the array.
  */
 public static StringBuffer readString(byte rawBytes[], int offset, int length) {
  StringBuffer result = new StringBuffer(length);

  for (int i = offset, maxOffset = offset + length; i < maxOffset; ++i) {
   if (rawBytes[i] == 0) {
    break;
   }

   result.append((char) rawBytes[i]);
  }

  return result;
 }

 /**
  * Copies at most fieldLength chars, keeping the low 8 bits of each, then zero-fills the rest and
  * returns the offset just past the field. Example: "abc" with start 10 and length 5 fills bytes
  * 10 to 12, zeroes 13 and 14, and returns 15. A longer string is cut with no terminator.
  */
 public static int writeString(StringBuffer stringBuffer, byte input[], int start, int fieldLength) {
  int pos = 0;
  int maxLen = Math.min(fieldLength, stringBuffer.length());

  for (;pos < maxLen; ++pos) {
   input[start + pos] = (byte) stringBuffer.charAt(pos);
  }

  for (; pos < fieldLength; ++pos) {
   input[start + pos] = 0;
  }

  return start + fieldLength;
 }

 public static TarEntry2 createEntry(String name, long size, long time, boolean isDirectory, int mode) {
  // Converts platform separators to '/' before passing the path to trimChar with '/'.
  String trimmedName = FileSizeCalculator.trimChar(name.replace(File.separatorChar, '/'), '/');
  TarEntry2 newEntry = new TarEntry2();
  newEntry.linkName = new StringBuffer("");
  newEntry.mode = mode;

  // Names over 100 characters are split at the last '/': the directory part goes to prefix and the
  // rest to name. Example: "dir/…/file.txt" gives prefix "dir/…" and name "file.txt". Such a name
  // needs a '/', since substring(0, -1) throws.
  if (trimmedName.length() > 100) {
   newEntry.prefix = new StringBuffer(trimmedName.substring(0, trimmedName.lastIndexOf('/')));
   newEntry.name = new StringBuffer(trimmedName.substring(trimmedName.lastIndexOf('/') + 1));
  } else {
   newEntry.name = new StringBuffer(trimmedName);
  }

  if (isDirectory) {
   newEntry.typeFlag = TarEntry2.TYPE_DIRECTORY;
   // A directory name not ending in '/' gets a suffix built at runtime from seeded keys; directory
   // sizes are always 0.
   if (newEntry.name.charAt(newEntry.name.length() - 1) != '/') {
    short key1 = (short) (SeedProvider.getSeed() ^ 0xffff9561);
    short key2 = (short) (SeedProvider.getSeed() ^ 0xfffff5dc);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
     int codePoint = iterator.next();
     CharShifter shifter = CharShifter.forCodePoint(codePoint);
     codePoints[index] = shifter.fromIndex((index * key2 ^ key1) + shifter.toIndex(codePoint));
     index++;
    }
    newEntry.name.append(new String(codePoints, 0, index));
   }

   newEntry.size = 0;
  } else {
   newEntry.typeFlag = TarEntry2.TYPE_REGULAR;
   newEntry.size = size;
  }

  newEntry.modTime = time;
  newEntry.devMajor = 0;
  newEntry.devMinor = 0;
  // The checksum is left at 0 here.
  newEntry.checksum = 0;
  return newEntry;
 }
}
