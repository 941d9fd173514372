/*
 * Responds to any dialog button, whichever one was pressed, by logging an error message and asking
 * MainActivity to request one permission whose name is decoded at run time.
 */
package app.core;

import android.content.DialogInterface;
import android.util.Log;

import com.zebra.backsafe.android.main.MainActivity;

public class PermissionDialogListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The log tag is decoded once from KeyProviderI's key and reused for the failure log
        // below.
        final String tag = Utils2.decodeShifted("", (short) (KeyProviderI.getKey() ^ 0xffffe761));
        Log.e(tag, AppUtils.decodeString("", (short) (KeyProviderI.getKey() ^ 0xffffbfcf)));
        final short seed = (short) (KeyProviderI.getKey() ^ 0xffffa946);
        final short step = (short) (KeyProviderI.getKey() ^ 0xffff8815);
        final int[] decoded = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            final int value = codec.toValue(codePoint);
            final short[] table = DecodeTable.table;
            // Each code point's value is increased by a cyclic DecodeTable entry XORed with twice
            // seed plus index times step.
            decoded[index] = codec.fromValue((table[index % table.length] ^ seed + seed + index * step) + value);
            index++;
        }
        final String[] permissions = { new String(decoded, 0, index) };
        try {
            // Code 222 is the request code Android passes back to the activity's permission result
            // callback; any failure is logged with its message and stack trace instead of
            // propagating.
            this.activity.requestPermissions(permissions, 222);
        }
        catch (final Exception ex) {
            Log.e(tag, TextTools.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0xffff86af), (short) (SeedState.getSeed() ^ 0xffffbedf)) + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
