/*
 * Handles clicks for ZebraScannerActivity. If Helper.BYPASS_ZAMS is set and the current activity
 * instance reports device id -1 and is not powered, it only logs an error and returns. Otherwise
 * it builds three strings, each from its own key source, and passes them in order to
 * broadcastResult on the held activity. It then calls onResultBroadcast.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.register.ZebraScannerActivity;

public class ScannerClickListener implements View.OnClickListener
{
    /**
     * This activity receives the broadcast. The guard checks instead query getActivityInstance.
     */
    public final ZebraScannerActivity activity;
    
    public ScannerClickListener(final ZebraScannerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // All three conditions must hold. Because && short-circuits, the device id and power state
        // are only queried when the flag is set.
        if (Helper.BYPASS_ZAMS && Helper.getDeviceId(ZebraScannerActivity.getActivityInstance()) == -1 && !ZebraScannerActivity.isDevicePowered(ZebraScannerActivity.getActivityInstance())) {
            // The log tag and the message are each produced through separate key sources.
            final String tag = CryptoUtil.decode("", (short)(KeySource.key() ^ 0xFFFFD737));
            final short seed = (short)(SecureRandomSource.getSeedInt() ^ 0x43A6);
            final short seed2 = (short)(SecureRandomSource.getSeedInt() ^ 0x5A62);
            final int[] codePoints = new int["".length()];
            int n = 0;
            final CodePointIterator codePointIterator = new CodePointIterator("");
            while (codePointIterator.hasNext()) {
                final int codePoint = codePointIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[n] = codec.encode(seed + n + codec.decode(codePoint) - seed2);
                ++n;
            }
            Log.e(tag, new String(codePoints, 0, n));
            // Returning here means neither broadcastResult nor onResultBroadcast runs.
            return;
        }
        final short key = (short)(RandomSource.nextInt2() ^ 0x559A);
        final int[] codePoints = new int["".length()];
        int n = 0;
        final CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is lowered by key + key + n, so the shift grows with position.
            codePoints[n] = codec.encode(codec.decode(codePoint) - (key + key + n));
            ++n;
        }
        final String first = new String(codePoints, 0, n);
        final String second = StringKeyDecoder.decode("", (short)(KeySource.key() ^ 0xFFFFB5CB), (short)(KeySource.key() ^ 0xFFFFD122));
        final short fallbackInt = (short)(SecureRandomSource2.getFallbackInt() ^ 0x6CD1);
        final int[] codePoints2 = new int["".length()];
        int n2 = 0;
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        while (codePointIterator2.hasNext()) {
            final int codePoint2 = codePointIterator2.next();
            final CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
            // This third string shifts each code point by fallbackInt XOR its position.
            codePoints2[n2] = codec2.encode(codec2.decode(codePoint2) - (fallbackInt ^ n2));
            ++n2;
        }
        ZebraScannerActivity.broadcastResult(this.activity, first, second, new String(codePoints2, 0, n2));
        // This runs only after broadcastResult has been handed all three strings.
        ZebraScannerActivity.onResultBroadcast();
    }
}
