/*
 * Handler running on the given Looper that takes a string from each message's data Bundle under a
 * decoded key and shows it as a short Toast on the lock activity's application context.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zebra.backsafe.android.Lock.LockActivity;

public class ToastHandler2 extends Handler {

    public final LockActivity activity;

    public ToastHandler2(LockActivity lockActivity, Looper looper) {
        super(looper);
        this.activity = lockActivity;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        short s = (short) (RandomState.getSeed() ^ 22714);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode(s + i + codec.decode(codePoint));
            i++;
        }
        String string = data.getString(new String(codePoints, 0, i));
        // Messages without that string are ignored rather than shown as an empty toast.
        if (string != null) {
            Toast.makeText(this.activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        }
    }
}
