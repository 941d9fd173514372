/*
 * Click handler that builds three strings on every click, each with a different decoding scheme
 * keyed by runtime seed values, and hands them with the activity to
 * ZebraScannerActivity.broadcastResult. Nothing is cached, so each click repeats the decoding.
 */
package app.core;

import android.view.View;

import com.zebra.backsafe.android.register.ZebraScannerActivity;

public class ScannerClickListener2 implements View.OnClickListener {
    public final ZebraScannerActivity activity;

    public ScannerClickListener2(ZebraScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // First string: each code point is lowered by three times the key plus its position.
        short k1 = (short) (0x5a6f ^ SecureRandomSource2.getFallbackInt());
        StringBuilder sb1 = new StringBuilder();
        int idx1 = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int p = codec.toValue(cp);
            sb1.appendCodePoint(codec.fromValue(p - (k1 + k1 + k1 + idx1)));
            idx1++;
        }
        String x1 = sb1.toString();

        // Second string: each code point is lowered by a DecodeTable entry, chosen by position
        // modulo the table length, XORed with the key plus the position.
        short k2 = (short) (0x28ab ^ SecureRandomSource.getSeedInt());
        StringBuilder sb2 = new StringBuilder();
        int idx2 = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int p = codec.toValue(cp);
            short[] table = DecodeTable.table;
            sb2.appendCodePoint(codec.fromValue(p - (table[idx2 % table.length] ^ (k2 + idx2))));
            idx2++;
        }
        String y1 = sb2.toString();

        // Third string: decoded by a shared helper using two seed-derived keys.
        short k3 = (short) (0xffff9ac4 ^ SeedState.getSeed());
        short k4 = (short) (0xffffbccf ^ SeedState.getSeed());
        String z1 = CipherReflectionUtil.decodeStringWithOffset("", k3, k4);

        // The three strings are passed in the order built, so their meaning is fixed by
        // broadcastResult's parameter order.
        ZebraScannerActivity.broadcastResult(activity, x1, y1, z1);
    }
}
