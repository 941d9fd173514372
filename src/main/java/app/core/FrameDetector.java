/*
 * Runs a RemoteDecoder over a FrameHolder and returns the codes it finds, keyed by the hash code
 * of each code's value. detect picks one input form: the bitmap when the frame has one, else the
 * first image plane's buffer with its row stride, else the frame's raw image data. release and
 * isOperational pass through to the same decoder, and release disposes of it after the superclass
 * release.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseArray;

import java.nio.ByteBuffer;

public final class FrameDetector extends KeyMapper<DecodedCode> {

  public final RemoteDecoder detector;

  /**
   * Always throws IllegalStateException with a message built character by character from a keyed
   * mapping, so only the RemoteDecoder constructor yields a usable instance.
   */
  public FrameDetector() {
    short key = (short) (RandomSource.key() ^ 0x72c);
    int[] messageChars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int value = mapper.toValue(codePoint);
      short[] table = KeyTable.values;
      messageChars[length] = mapper.fromValue((table[length % table.length] ^ key + key + length) + value);
      length++;
    }
    String message = new String(messageChars, 0, length);
    throw new IllegalStateException(message);
  }

  public FrameDetector(RemoteDecoder barcodeDetector) {
    detector = barcodeDetector;
  }

  @Override
  public final void release() {
    super.release();
    detector.dispose();
  }

  @Override
  public final boolean isOperational() {
    return detector.isOperational();
  }

  @Override
  public final SparseArray<DecodedCode> detect(FrameHolder frame) {
    // A null frame is rejected with IllegalArgumentException before any decoding starts.
    if (frame == null) {
      short key = (short) (RandomSource.key() ^ 0x77f0);
      int[] messageChars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        messageChars[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
        length++;
      }
      String message = new String(messageChars, 0, length);
      throw new IllegalArgumentException(message);
    }

    PlaybackInfo info = PlaybackInfo.fromSource(frame);
    Bitmap bitmap = frame.getBitmap();
    DecodedCode[] detectedBarcodes = null;
    if (bitmap != null) {
      detectedBarcodes = detector.detectBitmap(Preconditions3.checkNotNull(frame.getBitmap()), info);
      // A null result from the bitmap path becomes IllegalArgumentException.
      if (detectedBarcodes == null) {
        String message = CryptoUtil2.decodeShiftString("", (short) (MaskSource.key() ^ 0x5558));
        throw new IllegalArgumentException(message);
      }

    } else {
      // The plane path needs API 19 or higher and non-null planes; otherwise getImageData supplies
      // the buffer.
      if (Build.VERSION.SDK_INT >= 19 && frame.getPlanes() != null) {
        ByteBuffer buffer = Preconditions3.checkNotNull(frame.getPlanes())[0].getBuffer();
        int rowStride = Preconditions3.checkNotNull(frame.getPlanes())[0].getRowStride();
        int width = info.total;
        int height = info.flags;
        long timestampMillis = info.timestamp;
        int rotationDegrees = info.repeatMode;
        // Rebuilds the info with the plane's row stride as first argument, keeping total, flags,
        // timestamp and repeatMode.
        info = new PlaybackInfo(rowStride, width, height, timestampMillis, rotationDegrees);
        detectedBarcodes = detector.detectBuffer(Preconditions3.checkNotNull(buffer), info);
      } else {
        ByteBuffer byteBuffer = frame.getImageData();
        detectedBarcodes = detector.detectBuffer(Preconditions3.checkNotNull(byteBuffer), info);
      }
    }

    SparseArray<DecodedCode> detectedItems = new SparseArray<>(detectedBarcodes.length);
    for (DecodedCode barcode : detectedBarcodes) {
      // SparseArray.append replaces an existing entry with the same key, so codes whose values
      // share a hash code keep only the later one.
      detectedItems.append(barcode.value.hashCode(), barcode);
    }
    return detectedItems;
  }

}
