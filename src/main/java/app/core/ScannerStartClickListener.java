/*
 * On each click, sends the scanner activity's result broadcast with three strings. Each string
 * comes from a keyed decoder whose key is a key value XORed with a constant and cast to short.
 */
package app.core;

import android.view.View;

import com.zebra.backsafe.android.register.ZebraScannerActivity;

public class ScannerStartClickListener implements View.OnClickListener {
    public final ZebraScannerActivity activity;

    public ScannerStartClickListener(ZebraScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZebraScannerActivity.broadcastResult(activity,
                StringMasker.decodeWithKeys("", (short) (SeedKey.value() ^ 0x6394),
                        (short) (SeedKey.value() ^ 0x1101)),
                StringMasker.decodeWithSeed("", (short) (MaskKey.value() ^ 0xfffff2fb)),
                TextCipher.decodeWithSeed("", (short) (SaltKey.value() ^ 0x4f11))
        );
    }
}
