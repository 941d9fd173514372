package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The TarInputStream reads a UNIX tar archive as an InputStream.
 */
public class TarInputStream extends FilterInputStream {

  public boolean passthrough = false;

  public long currentBytesRead = 0;

  public long totalBytesRead = 0;

  public TarEntry currentEntry;

  public static final int BUFFER_SIZE = 2048;

  /**
   * Creates a TarInputStream.
   */
  public TarInputStream(InputStream in) {
    super(in);
  }

  /*
   * Marking is not supported; this does nothing.
   *
   * @see java.io.FilterInputStream#mark(int)
   */
  @Override
  public synchronized void mark(int readlimit) {
  }

  /*
   * Resets the TarInputStream. This feature is not supported.
   *
   * @see java.io.FilterInputStream#reset()
   */
  @Override
  public synchronized void reset() throws IOException {
	    short   seed = (short) (RandomSource.nextInt2() ^ 0x14d8);
	    int     i = 0;
	    int[]    chars = new int["".length()];
	    for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
		    int codePoint = it.nextCodePoint();
		    CharCodec codec = CharCodec.forCodePoint(codePoint);
		    chars[i] = codec.restore(codec.extract(codePoint) - (seed + seed + i));
	    }

	    String	key = new String( chars, 0, i);
    throw new IOException( key);
  }

  /*
   * Reads one 'byte' from the TarInputStream.
   *
   * @see java.io.FilterInputStream#read()
   */
  @Override
  public int read() throws IOException {
    byte[] oneByteBuffer = new byte[1];
    int countRead = read(oneByteBuffer, 0, 1);
    if (countRead == -1) {
      return countRead;
    }
    return (0x00ff & oneByteBuffer[0]);
  }

  /*
   * Reads a maximum of byteCount bytes into a buffer and returns the number of bytes read or -1 if
   * EOF is reached.
   *
   * @param buffer
   *
   * @param byteOffset The index at which we start writing into the buffer
   *
   * @param byteCount Maximum number of bytes to read
   *
   * @return Int of the number of bytes read into the buffer or -1 if the end of the stream has been
   * reached
   *
   * @see java.io.FilterInputStream#read(byte[], int, int)
   */
  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    if (currentEntry != null) {
      long numToRead = byteCount;
      if (currentBytesRead == currentEntry.getSize()) {
        return -1;
      }
      if (currentEntry.getSize() - currentBytesRead < byteCount) {
        numToRead = currentEntry.getSize() - currentBytesRead;
      }
      byteCount = (int) numToRead;
    }
    int countRead = super.read(buffer, byteOffset, byteCount);
    if (countRead != -1) {
      if (currentEntry != null) {
        currentBytesRead = currentBytesRead + countRead;
      }
      totalBytesRead = totalBytesRead + countRead;
    }
    return countRead;
  }

  /**
   * Returns the next TarEntry in the TarInputStream
   *
   * @return The next TarEntry in the TarInputStream
   * @throws IOException
   */
  public TarEntry getNextEntry() throws IOException {
    closeEntry();
    boolean isEmptyHeader = true;
    byte[] headerBuffer = new byte[512];
    byte[] tempBuffer = new byte[512];
    int dataParsed = 0;
    while (dataParsed < 512) {

      int countRead = read(tempBuffer, 0, 512 - dataParsed);
      if (countRead < 0) {
        break;
      }
      System.arraycopy(tempBuffer, 0, headerBuffer, dataParsed, countRead);
      dataParsed = dataParsed + countRead;
    }

    for (byte byteBufferVal : headerBuffer) {
      if (byteBufferVal != 0) {
        isEmptyHeader = false;
        break;
      }
    }

    if (!isEmptyHeader) {
      currentEntry = new TarEntry(headerBuffer);
    }

    return currentEntry;
  }

  public long getTotalBytesRead() {
    return totalBytesRead;
  }

  public void closeEntry() throws IOException {
    if (currentEntry != null) {
      long numToSkip = 0;
      if (currentEntry.getSize() > currentBytesRead) {
        while (numToSkip < currentEntry.getSize() - currentBytesRead) {
          long skipped = skip(currentEntry.getSize() - currentBytesRead - numToSkip);

          if ( (skipped == 0) && ((currentEntry.getSize() - currentBytesRead) > 0)) {
            throw new IOException(StringUnmasker.unmask("",
                (short) (OffsetSource.offset() ^ 0xffffe86c), (short) (OffsetSource.offset() ^ 0xffffb3b5)));
          }
          numToSkip = numToSkip + skipped;
        }
      }

      currentEntry = null;
      currentBytesRead = 0;
      skipRecordPadding();
    }
  }

  // Skips ahead to the next 512-byte block boundary.
  public void skipRecordPadding() throws IOException {
    if (totalBytesRead > 0) {
      int remainder = (int) (totalBytesRead % 512);
      if (remainder > 0) {
        long numToSkip = 0;
        while (numToSkip < 512 - remainder) {
          numToSkip = numToSkip + skip(512 - remainder - numToSkip);
        }
      }
    }
  }

  @Override
  public long skip(long byteCount) throws IOException {
    if (passthrough) {
      long numSkipped = super.skip(byteCount);
      totalBytesRead = totalBytesRead + numSkipped;
      return numSkipped;
    }
    if (byteCount <= 0) {
      return 0;
    }
    byte[] skipBuffer = new byte[BUFFER_SIZE];
    long skipped = byteCount;
    while (skipped > 0) {
      int numToRead = BUFFER_SIZE;
      if (skipped < BUFFER_SIZE) {
        numToRead = (int) skipped;
      }
      int numRead = read(skipBuffer, 0, numToRead);
      if (numRead < 0) {
        break;
      }
      skipped = skipped - numRead;
    }
    return (byteCount - skipped);
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  public boolean getPassthrough() {
    return passthrough;
  }

  public void setPassthrough(boolean passthrough) {
    this.passthrough = passthrough;
  }
}
