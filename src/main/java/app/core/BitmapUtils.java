/*
 * Prepares Android bitmaps for frame processing. rotate turns a bitmap by a multiple of a quarter
 * turn chosen by PlaybackInfo.repeatMode and writes the turned size back into that PlaybackInfo.
 * toYuv converts a bitmap into a direct ByteBuffer that holds a full luma plane followed by
 * interleaved chroma subsampled over 2x2 blocks.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

public final class BitmapUtils {

    public static Bitmap rotate(Bitmap bitmap, PlaybackInfo playbackInfo) {
        Bitmap originalBitmap = bitmap;
        Bitmap bitmap2 = originalBitmap;
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        // Mode 0 returns the input bitmap itself, modes 1 to 3 turn it 90, 180 or 270 degrees, and
        // any other value throws IllegalArgumentException.
        if (playbackInfo.repeatMode != 0) {
            Matrix matrix = new Matrix();
            switch (playbackInfo.repeatMode) {
                case 0:
                    matrix.postRotate(0.0f);
                    break;
                case 1:
                    matrix.postRotate(90.0f);
                    break;
                case 2:
                    matrix.postRotate(180.0f);
                    break;
                case 3:
                    matrix.postRotate(270.0f);
                    break;
                default:
                    throw new IllegalArgumentException(CigarHelper2.decode("", (short) (KeyProviderB.key() ^ 0xffffbc04), (short) (KeyProviderB.key() ^ 0xffffa6f8)));
            }
            originalBitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, false);
        }
        // a quarter turn swaps the reported dimensions
        if (playbackInfo.repeatMode == 1 || playbackInfo.repeatMode == 3) {
            // Example: a 640x480 bitmap at mode 1 sets index to 480 and total to 640, while mode 2
            // leaves both fields untouched.
            playbackInfo.index = height;
            playbackInfo.total = width;
        }
        return originalBitmap;
    }

    public static ByteBuffer toYuv(Bitmap bitmap, boolean z) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int frameSize = width * height;
        // Size example: a 5x3 bitmap needs 15 luma bytes plus 3*2 chroma pairs, 27 bytes in all;
        // halves round up so odd edges still get chroma.
        ByteBuffer yuv = ByteBuffer.allocateDirect(frameSize + (((width + 1) / 2) * ((height + 1) / 2) * 2));
        int index = 0;
        int uvIndex = frameSize;
        int vIndex = 0;
        while (vIndex < frameSize) {
            int x = vIndex % width;
            int y = vIndex / width;
            int rgb = bitmap.getPixel(x, y);
            float r = Color.red(rgb);
            float g = Color.green(rgb);
            float b = Color.blue(rgb);
            yuv.put(index, (byte) ((0.299f * r) + (0.587f * g) + (0.114f * b)));
            // Chroma is taken only at even columns and rows, one U byte then one V byte per 2x2
            // block, written after the luma plane.
            if (y % 2 == 0 && x % 2 == 0) {
                int i = uvIndex;
                uvIndex++;
                yuv.put(i, (byte) ((-0.169f * r) + (-0.331f * g) + (0.5f * b) + 128.0f));
                int i2 = uvIndex;
                uvIndex++;
                yuv.put(i2, (byte) ((0.5f * r) + (-0.419f * g) + (-0.081f * b) + 128.0f));
            }
            index++;
            vIndex++;
        }
        return yuv;
    }
}
