/*
 * Holds one camera frame with its source, output and display sizes, crop, rotation and mirroring,
 * and decodes it on demand. decodeImage rotates the bytes, swaps the dimensions for quarter turns,
 * fits the crop to the rotated frame, and hands the cropped luminance region to the reader.
 */
package app.core;

/**
 * Raw camera frame data together with the geometry needed to crop and decode it.
 */
public final class ImageProcessor {
    public final byte[] data;
    public final IntPair2 sourceSize;
    public final IntPair2 outputSize;
    public final IntPair2 displaySize;
    public final ExtraFeature cropper;
    public final int rotation;
    public final boolean mirrored;

    public ImageProcessor(byte[] data, IntPair2 sourceSize, IntPair2 outputSize, IntPair2 displaySize,
                      ExtraFeature cropper, int rotation, boolean mirrored) {
        this.data = data;
        this.sourceSize = sourceSize;
        this.outputSize = outputSize;
        this.displaySize = displaySize;
        this.cropper = cropper;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    public DataPacket decodeImage(MultiFormatReader multiFormatReader) throws DecodeException2 {
        int sourceWidth = sourceSize.getFirst();
        int sourceHeight = sourceSize.getSecond();
        byte[] minimalProcessed = CameraUtils.rotate(data, sourceWidth, sourceHeight, rotation);
        int width;
        int height;
        // A 640x480 frame at rotation 90 or 270 becomes 480 wide and 640 high; 0 and 180 keep
        // 640x480.
        if (rotation == 90 || rotation == 270) {
            width = sourceHeight;
            height = sourceWidth;
        } else {
            width = sourceWidth;
            height = sourceHeight;
        }
        ExtraFeature adjusted = CameraUtils.computeCrop(width, height, cropper, outputSize, displaySize);
        int croppedWidth = adjusted.getWidth();
        int croppedHeight = adjusted.getHeight();
        // An empty crop yields null instead of a decode attempt, so callers must handle a null
        // result.
        if (croppedWidth < 1 || croppedHeight < 1) {
            return null;
        }
        return CameraUtils.decodeWith(multiFormatReader, new PlanarYuvLuminanceSource(minimalProcessed,
            width, height, adjusted.getLeft(), adjusted.getTop(), croppedWidth, croppedHeight, mirrored));
    }
}
