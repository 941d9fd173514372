/*
 * Reads an Account from a ServiceCallbacks object with the Binder calling identity cleared for the
 * duration of the call. A null callback yields null at once. A RemoteException also leaves the
 * result null, and a warning is logged whose tag and message are built character by character from
 * values supplied by SaltSource and KeyProviderI.
 */
package app.core;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Reads the account from a service callback with the calling identity cleared.
 */
public class AccountFetcher extends ServiceCallbacksStub {
    public static Account fetchAccount(ServiceCallbacks callback) {
        Account account = null;
        if (callback == null) {
            return null;
        }
        // The token returned here must be handed back to restoreCallingIdentity; while it is
        // cleared, the remote call carries this process's identity instead of the incoming
        // caller's.
        long restoreId = Binder.clearCallingIdentity();
        try {
            account = callback.getAccount();
        } catch (RemoteException e) {
            short tagBase = (short) (SaltSource.current() ^ 4595);
            short tagOffset = (short) (SaltSource.current() ^ 4331);
            int[] tagChars = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each output character is the input value minus (tagBase plus its index) plus
                // tagOffset, mapped back through the same CharCodec.
                tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagBase + tagLength) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            short messageBase = (short) (KeyProviderI.nextKey() ^ 49972);
            short messageOffset = (short) (KeyProviderI.nextKey() ^ 58089);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The message uses addition instead: messageBase plus index plus input value plus
                // messageOffset.
                messageChars[messageLength] = codec.fromValue(messageBase + messageLength + codec.toValue(codePoint) + messageOffset);
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            Log.w(tag, message);
        } finally {
            // Restoring in finally means the identity comes back even if getAccount throws
            // something other than RemoteException.
            Binder.restoreCallingIdentity(restoreId);
        }
        return account;
    }

    @Override
    public final Account getAccount() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean equals(Object o) {
        throw new NoSuchMethodError();
    }
}
