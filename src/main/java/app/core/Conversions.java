/*
 * Static helpers that copy a String into a CharArrayBuffer, reusing the buffer's array when it is
 * large enough, and turn a Bitmap into JPEG bytes.
 */
package app.core;

import android.database.CharArrayBuffer;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public final class Conversions {

    public static void copyToBuffer(String str, CharArrayBuffer charArrayBuffer) {
        // TextUtils.isEmpty treats null and zero-length strings alike; the old data array is left
        // as it is and only sizeCopied marks the buffer empty.
        if (TextUtils.isEmpty(str)) {
            charArrayBuffer.sizeCopied = 0;
            return;
        } else if (charArrayBuffer.data == null || charArrayBuffer.data.length < str.length()) {
            charArrayBuffer.data = str.toCharArray();
        } else {
            str.getChars(0, str.length(), charArrayBuffer.data, 0);
        }
        charArrayBuffer.sizeCopied = str.length();
    }

    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality; the byte stream grows as needed, so no size
        // limit applies.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
