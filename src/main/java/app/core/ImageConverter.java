/*
 * Turns camera frames into rotated Bitmaps. yuv420ToNv21 packs a three-plane Image into one NV21
 * buffer, either by a bulk copy when the chroma planes already share interleaved memory or by
 * copyPlane per plane. toBitmap then compresses that buffer to JPEG with yuvToJpeg, decodes it,
 * and rotates it with rotate.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageConverter {

    /**
     * Takes NV21 bytes of width i and height i2 and returns them as a Bitmap rotated by i3
     * degrees.
     */
    public static Bitmap toBitmap(ByteBuffer byteBuffer, int i, int i2, int i3) throws IOException {
        byte[] array;
        // Uses the backing array directly only when it starts at offset 0. Otherwise it copies the
        // bytes from index 0 up to limit.
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
            array = byteBuffer.array();
        } else {
            // Rewinding makes the copy start at index 0, whatever position earlier reads left.
            byteBuffer.rewind();
            array = new byte[byteBuffer.limit()];
            byteBuffer.get(array, 0, array.length);
        }
        byte[] yuvToJpeg = yuvToJpeg(array, i, i2);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(yuvToJpeg, 0, yuvToJpeg.length);
        return rotate(decodeByteArray, i3, decodeByteArray.getWidth(), decodeByteArray.getHeight());
    }

    /**
     * Format 17 is ImageFormat.NV21, so the input must hold a full Y plane followed by interleaved
     * V/U bytes.
     */
    public static byte[] yuvToJpeg(byte[] bArr, int i, int i2) throws IOException {
        YuvImage yuvImage = new YuvImage(bArr, 17, i, i2, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Compresses the whole frame at quality 100.
            yuvImage.compressToJpeg(new Rect(0, 0, i, i2), 100, byteArrayOutputStream);
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            try {
                byteArrayOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * An angle of 0 returns the same Bitmap object. Any other angle returns a new filtered copy
     * rotated over the given width and height.
     */
    public static Bitmap rotate(Bitmap bitmap, int i, int i2, int i3) {
        if (i == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(i);
        return Bitmap.createBitmap(bitmap, 0, 0, i2, i3, matrix, true);
    }

    /**
     * Builds NV21 layout, with a luma block of i*i2 bytes followed by alternating V,U bytes.
     */
    public static ByteBuffer yuv420ToNv21(Image.Plane[] planeArr, int i, int i2) {
        // For example, a 4x2 frame gives 8 luma bytes plus 2*2 chroma bytes, for 12 in all.
        byte[] bArr = new byte[((i * i2) / 4) * 2 + (i * i2)];
        Image.Plane plane = planeArr[1];
        Image.Plane plane2 = planeArr[2];
        ByteBuffer buffer = plane.getBuffer();
        ByteBuffer buffer2 = plane2.getBuffer();
        int position = buffer2.position();
        int limit = buffer.limit();
        buffer2.position(position + 1);
        buffer.limit(limit - 1);
        // the V plane shifted by one byte matching the U plane means the chroma is already interleaved as NV21
        boolean z = buffer2.remaining() == ((i * i2) * 2 / 4) - 2 && buffer2.compareTo(buffer) == 0;
        buffer2.position(position);
        buffer.limit(limit);
        // Fast path: after the luma, one V byte is written first and the U buffer fills the rest,
        // because that buffer already carries U,V,U,V… bytes.
        if (z) {
            planeArr[0].getBuffer().get(bArr, 0, i * i2);
            ByteBuffer buffer3 = planeArr[1].getBuffer();
            planeArr[2].getBuffer().get(bArr, i * i2, 1);
            // Writes i*i2/2 - 1 bytes starting just after the first V byte, which fills the chroma
            // area up to its last byte.
            buffer3.get(bArr, (i * i2) + 1, ((i * i2) * 2 / 4) - 1);
            return ByteBuffer.wrap(bArr);
        }
        // Slow path: luma is copied densely. U goes to the odd slots and V to the even slots after
        // the luma, with a step of 2.
        copyPlane(planeArr[0], i, i2, bArr, 0, 1);
        copyPlane(planeArr[1], i, i2, bArr, (i * i2) + 1, 2);
        copyPlane(planeArr[2], i, i2, bArr, i * i2, 2);
        return ByteBuffer.wrap(bArr);
    }

    /**
     * Walks one plane row by row using its row and pixel strides. It writes every sampled byte
     * into bArr from index i3, advancing by i4 each time.
     */
    public static void copyPlane(Image.Plane plane, int i, int i2, byte[] bArr, int i3, int i4) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        // Rounds up so that a short final row still counts. For example, a limit of 307199 with a
        // row stride of 640 gives 480 rows.
        int rows = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        if (rows == 0) {
            return;
        }
        // The column count scales the width by the plane's rows against the frame height. For
        // example, with width 640 and height 480, 480 rows give 640 columns and 240 rows give 320
        // columns.
        int columns = i / (i2 / rows);
        int rowStart = 0;
        for (int row = 0; row < rows; row++) {
            int offset = rowStart;
            for (int column = 0; column < columns; column++) {
                // Absolute get leaves the buffer position untouched. Each row restarts at a
                // multiple of the row stride, so row padding is skipped.
                bArr[i3] = buffer.get(offset);
                i3 += i4;
                offset += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
