/*
 * Stream helpers: copying one stream into another while counting bytes, optionally closing both;
 * closing without reporting errors; reading a whole stream into a byte array; and testing whether
 * bytes start with the GZIP header. toByteArray is built on copy, while readAllBytes has its own
 * loop and never closes its stream.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

@Deprecated
public final class IoUtils2 {
  @Deprecated
  public static long copy(InputStream input, OutputStream output) throws IOException {
    return copy(input, output, false);
  }
  
  @Deprecated
  public static long copy(InputStream input, OutputStream output, boolean closeStreams) throws IOException {
    // Uses a 1024-byte buffer when none is given.
    return copy(input, output, closeStreams, 1024);
  }
  
  @Deprecated
  public static long copy(InputStream input, OutputStream output, boolean closeStreams, int bufferSize) throws IOException {
    // bufferSize must be positive; with zero, read returns 0 without reaching end of stream and
    // the loop never ends.
    byte[] buffer = new byte[bufferSize];
    long totalBytes = 0L;
    try {
      int n;
      // read returns -1 only at end of stream, and each chunk is written before the next read; the
      // total is a long, so it counts past 2 GB without overflow.
      while ((n = input.read(buffer, 0, buffer.length)) != -1) {
        totalBytes += n;
        output.write(buffer, 0, n);
      } 
    } catch (Throwable e) {
      if (closeStreams) {
        closeQuietly(input);
        closeQuietly(output);
      } 
      // Rethrowing the caught Throwable still compiles under the IOException signature, since Java
      // rethrows it with the precise types the try block can throw.
      throw e;
    } 
    if (closeStreams) {
      closeQuietly(input);
      closeQuietly(output);
    } 
    return totalBytes;
  }
  
  public static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable != null)
      try {
        closeable.close();
      } catch (IOException iOException) {} 
  }
  
  public static void closeQuietly(@Nullable ParcelFileDescriptor closeable) {
    if (closeable != null)
      try {
        closeable.close();
      } catch (IOException iOException) {} 
  }
  
  @Deprecated
  public static byte[] toByteArray(InputStream in) throws IOException {
    // Closes the input by default, unlike copy.
    return toByteArray(in, true);
  }
  
  @Deprecated
  public static byte[] toByteArray(InputStream in, boolean closeStreams) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    copy(in, out, closeStreams);
    return out.toByteArray();
  }
  
  @Deprecated
  public static byte[] readAllBytes(InputStream is) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    Preconditions3.checkNotNull(is);
    Preconditions3.checkNotNull(byteArrayOutputStream);
    byte[] buf = new byte[4096];
    int read;
    while ((read = is.read(buf)) != -1) {
      byteArrayOutputStream.write(buf, 0, read);
    } 
    return byteArrayOutputStream.toByteArray();
  }
  
  public static boolean isGzipHeader(byte[] payload) {
    // Arrays shorter than two bytes are never GZIP; a null array throws NullPointerException.
    if (payload.length > 1) {
      int b0 = payload[0] & 0xFF;
      int b1 = payload[1] & 0xFF;
      // The first two bytes are joined little-endian; for bytes 0x1F, 0x8B this gives 0x8B1F,
      // which is 35615, the GZIP magic number.
      int header = b0 | b1 << 8;
      return (header == 35615);
    } 
    return false;
  }
}
