/*
 * Defines the base type for a remote request. Subclasses send the request through a
 * ConnectionManager2 and get its outcome through onError, onStatus or onPermissionResult, and each
 * instance carries an errorCode fixed at construction. The static helpers turn a RemoteException
 * into an ErrorResult3 with code 19. Its text is the exception's simple class name, then a
 * generated separator, then the exception's localized message.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class RemoteErrorHandler {
    /**
     * Convert RemoteException to Error code.
     */
    public static ErrorResult3 errorFromRemote(final RemoteException remoteException) {
        final StringBuilder result = new StringBuilder();
        result.append(remoteException.getClass().getSimpleName());
        // Key and bias are MaskSeed.value() XORed with literals. The (short) cast keeps only the
        // low 16 bits, so each is a signed value in -32768..32767.
        short separatorKey = (short) (MaskSeed.value() ^ 0x7f8d);
        short separatorBias = (short) (MaskSeed.value() ^ 0x7b1a);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasMore()) {
            int ch = separatorCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each character keeps its CharShifter. Its offset is lowered by (key + position) and
            // raised by bias, so every later character shifts one step less than the one before.
            separatorCodes[separatorLength] = shifter.fromOffset(shifter.toOffset(ch) - (separatorKey + separatorLength) + separatorBias);
            separatorLength++;
        }
        result.append(new String(separatorCodes, 0, separatorLength));
        // If getLocalizedMessage returns null, StringBuilder appends the four letters "null"
        // rather than failing.
        result.append(remoteException.getLocalizedMessage());
        return new ErrorResult3(19, result.toString());
    }
    public abstract void sendRequest(final ConnectionManager2<?> services) throws DeadObjectException;
    public abstract void onError(final Exception exception);
    public abstract void onStatus(final ErrorResult3 result);
    public abstract void onPermissionResult(ListenerRegistry holder, boolean granted);
    public final int errorCode;
    public RemoteErrorHandler(final int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Alias that returns exactly what errorFromRemote builds for the same exception.
     */
    public static ErrorResult3 errorOfRemote(final RemoteException remoteException) {
        return errorFromRemote(remoteException);
    }
}
