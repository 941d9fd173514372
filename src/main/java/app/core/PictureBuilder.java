/*
 * Fluent builder for ImageDescriptor holding a source reader, a listener, a bitmap and a sample
 * size. Each setter returns this so calls can be chained, build hands the builder itself to the
 * descriptor constructor, and the static accessors read the fields back from a builder instance.
 */
package app.core;

import android.graphics.Bitmap;

public class PictureBuilder {
    public ActivityResultHandler sourceReader;
    public ActivityCallback listener;
    public Bitmap bitmap;
    public int sampleSize;

    /**
     * Starts from ImageDescriptor's default decoder and encoder, so a builder used without setters
     * carries those defaults, while bitmap stays null and sampleSize stays 0.
     */
    public PictureBuilder() {
        this.sourceReader = ImageDescriptor.getDefaultDecoder();
        this.listener = ImageDescriptor.getDefaultEncoder();
    }

    public PictureBuilder setSampleSize(int i) {
        this.sampleSize = i;
        return this;
    }

    public PictureBuilder setSourceReader(ActivityResultHandler sourceReader) {
        this.sourceReader = sourceReader;
        return this;
    }

    public PictureBuilder setListener(ActivityCallback listener) {
        this.listener = listener;
        return this;
    }

    public PictureBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Each call creates a new descriptor from the builder's current values, so changing the
     * builder later does not alter descriptors already built.
     */
    public ImageDescriptor build() {
        return new ImageDescriptor(this, null);
    }

    public static ActivityResultHandler getSourceReader(PictureBuilder builder) {
        return builder.sourceReader;
    }

    public static ActivityCallback getListener(PictureBuilder builder) {
        return builder.listener;
    }

    public static Bitmap getBitmap(PictureBuilder builder) {
        return builder.bitmap;
    }

    public static int getSampleSize(PictureBuilder builder) {
        return builder.sampleSize;
    }
}
