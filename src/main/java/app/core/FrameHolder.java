package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * One image for a detector, as a bitmap, as YUV planes or as a buffer of bytes, with its
 * {@link FrameParams}. Built by {@link FrameBuilder}.
 */
public class FrameHolder {
    public final FrameParams params = new FrameParams();
    public ByteBuffer byteBuffer;
    public ImagePlanes planes;
    public Bitmap bitmap;

    public FrameHolder(Object unused) {
    }

    public FrameParams getParams() {
        return params;
    }

    public FrameParams getState() {
        return params;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Image.Plane[] getPlanes() {
        return planes == null ? null : planes.planes;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    /** The luminance of the image, one byte a pixel, whatever form it was given in. */
    public ByteBuffer getImageData() {
        if (bitmap == null) {
            if (planes != null) {
                return planes.planes[0].getBuffer();
            }
            return byteBuffer;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            luminance[i] = (byte) ((Color.red(pixels[i]) * 0.299f) + (Color.green(pixels[i]) * 0.587f)
                    + (Color.blue(pixels[i]) * 0.114f));
        }
        return ByteBuffer.wrap(luminance);
    }

    public static Bitmap getBitmap(FrameHolder frame) {
        return frame.bitmap;
    }

    public static Image.Plane[] getPlanes(FrameHolder frame) {
        return frame.getPlanes();
    }

    public static ByteBuffer getByteBuffer(FrameHolder frame) {
        return frame.byteBuffer;
    }

    public static Bitmap setBitmap(FrameHolder frame, Bitmap bitmap) {
        frame.bitmap = bitmap;
        return bitmap;
    }

    public static ImagePlanes setPlanes(FrameHolder frame, ImagePlanes planes) {
        frame.planes = planes;
        return planes;
    }

    public static ByteBuffer setByteBuffer(FrameHolder frame, ByteBuffer byteBuffer) {
        frame.byteBuffer = byteBuffer;
        return byteBuffer;
    }
}
