/*
 * A Handler that, on message code 1, checks API availability for the application context. It shows
 * an error notification when the error can be resolved by the user. Any other code is only logged
 * as a warning.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ServiceHandler extends MainHandler {
    public final Context context;
    public final ApiAvailability service;

    public ServiceHandler(ApiAvailability apiAvailability, Context context) {
        // Binds to the calling thread's looper, or to the main looper when the thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.service = apiAvailability;
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append(TextTools.decodeText("", (short) (SecureRandomSource.getSeedInt() ^ 358), (short) (SecureRandomSource.getSeedInt() ^ 11291)));
            sb.append(message.what);
            String sb2 = sb.toString();
            Log.w(Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 25534)), sb2);
            return;
        }
        // The context is the application context stored at construction, so the handler holds no
        // shorter-lived context.
        int errorCode = this.service.getErrorCode(context);
        if (this.service.isUserRecoverableError(errorCode)) {
            this.service.showErrorNotification(context, errorCode);
        }
    }
}
