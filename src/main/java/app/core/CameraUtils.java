package app.core;

/**
 * Helpers of the camera scanner: turning a camera frame (NV21), mapping the scan frame on the view onto the
 * image, and decoding an image with a reader.
 */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** Rotates an NV21 frame clockwise by 0, 90, 180 or 270 degrees. */
    public static byte[] rotateYuv(byte[] source, int width, int height, int rotation) {
        if (rotation == 0 || rotation == 360) {
            return source;
        }
        if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            throw new IllegalArgumentException();
        }
        byte[] output = new byte[source.length];
        int frameSize = width * height;
        boolean swap = rotation % 180 != 0;
        boolean flipX = rotation % 270 != 0;
        boolean flipY = rotation >= 180;
        int wOut = swap ? height : width;
        int hOut = swap ? width : height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int yIn = j * width + i;
                int uIn = frameSize + (j >> 1) * width + (i & ~1);
                int vIn = uIn + 1;
                int iSwapped = swap ? j : i;
                int jSwapped = swap ? i : j;
                int iOut = flipX ? wOut - iSwapped - 1 : iSwapped;
                int jOut = flipY ? hOut - jSwapped - 1 : jSwapped;
                int yOut = jOut * wOut + iOut;
                int uOut = frameSize + (jOut >> 1) * wOut + (iOut & ~1);
                int vOut = uOut + 1;
                output[yOut] = source[yIn];
                output[uOut] = source[uIn];
                output[vOut] = source[vIn];
            }
        }
        return output;
    }

    public static byte[] rotate(byte[] source, int width, int height, int rotation) {
        return rotateYuv(source, width, height, rotation);
    }

    /**
     * The part of an image (of the given size) under the scan frame of the view, where the preview (of its own
     * size) is centred on the view.
     */
    public static ExtraFeature computeCrop(int imageWidth, int imageHeight, ExtraFeature viewFrame,
                                           IntPair2 previewSize, IntPair2 viewSize) {
        int previewWidth = previewSize.getFirst();
        int previewHeight = previewSize.getSecond();
        int widthOffset = (previewWidth - viewSize.getFirst()) / 2;
        int heightOffset = (previewHeight - viewSize.getSecond()) / 2;
        float widthRatio = (float) imageWidth / (float) previewWidth;
        float heightRatio = (float) imageHeight / (float) previewHeight;
        return new ExtraFeature(
            Math.max(Math.round((viewFrame.getLeft() + widthOffset) * widthRatio), 0),
            Math.max(Math.round((viewFrame.getTop() + heightOffset) * heightRatio), 0),
            Math.min(Math.round((viewFrame.getRight() + widthOffset) * widthRatio), imageWidth),
            Math.min(Math.round((viewFrame.getBottom() + heightOffset) * heightRatio), imageHeight));
    }

    /** Decodes the image with the reader, and its inverse if nothing is found; resets the reader after. */
    public static DataPacket decodeWith(MultiFormatReader reader, ByteGrid source) throws NotFoundException {
        try {
            return reader.decodeWithDefaults(new BinaryBitmap(new ThresholdBinarizer(source)));
        } catch (NotFoundException e) {
            return reader.decodeWithDefaults(new BinaryBitmap(new ThresholdBinarizer(new InvertedRaster(source))));
        } finally {
            reader.reset();
        }
    }
}
