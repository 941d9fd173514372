/*
 * Handles messages on the given looper. For each one it builds a bundle key with a code-point loop
 * and reads that string from the message's data. When the string is present, it shows it as a
 * toast through the scanner's application context.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zebra.backsafe.android.register.ScanQrCode;

public class ScanResultHandler2 extends Handler {
    public final ScanQrCode scanner;

    public ScanResultHandler2(ScanQrCode scanner, Looper looper) {
        super(looper);
        this.scanner = scanner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        // decode the bundle key
        short s = (short) (RandomState.getSeed() ^ 0x2fad);
        short s1 = (short) (RandomState.getSeed() ^ 0x1c8d);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int next = iterator.next();
            CharCodec codec = CharCodec.of(next);
            int value = codec.toValue(next);
            short[] mask = MaskTable.VALUES;
            // Because + binds tighter than ^, the mask is XORed with (s + s + i * s1) before value
            // is added. With mask 1, s 2, s1 3 and i 1, that is 1 ^ 7 = 6, plus value.
            codePoints[i] = codec.toCodePoint((mask[i % mask.length] ^ s + s + i * s1) + value);
            i++;
        }
        String string = data.getString(new String(codePoints, 0, i));
        // A missing key gives null, and then no toast is shown.
        if (string != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.scanner.getApplicationContext(), string, 0).show();
        }
    }
}
