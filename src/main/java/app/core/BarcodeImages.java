package app.core;

import android.graphics.Bitmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Helpers to decode barcodes from bitmaps, pixel arrays and camera frames, and to encode them
 * into bitmaps.
 */
public final class BarcodeImages {

  /**
   * Image rotation angles.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Rotation {}

  public static final int ROTATION_0 = 0;

  public static final int ROTATION_90 = 90;

  public static final int ROTATION_180 = 180;

  public static final int ROTATION_270 = 270;

  /**
   * Decodes a barcode from a bitmap.
   *
   * @param bitmap bitmap to inspect
   * @return packet, if one is found; null otherwise
   * @throws NullPointerException if {@code bitmap} is {@code null}
   */
  public static DataPacket decode(Bitmap bitmap) {
    return decode(bitmap, null);
  }
  
  /**
   * Bitmap decode with custom hints.
   *
   * @param bitmap bitmap to inspect
   * @param hints optional hints to detector
   * @return packet, if one is found; null otherwise
   * @throws NullPointerException if {@code bitmap} is {@code null}
   */
  public static DataPacket decode(Bitmap bitmap,
      Map<DecodeHintType, ?> hints) {
    Objects.requireNonNull(bitmap);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    return decodePixelsWithHints(pixels, width, height, hints);
  }
  
  /**
   * ARGB pixel decode.
   *
   * @param pixels ARGB pixels
   * @param width width in pixels
   * @param height height in pixels
   * @return packet, if one is found; null otherwise
   */
  public static DataPacket decodePixels(int[] pixels,
      int width,
      int height) {
    return decodePixelsWithHints(pixels, width, height, null);
  }
  
  /**
   * ARGB pixel decode with custom hints.
   *
   * @param pixels ARGB pixels
   * @param width width in pixels
   * @param height height in pixels
   * @param hints optional hints to detector
   * @return packet, if one is found; null otherwise
   */
  public static DataPacket decodePixelsWithHints(int[] pixels,
      int width,
      int height,
      Map<DecodeHintType, ?> hints) {
    Objects.requireNonNull(pixels);
    MultiFormatReader reader = createReader(hints);
    try {
      PixelLuminanceSource rls = new PixelLuminanceSource(width, height, pixels);
      return CameraUtils.decodeWith(reader, rls);
    } catch (DecodeException2 readerException) {
      return null;
    }
  }
  
  /**
   * Decodes a barcode from a camera frame.
   *
   * @param nv21Data frame data
   * @param width width in pixels
   * @param height height in pixels
   * @return decoded packet, if any was found; null otherwise
   */
  public static DataPacket decodeYuv(byte[] nv21Data,
      int width,
      int height) {
    return decodeYuvRotated(nv21Data, width, height, 0, false, null);
  }
  
  /**
   * Camera frame decode with rotation and hints.
   *
   * @param nv21Data frame data
   * @param width width in pixels
   * @param height height in pixels
   * @param clockwiseRotation degrees to rotate image clockwise
   * @param inverted if true, invert luminance
   * @param hints optional hints to detector
   * @return decoded packet, if any was found; null otherwise
   */
  public static DataPacket decodeYuvRotated(byte[] nv21Data,
      int width,
      int height,
      int clockwiseRotation,
      boolean inverted,
      Map<DecodeHintType, ?> hints) {
    byte[] yBytes = CameraUtils.rotateYuv(Objects.requireNonNull(nv21Data), width, height, clockwiseRotation);
    int dimension;
    if (clockwiseRotation == ROTATION_90 || clockwiseRotation == ROTATION_270) {
      dimension = width;
      width = height;
      height = dimension;
    }
    MultiFormatReader reader = createReader(hints);
    try {
      PlanarYuvLuminanceSource rls = new PlanarYuvLuminanceSource(yBytes, width, height, 0, 0, width, height, inverted);
      return CameraUtils.decodeWith(reader, rls);
    } catch (DecodeException2 readerException) {
      return null;
    }
  }
  
  /**
   * Encodes a barcode string as an in-memory {@link BinaryBitmapSource} grid.
   *
   * @param contents text to encode
   * @param format barcode format
   * @param width width in pixels
   * @param height height in pixels
   * @return BinaryBitmapSource representing encoding, or null
   */
  public static BinaryBitmapSource encode(String contents,
      BarcodeFormat format,
      int width,
      int height) {
    return encodeWithHints(contents, format, width, height, null);
  }
  
  /**
   * Encode with custom hints.
   *
   * @param contents text to encode
   * @param format barcode format
   * @param width width in pixels
   * @param height height in pixels
   * @param hints optional hints to the writer
   * @return BinaryBitmapSource representing encoding, or null
   * @throws NullPointerException if {@code contents} or {@code format} is {@code null}
   */
  public static BinaryBitmapSource encodeWithHints(String contents,
      BarcodeFormat format,
      int width,
      int height,
      Map<EncodeHint, ?> hints) {
    Objects.requireNonNull(contents);
    Objects.requireNonNull(format);
    MultiFormatWriter writer = new MultiFormatWriter();
    try {
      if (hints != null) {
        return writer.encodeHinted(contents, format, width, height, hints);
      }
      return writer.encodeDefault(contents, format, width, height);
    } catch (ValidationException iae) {
      return null;
    }
  }

  /**
   * Encodes a barcode string to an in-memory {@link Bitmap}. Returns null if the writer cannot
   * encode {@code contents}.
   *
   * @param contents what to encode
   * @param format format of encoding
   * @param width pixel width
   * @param height pixel height
   * @return Bitmap of encoding, or null
   * @throws NullPointerException if {@code contents} or {@code format} is {@code null}
   */
  public static Bitmap encodeBitmap(String contents,
      BarcodeFormat format,
      int width,
      int height) {
    return encodeBitmapWithHints(contents, format, width, height, null);
  }
  
  /**
   * Bitmap encode with custom hints.
   *
   * @param contents text to encode
   * @param format barcode format
   * @param width width in pixels
   * @param height height in pixels
   * @param hints optional hints to the writer
   * @return Bitmap of encoding, or null
   * @throws NullPointerException if {@code contents} or {@code format} is {@code null}
   */
  public static Bitmap encodeBitmapWithHints(String contents,
      BarcodeFormat format,
      int width,
      int height,
      Map<EncodeHint, ?> hints) {
    BinaryBitmapSource lbitMatrix = encodeWithHints(contents, format, width, height, hints);
    return lbitMatrix == null ? null : toBitmap(lbitMatrix);
  }
  
  /**
   * Writes a bit grid to an Android {@link Bitmap}.
   *
   * @param bitMatrix {@link BinaryBitmapSource} to write
   * @return Written bitmap
   * @throws NullPointerException if {@code bitMatrix} is {@code null}
   */
  public static Bitmap toBitmap(BinaryBitmapSource bitMatrix) {
    Objects.requireNonNull(bitMatrix);
    int width = bitMatrix.width();
    int height = bitMatrix.height();
    int onColor = 0xFF000000;
    int offColor = 0xFFFFFFFF;
    int[] pixels = new int[width * height];
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = bitMatrix.get(i % width, i / width) ? onColor : offColor;
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
  
  public static MultiFormatReader createReader(Map<DecodeHintType, ?> hints) {
    MultiFormatReader reader = new MultiFormatReader();
    if (hints != null) {
      reader.setHints(hints);
    } else {
      reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, CameraController.DEFAULT_FORMATS));
    }
    return reader;
  }

}
