package core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zebra.backsafe.android.Lock.HatchLock;

/**
 * The hatch lock's message handler: a message carries a text in its data, which the lock shows as its toast.
 */
public class HatchLockHandler extends Handler {
    /** The key of the text in the message's data (hidden in this source, so blank). */
    public static final String KEY_MESSAGE = "";

    public final HatchLock lock;

    public HatchLockHandler(HatchLock lock, Looper looper) {
        super(looper);
        this.lock = lock;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        String text = data.getString(KEY_MESSAGE);
        if (text != null) {
            lock.showToast(text);
        }
    }
}
