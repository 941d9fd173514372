/*
 * Collects a sample size, decoder and encoder from a PictureBuilder. When the builder carries a
 * bitmap, it also computes a dominant color; otherwise dominantColor stays null. The default
 * decoder and encoder are single static instances shared by every caller.
 */
package app.core;

import android.graphics.Bitmap;

public class ImageDescriptor {
    public final static ActivityResultHandler DEFAULT_DECODER;
    public final static ActivityCallback DEFAULT_ENCODER;

    static {
        DEFAULT_DECODER = new DefaultResultHandler();
        DEFAULT_ENCODER = new ActivityCallbacks();
    }

    public final int maxSize;
    public final ActivityResultHandler decoder;
    public final ActivityCallback encoder;
    public Integer dominantColor;

    public ImageDescriptor(PictureBuilder builder, DefaultResultHandler handler) {
        this(builder);
    }

    public static ActivityCallback getDefaultEncoder() {
        return DEFAULT_ENCODER;
    }

    public static ActivityResultHandler getDefaultDecoder() {
        return DEFAULT_DECODER;
    }

    public ImageDescriptor(PictureBuilder builder) {
        this.maxSize = PictureBuilder.getSampleSize(builder);
        this.decoder = PictureBuilder.getSourceReader(builder);
        this.encoder = PictureBuilder.getListener(builder);
        if (PictureBuilder.getBitmap(builder) != null) {
            this.dominantColor = computeDominantColor(PictureBuilder.getBitmap(builder));
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ActivityResultHandler getDecoder() {
        return decoder;
    }

    public ActivityCallback getEncoder() {
        return encoder;
    }

    public Integer getDominantColor() {
        return dominantColor;
    }
    /**
     * Copies every pixel row by row, using width as the stride, into one array. It builds a
     * frequency map with 128 as its second argument, ranks the colors and takes the first entry.
     */
    public static int computeDominantColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The boxed first entry of the ranking is unboxed to int.
        int dominantColor = (Integer) ColorRanking.rank(ArrayFrequencies.frequencyMap(pixels, 128)).get(0);
        return dominantColor;
    }

}
