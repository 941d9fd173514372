/*
 * Single-file store laid out as a 32-byte header, a body and a trailing tag. The header holds a
 * prefix, the body size and the tag size, and the tag sits at offset 32 plus the body size. create
 * truncates the file and writes a placeholder header. finish appends the tag and rewrites the
 * header with MAGIC. open accepts only headers that start with MAGIC. acquireReader hands out
 * readers and counts them under the object's lock.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class TapeFile {
   public static final int VERSION = 2;
   public static final int LEGACY_VERSION = 1;
   public static final long HEADER_SIZE = 32L;
   public static final ByteString3 MAGIC = ByteString3.of(TextTools.decodeCounted("", (short)(KeyProviderB.getKey() ^ 0xffff96fb), (short)(KeyProviderB.getKey() ^ 0xffffb41d)));
   public static final ByteString3 EMPTY_TAG;
   public final ByteString3 tag;
   public final long offset;
   public final Buffer2 writeBuffer = new Buffer2();
   public final Buffer2 readBuffer = new Buffer2();
   public RandomAccessFile file;
   public Source2 closeCallback;
   public int openCount;
   public long size;
   public boolean closed;
   public Thread writerThread;

   public TapeFile(RandomAccessFile file, Source2 closeCallback, long size, ByteString3 tag, long offset) {
      this.file = file;
      this.closeCallback = closeCallback;
      // A file with no close callback, as open creates, starts out marked closed.
      this.closed = closeCallback == null;
      this.size = size;
      this.tag = tag;
      this.offset = offset;
   }

   public static TapeFile create(File file, Source2 closeCallback, ByteString3 tag, long offset) throws IOException {
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, CryptoUtil2.decodeXorString("", (short)(KeyProviderB.getKey() ^ 0xffffd335)));
      TapeFile tapeFile = new TapeFile(randomAccessFile, closeCallback, 0L, tag, offset);
      randomAccessFile.setLength(0L);
      // Sizes of -1 under the EMPTY_TAG prefix mark the file as not yet finished.
      tapeFile.writeHeader(EMPTY_TAG, -1L, -1L);
      return tapeFile;
   }

   public static TapeFile open(File file) throws IOException {
      short base = (short)(RandomSource.nextInt2() ^ 0x421b);
      short offset = (short)(RandomSource.nextInt2() ^ 0x439b);
      int[] modeCodePoints = new int["".length()];
      CodePointIterator modeIterator = new CodePointIterator("");
      int modeIndex = 0;
      while (modeIterator.hasNext()) {
         int codePoint = modeIterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         modeCodePoints[modeIndex] = codec.encode(codec.keyOf(codePoint) - (base + modeIndex) + offset);
         modeIndex++;
      }
      String mode = new String(modeCodePoints, 0, modeIndex);
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, mode);
      FileChannel c = randomAccessFile.getChannel();
      ChannelIo channelIo = new ChannelIo(c);
      Buffer2 b = new Buffer2();
      // Reads exactly HEADER_SIZE bytes. The prefix is compared first, then the two longs are read
      // in the order writeHeader wrote them.
      channelIo.read(0L, b, 32L);
      ByteString3 magic = MAGIC;
      if (b.readByteString(magic.size()).equals(magic)) {
         long bodySize = b.readLong();
         long tagSize = b.readLong();
         Buffer2 tagBuffer = new Buffer2();
         // The tag is read for tagSize bytes starting just past the body. Example: a 100-byte body
         // puts the tag at offset 132.
         channelIo.read(bodySize + 32L, tagBuffer, tagSize);
         ByteString3 tag = tagBuffer.readByteString();
         // Reopened files get no close callback and an offset of 0.
         return new TapeFile(randomAccessFile, null, bodySize, tag, 0L);
      }
      short errorBase = (short)(SecureRandomSource.getSeedInt() ^ 0x4c10);
      short errorOffset = (short)(SecureRandomSource.getSeedInt() ^ 0x1b65);
      int[] errorCodePoints = new int["".length()];
      CodePointIterator errorIterator = new CodePointIterator("");
      int errorIndex = 0;
      while (errorIterator.hasNext()) {
         int codePoint = errorIterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         errorCodePoints[errorIndex] = codec.encode(errorBase + errorIndex + codec.keyOf(codePoint) + errorOffset);
         errorIndex++;
      }
      String message = new String(errorCodePoints, 0, errorIndex);
      throw new IOException(message);
   }

   private void writeHeader(ByteString3 prefix, long size, long tagSize) throws IOException {
      Buffer2 b = new Buffer2();
      b.writeByteString(prefix);
      b.writeLong(size);
      b.writeLong(tagSize);
      // The prefix and both size fields must fill HEADER_SIZE exactly. Otherwise
      // IllegalArgumentException is thrown before anything is written.
      if (b.position() != 32L) {
         throw new IllegalArgumentException();
      }
      new ChannelIo(file.getChannel()).write(0L, b, 32L);
   }

   private void writeTagAt(long pos) throws IOException {
      Buffer2 b = new Buffer2();
      b.writeByteString(tag);
      new ChannelIo(file.getChannel()).write(32L + pos, b, tag.size());
   }

   public void finish(long bodySize) throws IOException {
      writeTagAt(bodySize);
      // The tag is forced to storage before the header is rewritten with MAGIC, so a header that
      // open accepts is never written ahead of its tag. force(false) flushes content, not file
      // metadata.
      file.getChannel().force(false);
      writeHeader(MAGIC, bodySize, tag.size());
      file.getChannel().force(false);
      // closed is set under the same monitor that acquireReader locks.
      synchronized(this) {
         closed = true;
      }

      ByteCounts.close(closeCallback);
      closeCallback = null;
   }

   public boolean isClosed() {
      // Checks the file handle, not the closed flag, so finish on its own does not make this
      // return true.
      return file == null;
   }

   public ByteString3 getTag() {
      return tag;
   }

   public Source2 acquireReader() {
      synchronized(this) {
         if (file == null) {
            return null;
         }
         // Each reader handed out raises openCount. The reader itself is created after the lock is
         // released.
         openCount++;
      }
      return new TapeReader(this);
   }

   static {
      short key = (short)(SecureRandomSource.getSeedInt() ^ 0x75);
      int[] codePoints = new int["".length()];
      CodePointIterator iter = new CodePointIterator("");
      int i = 0;
      while (iter.hasNext()) {
         int cp = iter.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(cp);
         codePoints[i] = codec.encode(codec.keyOf(cp) - (key + key + key + i));
         i++;
      }
      // EMPTY_TAG is assigned here, after MAGIC's initializer has already run in textual order.
      EMPTY_TAG = ByteString3.of(new String(codePoints, 0, i));
   }
}
