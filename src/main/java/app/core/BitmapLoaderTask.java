/*
 * Decodes a Bitmap from an open file descriptor on a background thread, then posts the result to
 * the ImageLoader's handler and blocks until that delivery lets it go. The descriptor is closed
 * after decoding. An OutOfMemoryError gives a null bitmap with the failed flag set. A missing
 * descriptor gives a null bitmap with failed still false. The log tag and messages are built at
 * run time by passing each code point of a literal through CharCodec, with keys taken from the
 * seed, mask, shift and salt sources.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class BitmapLoaderTask implements Runnable {

    public final ImageLoader host;
    public final Uri uri;
    public final ParcelFileDescriptor descriptor;

    public BitmapLoaderTask(ImageLoader imageLoader, Uri uri, ParcelFileDescriptor parcelFileDescriptor) {
        this.host = imageLoader;
        this.uri = uri;
        this.descriptor = parcelFileDescriptor;
    }

    @Override
    public final void run() {
        // Refuses to run on the main thread, since both the decode and the latch wait below block
        // the calling thread.
        Preconditions5.checkNotOnMainThread(ShiftCipher.decodeShifted("", (short) (SeedState.getSeed() ^ 0xffff801c)));
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        Bitmap bitmap = null;
        boolean failed = false;
        // The tag key comes from MaskSource on each run, and each character is offset by that key
        // XORed with its position.
        short tagKey = (short) (MaskSource.getMask() ^ 0xffffe150);
        int[] tagChars = new int["".length()];
        StringScanner tagScanner = new StringScanner("");
        int tagLength = 0;
        while (tagScanner.hasMore()) {
            int codePoint = tagScanner.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromValue((tagKey ^ tagLength) + codec.toValue(codePoint));
            tagLength++;
        }
        String tagV = new String(tagChars, 0, tagLength);
        // With a null descriptor there is no decode and no close, but the delivery below still
        // runs with bitmap null and failed false.
        if (parcelFileDescriptor != null) {
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            } catch (OutOfMemoryError e) {
                Uri loadUri = this.uri;
                StringBuilder sb = new StringBuilder(String.valueOf(loadUri).length() + 34);
                short msgKey = (short) (ShiftSource.getShift() ^ 0x583);
                short msgStep = (short) (ShiftSource.getShift() ^ 0x6097);
                int[] msgChars = new int["".length()];
                StringScanner msgScanner = new StringScanner("");
                int msgLength = 0;
                while (msgScanner.hasMore()) {
                    int codePoint = msgScanner.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.entries;
                    // Java precedence makes each offset the KeyTable entry at position modulo the
                    // table length, XOR (key + key + position * step). That sum is then added to
                    // the code point's value.
                    msgChars[msgLength] = codec.fromValue((table[msgLength % table.length] ^ msgKey + msgKey + msgLength * msgStep) + value);
                    msgLength++;
                }
                sb.append(new String(msgChars, 0, msgLength));
                sb.append(loadUri);
                Log.e(tagV, sb.toString(), e);
                failed = true;
            }
            // The close runs whether or not decoding succeeded, so the descriptor is released once
            // decoding stops. An IOException from it is only logged.
            try {
                this.descriptor.close();
            } catch (IOException e2) {
                short msgKey = (short) (SaltSource.getSalt() ^ 0x7be1);
                short msgStep = (short) (SaltSource.getSalt() ^ 0x163b);
                int[] msgChars = new int["".length()];
                StringScanner msgScanner = new StringScanner("");
                int msgLength = 0;
                while (msgScanner.hasMore()) {
                    int codePoint = msgScanner.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    msgChars[msgLength] = codec.fromValue((msgLength * msgStep ^ msgKey) + codec.toValue(codePoint));
                    msgLength++;
                }
                Log.e(tagV, new String(msgChars, 0, msgLength), e2);
            }
        }
        // The count-one latch is handed only to BitmapDeliveryTask, so this thread stays in await
        // until the posted task counts it down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ImageLoader.getHandler(this.host).post(new BitmapDeliveryTask(this.host, this.uri, bitmap, failed, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e3) {
            String uriText = String.valueOf(this.uri);
            StringBuilder sb2 = new StringBuilder(String.valueOf(uriText).length() + 32);
            short msgKey = (short) (RandomState.getSeed() ^ 0xe41);
            int[] msgChars = new int["".length()];
            StringScanner msgScanner = new StringScanner("");
            int msgLength = 0;
            while (msgScanner.hasMore()) {
                int codePoint = msgScanner.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                msgChars[msgLength] = codec.fromValue(msgKey + msgKey + msgLength + codec.toValue(codePoint));
                msgLength++;
            }
            sb2.append(new String(msgChars, 0, msgLength));
            sb2.append(uriText);
            Log.w(tagV, sb2.toString());
        }
    }
}
