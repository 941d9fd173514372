/*
 * Handler bound to a given looper that shows a short Toast with a string taken from each message's
 * data Bundle. The Bundle key is built at call time from a literal, with each code point shifted
 * down by twice a MaskSource key plus its position.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zebra.backsafe.android.main.MainActivity;

public class ToastHandler extends Handler {
    public final MainActivity activity;

    public ToastHandler(MainActivity mainActivity, Looper looper) {
        super(looper);
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        short key = (short) (MaskSource.getMask() ^ 0xffffe7b2);
        int[] keyChars = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int length = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            keyChars[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }
        String string = data.getString(new String(keyChars, 0, length));
        // A message without that entry, or with a null value under it, shows nothing.
        if (string != null) {
            // Uses the application context, and a duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity.getApplicationContext(), string, 0).show();
        }
    }
}
