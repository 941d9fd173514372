package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * Passes messages with code 0 to the target's timeout handler.
 */
public class MessageHandler implements Handler.Callback {

    public final SnackbarManager target;

    /**
     * Create a new instance
     * @param snackbarManager the SnackbarManager for this handler
     */
    public MessageHandler(SnackbarManager snackbarManager) {
        target = snackbarManager;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                target.onTimeout((WeakOwnerRef) message.obj);
                return true;
        }
        return false;
    }
}
