/*
 * Relays firmware update callbacks from a DispatchTask2 session into LoadController. onEvent
 * stores update state on the session config and then dispatches the release. onComplete and
 * onStart notify the config's progress view, and onStart logs the error and passes on a wrapped
 * version.
 */
package app.core;

import java.util.HashMap;
import java.util.UUID;

public class SessionEventHandler implements ResultCallback8 {

    public final DispatchTask2 session;

    public SessionEventHandler(DispatchTask2 session) {
        this.session = session;
    }

    @Override
    public void onEvent(FirmwareRelease release, boolean updateAvailable, String fwVersion, HashMap<UUID, Object> pendingRequests) {
        // The three setters run before dispatchEvent, so the config already holds this event's
        // availability, requests and version when the release is dispatched.
        LoadController.setUpdateAvailable(session.config, updateAvailable);
        LoadController.setPendingRequests(session.config, pendingRequests);
        LoadController.setVersionName(session.config, fwVersion);
        LoadController.dispatchEvent(session.config, release);
    }

    @Override
    public void onComplete() {
        Logger3.verbose(CryptoUtil2.decodeMaskedString("", (short) (KeyProviderB.getKey() ^ 0xffffd889)));
        LoadController.getProgressView(session.config).onDone();
    }

    @Override
    public void onStart(DownloadException error) {
        short key = (short) (SeedState.getSeed() ^ 0xfffff552);
        int[] msgChars = new int["".length()];
        CodePointIterator msgIterator = new CodePointIterator("");
        int msgLength = 0;
        while (msgIterator.hasNext()) {
            int codePoint = msgIterator.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            // Each code point has three times key plus its index subtracted; the result serves as
            // both the log text and the wrapper's message.
            msgChars[msgLength] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + msgLength));
            msgLength++;
        }
        String msg = new String(msgChars, 0, msgLength);
        Logger3.errorWithThrowable(msg, error);

        // The received error is wrapped in a new DownloadException that carries the same message
        // text.
        LoadController.getProgressView(session.config).onStart(
                new DownloadException(msg, error));
    }
}
