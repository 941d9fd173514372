package app.core;

import java.util.Map;

/**
 * Renders a QR code into a bit matrix of the requested size.
 */
public final class QrCodeWriter implements Writer2 {

  public static final int DEFAULT_MARGIN = 4;

  public QrCodeWriter() {
  }

  @Override
  public BinaryBitmapSource encode(String contents, BarcodeFormat format, int width, int height) throws ValidationException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BinaryBitmapSource encode(String contents, 
      BarcodeFormat format, 
      int width, 
      int height,
      Map<EncodeHint,?> hints) throws ValidationException {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException(Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x342c)));
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short) (KeyProviderB.getKey() ^ 0xffffd033), (short) (KeyProviderB.getKey() ^ 0xffffe110)) + format);
    }
    
    if (width < 0 || height < 0) {
      short key = (short) (SeedState.getSeed() ^ 0xffffb58e);
      int[] codePoints = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
        codePoints[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ index));
        index++;
      }
      throw new IllegalArgumentException(new String(codePoints, 0, index) +
                                         width + 'x' + height);
    }
    
    ErrorCorrectionLevel errorLevel = ErrorCorrectionLevel.L;
    int quietZone = DEFAULT_MARGIN;
    if (hints != null) {
      if (hints.containsKey(EncodeHint.ERROR_CORRECTION)) {
        errorLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHint.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHint.MARGIN)) {
        quietZone = Integer.parseInt(hints.get(EncodeHint.MARGIN).toString());
      }
    }
    
    ConnectionState3 code = Encoder.encode(contents, errorLevel, hints);
    return renderMatrix(code, width, height, quietZone);
  }

  // Modules equal to 1 in the input matrix are filled as multiple x multiple squares in the output.
  public static BinaryBitmapSource renderMatrix(ConnectionState3 содержимое, int width, int height, int quietZone) {
    BodyState input = содержимое.getBody();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BinaryBitmapSource result = new BinaryBitmapSource(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY) == 1) {
          result.fillRect(outputX, outputY, multiple, multiple);
        }
      }
    }

    return result;
  }

}
